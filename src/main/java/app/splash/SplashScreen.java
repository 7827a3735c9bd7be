package app.splash;

import app.core.engine.media.ImageLoader;
import app.core.engine.ui.view.GameView;
import app.core.engine.util.BitmapRecycler;
import app.core.engine.util.Bitmaps;
import app.core.engine.util.ScreenInfo;
import app.core.framework.graphics.BitmapScaler;
import app.core.res.DrawableIds;
import app.core.res.StringIds;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;

import com.belleria.alribex.activity.GameActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * 启动画面.
 */
public class SplashScreen extends ScreenBase implements a.c.c.t.l.b {
	// 坐标偏移
	public int offsetX;
	public int offsetY;
	
	/** 画笔 */
	public Paint paint;
	
	/**
	 * Dot position and text anchor, computed once in drawDots; textX == -1 marks them as not yet
	 * computed.
	 */
	public int dotX;
	public int dotY;
	public int textX = -1;
	public int textY = -1;
	/**
	 * Counts dot draws; drawDots divides it by 2 to pick the frame, so each frame lasts two draws.
	 */
	public int frameIndex;
	public final float scale;
	/**
	 * Advanced 10 degrees per update and wrapped back to 0 at 360.
	 */
	public float angle;

	public int state;
	/**
	 * Logo opacity from 0 to 255, driven by onUpdate and applied in drawLogo.
	 */
	public int alpha;
	/**
	 * Wall-clock start times of the logo and fade-out phases; 0 means the next update records the
	 * start.
	 */
	public long fadeStartTime;
	public long stateStartTime;
	public String linkText;
	
	// 图片
	public Bitmap logo;
	public Bitmap[] dots;
	public Bitmap background;
	// 精灵
	public SplashSprite[] sprites;
	
	/** 动画 */
	public a.c.c.t.l.a_2 shimmer;
	
	public Bitmap title;
	public Bitmap ageBadge;
	
	/**
	 * When true, onDraw paints only black.
	 */
	public boolean hidden;
	
	/**
	 * Created in the constructor, so posted work runs on the constructing thread's Looper.
	 */
	public final Handler handler;
	
	/**
	 * Static, and overwritten by every new instance.
	 */
	public static AssetManager assets;

	public SplashScreen(GameView view) {
		super(view);
		// Needs GameActivity.instance to be set before any splash screen is built.
		assets = GameActivity.instance.getAssets();
		handler = new Handler();
		angle = 0;
		// Fit factor from a 1280x720 design to the screen, the smaller axis ratio: 1920x1200 gives
		// min(1.5, 1.667) = 1.5.
		scale = Math.min(ScreenInfo.width / 1280.0f, ScreenInfo.height / 720.0f);
	}
	
	@Override
	public void prepare() {
		loadImages();
		// Reads background, so images must be loaded first.
		centerOnScreen();
	}

