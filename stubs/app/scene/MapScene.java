package app.scene;

import app.game.troop.command.MarchDestinationRouter;

/**
 * Stand-in for the game engine's map scenes (type 0 the home city, type 1 the battle field): it
 * keeps the point it was moved to or focused on and the zoom, and draws nothing. A tap on a
 * world-map cell is handed on as the engine's scene hands it: to MarchDestinationRouter.
 */
public class MapScene extends EngineScene {

  /** Zoom of the map; 1 is the normal size. */
  public float scale = 1.0F;

  public int centerX;

  public int centerY;

  /** Whether a focus mark is on the point. */
  public boolean focused;

  /** Whether a window is open over the map. */
  public boolean windowsOpen;

  public MapScene(int type) {
    super(type);
  }

  /** Moves the view to the map point (x, y). */
  public void moveTo(int x, int y) {
    centerX = x;
    centerY = y;
    focused = false;
  }

  /** Centers the view on the map point (x, y). */
  public void centerOn(int x, int y) {
    moveTo(x, y);
  }

  /** Moves the view to the map point (x, y) and marks it. */
  public void focusOn(int x, int y) {
    centerX = x;
    centerY = y;
    focused = true;
  }

  /** The last window over the map has closed. */
  public void onWindowsClosed() {
    windowsOpen = false;
  }

  /** The player tapped the map cell (x, y): its object is fetched (15002) and its window opened. */
  public void tapCell(int x, int y) {
    new MarchDestinationRouter(x, y).start();
  }
}
