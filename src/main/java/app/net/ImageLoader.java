package app.net;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.belleria.alribex.activity.GameActivity;

import java.util.Locale;

/**
 * Finds game images in the app's drawables: the image of kind {@link ImageType} and key k is the
 * drawable named "kind_k". A key may be an id, a file name or a path; only its last name counts,
 * without extension. An image that is not there leaves the view as it was.
 */
public final class ImageLoader {

    /**
     * Told when an image that was not ready at once is loaded later. Images come from the app's
     * own drawables, so they are always ready at once and the callback is not called.
     */
    public interface ImageCallback {
        void onImageLoaded(Bitmap bitmap, String key);
    }

    private ImageLoader() {
    }

    /**
     * Shows the image in the view. The key is an image id of any type, a file name or a path.
     */
    public static void load(Object key, ImageType type, ImageView view) {
        int resId = findImage(key, type);
        if (resId != 0) {
            view.setImageResource(resId);
        }
    }

    /**
     * The image, or null when it is not there.
     */
    public static Bitmap load(Object key, ImageType type, ImageCallback callback) {
        int resId = findImage(key, type);
        return resId == 0 ? null : decode(resId);
    }

    /**
     * Decodes a drawable resource.
     */
    public static Bitmap decode(int resId) {
        return BitmapFactory.decodeResource(GameActivity.instance.getResources(), resId);
    }

    /**
     * The drawable id of the image, or 0.
     */
    public static int findImage(Object key, ImageType type) {
        if (key == null) {
            return 0;
        }
        String name = String.valueOf(key);
        int slash = name.lastIndexOf('/');
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        int dot = name.indexOf('.');
        if (dot >= 0) {
            name = name.substring(0, dot);
        }
        if (name.isEmpty()) {
            return 0;
        }
        name = type.name() + "_" + name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
        Context context = GameActivity.instance;
        Resources res = context.getResources();
        return res.getIdentifier(name, "drawable", context.getPackageName());
    }
}
