package app.core.engine.util;

import android.graphics.Bitmap;

/** Frees bitmaps; null and already recycled bitmaps are skipped. */
public final class BitmapRecycler {

  private BitmapRecycler() {}

  /** Recycles {@code bitmap}. */
  public static void recycle(Bitmap bitmap) {
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
    }
  }

  /** Recycles every bitmap of {@code bitmaps} and clears its slots. */
  public static void recycleAll(Bitmap[] bitmaps) {
    if (bitmaps == null) {
      return;
    }
    for (int i = 0; i < bitmaps.length; i++) {
      recycle(bitmaps[i]);
      bitmaps[i] = null;
    }
  }
}
