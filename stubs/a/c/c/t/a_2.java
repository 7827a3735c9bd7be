// Stand-in for the shrunk BaseTween (a.c.c.t.a_2) of the Universal Tween Engine that the
// original build carried under obfuscated names. This layer hands on to
// org.mini2Dx:universal-tween-engine (aurelienribon.tweenengine.BaseTween).
package a.c.c.t;

import aurelienribon.tweenengine.BaseTween;

/**
 * Base of the shrunk tween types. Callers use it only as the type of the source handed to a
 * {@link e} callback.
 *
 * @param <T> the concrete tween type
 */
public abstract class a_2<T> {

  /** The library tween this object hands on to. */
  abstract BaseTween<?> tween();
}
