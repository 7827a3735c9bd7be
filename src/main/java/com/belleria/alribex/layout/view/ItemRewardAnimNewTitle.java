/*
 * Plays a staged title intro driven entirely by onDraw, which schedules itself again every 60 ms.
 * The stageDone flags open each phase in turn. The top cap slides in while it and the background
 * fade in. Once they are fully opaque, a sweep band slides in from the right. When it comes to
 * rest, a stage badge grows, and then a spark sprite runs repeatedly from three start points. Each
 * phase loads its bitmaps the first time it runs. scale from onSizeChanged sizes every piece, and
 * stage chooses the badge image.
 */
package com.belleria.alribex.layout.view;

import app.core.engine.media.ImageLoader;
import core.game.client.util.BitmapUtils;
import app.res.DrawableRes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 物品获得界面的标题动画
 */
public class ItemRewardAnimNewTitle extends View {

    /**
     * Pixels per draw by which both the top cap and the sweep band move left.
     */
    public final int slideStep = 100;
    public final int maxSlide = 200;
    /** 用于特效的图片 **/
    public final int sweepResId = DrawableRes.title_sweep;
    public final int sparkResId = DrawableRes.title_spark;
    public final int stageResId = DrawableRes.title_stage;
    /**
     * Indexed by stage, so stage must be 0 to 3. Stages 0 to 2 share one image, and 3 uses the
     * final one.
     */
    public static final int[] stageFrameIds = new int[]
    { DrawableRes.title_stage, DrawableRes.title_stage, DrawableRes.title_stage, DrawableRes.title_stage_final };
    public final int backgroundResId = DrawableRes.title_top;
    public final int titleResId = DrawableRes.title_background;
    /** 用于特效的图片原始宽高 **/
    public final int backgroundSrcWidth = 1416;
    public final int backgroundSrcHeight = 309;
    public final int panelSrcWidth = 1391;
    public final int panelSrcHeight = 448;
    public final int sweepSrcWidth = 611;
    public final int sweepSrcHeight = 217;
    public final int sparkSrcWidth = 283;
    public final int sparkSrcHeight = 49;
    public final int glowSrcWidth = 231;
    public final int glowSrcHeight = 39;
    /** 特效变换时状态值 **/
    public boolean ready = false;
    public boolean centered = false;
    public boolean rectReady = false;
    /**
     * In this class index 0 is only ever read, so the cap and background are drawn on every frame.
     * Indexes 1 to 3 mark the end of the fade, the sweep slide and the badge growth.
     */
    public boolean[] stageDone = new boolean[4];
    /** 逐渐清晰 **/
    public int fadeAlpha = 0;
    public int sweepAlpha;
    public int backgroundX;
    public boolean sweepPositioned = false;

    /** bitmap相关的 **/
    public Bitmap glowBitmap;
    public Bitmap sweepBitmap;
    public Bitmap topBitmap;
    public Bitmap backgroundBitmap;
    public Bitmap sparkBitmap;
    /** bitmap渲染器 **/
    public Paint paint;
    public Paint sweepPaint;

    /** 特效组件在views 中的坐标 **/
    public Rect sweepDst;
    public Rect sweepSrc;
    public Rect topSrc;
    public Rect topDst;
    public Rect backgroundSrc;
    public Rect backgroundDst;
    public Rect sparkDst;
    public Rect sparkSrc;
    public Rect glowSrc;
    public Rect glowDst;
    /** 比例系数 **/
    public float scale;
    public float glowScale;
    /** 用于特效移动的坐标 **/
    public int sweepX;
    public int sparkX;
    public int sparkY;
    /** spark 运动场节点 坐标 && 每节点移动状态 **/
    public int[][] sparkPositions = new int[3][2];
    public boolean sparkInitialized;
    public boolean sparkNewTarget = true;
    public int sparkIndex;
    /** view 大小 **/
    public int viewWidth;
    public int viewHeight;
    /** 动画播放的阶段 **/
    public byte stage;
    /** spark 的显示尺寸 **/
    public int sparkHeightPx;
    public int sparkWidthPx;

    /**
     * 回收特效相关资源图片
     */
    public void recycleBitmaps() {
        BitmapUtils.recycle(sparkBitmap);
        BitmapUtils.recycle(topBitmap);
        BitmapUtils.recycle(backgroundBitmap);
        BitmapUtils.recycle(sweepBitmap);
        BitmapUtils.recycle(glowBitmap);
        System.gc();
        return;
    }

    public void setStage(byte st) {
        stage = st;
    }

