package core.game.client.scene.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * One spark of an effect: it appears at a random point of its area, rises and fades out, then
 * appears again elsewhere in the area. Each draw is one step.
 */
public class Particle {
    /** Pixels risen per step. */
    public static final int RISE = 2;
    /** Alpha lost per step: a spark lives 51 steps. */
    public static final int FADE = 5;

    public static final Random random = new Random();

    public final int minX, maxX, minY, maxY;
    public final Bitmap image;
    /** Shared by the sparks of an effect; its alpha is set before each draw. */
    public final Paint paint;
    public int x, y;
    public int alpha;

    public Particle(int minX, int maxX, int minY, int maxY, Bitmap image, Paint paint) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.image = image;
        this.paint = paint;
        respawn();
    }

    /** Puts the spark at a random point of its area, fully opaque. */
    public void respawn() {
        x = minX + random.nextInt(Math.max(1, maxX - minX));
        y = minY + random.nextInt(Math.max(1, maxY - minY));
        alpha = 255;
    }

    /** Draws the spark centred on its point, then moves it one step. */
    public void draw(Canvas canvas) {
        paint.setAlpha(alpha);
        canvas.drawBitmap(image, x - image.getWidth() / 2, y - image.getHeight() / 2, paint);
        y -= RISE;
        alpha -= FADE;
        if (alpha <= 0) {
            respawn();
        }
    }
}
