// Stand-in for the shrunk Tween (a.c.c.t.c) of the Universal Tween Engine. This layer hands on
// to org.mini2Dx:universal-tween-engine (aurelienribon.tweenengine.Tween).
package a.c.c.t;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;

/** A tween of one target; each builder method returns this tween. */
public final class c extends a_2<c> {

  private final Tween tween;

  private c(Tween tween) {
    this.tween = tween;
  }

  @Override
  BaseTween<?> tween() {
    return tween;
  }

  /** registerAccessor: the accessor used for targets of {@code someClass}. */
  public static void A(Class<?> someClass, d<?> accessor) {
    Tween.registerAccessor(someClass, accessor);
  }

  /** to: a tween of {@code target}'s values of {@code tweenType} over {@code duration}. */
  public static c E(Object target, int tweenType, float duration) {
    return new c(Tween.to(target, tweenType, duration));
  }

  /** target: the end value. */
  public c C(float targetValue) {
    tween.target(targetValue);
    return this;
  }

  /** ease: the easing equation (one of the a.c.c.t.j constants). */
  public c x(TweenEquation easing) {
    tween.ease(easing);
    return this;
  }

  /**
   * repeatYoyo: repeats {@code count} more times (-1: forever), every other run backwards, with
   * {@code delay} between runs. The callers use it to sway a splash sprite between two x
   * positions, which only the yoyo form does without a jump back to the start.
   */
  public c m(int count, float delay) {
    tween.repeatYoyo(count, delay);
    return this;
  }

  /** setCallback: {@code callback} gets the events, with this tween as their source. */
  public c o(final e callback) {
    tween.setCallback(
        new TweenCallback() {
          @Override
          public void onEvent(int type, BaseTween<?> source) {
            callback.a(type, c.this);
          }
        });
    return this;
  }

  /** start: builds the tween and adds it to {@code manager}. */
  public c q(g manager) {
    tween.start(manager.manager);
    return this;
  }
}
