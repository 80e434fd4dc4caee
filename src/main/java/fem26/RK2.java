/*
 * Advances a second-order equation x'' = f(x, v, t) by one step h and updates the given state in
 * place; subclasses supply f.
 */
package fem26;

public abstract class RK2 {
  //Calcula la caracterisca en función del tiempo
  //variable independiente del tiempo
  double h;

  RK2(double h) {
    this.h = h;
  }

  public void resolver(Estado e) {
    double x = e.x;
    double v = e.v;
    double t = e.t;
    // The k terms are position increments and the l terms velocity increments from four slope
    // samples, combined with weights 1, 2, 2, 1 over 6.
    double k1 = h * v;
    double l1 = h * f(x, v, t);
    double k2 = h * (v + l1 / 2);
    double l2 = h * f(x + k1 / 2, v + l1 / 2, t + h / 2);
    double k3 = h * (v + l2 / 2);
    double l3 = h * f(x + k2 / 2, v + l2 / 2, t + h / 2);
    double k4 = h * (v + l3);
    double l4 = h * f(x + k3, v + l3, t + h);
    x += (k1 + 2 * k2 + 2 * k3 + k4) / 6;
    v += (l1 + 2 * l2 + 2 * l3 + l4) / 6;
    e.x = x;
    e.v = v;
    e.t = t + h;
  }

  public abstract double f(double x, double v, double t);
}
