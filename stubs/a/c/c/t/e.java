// Stand-in for the shrunk TweenCallback (a.c.c.t.e) of the Universal Tween Engine. This layer
// hands on to org.mini2Dx:universal-tween-engine (aurelienribon.tweenengine.TweenCallback).
package a.c.c.t;

/**
 * Tween event callback. The event types are the library's TweenCallback constants (1 BEGIN,
 * 2 START, 4 END, 8 COMPLETE, ...); by default only COMPLETE (8) is delivered.
 */
public interface e {

  /** onEvent: {@code source} is the shrunk tween that raised the event. */
  void a(int type, a_2<?> source);
}
