/*
 * Drives the applet as a host and a user would: a stub supplies the size parameters, buttons
 * receive action events, and each test then polls the canvas state or the animation thread's state
 * until a condition holds or 20 s pass. The applet's animation thread is interrupted and joined
 * after every test, so no test leaves it running.
 */
package fem26;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.URL;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The applet as a host starts it: WIDTH and HEIGHT as <applet> parameters, then init(). */
public class FemApplet26Test {
  FemApplet26 applet;

  @Before
  public void init() {
    applet = new FemApplet26();
    // Only WIDTH and HEIGHT are answered and any other name gets null; initBuildsCanvasAndControls
    // expects the applet to take the 550 by 400 given here.
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String nombre) {
        return nombre.equals("WIDTH") ? "550" : nombre.equals("HEIGHT") ? "400" : null;
      }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int ancho, int alto) { }
    });
    applet.init();
  }

  @After
  public void fin() throws InterruptedException {
    // The interrupt ends Hilo.run through its InterruptedException catch, whether it is in wait or
    // in sleep; join waits until it has exited before the next test builds a new applet.
    applet.hilo.interrupt();
    applet.hilo.join();
  }

  void pulsa(Button boton) {
    // dispatchEvent calls the button's listeners on this thread, so Accion routes the event as a
    // real click would, and the assertions right after a click already see its effect.
    boton.dispatchEvent(new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, boton.getLabel()));
  }

  static void espera(String que, BooleanSupplier condicion) throws InterruptedException {
    // Polling every 5 ms against a 20 s deadline tolerates a slow machine but still bounds a test
    // that hangs.
    long limite = System.currentTimeMillis() + 20000;
    while (!condicion.getAsBoolean()) {
      assertTrue("timed out waiting for " + que, System.currentTimeMillis() < limite);
      Thread.sleep(5);
    }
  }

  /** Stopped for good: the thread waits for a message and t no longer grows. */
  double esperaParado() throws InterruptedException {
    // WAITING only arises in Hilo's wait, since its sleep gives TIMED_WAITING; the 100 ms check
    // then confirms that t has really stopped growing.
    espera("the thread to wait", () -> applet.hilo.getState() == Thread.State.WAITING);
    double t = applet.canvas.estado.t;
    Thread.sleep(100);
    assertEquals(t, applet.canvas.estado.t, 0);
    return t;
  }

  @Test
  public void initBuildsCanvasAndControls() throws InterruptedException {
    assertNotNull(applet.canvas);
    assertTrue(applet.canvas.getParent() == applet);
    assertEquals(550, applet.getWidth());
    assertEquals(400, applet.getHeight());
    assertTrue(applet.btnEmpieza.isEnabled());
    assertFalse(applet.btnPausa.isEnabled());
    assertFalse(applet.btnPaso.isEnabled());
    assertEquals("80", applet.textCampo.getText());
    assertEquals("40.0", applet.textLongitud.getText());
    assertEquals("1.0", applet.textTiempo.getText());
    // Before Empieza nothing runs: x sits at 100 cm and t stays at 0.
    assertEquals(100, applet.canvas.estado.x, 0);
    assertEquals(0, esperaParado(), 0);
  }

  @Test
  public void empiezaRunsByItselfAndRestartsFromZero() throws InterruptedException {
    long inicio = System.nanoTime();
    pulsa(applet.btnEmpieza);
    assertTrue(applet.btnPausa.isEnabled());
    assertTrue(applet.btnPaso.isEnabled());
    espera("the rod to be pulled in", () -> applet.canvas.estado.t > 0.5
        && applet.canvas.estado.x < 90 && applet.canvas.estado.v < 0);
    double t = applet.canvas.estado.t;
    // One dt of 0.01 s every 10 ms at most: t never runs ahead of the clock.
    assertTrue(t <= (System.nanoTime() - inicio) / 1e9 + 0.01);
    applet.textCampo.setText("60");
    applet.textLongitud.setText("30");
    pulsa(applet.btnEmpieza);
    // A second Empieza restarts t and takes the new field and rod length from the text fields.
    assertTrue(applet.canvas.estado.t < t);
    assertEquals(60, applet.canvas.campo, 0);
    assertEquals(30, applet.canvas.lonVarilla, 0);
    espera("t to grow again", () -> applet.canvas.estado.t > 0.1);
  }

  @Test
  public void pausaStopsAndContinuaResumes() throws InterruptedException {
    pulsa(applet.btnEmpieza);
    espera("t to grow", () -> applet.canvas.estado.t > 0.05);
    pulsa(applet.btnPausa);
    assertEquals("Continua", applet.btnPausa.getLabel());
    double t = esperaParado();
    pulsa(applet.btnPausa);
    assertEquals("  Pausa  ", applet.btnPausa.getLabel());
    espera("t to grow again", () -> applet.canvas.estado.t > t + 0.05);
  }

  @Test
  public void pasoStepsOnceAndStaysStopped() throws InterruptedException {
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    double t = esperaParado();
    pulsa(applet.btnPaso);
    assertEquals("Continua", applet.btnPausa.getLabel());
    espera("one step", () -> applet.canvas.estado.t != t);
    // Paso advances exactly one dt of 0.01 s, and the thread goes back to waiting because message
    // 1 is reset to 0.
    assertEquals(t + 0.01, esperaParado(), 1e-9);
  }

  @Test
  public void runStopsByItselfOnceXIsNegative() throws InterruptedException {
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    esperaParado();
    // At -50 cm/s one step of 0.01 s moves about 0.5 cm, so x falls below zero on the first step;
    // bNuevo turning false marks the run stopping by itself.
    applet.canvas.estado.x = 0.2;
    applet.canvas.estado.v = -50;
    pulsa(applet.btnPausa);
    espera("the run to stop", () -> !applet.canvas.bNuevo);
    assertTrue(applet.canvas.estado.x < 0);
    esperaParado();
  }

  /** Types texto into C. magnético between the focus gained and lost that its listener hears. */
  String escribeEnCampo(String texto) {
    FocusListener valida = applet.textCampo.getFocusListeners()[0];
    valida.focusGained(new FocusEvent(applet.textCampo, FocusEvent.FOCUS_GAINED));
    applet.textCampo.setText(texto);
    valida.focusLost(new FocusEvent(applet.textCampo, FocusEvent.FOCUS_LOST));
    return applet.textCampo.getText();
  }

  @Test
  public void fieldLeftWithNonNumberGetsLastNumberBack() {
    // Both fields share one ValidaDouble, so the saved text is that of whichever field last gained
    // focus.
    assertEquals(applet.textCampo.getFocusListeners()[0],
        applet.textLongitud.getFocusListeners()[0]);
    // "abc" is rejected and the earlier 80 is put back, so Empieza still reads 80.
    assertEquals("80", escribeEnCampo("abc"));
    pulsa(applet.btnEmpieza);
    assertEquals(80, applet.canvas.campo, 0);
    assertEquals("60", escribeEnCampo("60"));
    pulsa(applet.btnEmpieza);
    assertEquals(60, applet.canvas.campo, 0);
  }
}
