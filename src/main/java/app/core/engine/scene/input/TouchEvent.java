package app.core.engine.scene.input;

/** One touch as the engine passes it to a screen. */
public class TouchEvent {

  /** The MotionEvent action (ACTION_DOWN, ACTION_MOVE, ACTION_UP...). */
  public final int action;

  /** Position in screen pixels. */
  public final float x;

  public final float y;

  public TouchEvent(int action, float x, float y) {
    this.action = action;
    this.x = x;
    this.y = y;
  }
}
