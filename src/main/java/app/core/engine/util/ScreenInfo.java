package app.core.engine.util;

/**
 * The screen as the engine draws on it, in pixels. Set by app.core.client.util.Display.update().
 */
public final class ScreenInfo {

  /** Screen width. */
  public static int width;

  /** Screen height. */
  public static int height;

  /** Left inset of the drawing area (0: the whole width is used). */
  public static int left;

  private ScreenInfo() {}
}
