/*
 * Plays a reward reveal effect over a layout: two rotating spoke images, up to five particles, an
 * eight-frame item animation and an optional centered title, all placed relative to an anchor
 * view. The constructors call initResources once to load the bitmaps and paints. onLayout then
 * reads the screen position and size of the anchor and size views and computes the frame rectangle
 * and spoke transforms. While animating is true, draw paints particles, then spokes, then the
 * frame, advancing each one's counters, and schedules the next draw 30 ms later. Nothing is placed
 * unless both anchorView and sizeView are set before layout.
 */
package com.belleria.alribex.layout.view;

import app.core.engine.media.ImageLoader;
import core.game.client.scene.effect.Particle;
import app.util.NumberFormatter;
import app.res.ColorRes;
import app.res.DrawableRes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 新物品获得界面特效的mask
 */
public class ItemRewardAnimMask extends LinearLayout {
    /**
     * The order here is the play order; frameIndex stops at the last index, so the item animation
     * plays once and then holds its final frame.
     */
    public static final int[] frameResIds = { DrawableRes.reward_frame_1, DrawableRes.reward_frame_2,
            DrawableRes.reward_frame_3, DrawableRes.reward_frame_4, DrawableRes.reward_frame_5,
            DrawableRes.reward_frame_6, DrawableRes.reward_frame_7, DrawableRes.reward_frame_8 };
    /** 动画象最终停留在的外框 */
    public Rect frameDest;
    /** sprite sheet的渲染区域 */
    public Rect frameSrc;
    /**
     * Set by layoutSpokes to the anchor width divided by spoke A's width, and used for both spokes
     * so they keep the same size ratio.
     */
    public float scale;
    /** 资源初始化标志 */
    public boolean initialized = false;
    /**
     * 动画播放状态标志
     */
    public boolean animating = false;
    /**
     * 纹理图
     */
    public Bitmap[] frameBitmaps;
    /** 当前显示的帧序号 */
    public int frameIndex;
    /** 下方附加语 */
    public String titleText;
    public Paint titlePaint;
    /** 用于渲染光线的两个图 */
    public Bitmap spokeBitmapA, spokeBitmapB;
    /** 光线A的坐标 */
    public int spokeAX, spokeAY;
    /** 光线B的坐标 */
    public int spokeBX, spokeBY;
    /** 光线旋转的角度 */
    public int spokeAngleA = 0, spokeAngleB = 0;
    /** 旋转矩阵 */
    public Matrix matrixA, matrixB;
    /** 光线旋转中心点 */
    public int pivotX, pivotY;
    /** 物品粒子效果源资源文件 */
    public Bitmap particleImage;
    /** 物品粒子效果的渲染器 */
    public Paint particlePaint;
    /** 物品粒子效果 */
    public Particle[] particles;
    /** 生成物品粒子计数器 */
    public int spawnTimer = 0;
    /** 锚点View在屏幕上的坐标及底边位置 **/
    public int anchorX, anchorY, anchorBottom;
    /** 根据此View的大小确定粒子的发生区域 */
    public int sizeViewWidth, sizeViewHeight;
    /** mask 全区域 */
    public int maskWidth, maskHeight;
    /** 根据此View的坐标确定mask显示的区域 */
    public View anchorView;
    /** 根据此View的大小确定粒子的发生区域 */
    public View sizeView;

    /**
     * Resources load here, during construction, so the view can draw as soon as animating is set.
     */
    public ItemRewardAnimMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public ItemRewardAnimMask(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources();
    }

