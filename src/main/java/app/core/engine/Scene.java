package app.core.engine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

/** A scene that MarsSurfaceView shows and drives frame by frame. */
public interface Scene {

  /** The scene becomes the one shown. */
  void onEnter();

  /** Another scene has taken its place. */
  void onLeave();

  /** Advances the shown scene by one frame. */
  void onUpdate();

  /** Called each frame on every scene the view has shown, shown or not. */
  void onTick();

  void onDraw(Canvas canvas, Paint paint);

  void onPause();

  void onResume();

  /** Returns whether the touch was consumed. */
  boolean onTouchEvent(MotionEvent event);

  /** What kind of scene this is: 0 and 1 are map scenes, 2 the battle, 3 the splash scene. */
  int getSceneType();

  /** The scene's own state; in state 2 a map mark is not redrawn. */
  int getState();
}
