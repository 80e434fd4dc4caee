/*
 * Draws and steps a rod sliding along slanted rails inside a magnetic field. setNuevo rebuilds the
 * Sistema solver, the state and two sets of moving dots. Each mover call advances the state by dt,
 * derives the current intensidad from it and sets the dot speed from that current. paint refreshes
 * the scale and calls update, which draws the poles, rails, rod, dots, arrows and readouts
 * offscreen and copies the image to the screen.
 */
package fem26;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.util.Vector;

public class MiCanvas extends Canvas {
//Componentes
  FemApplet26 parent;
  int wAncho, wAlto, cAlto, cAncho; //tamaños de la ventana y carácteres
  int orgX, orgY;			  //origen de coordenadas
  double escala;
  /**
   * Shrinks every depth (y) distance to a quarter, so the slanted plane is drawn in perspective.
   */
  final double FACTOR = 0.25;
  final double COSENO = 0.866;
  final double SENO = 0.5;
  final double ancho = 80;  //cm
  double lonVarilla = 40;
  double anchoMax = 50;
  final double lonEspira = 110;
  double campo; //gauss
  final double dt = 0.01;
  /**
   * Null until setNuevo, so mover must not run before the first start.
   */
  Sistema sistema = null;
  Estado estado = new Estado(0, 100, 0);
  double tau = 1; //cte de tiempo

  double intensidad;
  /**
   * Dots spread evenly over the whole loop; the rod gets as many as fit at the same spacing.
   */
  final int nBolas = 50;
  Vector vector = new Vector(nBolas, 5);
  Vector vector1 = new Vector(10, 5);
  final String[] polos = {"polo Norte", "polo Sur"};
  final Color[] colores = {Color.pink, Color.cyan};
  /**
   * Enables the field, force and current arrows; set by setNuevo and cleared once estado.x drops
   * below zero.
   */
  boolean bNuevo = false;
  Image imag;                 //para el buffer offscreen
  Graphics gBuffer;           //  "           "      "
  Dimension dim;

  public MiCanvas(FemApplet26 parent) {
    this.parent = parent;
    this.setBackground(Color.white);
  }

  /**
   * Pixels per cm, so the 110 cm rails (lonEspira) fill the width: wAncho 550 gives escala 5 and
   * orgX (int)(12.5*5) = 62. Only paint calls this, so repaint-driven updates reuse the last
   * values, which are 0 before the first paint.
   */
  void origenEscalas(Graphics g) {
    wAncho = this.getSize().width;
    wAlto = this.getSize().height;
    cAlto = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");
    //rescalado según el tamaño de la ventana
    escala = wAncho / lonEspira;
    orgX = (int) (anchoMax * SENO * escala / 2);
    orgY = wAlto / 2;
  }

  void setNuevo(double campoGauss, double tau, double longitud) {
    // lonVarilla must be set before inicialBolas, since the dot spacing and the segment ends
    // depend on it.
    this.lonVarilla = longitud;
    campo = campoGauss;
    this.tau = tau;
    estado = new Estado(0, 90, 0);
    sistema = new Sistema(dt, tau, longitud, campo);
    vector.removeAllElements();
    vector1.removeAllElements();
    inicialBolas();
    // Dots start still; mover sets their speed from the current on each step.
    Bola.setVelocidad(0);
    Bola1.setVelocidad(0);
    bNuevo = true;
    repaint();
  }

  void inicialBolas() {
    // Example: rod 40 and rails 110 give dx 2·150/50 = 6 cm, 50 loop dots at 0..294 on a 300 cm
    // loop, and (int)(40/6) = 6 rod dots at 0..30.
    double dx = 2 * (lonVarilla + lonEspira) / nBolas;
    double s = 0;
    for (int i = 0; i < nBolas; i++) {
      s = dx * i;
      vector.addElement(new Bola(s, dt));
    }
    // Segment ends must be published before any Bola.posicionXY call.
    tramos();
    int nBolas1 = (int) (lonVarilla / dx);
    for (int i = 0; i < nBolas1; i++) {
      s = dx * i;
      vector1.addElement(new Bola1(s, dt));
    }
    Bola1.setLongitud(lonVarilla);
  }

  void tramos() {
    double[] tramo = new double[4];
    // Running totals along the loop: bottom rail, slanted far side, top rail back, then slanted
    // near side.
    tramo[0] = lonEspira;
    tramo[1] = lonEspira + lonVarilla;
    tramo[2] = 2 * lonEspira + lonVarilla;
    tramo[3] = 2 * lonEspira + 2 * lonVarilla;
    Bola.setTramos(tramo);
  }