    /**
     * The clip runs from the top of the mask down to anchorBottom, which hides the lower half of
     * spokes whose centers sit on that edge. save and restore keep the clip from affecting the
     * frame drawn after this.
     */
    public final void drawSpokes(Canvas cs) {
        cs.save();
        cs.clipRect(0, 0, maskWidth, anchorBottom);
        // 渲染光线A
        matrixA.reset();
        matrixA.postScale(scale, scale);
        matrixA.postTranslate(spokeAX, spokeAY);
        // Rotation is posted last, so it turns the already scaled and placed spoke about the pivot
        // in view coordinates rather than about the bitmap's own origin.
        matrixA.postRotate(spokeAngleA, pivotX, pivotY);
        cs.drawBitmap(spokeBitmapA, matrixA, null);
        // 渲染光线B
        matrixB.reset();
        matrixB.postScale(scale, scale);
        matrixB.postTranslate(spokeBX, spokeBY);
        matrixB.postRotate(spokeAngleB, pivotX, pivotY);
        cs.drawBitmap(spokeBitmapB, matrixB, null);
        // 下一个动画帧的旋转角度
        spokeAngleB += 2;
        if (spokeAngleB >= 360) {
            spokeAngleB = 0;
        }
        spokeAngleA++;
        if (spokeAngleA >= 360) {
            spokeAngleA = 0;
        }
        cs.restore();
    }

    /**
     * spawnTimer starts at 40 and rises by one per draw until it reaches 200, so num goes from 1
     * up to 5, one more slot every 40 draws: 79 gives 1, 80 gives 2, 200 gives 5. This matches the
     * five-slot particles array. Each slot gets its Particle the first time it is reached and
     * keeps it afterwards, so a particle uses the anchor and size values that were current when it
     * was created.
     */
    public final void drawParticles(Canvas cs) {
        // 最多只生成5个粒子
        if (spawnTimer < 200) {
            spawnTimer++;
        }
        int num = spawnTimer / 40;
        Particle p;
        for (int i = 0; i < num; i++) {
            p = particles[i];
            if (p == null) {
                p = new Particle(anchorX, anchorX + sizeViewWidth,
                        anchorBottom, anchorBottom + sizeViewHeight, particleImage, particlePaint);
                particles[i] = p;
            }
            p.draw(cs);
        }
    }

    /** 显示物品图标 */
    public final void drawFrame(Canvas cs) {
        // 渲染物品动画帧
        cs.drawBitmap(frameBitmaps[frameIndex], frameSrc, frameDest, null);
        // 渲染标题文字
        if (!TextUtils.isEmpty(titleText)) {
            // CENTER alignment makes x the middle of the text, and y is the baseline at the
            // vertical midpoint of the anchor view.
            cs.drawText(titleText, maskWidth / 2, anchorY + (anchorBottom - anchorY) / 2, titlePaint);
        }
        // 下一个动画帧
        if (frameIndex < frameResIds.length - 1) {
            frameIndex++;
        }
    }

