package fem26;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RK2Test {
  /**
   * x'' = t - v - x from x 1, v 0 has x = t - 1 + 2 exp(-t/2) cos(wt), w = sqrt(3)/2. A fourth-order
   * step of 0.01 s meets it at 1 s to about 1e-10; a wrong weight, or a wrong half step in x, v or
   * t, misses by far more.
   */
  @Test
  public void resolverIsAFourthOrderRungeKuttaStep() {
    RK2 rk = new RK2(0.01) {
      public double f(double x, double v, double t) {
        return t - v - x;
      }
    };
    Estado e = new Estado(0, 1, 0);
    for (int i = 0; i < 100; i++) {
      rk.resolver(e);
    }
    double w = Math.sqrt(3) / 2;
    assertEquals(1, e.t, 1e-12);
    assertEquals(2 * Math.exp(-0.5) * Math.cos(w), e.x, 1e-9);
    assertEquals(1 - Math.exp(-0.5) * (Math.cos(w) + 2 * w * Math.sin(w)), e.v, 1e-9);
  }
}
