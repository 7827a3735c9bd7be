// Stand-in for a shrunk easing class (a.c.c.t.j.c) of the Universal Tween Engine: a quadratic
// equation of org.mini2Dx:universal-tween-engine (aurelienribon.tweenengine.equations.Quad).
package a.c.c.t.j;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Quad;

/**
 * Quadratic easing. Its one caller slides a splash sprite in over 500 ms, an entrance that slows
 * down as it arrives; which equation the original used is not known from the code.
 */
public final class c {

  /** Quad.OUT. */
  public static final TweenEquation b = Quad.OUT;

  private c() {}
}