  void mover() {
    // One solver step of dt advances estado.x, v and t in place.
    sistema.resolver(estado);
    // Blends v and x/tau with weights 1−e and e, where e = exp(−t/tau); at t = 0 this gives
    // campo·lonVarilla·x/(5000·tau).
    intensidad = campo * lonVarilla *
        ((1 - Math.exp( -estado.t / tau)) * estado.v +
         Math.exp( -estado.t / tau) * estado.x / tau) / 5000;
    // Both dot sets move at −3 times the current, so their drift direction follows the sign of the
    // current.
    Bola.setVelocidad( -intensidad * 3);
    Bola1.setVelocidad( -intensidad * 3);
    // Once the rod passes x = 0, code 0 goes to hilo and the arrows are hidden.
    if (estado.x < 0) {
      parent.hilo.putMsg(0);
      bNuevo = false;
    }
    for (int i = 0; i < vector.size(); i++) {
      Bola bola = (Bola) vector.elementAt(i);
      bola.mover();
    }
    for (int i = 0; i < vector1.size(); i++) {
      Bola1 bola1 = (Bola1) vector1.elementAt(i);
      bola1.mover();
    }
    repaint();
  }

  void sistema3D(Graphics g) {
    //Indice[0] senálan el polo que puesto por el eje z positivo torna a la posición [0,1]
    int indice0, indice1;
    // The sign of campo picks which pole name and colour go on top: a negative value puts polo
    // Norte, in pink, above.
    if (campo < 0) {
      indice0 = 0;
      indice1 = 1;
    }
    else {
      indice0 = 1;
      indice1 = 0;
    }
    //corriente saliente (polo norte arriba)
    //polígono superior izquierdo
    int x1, x2, x3, x4, y1, y2, y3, y4;
    // Each pole is a parallelogram running from 60 cm left of centre to the right edge, with a
    // gray front face 2·cAlto thick.
    x1 = wAncho / 2 - (int) (120 * escala / 2);
    x2 = wAncho;
    x3 = wAncho;
    x4 = x1 + (int) (ancho / 2 * escala);
    y1 = wAlto / 4;
    y2 = wAlto / 4;
    y3 = y1 - (int) (2 * (ancho / 2) * COSENO * escala * FACTOR);
    y4 = y3;
    Polygon poly = new Polygon();
    g.setColor(colores[indice0]);
    poly.npoints = 0;
    poly.addPoint(x1, y1 - 2 * cAlto);
    poly.addPoint(x2, y2 - 2 * cAlto);
    poly.addPoint(x3, y3 - 2 * cAlto);
    poly.addPoint(x4, y4 - 2 * cAlto);
    g.fillPolygon(poly);
    g.setColor(Color.gray);
    g.fillRect(x1, y1 - 2 * cAlto, wAncho - x1, 2 * cAlto);
    poly.npoints = 0;
    poly.addPoint(x2, y2);
    poly.addPoint(x3, y3);
    poly.addPoint(x3, y3 - 2 * cAlto);
    poly.addPoint(x2, y2 - 2 * cAlto);
    g.fillPolygon(poly);
    //polígono inferior derecho
    y1 = wAlto - 3 * cAlto;
    y2 = wAlto - 3 * cAlto;
    y3 = y1 - (int) (2 * (ancho / 2) * COSENO * escala * FACTOR);
    y4 = y3;
    poly.npoints = 0;
    poly.addPoint(x1, y1);
    poly.addPoint(x2, y2);
    poly.addPoint(x3, y3);
    poly.addPoint(x4, y4);
    g.setColor(colores[indice1]);
    g.fillPolygon(poly);
    g.setColor(Color.gray);
    g.fillRect(x1, y1, wAncho - x1, 2 * cAlto);
    poly.npoints = 0;
    poly.addPoint(x2, y2);
    poly.addPoint(x3, y3);
    poly.addPoint(x3, y3 + 2 * cAlto);
    poly.addPoint(x2, y2 + 2 * cAlto);
    g.fillPolygon(poly);
    // rectángulo móvil
    x1 = orgX - (int) (lonVarilla * SENO * escala / 2);
    x2 = x1 + (int) (lonEspira * escala);
    x3 = x2 + (int) (lonVarilla * SENO * escala);
    x4 = x1 + (int) (lonVarilla * SENO * escala);
    y1 = orgY + (int) (lonVarilla * COSENO * escala * FACTOR / 2);
    y2 = y1;
    y3 = y1 - (int) (lonVarilla * COSENO * escala * FACTOR);
    y4 = y3;
    poly.npoints = 0;
    poly.addPoint(x1, y1);
    poly.addPoint(x2, y2);
    poly.addPoint(x3, y3);
    poly.addPoint(x4, y4);
    g.setColor(Color.black);
    g.drawPolygon(poly); //cerrado
    // etiquetas (nombre polos)
    //nombre polo superior
    String texto = polos[indice0];
    g.drawString(texto, orgX - g.getFontMetrics().stringWidth(texto) / 2, wAlto / 4 - cAncho);
    //nombre polo inferior
    texto = polos[indice1];
    g.drawString(texto, orgX - g.getFontMetrics().stringWidth(texto) / 2,
                 wAlto - 2 * cAlto + cAncho);
    // líneas en campo magnético
    g.setColor(Color.black);
    // The rod is drawn three pixels thick across the full anchoMax width and shifted right by
    // estado.x.
    y1 = orgY + (int) (anchoMax * COSENO * escala * FACTOR / 2);
    y3 = y1 - (int) (anchoMax * COSENO * escala * FACTOR);
    x1 = orgX - (int) (anchoMax * SENO * escala / 2);
    x4 = x1 + (int) (anchoMax * SENO * escala);
    x3 = x1 + (int) (estado.x * escala);
    x2 = x4 + (int) (estado.x * escala);
    g.drawLine(x3, y1, x2, y3);
    g.drawLine(x3 - 1, y1 - 1, x2 - 1, y3 - 1);
    g.drawLine(x3 + 1, y1 + 1, x2 + 1, y3 + 1);
    // Screen slope of the rod, used later to point the current arrow along it.
    double angulo = Math.atan( (double) (y1 - y3) / (x2 - x3));
    // escalas
    int i = 0, xp;
    // Ruler along the bottom rail: a labelled tick every 10 cm, a short tick each cm and a taller
    // one at 5, repeated until a tick passes the right edge.
    x1 = orgX - (int) (lonVarilla * SENO * escala / 2);
    y1 = orgY + (int) (lonVarilla * COSENO * escala * FACTOR / 2);

    do {
      xp = x1 + (int) (i * escala);
      g.drawLine(xp, y1, xp, y1 + cAncho);
      texto = String.valueOf(i);
      g.drawString(texto, xp - g.getFontMetrics().stringWidth(texto) / 2, y1 + cAncho + cAlto);
      for (int j = 1; j < 10; j++) { //subdivisiones
        xp = x1 + (int) ( (i + j) * escala);
        g.drawLine(xp, y1, xp, y1 + cAncho / 2);
        if (j == 5) {
          g.drawLine(xp, y1 - cAncho / 2, xp, y1 + cAncho / 2);
        }
      }
      i += 10;
    }
    while (xp < wAncho);
    // fin escalas
    x4 = x1 + (int) (lonVarilla * SENO * escala);
    x3 = x1 + (int) (estado.x * escala);
    x2 = x4 + (int) (estado.x * escala);
    g.setColor(Color.red);
    for (i = 0; i < vector.size(); i++) { //espira y campo
      Bola bola = (Bola) vector.elementAt(i);
      bola.posicionXY();
      // Loop coordinates map to the screen with y negated, because screen y grows downward, and
      // depth is scaled by FACTOR.
      xp = orgX + (int) ( (bola.x - lonVarilla * SENO / 2) * escala);
      int yp = orgY + (int) ( ( -bola.y + lonVarilla * COSENO / 2) * escala * FACTOR);
      // Only the circuit closed by the rod is shown: bottom-rail dots, where yp equals y1, left of
      // the rod's lower end x3, and the others left of its upper end x2.
      if ((xp < x2) && (yp < y1) || (xp < x3)) {
        g.fillOval(xp - 2, yp - 2, 4, 4);
      }
    }
    for (i = 0; i < vector1.size(); i++) { //varilla
      Bola1 bola1 = (Bola1) vector1.elementAt(i);
      bola1.posicionXY();
      // Rod dots are shifted by estado.x so they ride with the rod.
      xp = orgX +
          (int) ( (estado.x + bola1.x - lonVarilla * SENO / 2) * escala);
      int yp = orgY + (int) ( ( -bola1.y + lonVarilla * COSENO / 2) * escala * FACTOR);
      g.fillOval(xp - 2, yp - 2, 4, 4);
    }
    // The field arrow grows as 1 − exp(−t/tau); campo 80 at large t gives 2.4·cAlto.
    int lonCampo = (int)
        (3 * cAlto * campo * (1 - Math.exp( -estado.t / tau)) / 100);
    int lonIntensidad = (int) (cAlto * intensidad / 2);
    // Force length is field times current times rod length, normalised by the full field arrow and
    // anchoMax.
    int lonFuerza = (int)
        (lonCampo * lonIntensidad * lonVarilla / (3 * cAlto * anchoMax));
    double angIntensidad = Math.PI + angulo;
    //leyenda
    if (bNuevo) {
      xp = (x2 + x3) / 2 + 2 * cAncho;
      dibujaFlecha(g, Math.PI / 2, xp, orgY, lonCampo, Color.blue); //campo
      dibujaFlecha(g, Math.PI, xp, orgY, lonFuerza, Color.black); //fuerza
      dibujaFlecha(g, angIntensidad, xp, orgY, lonIntensidad, Color.red); //intensidad
      g.fillOval(xp - 2, orgY - 2, 4, 4);
    }
    //símbolos y etiquetas
    g.setColor(Color.red);
    g.fillRect(3 * wAncho / 4, 3 * cAlto / 4, cAlto, cAlto / 4);
    g.setColor(Color.blue);
    g.fillRect(3 * wAncho / 4, cAlto + 3 * cAlto / 4, cAlto, cAlto / 4);
    g.setColor(Color.black);
    g.fillRect(3 * wAncho / 4, 2 * cAlto + 3 * cAlto / 4, cAlto, cAlto / 4);
    g.drawString("intensidad", 3 * wAncho / 4 + cAncho + cAlto, cAlto);
    g.drawString("campo magnético", 3 * wAncho / 4 + cAncho + cAlto, 2 * cAlto);
    g.drawString("fuerza", 3 * wAncho / 4 + cAncho + cAlto, 3 * cAlto);
    //barra de información
    texto = String.valueOf( ( (double) Math.round(estado.t * 100)) / 100);
    g.drawString("t(s): ".concat(texto), cAncho, cAlto);
    texto = String.valueOf( ( (double) Math.round(estado.x * 10)) / 10);
    g.drawString("x(cm): ".concat(texto), cAncho, 2 * cAlto);
    texto = String.valueOf( ( (double) Math.round(estado.v * 10)) / 10);
    g.drawString("v(cm/s): ".concat(texto), cAncho, 3 * cAlto);
  } //fin sistema3D()