    /**
     * True only when stage is 3, which selects the final badge image; it does not track the
     * progress of the animation.
     */
    public boolean isFinished() {
        return stage == 3 ? true : false;
    }

    public ItemRewardAnimNewTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRewardAnimNewTitle(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 响应 view 大小
        viewWidth = w;
        viewHeight = h;
        // Fits the cap's source width and the panel's source height into the view. Example: a
        // 708x224 view gives min(0.5, 0.5) = 0.5.
        scale = Math.min(w / (float) backgroundSrcWidth, h / (float) panelSrcHeight);
    }

    /**
     * 设置背景区域
     */
    public final void updateBackgroundRect() {
        // 区域已设置
        if (rectReady)
            return;
        // The background is stretched over the whole view and computed only once. rectReady skips
        // any later call, so a size change after the first draw keeps the old rectangle.
        if (backgroundDst == null) {
            backgroundDst = new Rect();
        }
        if (backgroundSrc == null) {
            backgroundSrc = new Rect();
            backgroundSrc.set(0, 0, panelSrcWidth, panelSrcHeight);
        }
        backgroundDst.set(0, 0, viewWidth, viewHeight);
        rectReady = true;
    }

    /**
     * 设置背景边帽
     */
    public final void updateTopRect() {
        // The first call puts the cap's left edge at the view's center. Each later call moves it
        // 100 px left until it is centered. Example: viewWidth 708 at scale 0.5 gives srcWidth
        // 708, a start at 354 and a stop at 0. This is only called until the fade ends, after
        // seven draws.
        int srcWidth = (int) (scale * backgroundSrcWidth);
        int srcHeight = (int) (scale * backgroundSrcHeight);
        if (topDst == null) {
            topDst = new Rect();
        }
        if (topSrc == null) {
            topSrc = new Rect();
            topSrc.set(0, 0, backgroundSrcWidth, backgroundSrcHeight);
        }
        if (!centered) {
            backgroundX = viewWidth / 2;
            centered = true;
        } else {
            backgroundX -= slideStep;
            if (backgroundX < (viewWidth - srcWidth) / 2) {
                backgroundX = (viewWidth - srcWidth) / 2;
            }
        }
        int left = backgroundX;
        topDst.set(left, 0, left + srcWidth, srcHeight);
    }

