/*
 * Supplies the rod's acceleration to the solver; it is zero at t = 0 because 1 − exp(0) = 0.
 */
package fem26;

public class Sistema extends RK2 {
  double tau;
  double campo;
  double w; //long. varilla

  public Sistema(double h, double tau, double w, double campo) {
    super(h);
    this.tau = tau;
    this.campo = campo;
    this.w = w;
  }

  public double f(double x, double v, double t) {
    double y = -(1 - Math.exp( -t / tau)) *
        ( (1 - Math.exp( -t / tau)) * v +
         x * Math.exp( -t / tau) / tau);
    // Example: campo 80 and rod 40 give 6400·1600/25000000 = 0.4096.
    return y * campo * campo * w * w / 25000000;
  }
}
