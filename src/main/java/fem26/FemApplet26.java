/*
 * Applet that builds the control panel and hands its inputs to the canvas. jbInit sizes the applet
 * from its WIDTH and HEIGHT parameters, lays out the canvas above a strip holding three number
 * fields and three buttons, and calls hilo.start(). The button handlers read the fields, reset the
 * canvas through setNuevo and send message codes 0, 1 or 2 to hilo; bPausa records which label the
 * pause button currently shows.
 */
package fem26;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class FemApplet26 extends Applet {
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel6 = new Panel();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  Label label1 = new Label();
  Panel bevelPanel3 = new Panel();
  Label label2 = new Label();
  FlowLayout flowLayout2 = new FlowLayout();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  Panel bevelPanel4 = new Panel();
  Panel bevelPanel5 = new Panel();
  Panel bevelPanel7 = new Panel();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  TextField textCampo = new TextField();
  TextField textLongitud = new TextField();
  Label label3 = new Label();
  MiCanvas canvas;
  Hilo hilo;
  /**
   * True while btnPausa reads Pausa; each press flips this flag and the label together, so the
   * next press sends the other code.
   */
  boolean bPausa = true;
  TextField textTiempo = new TextField();

  /** Inicializa el applet  */
  public void init() {
    // A missing or non-numeric WIDTH or HEIGHT makes parseInt throw; the exception is only
    // printed, and the layout is left unbuilt.
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /** Componentes iniciales */
  public void jbInit() throws Exception {
    int ancho=Integer.parseInt(getParameter("WIDTH"));
    int alto=Integer.parseInt(getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho,alto));

    // MiCanvas.mover calls putMsg on this applet's hilo field, so hilo must be assigned before the
    // canvas is stepped.
    canvas = new MiCanvas(this);
    hilo = new Hilo(this);
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel2.setBackground(Color.gray);
    bevelPanel2.setLayout(flowLayout1);
    bevelPanel1.setLayout(borderLayout3);
    bevelPanel6.setLayout(flowLayout4);
    flowLayout1.setVgap(1);
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setVgap(1);

    this.setLayout(borderLayout4);
    // One ValidaDouble instance listens for focus changes on both the field-strength and the
    // rail-distance fields.
    ValidaDouble valDouble = new ValidaDouble();
    textCampo.addFocusListener(valDouble);
    textLongitud.addFocusListener(valDouble);
    Accion accion = new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);

    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    textCampo.setText("80");
    textCampo.setColumns(4);
    bevelPanel4.setLayout(borderLayout2);
    bevelPanel5.setLayout(borderLayout1);
    bevelPanel7.setLayout(flowLayout3);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    label1.setText("C. magnético (<100)");
    bevelPanel3.setLayout(flowLayout2);
    label2.setText("Cte. tiempo (<3)");
    label3.setText("Distancia raíles (<50)");
    textTiempo.setText("1.0");
    textTiempo.setColumns(4);
    textLongitud.setText("40.0");
    textLongitud.setColumns(4);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    this.add(canvas, BorderLayout.CENTER);
    // The southern strip has bevelPanel4 on the west, holding the field and time-constant rows,
    // and bevelPanel5 in the centre, holding the rail-distance row above the three buttons.
    this.add(bevelPanel1, BorderLayout.SOUTH);
    bevelPanel1.add(bevelPanel4, BorderLayout.WEST);
    bevelPanel4.add(bevelPanel6, BorderLayout.CENTER);
    bevelPanel6.add(label1, null);
    bevelPanel6.add(textCampo, null);
    bevelPanel4.add(bevelPanel3, BorderLayout.SOUTH);
    bevelPanel3.add(label2, null);
    bevelPanel3.add(textTiempo, null);
    bevelPanel1.add(bevelPanel5, BorderLayout.CENTER);
    bevelPanel5.add(bevelPanel2, BorderLayout.SOUTH);
    bevelPanel2.add(btnEmpieza, null);
    bevelPanel2.add(btnPausa, null);
    bevelPanel2.add(btnPaso, null);
    bevelPanel5.add(bevelPanel7, BorderLayout.CENTER);
    bevelPanel7.add(label3, null);
    bevelPanel7.add(textLongitud, null);
    // Pausa and Paso stay disabled until Empieza has called setNuevo, which creates the solver the
    // canvas steps.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    hilo.start();
  }

  void btnEmpieza_actionPerformed(ActionEvent e) {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    // Start always leaves the pause button in its Pausa state, whatever it showed before.
    btnPausa.setLabel("  Pausa  ");
    bPausa = true;
    // Double.valueOf throws NumberFormatException on text that is not a number; it is not caught
    // here, so setNuevo and the message are then skipped.
    double campo = Double.valueOf(textCampo.getText()).doubleValue();
    double longitud = Double.valueOf(textLongitud.getText()).doubleValue();
    double tau = Double.valueOf(textTiempo.getText()).doubleValue();
    // Resets state, dots and speeds with the parsed values, so pressing Empieza again restarts
    // from scratch.
    canvas.setNuevo(campo, tau, longitud);
    hilo.putMsg(2);
  }

  void btnPausa_actionPerformed(ActionEvent e) {
    if (bPausa) {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa = false;
    }
    else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa = true;
    }
  }

  void btnPaso_actionPerformed(ActionEvent e) {
    hilo.putMsg(1);
    // A single step leaves the pause button on Continua, so its next press sends code 2.
    btnPausa.setLabel("Continua");
    bPausa = false;
  }

  /** Devuelve informaci&oacute;n acerca del applet  */
  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Universidad Ejemplo";
  }
}
