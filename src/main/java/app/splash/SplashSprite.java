/*
 * Bitmap drawn at an integer position, placed by animateTo from design coordinates scaled and
 * offset onto the screen. Its x is read through a() and written through b() as a single value.
 * d(dt) passes elapsed time to tweens, and release() calls tweens.b() before recycling the bitmap.
 */
package app.splash;

import a.c.c.t.c;
import a.c.c.t.d;
import a.c.c.t.e;
import a.c.c.t.g;
import a.c.c.t.j.a_2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class SplashSprite implements a.c.c.t.l.b, d<Object> {
	public Bitmap bitmap;
	public g tweens;
	public int posX;
	public int posY;

	public SplashSprite(Bitmap bitmap) {
		this.bitmap = bitmap;
		tweens = new g();
		c.A(Object.class, this);
	}

	@Override
	public int a(Object target, int tweenType, float[] returnValues) {
		returnValues[0] = posX;
		return 1;
	}

	@Override
	public void b(Object target, int tweenType, final float[] newValues) {
		posX = (int)newValues[0];
	}

	@Override
	public void d(int dt) {
		tweens.c(dt);
	}

	public void release() {
		tweens.b();
		bitmap.recycle();
		bitmap = null;
	}

	public void draw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bitmap, posX, posY, paint);
	}

	// posX holds the start x followed by one or two target x values
	public void animateTo(final float scale, final int offsetX, final int offsetY, int initY, final int... posX) {
		// Each design value v maps to v*scale + offset: at scale 1.5 and offset 0, 100 becomes
		// 150. A single x value only places the sprite.
		posY = (int) (initY * scale + offsetY);
		this.posX = (int) (posX[0] * scale + offsetX);
		// Two values: duration is 100 per pixel of distance, so 150 to 300 gives 15000. Three
		// values: the first move takes 500, and the listener starts the second move when it
		// receives type 8.
		if (posX.length == 2) {
			final int target = (int) (posX[1] * scale + offsetX);
			final int duration = Math.abs(target - this.posX) * 100;

			c.E(this, 1, duration)
			.x(a_2.a)
			.C(target)
			.m(-1, 0)
			.q(tweens);
		} else if (posX.length == 3) {
			final int target = (int) (posX[1] * scale + offsetX);
			c.E(this, 1, 500)
			.x(a.c.c.t.j.c.b)
			.C(target)
			.o(new e() {
				@Override
				public void a(int type, a.c.c.t.a_2<?> source) {
					if (type == 8) {
						int target1 = (int) (posX[2] * scale + offsetX);
						c.E(SplashSprite.this, 1, Math.abs(target1 - SplashSprite.this.posX) * 100)
						.x(a_2.a)
						.C(target1)
						.m(-1, 0)
						.q(tweens);
					}
				}
			}).q(tweens);
		}
	}
}
