package a.c.c.t.l;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A ticker: once started it calls {@link b#d(int)} on the main thread every {@code interval}
 * milliseconds, with the time that really passed, until it is stopped.
 *
 * <p>{@link #e()} and {@link #f()} may be called from any thread (the splash starts it from the
 * render thread and stops it on release).
 */
public class a_2 {

  private final int interval;
  private final b listener;
  private final Handler handler = new Handler(Looper.getMainLooper());

  private boolean running;
  private long lastTick;

  private final Runnable tick =
      new Runnable() {
        @Override
        public void run() {
          int dt;
          synchronized (a_2.this) {
            if (!running) {
              return;
            }
            long now = SystemClock.uptimeMillis();
            dt = (int) (now - lastTick);
            lastTick = now;
            handler.postDelayed(this, interval);
          }
          listener.d(dt);
        }
      };

  /**
   * @param interval milliseconds between two ticks
   * @param listener gets the ticks
   */
  public a_2(int interval, b listener) {
    this.interval = Math.max(1, interval);
    this.listener = listener;
  }

  /** Starts ticking; does nothing when already started. */
  public synchronized void e() {
    if (running) {
      return;
    }
    running = true;
    lastTick = SystemClock.uptimeMillis();
    handler.postDelayed(tick, interval);
  }

  /** Stops ticking; no tick is delivered after this returns on the main thread. */
  public synchronized void f() {
    running = false;
    handler.removeCallbacks(tick);
  }
}
