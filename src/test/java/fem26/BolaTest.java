/*
 * Checks where Bola and Bola1 place a charge from its distance along the path, including positions
 * just past either end.
 */
package fem26;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BolaTest {
  /** Rails 110 cm, rod 40 cm: the loop's charges go round the parallelogram, the rod's along it. */
  @Test
  public void chargesFollowTheLoopAndWrapAround() {
    Bola.setTramos(new double[] {110, 150, 260, 300});
    Bola.setVelocidad(10);
    // Each row is a distance along the path, then the expected x and y; 300.5 is 0.5 past the last
    // boundary, 300, and must come back at (0.5, 0).
    double[][] puntos = {{50, 50, 0}, {130, 120, 20 * 0.866}, {200, 80, 40 * 0.866},
        {280, 10, 20 * 0.866}, {300.5, 0.5, 0}};
    for (double[] p : puntos) {
      Bola bola = new Bola(p[0], 0.01);
      bola.posicionXY();
      assertEquals(p[1], bola.x, 1e-9);
      assertEquals(p[2], bola.y, 1e-9);
    }
    Bola.setVelocidad(-10);
    Bola bola = new Bola(-0.5, 0.01);
    bola.posicionXY();
    assertEquals(0.5 * 0.5, bola.x, 1e-9);
    assertEquals(0.5 * 0.866, bola.y, 1e-9);

    Bola1.setLongitud(40);
    Bola1.setVelocidad(-10);
    Bola1 bola1 = new Bola1(-0.5, 0.01);
    bola1.posicionXY();
    assertEquals(39.5 * 0.5, bola1.x, 1e-9);
    assertEquals(39.5 * 0.866, bola1.y, 1e-9);
  }
}