    public final void initResources() {
        // initialized makes repeated calls do nothing. In the layout editor preview, isInEditMode
        // is true, so no images are loaded there.
        if (!initialized && !isInEditMode()) {
            initialized = true;
            int i;
            // 物品动画帧范围+图片帧缩放
            frameIndex = 0;
            // Starting at 40 means one particle is already drawn on the first frame.
            spawnTimer = 40;
            // 物品粒子效果
            particleImage = ImageLoader.load(DrawableRes.reward_particle);
            particlePaint = new Paint();
            particlePaint.setAntiAlias(true);
            // 物品名称
            titlePaint = new Paint();
            titlePaint.setAntiAlias(true);
            titlePaint.setTextAlign(Paint.Align.CENTER);
            titlePaint.setColor(getContext().getResources().getColor(ColorRes.reward_title_text));
            titlePaint.setTextSize(NumberFormatter.scaleSize(20.0f));
            titlePaint.setShadowLayer(1, 1, 1, Color.BLACK);
            // 动画帧最终在界面上的外框
            frameDest = new Rect();
            // 旋转矩阵
            matrixA = new Matrix();
            matrixB = new Matrix();
            // 物品粒子效果
            particles = new Particle[5];
            // 物品动画帧
            frameBitmaps = new Bitmap[frameResIds.length];
            for (i = 0; i < frameResIds.length; i++) {
                frameBitmaps[i] = ImageLoader.load(frameResIds[i]);
            }
            // This source rectangle covers the whole first frame and is used when drawing every
            // frame.
            frameSrc = new Rect(0, 0,
                    frameBitmaps[0].getWidth(),
                    frameBitmaps[0].getHeight());
            // 两个光线图
            spokeBitmapA = ImageLoader.load(DrawableRes.reward_spoke_a);
            spokeBitmapB = ImageLoader.load(DrawableRes.reward_spoke_b);
            // 允许渲染
            setWillNotDraw(false);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maskWidth = w;
        maskHeight = h;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (anchorView != null && sizeView != null) {
            sizeViewWidth = sizeView.getWidth();
            sizeViewHeight = sizeView.getHeight();
            int w = anchorView.getWidth();
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            anchorX = location[0];
            anchorY = location[1];
            anchorBottom = anchorY + anchorView.getHeight();
            // anchorBottom is passed as the height, so the frame's bottom and the spokes' centers
            // are placed against the anchor's bottom edge.
            layoutFrame(w, anchorBottom);
            layoutSpokes(w, anchorBottom);
            invalidate();
        }
    }

    /**
     * 设置物品图标位置
     */
    public final void layoutFrame(int width, int height) {
        // 缩放及位置
        int oriWidth = frameBitmaps[0].getWidth();
        int oriHeight = frameBitmaps[0].getHeight();
        // The first frame is fitted, keeping its aspect ratio, into the anchor width minus 100 and
        // a height of anchorBottom. The local scale hides the field of the same name. Example:
        // width 600, height 400 and a 250x200 frame give scaleW 2.0, scaleH 2.0 and scale 2. Then
        // left is 50 and top is 0 plus 10, so the destination is (anchorX+50, 10, anchorX+550,
        // 410).
        int destWidth = width - 100;
        float scaleW = destWidth / (float) oriWidth;
        float scaleH = height / (float) oriHeight;
        float scale = Math.min(scaleW, scaleH);
        int left = (int) ((width - oriWidth * scale) / 2);
        int top = (int) (height - oriHeight * scale);
        // 为方便美观，稍微下一些
        top += 10;
        // 图片最终显示的范围
        frameDest.set(anchorX + left, top, (int) (anchorX + left + oriWidth * scale), height + 10);
    }

    public final void layoutSpokes(int width, int height) {
        int spokeAWidth = spokeBitmapA.getWidth();
        int spokeAHeight = spokeBitmapA.getHeight();
        int spokeBWidth = spokeBitmapB.getWidth();
        int spokeBHeight = spokeBitmapB.getHeight();
        // This makes spoke A exactly as wide as the anchor. Each spoke's Y puts half its scaled
        // height above the given height. B is centered horizontally inside the anchor's span.
        // Example: width 400 and a 200x100 spoke A give scale 2 and spokeAY = height - 100.
        scale = width / (float) spokeAWidth;
        spokeAX = anchorX;
        spokeAY = (int) (height - spokeAHeight * scale / 2);
        spokeBX = (int) (anchorX + (width - spokeBWidth * scale) / 2);
        spokeBY = (int) (height - spokeBHeight * scale / 2);
        pivotX = anchorX + width / 2;
        pivotY = height;
    }

    /**
     * super.draw runs first so the children sit beneath the effect. The frame is drawn last, on
     * top. Clearing animating stops the loop, because no further redraw is posted.
     */
    @Override
    public void draw(Canvas canvas) {
        if (animating) {
            super.draw(canvas);
            // 渲染特效
            drawParticles(canvas);
            drawSpokes(canvas);
            drawFrame(canvas);
            // 循环动画
            postInvalidateDelayed(30);
        } else {
            super.draw(canvas);
        }
    }

    /**
     * 设置动画播放的附加语
     * 
     * @param title
     *            附加语
     */
    public void setTitle(String title) {
        // The title is read on every draw, so a change shows on the next frame.
        titleText = title;
    }
}
