/*
 * A GradientTextView that always reports itself as focused, which lets marquee text keep scrolling
 * without real focus.
 */
package com.belleria.alribex.layout.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 跑马灯TextView
 */
public class MarqueeTextView extends GradientTextView {
    /** 默认构建函数 */
    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 默认构建函数 */
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
