/*
 * Moves points around a closed loop of four straight segments: mover adds the shared speed times
 * dt to the arc length s, and posicionXY wraps s into the loop and turns it into x and y. Speed,
 * dt and segment ends are static, so each setter affects every point at once.
 */
package fem26;

public class Bola {
  /**
   * Running totals of arc length at the end of each segment; setTramos must supply four ascending
   * values.
   */
  static double[] tramo = new double[4];
  static double vBola;  // cm/s
  static final double COSENO = 0.866;
  static final double SENO = 0.5;
  double s;
  double x, y;
  static double dt;

  public Bola(double s, double dt) {
    this.s = s;
    Bola.dt = dt;
  }

  static void setTramos(double[] nuevosTramos) {
    tramo = nuevosTramos;
  }

  static void setVelocidad(double velocidad) {
    vBola = velocidad;
  }

  void mover() {
    s += vBola * dt;
  }

  private int calculaTramo() {
    //repone la bola en el vertice
    if (vBola > 0) {  // e.i.m. arranca
      // Only one lap is removed, so a single step must be shorter than the whole loop.
      if (s > tramo[3]) s -= tramo[3];
    } else {  // e.i.m se frena
      if (s < 0) s = tramo[3] + s;
    }
    //averigua en qué tramo está
    int i = 0;
    for (i = 0; i < 4; i++) {
      if (s < tramo[i])
        break;
    }
    return i;
  }

  void posicionXY() {
    int opcion = calculaTramo();
    switch (opcion) {
      case 0:
        x = s;
        y = 0;
        break;
      case 1:
        // Example with ends 110, 150, 260, 300: s 130 gives x 110 + 20·0.5 = 120 and y 20·0.866 =
        // 17.32.
        x = tramo[0] + (s - tramo[0]) * SENO;
        y = (s - tramo[0]) * COSENO;
        break;
      case 2:
        x = (tramo[1] - tramo[0]) * SENO + tramo[2] - s;
        y = (tramo[1] - tramo[0]) * COSENO;
        break;
      case 3:
        x = (tramo[3] - s) * SENO;
        y = (tramo[3] - s) * COSENO;
        break;
    }
  }
}
