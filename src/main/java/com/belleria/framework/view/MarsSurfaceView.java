/*
 * Hosts a game loop on a SurfaceView. resumeRendering starts a RenderThread that calls update
 * about every frameInterval milliseconds. Each update runs the current scene's onUpdate, ticks
 * every registered scene, then locks a canvas, clears it to black within the display bounds and
 * lets the current scene draw before posting it. switchScene registers scenes and changes which
 * one is current, and touches go to the current scene. pauseRendering stops and joins the thread,
 * and it also runs when the surface is destroyed.
 */
package com.belleria.framework.view;

import app.core.engine.Scene;
import app.core.client.util.Display;
import app.util.Logger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.belleria.alribex.activity.GameActivity;

import java.util.Vector;

public class MarsSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback,
		View.OnTouchListener {
	/**
	 * The frame budget in milliseconds is static, so it is shared by every instance; switchScene
	 * sets it back to 30.
	 */
	public static int frameInterval = 30;
	public static void tick(MarsSurfaceView instance) {
		instance.update();
	}

	public class RenderThread extends Thread {
		public RenderThread() {
			super("SurfaceThread");
		}

		/**
		 * The flag is volatile so the loop sees a stop request made from another thread; the loop
		 * only exits after finishing the current frame.
		 */
		public volatile boolean stopRequested = false;

		/**
		 * This blocks until run returns, so it must not be called from the render thread itself,
		 * because join would then never return.
		 */
		public void requestStop() {
			stopRequested = true;
			try {
				join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void run() {
			Logger.log("Mars","surfaceChanged");

			while (stopRequested == false) {
				long begin = SystemClock.uptimeMillis();
				tick(MarsSurfaceView.this);

				// Example: if a tick takes 12 ms the thread sleeps 18 ms; if it takes 35 ms the
				// result is negative and the next frame starts at once.
				long time = frameInterval - (SystemClock.uptimeMillis() - begin);
				if (time > 0) {
					try {
						Thread.sleep(time);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public final SurfaceHolder holder;
	public RenderThread mThread;
	public Scene scene;
	public final Vector<Scene> scenes;
	public Paint paint;
	public Canvas canvas;
	public boolean useHardwareCanvas;

	public MarsSurfaceView(Context context) {
		super(context);
		holder = getHolder();
		holder.setFormat(PixelFormat.RGBA_8888);
		holder.addCallback(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setOnTouchListener(this);
		// Scenes stay in this list after being left, so updateScenes keeps calling onTick on them.
		scenes = new Vector<Scene>(4);
		paint = new Paint();
		paint.setAntiAlias(true);
		
		// 是否使用硬件画布
		canvas = new Canvas();
		// Read once at construction; if the preference is absent, the hardware canvas is used
		// where the platform supports it.
		useHardwareCanvas = GameActivity.instance.getSharedPreferences("setting"
				, Context.MODE_PRIVATE).getBoolean("22", true);
	}

	public void setScreenHandler(Scene scene) {
		switchScene((Scene) scene);
	}

	public void updateScenes() {
		int sceneCount = scenes.size();
		for (int i = 0; i < sceneCount; i++) {
			scenes.get(i).onTick();
		}
	}

	/**
	 * The new scene is entered, then the thread sleeps 200 ms while holding the lock, and only
	 * then is the old scene left, so both are active for that pause. Switching to the current
	 * scene calls onEnter on it again.
	 */
	public synchronized void switchScene(Scene sv) {
		if (sv == null) {
			return;
		}

		if (scene != sv) {
			if (!scenes.contains(sv)) {
				scenes.add(sv);
			}

			frameInterval = 30;
			final Scene last = scene;
			scene = sv;
			scene.onEnter();

			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
			}

			if (last != null) {
				last.onLeave();
			}
		} else {
			scene.onEnter();
		}
	}

	public final void update() {
		// 更新状态
		if (scene == null) {
			return;
		}

		scene.onUpdate();
		updateScenes();

		// 渲染画面
		drawFrame();
	}

	public final void drawFrame() {
		Canvas canvas = null;
	
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if(useHardwareCanvas) {
				// lockHardwareCanvas only exists from Android O onward, which is why the version
				// check comes first.
				canvas = holder.lockHardwareCanvas();
			} else {
				canvas = holder.lockCanvas();
			}
		} else {
			canvas = holder.lockCanvas();
		}
		
		// The canvas is null when the surface is not ready, so this frame is skipped and the loop
		// simply tries again next tick.
		if (canvas == null) {
			return;
		}

		// The clip extends the display size by its offsets, so drawing is limited to that area.
		canvas.clipRect(0, 0, Display.width + Display.offsetX, Display.height + Display.offsetY);
		canvas.drawColor(0xff000000);
		scene.onDraw(canvas, paint);
		holder.unlockCanvasAndPost(canvas);
	}

	public void pauseRendering() {
		if (mThread != null) {
			// requestStop waits for the frame in progress to finish, so the scene's onPause never
			// overlaps a draw.
			mThread.requestStop();
			mThread = null;
		}

		if (scene != null) {
			scene.onPause();
		}
	}

	public Scene getCurrScene() {
		return this.scene;
	}

	public void resumeRendering() {
		if (mThread == null) {
			mThread = new RenderThread();
			mThread.start();
		}

		// 最后才调用resume
		if (scene != null) {
			scene.onResume();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only events on this view itself reach the scene; any other view gets false.
		return v == this ? scene.onTouchEvent(event) : false;
	}

	// ----SurfaceHolder.Callback implements----

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Logger.log("Mars","surfaceChanged");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Logger.log("Mars","surfaceCreated");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger.log("Mars","surfaceDestroyed");
		
		// Stopping here keeps the loop from locking a surface that no longer exists; drawing only
		// restarts when resumeRendering is called.
		pauseRendering();
	}
}
