package app.core.framework.graphics;

import android.graphics.Bitmap;

/** Scales bitmaps. */
public final class BitmapScaler {

  private BitmapScaler() {}

  /**
   * A filtered copy of {@code source} scaled by {@code scaleX} and {@code scaleY} (at least one
   * pixel each way). The result is always a new bitmap, so the caller may recycle the source.
   * Null gives null.
   */
  public static Bitmap scale(Bitmap source, float scaleX, float scaleY) {
    if (source == null) {
      return null;
    }
    int w = Math.max(1, Math.round(source.getWidth() * scaleX));
    int h = Math.max(1, Math.round(source.getHeight() * scaleY));
    Bitmap result = Bitmap.createScaledBitmap(source, w, h, true);
    if (result == source) {
      Bitmap.Config config = source.getConfig();
      result = source.copy(config != null ? config : Bitmap.Config.ARGB_8888, true);
    }
    return result;
  }
}
