// Stand-in for the game engine's scenes (the class comment says what it does).
package app.scene;

import app.client.core.game.model.request.GameEvent;
import app.core.engine.Scene;
import app.event.EventDispatcher;
import app.game.core.client.message.model.Message;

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

  /** The engine's state of the scene; the stand-in's stays 0 unless set. */
  public int state;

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
  public void onPause() {}

  @Override
  public void onResume() {}

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return false;
  }

  @Override
  public int getSceneType() {
    return type;
  }

  /**
   * What the engine's scene does when the player acts in it (a building's order, an item used
   * on the map, a battle bought): it hands the game event to the handler of its id.
   */
  public boolean post(GameEvent event) {
    return EventDispatcher.getInstance().post(event);
  }

  /** As post(GameEvent), for a game message: to the listener of its type. */
  public boolean post(Message message) {
    return EventDispatcher.getInstance().post(message);
  }

  @Override
  public int getState() {
    return state;
  }

  /** A picture of the scene; none, since the stand-in draws nothing. */
  public Bitmap getSnapshot() {
    return null;
  }
}
