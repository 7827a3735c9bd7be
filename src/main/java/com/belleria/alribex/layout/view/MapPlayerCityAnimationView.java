/*
 * Draws a CityAnimation scaled to fit the view instead of the image, once setAnimation has been
 * called. After that, each draw updates the animation, draws it into the fitted area and schedules
 * another draw after 30 ms.
 */
package com.belleria.alribex.layout.view;

import core.game.client.world.map.city.CityAnimation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 地图上玩家城市的动画
 */
public class MapPlayerCityAnimationView extends ImageView {
    public Paint textPaint;
    public boolean looping;
    public float scale;
    public int offsetX, offsetY;
    /** 控件尺寸 */
    public int viewWidth, viewHeight;
    public CityAnimation cityAnimation;
    /** 动画播放状态标志 */
    public boolean animating = false;

    public MapPlayerCityAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapPlayerCityAnimationView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 更新缩放比例 */
    public final void updateScale() {
        // Fits a 214x108 area into the view while keeping its aspect ratio. The offsets center it,
        // in scaled units. Example: a 428x324 view gives scale 2, offsetX 0 and offsetY (162 -
        // 108) / 2 = 27.
        scale = Math.min(viewWidth / 214.0f, viewHeight / 108.0f);
        offsetX = (int)((viewWidth / scale - 214) / 2);
        offsetY = (int)((viewHeight / scale - 108) / 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (animating) {
            canvas.save();
            canvas.scale(scale, scale);
            cityAnimation.update();
            // 播放动画
            cityAnimation.draw(canvas, textPaint, 107 + offsetX, 108 + offsetY, looping);
            canvas.restore();
            // 循环动画
            postInvalidateDelayed(30);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // This only recomputes while animating, because setAnimation computes the scale itself
        // when it starts.
        if (animating) {
            updateScale();
        }
    }

    /**
     * 动画开始播放
     * 
     * @param isLoop
     *            动画是否重复播放
     */
    public void setAnimation(boolean isLoop) {
        // The paint is created once and reused. Each call replaces cityAnimation with a new
        // instance, which starts the animation over.
        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setTypeface(Typeface.create("BOLD", Typeface.BOLD));
            textPaint.setTextSize(17);
        }
        looping = isLoop;
        cityAnimation = new CityAnimation();
        // 根据控件大小确定缩放比例
        updateScale();
        animating = true;
        invalidate();
    }
}
