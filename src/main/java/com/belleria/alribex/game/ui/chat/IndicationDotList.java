/*
 * A page indicator that draws count dots in a horizontally centred row near the bottom of the
 * view. The dot at index uses the selected bitmap and all the others use the normal one. setCount
 * and setIndex redraw at once, and setSpace takes effect on the next draw.
 */
package com.belleria.alribex.game.ui.chat;

import core.game.client.util.BitmapUtils;
import app.res.DrawableRes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 用来描述当前区域总共页数及当前范围所在 的控件
 */

public class IndicationDotList extends View{

	public int count;
	public int index;
	public Bitmap normalBitmap;
	public Bitmap selectedBitmap;

	public int space;
	/**
	 * These sizes are static and are overwritten by each new instance from the normal bitmap. The
	 * selected bitmap is laid out as if it were the same size.
	 */
	public static int dotWidth;
	public static int dotHeight;
	
	public IndicationDotList(Context context, AttributeSet attrs) {
		super(context, attrs);
		count = 0;
		space = 16;
		index = 0;
		normalBitmap = BitmapUtils.toBitmap(getResources().getDrawable(DrawableRes.indication_dot_normal));
		selectedBitmap = BitmapUtils.toBitmap(getResources().getDrawable(DrawableRes.indication_dot_selected));
		dotWidth = normalBitmap.getWidth();
		dotHeight = normalBitmap.getHeight();
	}

	/**
	 * 绘制指示点列表
	 */
	@Override
	public void draw(Canvas canvas) {
		int viewWidth = getWidth();
		// Total row width is count dots plus count−1 gaps. For example, width 200, dotWidth 20,
		// count 3 and space 16 give (200−60−32)/2 = 54.
		int beginX = (viewWidth - dotWidth * count - (count - 1) * space) / 2; //使所有点水平居中的起始横坐标
		// The bitmap's top sits half a dot above the point 10px above the bottom, so the dot is
		// centred there. With height 50 and dotHeight 20, the top is at 30.
		int beginY = getHeight() - 10 - dotHeight / 2;
		
		Paint paint = new Paint();

		for (int i = 0; i < count; i++) {
			// An index outside 0..count−1 leaves every dot unselected.
			if (i == index) {
				canvas.drawBitmap(selectedBitmap, beginX + dotWidth * i + space * i , beginY, paint);
			} else {
				canvas.drawBitmap(normalBitmap, beginX + dotWidth * i + space * i, beginY, paint);
			}
		}
	}

	public int getCount() {
		return count;
	}

	/**
	 * 设置点的总数量
	 * @param count
	 */
	public void setCount(int count) {
		this.count = count;
		invalidate();
	}

	/**
	 * 设置当前选中的点的位置
	 * @param index
	 */
	public void setIndex(int index) {
		this.index = index;
		this.invalidate();
	}

	/**
	 * 设置指示点之间的间距
	 * @param space
	 */
	public void setSpace(int space) {
		// There is no invalidate here, so the new spacing shows up only on the next redraw.
		this.space = space;
	}
}
