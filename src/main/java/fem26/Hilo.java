package fem26;

/**
 * Hilo de la animación. Mensajes de putMsg: 0 parado, 1 un paso y parado, 2 en marcha (un
 * MiCanvas.mover, de dt 0.01 s, cada 10 ms). Empieza parado.
 */
public class Hilo extends Thread {
  FemApplet26 parent;
  int msg = 0;

  public Hilo(FemApplet26 parent) {
    this.parent = parent;
  }

  synchronized void putMsg(int msg) {
    this.msg = msg;
    notify();
  }

  public void run() {
    try {
      while (true) {
        int orden;
        synchronized (this) {
          while (msg == 0) {
            wait();
          }
          orden = msg;
          if (msg == 1) {
            msg = 0;
          }
        }
        // Fuera del bloqueo: mover puede enviar 0 desde este hilo.
        parent.canvas.mover();
        if (orden == 2) {
          sleep(10);
        }
      }
    }
    catch (InterruptedException e) {
    }
  }
}
