/*
 * Points on the rod: mover advances s by the shared speed, and posicionXY wraps s into
 * 0..lonVarilla and places it along a 60-degree slant, x = 0.5·s and y = 0.866·s.
 */
package fem26;

public class Bola1 {
  static double lonVarilla;
  static double vBola;  // cm/s
  static final double COSENO = 0.866;
  static final double SENO = 0.5;
  double s;
  double x, y;
  static double dt;

  public Bola1(double s, double dt) {
    this.s = s;
    Bola1.dt = dt;
  }

  static void setLongitud(double longitud) {
    lonVarilla = longitud;
  }

  static void setVelocidad(double velocidad) {
    vBola = velocidad;
  }

  void mover() {
    s += vBola * dt;
  }

  void posicionXY() {
    if (vBola > 0) {  // e.i.m. arranca
      if (s > lonVarilla) s -= lonVarilla;
    } else {  // e.i.m se frena
      if (s < 0) s = lonVarilla + s;
    }
    x = s * SENO;
    y = s * COSENO;
  }
}
