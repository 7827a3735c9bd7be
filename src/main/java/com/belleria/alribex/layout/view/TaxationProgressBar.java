/*
 * A horizontal bar with three image segments and a marker on a scale of 0 to maxValue: the
 * collected amount, then the reserved amount, then what remains. onSizeChanged records the bar
 * width and margin and calls refreshBar, which builds the child views the first time and then
 * sizes them. setValue clamps the new value and redraws. Before the first size change barWidth is
 * 0, so refreshBar does nothing until layout has run.
 */
package com.belleria.alribex.layout.view;

import app.res.DrawableRes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/** 征收进度条 */
public class TaxationProgressBar extends RelativeLayout {
	/**
	 * Drawables for the three segments, in the order they are laid out from the left; the index
	 * here is also the index into segmentViews and segmentParams.
	 */
	public static final int[] segmentImageIds = {
		DrawableRes.taxation_bar_current, DrawableRes.taxation_bar_reserved, DrawableRes.taxation_bar_remaining
	};
	
	public RelativeLayout.LayoutParams[] segmentParams;
	public ImageView[] segmentViews;

	public RelativeLayout.LayoutParams indicatorParams;
	public ImageView indicatorView;

	/**
	 * Scale of the bar: a value equal to maxValue fills the whole width.
	 */
	public int maxValue = 20;
	public int currentValue;
	public int reservedValue;
 
	public int barMargin;
	public int barWidth;
	
	/**
	 * In edit mode the arrays stay null, so onSizeChanged must skip refreshBar there.
	 */
	public TaxationProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		segmentViews = null;
		this.initViews();
	}

	/**
	 * Converts a value to pixels with integer division, truncating. Example: barWidth 200,
	 * maxValue 20, value 7 gives 200*7/20 = 70.
	 */
	public int valueToWidth(int value) {
		return ((0+barWidth) * value) / maxValue;
	}

	public final void initViews() {
		this.setBackgroundResource(DrawableRes.taxation_bar_background);
		if (this.isInEditMode()) {// 为了可视化编辑一下控件标签
			return;
		}
		
		// Both arrays start with null slots; refreshBar fills them on its first call after layout.
		segmentViews = new ImageView[segmentImageIds.length];
		segmentParams = new RelativeLayout.LayoutParams[segmentImageIds.length];
	}

	/**
	 * Lays the segments end to end. Collected runs from 0 to width(current), reserved starts at
	 * width(current), and remaining starts at width(current+reserved). A segment whose amount is
	 * zero or less is hidden with GONE.
	 */
	public final void refreshBar() {
		if (barWidth == 0) {
			return;
		}
		
		// Children are created once, the first time a nonzero width is known; later calls only
		// change margins and widths.
		for (int i = 0; i < segmentViews.length; ++i) {
			if (segmentViews[i] == null) {
				segmentParams[i] = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
				segmentParams[i].addRule(RelativeLayout.CENTER_VERTICAL);
				segmentParams[i].leftMargin = 0;
				segmentViews[i] = new ImageView(this.getContext());
				segmentViews[i].setAdjustViewBounds(false);
				segmentViews[i].setScaleType(ImageView.ScaleType.FIT_XY);
				segmentViews[i].setImageResource(segmentImageIds[i]);
				segmentViews[i].setLayoutParams(segmentParams[i]);
				this.addView(segmentViews[i]);
			}
		}
		
		if (indicatorView == null) {
			indicatorView = new ImageView(this.getContext());
			indicatorParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
			indicatorParams.addRule(RelativeLayout.CENTER_VERTICAL);
			indicatorParams.leftMargin = 0;
			indicatorView.setAdjustViewBounds(true);
			indicatorView.setScaleType(ImageView.ScaleType.FIT_XY);
			indicatorView.setImageResource(DrawableRes.taxation_bar_indicator);
			indicatorView.setLayoutParams(indicatorParams);
			this.addView(indicatorView);
		}
		
		int index = 0;
		if (currentValue <= 0) {
			indicatorParams.leftMargin = index;
			segmentViews[0].setVisibility(RelativeLayout.GONE);
		} else {
			// Puts the marker 2 pixels left of the end of the collected segment. Example: current
			// 7 on a 200px bar gives a margin of 68.
			indicatorParams.leftMargin = valueToWidth(currentValue) + index - 2;
			segmentParams[0].width = valueToWidth(currentValue);
			segmentViews[0].setLayoutParams(segmentParams[0]);
			segmentViews[0].setVisibility(RelativeLayout.VISIBLE);
		}
		if (reservedValue <= 0) {
			segmentViews[1].setVisibility(RelativeLayout.GONE);
		} else {
			segmentParams[1].leftMargin = index + valueToWidth(currentValue);
			segmentParams[1].width = valueToWidth(reservedValue);
			segmentViews[1].setLayoutParams(segmentParams[1]);
			segmentViews[1].setVisibility(RelativeLayout.VISIBLE);
		}
		// When collected plus reserved reaches maxValue there is nothing left, so the remaining
		// segment is hidden instead of getting zero or negative width.
		if ((currentValue + reservedValue) >= maxValue) {
			segmentViews[2].setVisibility(RelativeLayout.GONE);
		} else {
			segmentParams[2].leftMargin = index + valueToWidth(currentValue + reservedValue);
			segmentParams[2].width = valueToWidth(maxValue - currentValue - reservedValue);
			segmentViews[2].setLayoutParams(segmentParams[2]);
			segmentViews[2].setVisibility(RelativeLayout.VISIBLE);
		}		

		// Margins were changed on the shared params object, so it is applied again so that the
		// change is laid out.
		indicatorView.setLayoutParams(indicatorParams);
		this.invalidate();
	}
	
	/**
	 * Highest value setValue accepts; the reserved part cannot be collected.
	 */
	public int getMax() {
		return maxValue - reservedValue;
	}
	
	public int getProgressBarMargin() {
		return barMargin;
	}
	
	public int getProgressBarWidth() {
		// Full width including equal margins on both sides, taken from the left margin.
		return this.barWidth + (getProgressBarMargin() * 2);
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.barWidth = w;
		// Assumes the parent is a RelativeLayout; other layout params would throw
		// ClassCastException here.
		final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)this.getLayoutParams();
		this.barMargin = lp.leftMargin;
		if (this.isInEditMode()) {// 为了可视化编辑一下控件标签
			return;
		}
		
		this.refreshBar();
	}

	/**
	 * Clamps to the range 0 to maxValue minus reservedValue before redrawing. Example: maxValue
	 * 20, reserved 5, value 18 is stored as 15. The equality check runs on the raw value, before
	 * clamping.
	 */
	public void setValue(int value) {
		if (value == currentValue) {
			return;
		}
		
		if (value > (maxValue - reservedValue)) {
			value = maxValue - reservedValue;
		} else if (value < 0) {
			value = 0;
		}
		
		this.currentValue = value;
		this.refreshBar();
	}
	
	/**
	 * Consumes every touch, so touches on the bar never reach views behind it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}
