package fem26;

/**
 * Estado de la varilla: tiempo t (s), posición x a lo largo de los raíles (cm) y velocidad v
 * (cm/s). RK2.resolver lo lee y lo sobrescribe; MiCanvas lo dibuja.
 */
public class Estado {
  double t;
  double x;
  double v;

  public Estado(double t, double x, double v) {
    this.t = t;
    this.x = x;
    this.v = v;
  }
}
