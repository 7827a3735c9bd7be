package com.belleria.alribex.layout.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose letters are filled with a top-to-bottom gradient. setColor picks one of the
 * fixed colour pairs; without it the text keeps its plain colour.
 */
public class GradientTextView extends TextView {
    /**
     * Top and bottom colours of each scheme: 0 white, 1 green, 2 gold.
     */
    public static final int[][] COLORS = {
            {0xFFFFFFFF, 0xFFC8C8C8},
            {0xFFD8FF9C, 0xFF5DB02A},
            {0xFFFFF4C0, 0xFFE0A030},
    };

    public int scheme = -1;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setColor(int scheme) {
        this.scheme = scheme;
        updateShader(getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader(h);
    }

    public void updateShader(int height) {
        if (scheme < 0 || scheme >= COLORS.length || height <= 0) {
            getPaint().setShader(null);
            return;
        }
        getPaint().setShader(new LinearGradient(0, 0, 0, height,
                COLORS[scheme][0], COLORS[scheme][1], Shader.TileMode.CLAMP));
    }
}
