package fem26;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Pasa la pulsación de cada botón al método del applet que le corresponde. */
public class Accion implements ActionListener {
  FemApplet26 parent;

  public Accion(FemApplet26 parent) {
    this.parent = parent;
  }

  public void actionPerformed(ActionEvent e) {
    Object fuente = e.getSource();
    if (fuente == parent.btnEmpieza) {
      parent.btnEmpieza_actionPerformed(e);
    }
    else if (fuente == parent.btnPausa) {
      parent.btnPausa_actionPerformed(e);
    }
    else if (fuente == parent.btnPaso) {
      parent.btnPaso_actionPerformed(e);
    }
  }
}
