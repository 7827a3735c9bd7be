package app.core.client.util;

import app.core.engine.util.ScreenInfo;

/**
 * The screen size in pixels. GameActivity sets {@link #width} and {@link #height} from the
 * display metrics, then calls {@link #update()}.
 */
public final class Display {

  /** Screen width in pixels (the longer side: the game runs in landscape). */
  public static int width;

  /** Screen height in pixels (the shorter side). */
  public static int height;

  /** Where the drawn area starts on the screen; the game fills the whole screen, so 0. */
  public static int offsetX;

  public static int offsetY;

  private Display() {}

  /**
   * Puts the size in landscape order (the metrics may still be those of a portrait window while
   * the activity turns) and hands it to the engine's {@link ScreenInfo}.
   */
  public static void update() {
    if (width < height) {
      int w = width;
      width = height;
      height = w;
    }
    ScreenInfo.width = width;
    ScreenInfo.height = height;
    ScreenInfo.left = offsetX;
  }
}
