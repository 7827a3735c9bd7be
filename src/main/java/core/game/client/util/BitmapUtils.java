package core.game.client.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Bitmap helpers for views. */
public final class BitmapUtils {

  private BitmapUtils() {}

  /** Whether {@code bitmap} can be drawn: not null and not recycled. */
  public static boolean isValid(Bitmap bitmap) {
    return bitmap != null && !bitmap.isRecycled();
  }

  /** Recycles {@code bitmap}; null and already recycled bitmaps are skipped. */
  public static void recycle(Bitmap bitmap) {
    if (isValid(bitmap)) {
      bitmap.recycle();
    }
  }

  /**
   * {@code drawable} as a bitmap: a BitmapDrawable's own bitmap, any other drawable drawn at its
   * intrinsic size (1 pixel each way when it has none). Null gives null.
   */
  public static Bitmap toBitmap(Drawable drawable) {
    if (drawable == null) {
      return null;
    }
    if (drawable instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
      if (bitmap != null) {
        return bitmap;
      }
    }
    int w = Math.max(1, drawable.getIntrinsicWidth());
    int h = Math.max(1, drawable.getIntrinsicHeight());
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, w, h);
    drawable.draw(canvas);
    return bitmap;
  }
}