	@Override
	public void onEnter() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.create("SANS_SERIF", Typeface.ITALIC));
		paint.setColor(0xffd9f4e7);
		paint.setTextSize(35 * scale);
		state = 0;
		// Zero makes the first onUpdate record the logo start time; alpha keeps its previous
		// value.
		fadeStartTime = 0;
		
		hidden = false;
		setState(STATE_LOGO_START);
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		GameActivity activity = GameActivity.instance;
		
		// The field paint is used throughout, not the parameter; drawLogo may have lowered its
		// alpha on the previous frame.
		this.paint.setAlpha(255);
		
		// 背景
		canvas.drawColor(0xff000000);
		if (hidden) {
			return;
		}
		
		// Clips all further drawing to the centred background rectangle, so the area around it
		// stays black.
		canvas.clipRect(this.offsetX, this.offsetY, background.getWidth() + this.offsetX, background.getHeight() + this.offsetY);
		switch (state) {
		case STATE_LOGO_START:
			drawLogo(canvas);
			break;
		case STATE_COPYRIGHT_START:
		case STATE_FADE_OUT:
		case STATE_SHOW_GAME:
			drawBackground(canvas);
			for (int i = 0; i < sprites.length; i++) {
				sprites[i].draw(canvas, this.paint);
			}
			// Dots and message are skipped while the activity's UI manager is showing.
			if (!GameActivity.instance.uiManager.isShowing()) {
				drawDots(canvas);
				drawAgeNotice(canvas, activity);
			}
			// Loaded lazily on the first non-logo frame; a failed load leaves null and is tried
			// again on the next frame.
			if (null == title) {
				title = loadBitmap("title");
			}
			if (null != title) {
				canvas.drawBitmap(title, offsetX + 32 * scale + ScreenInfo.left, 32 * scale, this.paint);
			}
			break;
		}
		
		String[] copyText = activity.getResources().getString(StringIds.copyright).split("\n");
		this.paint.setColor(0xffffffff);
		this.paint.setTextSize(15 * scale);
		this.paint.setTextAlign(Paint.Align.CENTER);
		// Lines are drawn from the last upward: the last at height - 10, each earlier one 20*scale
		// higher, so two lines at scale 1 and height 720 land at 690 and 710.
		for (int i = copyText.length - 1; i >= 0; i--) {
			canvas.drawText(copyText[i], ScreenInfo.width / 2, ScreenInfo.height - 10 - 20 * scale * (copyText.length - 1 - i), this.paint);
		}
		
		// Restores the size that drawDots uses for the text anchor and drawAgeNotice for the
		// message.
		this.paint.setTextSize(35 * scale);
		if (state != STATE_LOGO_START) {
			canvas.drawBitmap(ageBadge, offsetX + background.getWidth() - 100 - ageBadge.getWidth(), background.getHeight() - 102 - ageBadge.getHeight(), this.paint);
		}
	}
	
	@Override
	public void onSizeChanged(int newWidth, int newHeight) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The badge is drawn only outside the logo state, so taps during the logo are ignored.
		if (state != STATE_LOGO_START) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			
			// Mirrors the badge rectangle from onDraw(), with edges inclusive.
			int x1 = offsetX + background.getWidth() - 100 - ageBadge.getWidth();
			int x2 = offsetX + background.getWidth() - 100;
			int y1 = background.getHeight() - 102 - ageBadge.getHeight();
			int y2 = background.getHeight() - 102;
			if (x >= x1 && x <= x2 && y >= y1 && y <= y2) {
				Uri uri = Uri.parse("http://game.example/about/age_notice.html");
				// Opens a fixed web page through an ACTION_VIEW intent.
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				GameActivity.instance.startActivity(intent);
			}
		}
		// Always false, so the touch is never reported as consumed.
		return false;
	}

	@Override
	public void d(int dt) {
		// sprites is null before loadImages and after release.
		if (sprites == null) {
			return;
		}
		for (int i = 0; i < sprites.length; i++) {
			sprites[i].d(dt);
		}
	}

	@Override
	public void onUpdate() {
		switch (state) {
		case STATE_LOGO_START:
			long curTime = System.currentTimeMillis();
			// The first update in this state only records the start time.
			if (fadeStartTime == 0) {
				fadeStartTime = curTime;
				return;
			}
			// From the start: up to 1000 ms fade in by 25 per update, capped at 255; hold until
			// 2500 ms; fade out by 50 per update, floored at 0, until 3000 ms; then switch state.
			// Steps are per update, so fade speed follows the update rate.
			if ((curTime - fadeStartTime) < 1000) {
				alpha += 25;
				if (alpha > 255) {
					alpha = 255;
				}
			} else if ((curTime - fadeStartTime) < 1000 + 1500) {
				alpha = 255;
			} else if ((curTime - fadeStartTime) < 1000 + 1500 + 500) {
				alpha -= 50;
				if (alpha < 0) {
					alpha = 0;
				}
			} else {
				// Reset so the following phases start fully opaque.
				alpha = 255;
				setState(STATE_COPYRIGHT_START);
			}
			break;
		case STATE_COPYRIGHT_START:
			// Waits here until the game reports that it has started.
			if (GameActivity.gameStarted) {
				alpha = 255;
				// Cleared so the fade-out timer restarts on the next update.
				stateStartTime = 0;
				setState(STATE_FADE_OUT);
			}
			break;
		case STATE_FADE_OUT:
			long curTime_1 = System.currentTimeMillis();
			if (stateStartTime == 0) {
				stateStartTime = curTime_1;
				return;
			}
			// Holds 255 for the first 50 ms, then drops 20 per update down to 180 until 550 ms,
			// then hands over to the game.
			if ((curTime_1 - stateStartTime) < 50) {
				alpha = 255;
			} else if ((curTime_1 - stateStartTime) < 550) {
				alpha -= 20;
				if (alpha < 180) {
					alpha = 180;
				}
			} else {
				GameActivity.instance.showGameAndStartTip();
				// Assigned directly, because setState does not store STATE_SHOW_GAME.
				state = STATE_SHOW_GAME;
			}
			break;
		case STATE_SHOW_GAME:
			break;
		}
		
		angle += 10.0f;
		if (angle >= 360.0f) {
			angle = 0.0f;
		}
	}
	
	@Override
	public void release() {
		// shimmer is dereferenced without a check, so release needs prepare() to have run.
		shimmer.f();
		BitmapRecycler.recycle(logo);
		BitmapRecycler.recycle(background);
		BitmapRecycler.recycleAll(dots);
		dots = null;
		if (sprites == null)
			return;
		for (int i = 0; i < sprites.length; i++) {
			sprites[i].release();
		}
		sprites = null;
	}
	
	@Override
	public void onPointerChanged(int pointerId, int pointerCount) {
	}

	@Override
	public void onBack() {
	}
	
	public void notifyFinished() {
		// Posting defers the view call to the handler's thread instead of making it inside
		// setState.
		handler.post(new Runnable() {
			@Override
			public void run() {
				view.onSplashFinished();
			}
		});
	}

	/**
	 * setState ignores any value other than these four.
	 */
	private static final int STATE_LOGO_START = 1;
	private static final int STATE_COPYRIGHT_START = 3;
	private static final int STATE_FADE_OUT = 4;
	private static final int STATE_SHOW_GAME = 5;

	public void setState(int state) {
		// The logo state is stored with no sprite setup.
		if (state == STATE_LOGO_START) {
			this.state = state;
			return;
		} else if (state == STATE_FADE_OUT) {
		} else if (state == STATE_SHOW_GAME) {
		} else if (state == STATE_COPYRIGHT_START) {
			
		} else {
			return;
		}
		// 动画
		if (this.state == STATE_LOGO_START) {
			sprites[0].animateTo(scale, offsetX, offsetY, 52, 45, 105);
			sprites[1].animateTo(scale, offsetX, offsetY, 67, 170, 156, 223);
			sprites[2].animateTo(scale, offsetX, offsetY, -9, 153, 92, 122);
			sprites[3].animateTo(scale, offsetX, offsetY, 292, 0, -34);
			sprites[4].animateTo(scale, offsetX, offsetY, 351, 578, 498);
			sprites[5].animateTo(scale, offsetX, offsetY, 276, 0);
			sprites[6].animateTo(scale, offsetX, offsetY, 297, 700, 715);
			sprites[7].animateTo(scale, offsetX, offsetY, 0, 0);
			sprites[8].animateTo(scale, offsetX, offsetY, 172, 69, 599, 679);
			sprites[9].animateTo(scale, offsetX, offsetY, 85, 2, 10);
			shimmer.e();
		}
		// Only states 3 and 4 are stored here; entering 3 also tells the view that the splash has
		// finished.
		if (state == STATE_COPYRIGHT_START) {
			this.state = state;
			notifyFinished();
		} else if (state == STATE_FADE_OUT) {
			this.state = state;
		}
	}

	public final void drawBackground(Canvas canvas) {
		canvas.drawBitmap(background, offsetX, offsetY, paint);
	}
	
	public void drawDots(Canvas canvas) {
		// frameIndex / 2 runs from 0 to 7 for the eight frames.
		Bitmap bitmap = dots[frameIndex / 2];
		
		// 计算文本绘制坐标
		if (textX == -1) {
			dotX = (int)(this.offsetX + 32 * scale);
			dotY = (int)(this.offsetY + background.getHeight() - bitmap.getHeight() - 32 * scale);

			// The text starts two dot widths right of the dot, with its baseline half the text
			// size below the dot's centre: dotY 600, dot height 40 and size 35 give 600 + 20 + 17
			// = 637.
			textX = dotX + bitmap.getWidth() * 2;
			textY = dotY + bitmap.getHeight() / 2 + ((int)this.paint.getTextSize()) / 2;
		}
		// 跳动
		canvas.drawBitmap(bitmap, dotX, dotY, paint);
		// Wraps after dots.length * 2 draws, 16 for eight frames.
		if (++frameIndex >= dots.length * 2) {
			frameIndex = 0;
		}
	}
	
	public void drawLogo(Canvas canvas) {
		if (Bitmaps.isValid(logo) ) {
			paint.setAlpha(alpha);
			// 缩放
			float scale = ScreenInfo.width / 1280.0f;
			canvas.save();
			canvas.scale(scale, scale, ScreenInfo.width >> 1, ScreenInfo.height >> 1);
			int x = (ScreenInfo.width - logo.getWidth()) >> 1;
			int y = (ScreenInfo.height - logo.getHeight()) >> 1;
			canvas.drawBitmap(logo, x, y, paint);
			canvas.restore();
		}
	}
	
	public void drawColoredText(Canvas canvas, Paint paint, String text, int x, int y) {
		// 启动文字用单独的颜色
		paint.setColor(Color.rgb(217, 244, 231));
		canvas.drawText(text, x, y, paint);
	}

	public final void drawAgeNotice(Canvas canvas, GameActivity activity) {
		String warning;
		// Shows the loaded message once the game has started, otherwise the loading one, which is
		// also kept in linkText.
		if (GameActivity.gameStarted) {
			warning = activity.getResources().getString(StringIds.loaded);
			drawColoredText(canvas, paint, warning, textX, textY);
		} else {
			warning = linkText = activity.getString(StringIds.loading);
			drawColoredText(canvas, paint, warning, textX, textY);
		}
	}
	
	public final Bitmap loadBitmap(String name) {
		Bitmap retval = null;
		try {
			InputStream stream = assets.open("splash/"+ name + ".png");
			// When scaling, the decoded original is recycled once the scaled copy exists; on
			// IOException the trace is printed and null is returned.
			if (scale != 1) {
				Bitmap bmp = BitmapFactory.decodeStream(stream, null, Bitmaps.decodeOptions(false));
				retval = BitmapScaler.scale(bmp, scale, scale);
				bmp.recycle();
			} else {
				retval = BitmapFactory.decodeStream(stream, null, Bitmaps.decodeOptions(false));
			}
			stream.close();
		} catch(IOException e) {
			e.printStackTrace();
		}
		return retval;
		
	}

	public void loadImages() {
		
		logo = loadBitmap("belleria");
		background = loadBitmap("bg");
		// Eight dot frames from consecutive drawable ids starting at loading_dot.
		dots = new Bitmap[8];

		for (int i = 0; i < dots.length; i++) {
			if (scale != 1) {
				Bitmap bmp = ImageLoader.load(DrawableIds.loading_dot + i);
				dots[i] = BitmapScaler.scale(bmp, scale, scale);
				bmp.recycle();
			} else {
				dots[i] = ImageLoader.load(DrawableIds.loading_dot + i);
			}
		}

		// Ten sprites from assets named 1 to 10; setState addresses them by index 0 to 9.
		sprites = new SplashSprite[10];
		for (int i = 0; i < sprites.length; i++) {
			sprites[i] = new SplashSprite(loadBitmap(Integer.toString(1 + i)));
		}
		shimmer = new a.c.c.t.l.a_2(20, this);
		
		ageBadge = ImageLoader.load(DrawableIds.age_notice);
	}
	
	public final void centerOnScreen() {
		// Centres the background: a 1920x1200 screen with a 1920x1080 background gives offsets 0
		// and 60.
		offsetX = (ScreenInfo.width - background.getWidth()) / 2;
		offsetY = (ScreenInfo.height - background.getHeight()) / 2;
	}

	// 设置视图
	public void setView(GameView view) {
		this.view = view;
	}
}
