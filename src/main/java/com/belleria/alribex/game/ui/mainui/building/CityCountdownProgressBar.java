/*
 * Draws a horizontal countdown bar whose width follows lastProgress relative to endTime, cut from
 * one of three color bitmaps chosen with setColor. setCountdown records the remaining time. When
 * that time jumps more than a minute above the shown value, onDraw walks lastProgress up in steps
 * and then plays a glow that fades in and out. The animation runs by onDraw posting updater to the
 * handler every 20 ms; updater only invalidates, which causes the next draw. Nothing is drawn
 * until setColor has set a non-negative colorIndex.
 */
package com.belleria.alribex.game.ui.mainui.building;

import app.core.engine.media.ImageLoader;
import app.res.DrawableRes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class CityCountdownProgressBar extends View {

	public Bitmap bitmapColor0, bitmapColor1, bitmapColor3;
	public Bitmap glowBitmap, barBitmap;
	
	public int colorIndex = -1;
	public long endTime;
	public long remainingTime = -1L;
	public long lastProgress;
	public Rect barSrcRect = new Rect();
	public Rect barDstRect = new Rect();
	/**
	 * Amount added to lastProgress per frame while it trails remainingTime; setCountdown
	 * recomputes it for large jumps.
	 */
	public int progressStep = 200;
	/**
	 * Set when a large jump starts; onDraw turns it into glowing once lastProgress has caught up.
	 */
	public boolean finishPending = false;
	
	public int glowAlpha = 0;
	public boolean glowing = false;
	public boolean glowFull = false;
	
	public Paint paint;
	public Handler handler = new Handler();
	/**
	 * Only invalidates; the next onDraw decides whether to post it again, so the loop ends once
	 * there is nothing left to animate.
	 */
	public Runnable updater = new Runnable() {

		@Override
		public void run() {
			invalidate();
		}
	};
	
	public CityCountdownProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		paint = new Paint();
	}

	public void drawGlow(Canvas canvas)
	{
		// glowFull flips the direction. Alpha climbs by 30 per frame, for example 240 then 270
		// clamped to 255, and then falls by 30 until it drops below 0, which ends glowing.
		if (glowFull)
			decreaseGlow();
		else
			increaseGlow();
		
		paint.setAlpha(glowAlpha);
		canvas.drawBitmap(glowBitmap, barSrcRect, barDstRect, paint);
	}
	
	public void increaseGlow()
	{
		this.glowAlpha += 30;
		if (this.glowAlpha > 255)
		{
			this.glowAlpha = 255;
			this.glowFull = true;
		}
	}	
	
	public void decreaseGlow()
	{
		this.glowAlpha -= 30;
		if(this.glowAlpha < 0)
		{
			this.glowAlpha = 0;
			this.glowFull = false;
			this.glowing = false;
		}
	}
	
	public void setCountdown(final long curTime, final long endTime)
	{
		// A non-positive end time is ignored and the previous countdown stays.
		if (endTime <= 0L)
			return;	
		
		long cur = endTime - curTime;
		remainingTime = cur;
		if(this.endTime > 0L)
		{
			// a large jump is animated step by step and then flashes the glow
			if(cur - lastProgress > 60000L)
			{
				finishPending = true;
				// lastProgress is left at its old value so onDraw animates from it. For example,
				// lastProgress 10000 and cur 100000 give a gap of 90000, a step of 9000, and ten
				// frames to reach the new value.
				progressStep = (int)((cur - lastProgress) / 10);
				progressStep = progressStep > 100 ? progressStep : 100;
			}
			else
				lastProgress = cur;
		}
		else
			lastProgress = cur;
		this.endTime = endTime;
		updateRect();
		invalidate();
	}	
	
	public final void updateRect()
	{
		if (endTime <= 0L)
			barDstRect.right = 0;
		
		// Only the bottom edge, and a zero right edge when there is no end time, are set here; the
		// width itself comes from onDraw.
		barDstRect.bottom = getHeight();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (colorIndex < 0)
			return;
	
		if (this.endTime != 0L)
			barDstRect.right = (int)(lastProgress * getWidth() / endTime);
		if(lastProgress < remainingTime)
		{
			// Advance toward remainingTime without passing it, and ask for another frame in 20 ms.
			lastProgress += progressStep;
			if(lastProgress > remainingTime)
				lastProgress = remainingTime;
			handler.postDelayed(updater, 20L);
		}
		if(finishPending && lastProgress >= remainingTime)
		{
			finishPending = false;
			glowing = true;
		}
		// A null paint draws the bar fully opaque, separate from the alpha the glow uses.
		canvas.drawBitmap(barBitmap, barSrcRect, barDstRect, null);
		if (glowing)
		{
			drawGlow(canvas);
			handler.postDelayed(updater, 20L);
		}
	}
	
	/**
	 * Loads each color's bar and glow bitmaps on first use and keeps them; the source rect spans
	 * the whole bar bitmap. Indices other than 0, 1 and 3 change no bitmap but are still stored as
	 * colorIndex.
	 */
	public void setColor(int colorIndex)
	{
		if (this.colorIndex == colorIndex)
			return;		
		
		switch(colorIndex) {
		case 0:
			if (bitmapColor0 == null) {
				bitmapColor0 = ImageLoader.load(DrawableRes.BAR_COLOR0);
				glowBitmap = ImageLoader.load(DrawableRes.GLOW_COLOR0);
			}
			barSrcRect.set(0, 0, bitmapColor0.getWidth(), bitmapColor0.getHeight());
			barBitmap = this.bitmapColor0;
			
			break;
		case 1:
			if (bitmapColor1 == null)
			{
				bitmapColor1 = ImageLoader.load(DrawableRes.BAR_COLOR1);
				glowBitmap = ImageLoader.load(DrawableRes.GLOW_COLOR1);
			}
			barSrcRect.set(0, 0, bitmapColor1.getWidth(), bitmapColor1.getHeight());
			barBitmap = this.bitmapColor1;
			
			break;
		case 3:
			if (bitmapColor3 == null)
			{
				bitmapColor3 = ImageLoader.load(DrawableRes.BAR_COLOR3);
				glowBitmap = ImageLoader.load(DrawableRes.GLOW_COLOR3);
			}
			barSrcRect.set(0, 0, bitmapColor3.getWidth(), bitmapColor3.getHeight());
			barBitmap = this.bitmapColor3;
			break;
		default:
			break;
		}
		
		this.colorIndex = colorIndex;
		invalidate();
	}

	public CityCountdownProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		paint = new Paint();
	}
}