  void dispositivo(Graphics g) {
    sistema3D(g);
  } //dispositivo()

  void dibujaFlecha(Graphics g, double fi, int x1, int y1, int longitud, Color color) {
    // A negative length is drawn as a positive one pointing the opposite way.
    if (longitud < 0) {
      longitud = -longitud;
      fi += Math.PI;
    }
    int cap = g.getFontMetrics().stringWidth("0");
    int x2 = x1 + (int) (longitud * Math.cos(fi));
    // Angles run counter-clockwise, so the sine is subtracted from screen y.
    int y2 = y1 - (int) (longitud * Math.sin(fi));
    g.setColor(color);
    g.drawLine(x1, y1, x2, y2);
    // Two head strokes of length cap, 30 degrees either side of the reversed shaft.
    int x3 = x2 - (int) (cap * Math.cos(fi - Math.PI / 6));
    int y3 = y2 + (int) (cap * Math.sin(fi - Math.PI / 6));
    g.drawLine(x2, y2, x3, y3);
    x3 = x2 - (int) (cap * Math.sin( -fi + Math.PI / 3));
    y3 = y2 + (int) (cap * Math.cos( -fi + Math.PI / 3));
    g.drawLine(x2, y2, x3, y3);
  } //dibujaFlecha()

  public void paint(Graphics g) {
    origenEscalas(g);
    update(g);
  }

  public void update(Graphics g) {
    Dimension d = getSize();
    // The buffer is rebuilt on the first call, where gBuffer is null and short-circuits the read
    // of dim, and again whenever the size changes.
    if (gBuffer == null || d.width != dim.width || d.height != dim.height) { //si cambia el tamaño de la ventana del applet
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }
    // The whole frame is cleared and redrawn offscreen, then copied in one drawImage, so a partly
    // drawn frame never reaches the screen.
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    gBuffer.setColor(Color.black);
    dispositivo(gBuffer);
    g.drawImage(imag, 0, 0, null);
  }
}
