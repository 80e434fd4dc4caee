package fem26;

import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Guarda el texto del campo al recibir el foco y lo repone al perderlo si el texto nuevo no es un
 * número, de modo que Double.valueOf no falle al pulsar Empieza.
 */
public class ValidaDouble implements FocusListener {
  String texto;

  public void focusGained(FocusEvent e) {
    texto = ((TextField) e.getSource()).getText();
  }

  public void focusLost(FocusEvent e) {
    TextField campo = (TextField) e.getSource();
    try {
      Double.valueOf(campo.getText());
    }
    catch (NumberFormatException ex) {
      campo.setText(texto);
    }
  }
}
