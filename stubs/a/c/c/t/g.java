// Stand-in for the shrunk TweenManager (a.c.c.t.g) of the Universal Tween Engine. This layer
// hands on to org.mini2Dx:universal-tween-engine (aurelienribon.tweenengine.TweenManager).
package a.c.c.t;

import aurelienribon.tweenengine.TweenManager;

/** Holds running tweens and advances them. */
public class g {

  final TweenManager manager = new TweenManager();

  /** killAll: stops and drops every tween of this manager. */
  public void b() {
    manager.killAll();
  }

  /** update: advances every tween by {@code delta} (the callers pass milliseconds). */
  public void c(int delta) {
    manager.update(delta);
  }
}
