package app.scene;

import app.core.engine.Scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * Stand-in for the game engine's scenes (splash, empty and login backdrops, maps, battle): it
 * keeps its scene type and the calls the program makes, and draws nothing.
 */
public class EngineScene implements Scene {

  public final int type;

  /** Whether the scene is the one shown. */
  public boolean entered;

  public boolean paused;

  public EngineScene(int type) {
    this.type = type;
  }

  @Override
  public void onEnter() {
    entered = true;
  }

  @Override
  public void onLeave() {
    entered = false;
  }

  @Override
  public void onUpdate() {}

  @Override
  public void onTick() {}

  @Override
  public void onDraw(Canvas canvas, Paint paint) {}

  @Override
  public void onPause() {
    paused = true;
  }

  @Override
  public void onResume() {
    paused = false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return false;
  }

  @Override
  public int getSceneType() {
    return type;
  }

  /** A picture of the scene; none, since the stand-in draws nothing. */
  public Bitmap getSnapshot() {
    return null;
  }
}
