/*
 * Plays a named animation from an asset through the shared AnimationPlayer, optionally over a
 * snapshot of the current game scene. Either start method stores the names, sets up the scaling
 * and sets playing. Each draw then scales the canvas, draws the snapshot if there is one, draws
 * the next frame and posts another draw after 30 ms.
 */
package com.belleria.alribex.layout.view;

import core.game.client.media.AnimationPlayer;
import core.game.client.util.BitmapUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belleria.alribex.activity.GameActivity;

/**
 * 网络层交互中具有显示动画效果的图标
 */
public class NetAnimationView extends ImageView {
    public int viewWidth, viewHeight;
    public String assetName, animationName;
    public Bitmap cachedBitmap;
    public float scale;
    public int drawX, drawY;
    /**
     * drawFrame returns this value and it is passed back on the next call, so the player decides
     * how frames advance. The start methods do not reset it.
     */
    public int frameIndex;
    /** 动画播放状态标志 */
    public boolean playing = false;

    public NetAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void drawCachedBitmap(Canvas canvas) {
        // The snapshot is drawn only when BitmapUtils.isValid accepts it. It is drawn at the
        // scaled offsets, so it is scaled along with the animation.
        if (BitmapUtils.isValid(cachedBitmap)) {
            canvas.drawBitmap(cachedBitmap, drawX, drawY, null);
        }
    }

    /** 开始播放动画 */
    public void startAnimation(String asset, String name) {
        assetName = asset;
        animationName = name;
        // Clearing the snapshot means this mode draws the animation alone.
        cachedBitmap = null;
        updateScale();
        playing = true;
        invalidate();
    }

    /** 开始播放缓存动画 */
    public void startCachedAnimation(String asset, String name, int x, int y) {
        assetName = asset;
        animationName = name;
        cachedBitmap = GameActivity.instance.getSceneManager().getCurrentScene()
                .getSnapshot();
        updateScale();
        playing = true;
        invalidate();
    }

    /** 更新缩放比例 */
    public final void updateScale() {
        // Fits the same 214x108 area as the city view. drawX and drawY are in scaled units because
        // they are used after canvas.scale.
        scale = Math.min(viewWidth / 214.0f, viewHeight / 108.0f);
        drawX = (int) ((viewWidth / scale - 214) / 2);
        drawY = (int) ((viewHeight / scale - 108) / 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (playing) {
            canvas.save();
            canvas.scale(scale, scale);
            drawCachedBitmap(canvas);
            // 播放动画
            frameIndex = AnimationPlayer.getInstance().drawFrame(GameActivity.instance, canvas, null, drawX, drawY, assetName,
                    animationName, frameIndex);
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
        // This only recomputes while playing, because both start methods compute the scale
        // themselves.
        if (playing) {
            updateScale();
        }
    }
}
