/*
 * Draws text with an outline by keeping a second TextView, built from the same attributes but
 * never added to a parent, whose paint strokes the glyph edges instead of filling them. Before
 * each measure and draw, the outline view's text is synced to this view's text. It is then
 * measured and laid out with the same specs and bounds, and drawn first, so the normal filled text
 * from super.onDraw lands on top of it.
 */
package com.belleria.framework.customview;

import app.res.ColorRes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class BlackStrokeTextView extends TextView {
	public TextView strokeView = null;

	public BlackStrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		strokeView = new TextView(context, attrs);
		applyStroke();
	}

	public BlackStrokeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		strokeView = new TextView(context, attrs, defStyle);
		applyStroke();
	}

	public void applyStroke() {
		TextPaint tp = strokeView.getPaint();
		// A stroke is centred on the glyph edge, so a width of 4 leaves about 2 pixels of outline
		// outside the filled text.
		tp.setStrokeWidth((float) (4));
		tp.setStyle(Paint.Style.STROKE);
		strokeView.setTextColor(getResources().getColor(ColorRes.strokeColor));
		// The gravity is copied once, so the outline text lines up with the filled text.
		strokeView.setGravity(getGravity());
	}

	@Override
	public void onDraw(Canvas canvas) {
		CharSequence s1 = strokeView.getText();
		CharSequence s2 = getText();
		// The text is synced here as well as in onMeasure, because setting text alone may not
		// trigger a new measure before drawing.
		if ((null == s1) || //
				(false == s1.equals(s2))) {
			strokeView.setText(s2);
		}
		// The outline must be drawn before super.onDraw; reversing the order would cover the fill
		// with the stroke.
		strokeView.draw(canvas);
		super.onDraw(canvas);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		strokeView.layout(left, top, right, bottom);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		CharSequence s1 = strokeView.getText();
		CharSequence s2 = getText();
		if ((null == s1) || //
				(false == s1.equals(s2))) {
			strokeView.setText(getText());
			postInvalidate();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Measuring with the same specs makes the outline wrap its lines exactly as the filled
		// text does.
		strokeView.measure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		strokeView.setLayoutParams(params);
	}
}
