// Stand-in for the browser (or the old appletviewer) that hosts the applet: it is not part of the
// applet. It does the host's part only: a Frame, the <applet> tag's parameters from NAME=value
// arguments, init() and start(). Run on the built classes:
//   java -cp target/classes stubs/VisorApplet.java WIDTH=550 HEIGHT=400

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class VisorApplet {
  public static void main(String[] args) {
    Map<String, String> parametros = new HashMap<>();
    for (String arg : args) {
      int igual = arg.indexOf('=');
      if (igual > 0) {
        parametros.put(arg.substring(0, igual).toUpperCase(), arg.substring(igual + 1));
      }
    }
    fem26.FemApplet26 applet = new fem26.FemApplet26();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String nombre) { return parametros.get(nombre.toUpperCase()); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int ancho, int alto) {
        applet.setPreferredSize(new Dimension(ancho, alto));
      }
    });
    Frame marco = new Frame("fem26");
    marco.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    marco.add(applet);
    // As a browser does, the applet gets the size of its <applet> tag.
    applet.setSize(Integer.parseInt(parametros.get("WIDTH")),
        Integer.parseInt(parametros.get("HEIGHT")));
    applet.init();
    applet.start();
    marco.pack();
    marco.setVisible(true);
  }
}
