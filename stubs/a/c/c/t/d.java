// Stand-in for the shrunk TweenAccessor (a.c.c.t.d) of the Universal Tween Engine. This layer
// hands on to org.mini2Dx:universal-tween-engine (aurelienribon.tweenengine.TweenAccessor).
package a.c.c.t;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Reads and writes the tweened values of a target.
 *
 * <p>It is a library TweenAccessor itself, so that an object that implements it is its own
 * accessor, as the library does for a target that is a TweenAccessor.
 *
 * @param <T> the target type
 */
public interface d<T> extends TweenAccessor<T> {

  /** getValues: fills {@code returnValues} and returns how many values were written. */
  int a(T target, int tweenType, float[] returnValues);

  /** setValues: applies {@code newValues} to the target. */
  void b(T target, int tweenType, float[] newValues);

  @Override
  default int getValues(T target, int tweenType, float[] returnValues) {
    return a(target, tweenType, returnValues);
  }

  @Override
  default void setValues(T target, int tweenType, float[] newValues) {
    b(target, tweenType, newValues);
  }
}
