package app.core.engine.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.core.engine.util.Bitmaps;

import com.belleria.alribex.activity.GameActivity;

/**
 * Loads engine images. An image id is a drawable resource id; it is decoded from the running
 * game activity's resources ({@link GameActivity#instance}), at the image's own pixel size (the
 * callers scale it themselves).
 */
public final class ImageLoader {

  private ImageLoader() {}

  /**
   * The image {@code id}, or null when there is no game activity or the resource cannot be
   * decoded.
   */
  public static Bitmap load(int id) {
    Context context = GameActivity.instance;
    if (context == null) {
      Log.w("ImageLoader", "no game activity to load image " + id);
      return null;
    }
    Bitmap bitmap =
        BitmapFactory.decodeResource(context.getResources(), id, Bitmaps.decodeOptions(false));
    if (bitmap == null) {
      Log.w("ImageLoader", "cannot decode image 0x" + Integer.toHexString(id));
    }
    return bitmap;
  }
}
