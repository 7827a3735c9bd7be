package app.core.engine.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Bitmap checks and decoding options. */
public final class Bitmaps {

  private Bitmaps() {}

  /** Whether {@code bitmap} can be drawn: not null and not recycled. */
  public static boolean isValid(Bitmap bitmap) {
    return bitmap != null && !bitmap.isRecycled();
  }

  /**
   * Options to decode an image at its own pixel size.
   *
   * @param opaque true for images without transparency: decoded as RGB_565, half the memory;
   *     false keeps the alpha channel (ARGB_8888)
   */
  public static BitmapFactory.Options decodeOptions(boolean opaque) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferredConfig = opaque ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
    options.inScaled = false;
    return options;
  }
}