    /**
     * 设置特效闪亮光带
     */
    public final void updateSweepRect() {
        // The band enters with its left edge at the right edge of the view. It moves 100 px left
        // per call until its right edge meets the view's right edge, with its top at one third of
        // the view height.
        int sweepWidth = (int) (scale * sweepSrcWidth);
        int sweepHeight = (int) (scale * sweepSrcHeight);
        if (sweepDst == null) {
            sweepDst = new Rect();
        }
        if (!sweepPositioned) {
            sweepX = viewWidth;
            sweepPositioned = true;
        } else {
            sweepX -= slideStep;
            if (sweepX < viewWidth - sweepWidth) {
                sweepX = viewWidth - sweepWidth;
            }
        }
        if (sweepSrc == null) {
            sweepSrc = new Rect();
            sweepSrc.set(0, 0, sweepSrcWidth, sweepSrcHeight);
        }
        int left = sweepX;
        sweepDst.set(left, viewHeight / 3, left + sweepWidth, viewHeight / 3 + sweepHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 上下边帽
        if (!stageDone[0]) {
            if (!stageDone[1]) {
                if (topBitmap == null) {
                    topBitmap = ImageLoader.load(backgroundResId);
                }
                if (backgroundBitmap == null) {
                    backgroundBitmap = ImageLoader.load(titleResId);
                }
                if (paint == null) {
                    paint = new Paint();
                }
                updateTopRect();
                updateBackgroundRect();
                // Alpha goes 0, 40, 80 and so on up to 240 and then 255, so the fade, and phase 1
                // with it, ends on the seventh draw.
                if (fadeAlpha < 255) {
                    fadeAlpha += 40;
                    if (fadeAlpha > 255) {
                        fadeAlpha = 255;
                    }
                }
                paint.setAlpha(fadeAlpha);
                if (fadeAlpha >= 255) {
                    stageDone[1] = true;
                }
            }
            canvas.drawBitmap(topBitmap, topSrc, topDst, paint);
            canvas.drawBitmap(backgroundBitmap, backgroundSrc, backgroundDst, paint);
        }
        // 特效开始
        if (stageDone[1]) {
            if (!stageDone[2]) {
                if (sweepPaint == null) {
                    sweepPaint = new Paint();
                }
                if (sweepBitmap == null) {
                    sweepBitmap = ImageLoader.load(sweepResId);
                }
                sweepPaint.setAlpha(sweepAlpha);
                updateSweepRect();
                // Matches the clamp in updateSweepRect. The one pixel of slack covers the
                // difference between truncating the scaled width and truncating the whole
                // difference, so the phase ends once the band is clamped.
                if (sweepX - 1 <= (int) (viewWidth - sweepSrcWidth * scale)) {
                    stageDone[2] = true;
                }
            }
            // This sits outside the slide check, so the band keeps fading in by 40 per draw even
            // after it has stopped moving.
            if (sweepAlpha < 255) {
                sweepAlpha += 40;
                if (sweepAlpha > 255) {
                    sweepAlpha = 255;
                }
            }
            canvas.drawBitmap(sweepBitmap, sweepSrc, sweepDst, sweepPaint);
        }
        // 阶段图标逐渐放大
        if (stageDone[2]) {
            if (!stageDone[3]) {
                if (glowBitmap == null) {
                    // The image is chosen by stage only when first loaded; a later setStage does
                    // not change it.
                    glowBitmap = ImageLoader.load(stageFrameIds[stage]);
                }
                if (glowSrc == null) {
                    glowSrc = new Rect(0, 0, glowSrcWidth, glowSrcHeight);
                }
                if (glowDst == null) {
                    glowDst = new Rect();
                }
                // glowScale rises 0.5, 1.0 and so on to 3.0, so the badge grows over six draws.
                // left centers it inside the left half of the view. Example: viewWidth 708, scale
                // 0.5 and glowScale 3 give width 346.5 and left (354 - 346.5) / 2 = 3.
                glowScale += 0.5;
                float width = glowSrcWidth * scale * glowScale;
                float height = scale * glowSrcHeight * glowScale;
                int left = (int) ((viewWidth / 2 - width) / 2);
                int top = (int) ((viewHeight - height) / 2);
                glowDst.set(left, top, (int) (left + width), (int) (top + height));
                if (glowScale >= 3.0f) {
                    stageDone[3] = true;
                }
            }
            canvas.drawBitmap(glowBitmap, glowSrc, glowDst, null);
        }
        // 闪光移动
        if (stageDone[3]) {
            if (!sparkInitialized) {
                if (sparkBitmap == null) {
                    sparkBitmap = ImageLoader.load(sparkResId);
                }
                if (sparkSrc == null) {
                    sparkSrc = new Rect(0, 0, sparkSrcWidth, sparkSrcHeight);
                }
                if (sparkDst == null) {
                    sparkDst = new Rect();
                    sparkWidthPx = (int) (scale * sparkSrcWidth);
                    sparkHeightPx = (int) (scale * sparkSrcHeight);
                }
                // The three start points are the sweep's resting x at two thirds of the height,
                // then the center at one third, then the center at half height.
                sparkPositions[0][0] = sweepX;
                sparkPositions[0][1] = viewHeight * 2 / 3;
                sparkPositions[1][0] = viewWidth / 2;
                sparkPositions[1][1] = viewHeight * 1 / 3;
                sparkPositions[2][0] = viewWidth / 2;
                sparkPositions[2][1] = viewHeight / 2;
                sparkInitialized = true;
            } else {
                // After the third point is used up, the index resets, a single redraw is posted
                // for 3 s later, and the method returns. That skips the spark and the usual 60 ms
                // repost for this frame.
                if (sparkNewTarget && sparkIndex >= 3) {
                    postInvalidateDelayed(1000 * 3);
                    sparkIndex = 0;
                    return;
                }
                if (sparkNewTarget) {
                    sparkX = sparkPositions[sparkIndex][0];
                    sparkY = sparkPositions[sparkIndex][1];
                    sparkNewTarget = false;
                } else {
                    // The spark moves 200 px left and 25 px up per draw until x or y reaches 0 or
                    // below, and then the next point is taken. Example: with viewHeight 224, the
                    // point (354, 74) gives (154, 49) and then (-46, 24), which moves to the next
                    // point.
                    sparkX -= 200;
                    sparkY -= 25;
                }
                if (sparkX <= 0 || sparkY <= 0) {
                    sparkNewTarget = true;
                    sparkIndex++;
                }
            }
            sparkDst.set(sparkX, sparkY,
                    sparkX + sparkWidthPx, sparkY + sparkHeightPx);
            canvas.drawBitmap(sparkBitmap, sparkSrc, sparkDst, null);
        }
        // 循环
        postInvalidateDelayed(60);
    }
}
