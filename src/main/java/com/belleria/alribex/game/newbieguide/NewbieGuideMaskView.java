/*
 * Draws a translucent dark mask over the screen with a clear rectangular hole, for pointing at one
 * area during the tutorial. setHoleRect stores the hole's bounds without redrawing, and
 * setMaskVisible toggles the mask and invalidates, so the hole appears on the next draw. The mask
 * reaches to Display's width and height plus their offsets, not to this view's own size.
 */
package com.belleria.alribex.game.newbieguide;

import app.core.client.util.Display;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

/**
 * 新手教学的mask view
 */
public class NewbieGuideMaskView extends AbsoluteLayout {

	public Paint paint;
	public Path holePath;
	public boolean maskVisible;
	/**
	 * ARGB value: black with alpha 0xB2, which is 178 of 255, or about 70% opacity.
	 */
	public int maskColor = 0xB2000000;

	public float maskLeft;
	public float maskTop;
	public float maskRight;
	public float maskBottom;

	public PaintFlagsDrawFilter drawFilter;

	public NewbieGuideMaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.maskVisible = false;
		this.holePath = new Path();
		this.drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);

		// A ViewGroup skips onDraw by default, and the mask would never be painted without this
		// call.
		setWillNotDraw(false);
	}

	public NewbieGuideMaskView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.maskVisible = false;
		this.holePath = new Path();
		this.drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);

		setWillNotDraw(false);
	}

	/**
	 * Takes canvas coordinates and expects left ≤ right and top ≤ bottom. It doesn't invalidate,
	 * so call setMaskVisible or invalidate afterwards to see the change.
	 */
	public void setHoleRect(float left, float top, float right, float bottom) {
		this.maskLeft = left;
		this.maskTop = top;
		this.maskRight = right;
		this.maskBottom = bottom;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (this.maskVisible) {
			// The top and bottom strips span the full width, while the left and right strips cover
			// only maskTop to maskBottom, so no area is painted twice and darkened more. For a
			// hole of (100,200,300,400), the strips are: top y 0–200; left x 0–100, y 200–400;
			// bottom from y 400; right from x 300, y 200–400.
			paint.setColor(maskColor);
			//上方
			canvas.drawRect(0, 0, Display.width + Display.offsetX, maskTop, paint);
			//左边
			canvas.drawRect(0, maskTop, maskLeft, maskBottom, paint);
			//下边
			canvas.drawRect(0, maskBottom, Display.width + Display.offsetX, Display.height + Display.offsetY, paint);
			//右边
			canvas.drawRect(maskRight, maskTop, Display.width + Display.offsetX, maskBottom, paint);
		} else {
			canvas.drawColor(0x00000000);
		}
	}

	/**
	 * 设置mask view是否显示
	 * @param visible
	 */
	public void setMaskVisible(boolean visible) {
		// Invalidating makes onDraw run again with the new flag.
		this.maskVisible = visible;
		this.invalidate();
	}
}
