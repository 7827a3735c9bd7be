// Stand-in for a shrunk easing class (a.c.c.t.j.a_2) of the Universal Tween Engine: the linear
// equation of org.mini2Dx:universal-tween-engine (aurelienribon.tweenengine.equations.Linear).
package a.c.c.t.j;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Linear;

/** Linear easing. Its callers move a sprite at a constant 100 ms per pixel. */
public final class a_2 {

  /** Linear.INOUT. */
  public static final TweenEquation a = Linear.INOUT;

  private a_2() {}
}
