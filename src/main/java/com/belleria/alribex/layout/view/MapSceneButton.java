/*
 * Draws a green and a red dot over an image button to mark two positions on a small map.
 * updateMarkers turns two world positions into view pixels and sends a message to refreshHandler.
 * The handler invalidates the view, so onDraw draws the markers on top of the button image.
 */
package com.belleria.alribex.layout.view;

import app.util.Logger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * 地图中的场景按钮
 */
public class MapSceneButton extends ImageButton {
    public int greenX = 0;
    public int greenY = 0;
    public int redX = 0;
    public int redY = 0;
    /** 地图控件的大小 */
    public int mapWidth = 186;
    public int mapHeight = 106;
    /** 标点的画笔 */
    public final Paint markerPaint = new Paint();
    /**
     * 使用Handler刷新地图中的标点
     */
    public final Handler refreshHandler = new Handler() {
        /**
         * 收到消息回调抽象函数
         * 
         * @param msg
         *            消息对象
         */
        @Override
        public void handleMessage(Message msg) {
            // A Handler made with the no-argument constructor is bound to the looper of the thread
            // that created the view, so invalidate runs on that thread even when updateMarkers is
            // called elsewhere.
            super.handleMessage(msg);
            invalidate();
        }
    };

    public MapSceneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapSceneButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 绘制标点 */
    public final void drawMarkers(Canvas canvas) {
        markerPaint.setStyle(Paint.Style.FILL);
        // 绿色标点
        markerPaint.setColor(Color.GREEN);
        canvas.drawCircle(greenX, greenY, 4, markerPaint);
        // 红色标点
        markerPaint.setColor(Color.RED);
        canvas.drawCircle(redX, redY, 4, markerPaint);
    }

    /**
     * 更新标点位置
     * 
     * @param greenCityX
     *            绿色标点的X坐标
     * @param greenCityZ
     *            绿色标点的Z坐标
     * @param redCityX
     *            红色标点的X坐标
     * @param redCityZ
     *            红色标点的Z坐标
     * @param map3dWidth
     *            地图的宽度
     * @param map3dHeight
     *            地图的高度
     */
    public void updateMarkers(int greenCityX, int greenCityZ, int redCityX, int redCityZ,
            int map3dWidth, int map3dHeight) {
        // The update is skipped when either map size is 0 or less, which avoids dividing by zero;
        // the markers then keep their old positions.
        if (map3dWidth > 0 && map3dHeight > 0) {
            // 绿色标点的坐标
            greenX = (int)((greenCityX / (float)map3dWidth + 1.0f) * mapWidth / 2.0f + 16.0f
                    - mapWidth * (greenCityZ / (float)map3dHeight) / 2.0f);
            // The normalized x and z are projected onto a diamond: screen x rises with x and falls
            // with z, screen y rises with both, and 16 and 13 are fixed offsets. Example: with
            // mapWidth 186 and mapHeight 106, (0, 0) maps to (109, 13) and (map3dWidth, 0) maps to
            // (202, 66).
            greenY = (int)((greenCityZ / (float)map3dHeight) * mapHeight / 2.0f + 13.0f
                    + (greenCityX / (float)map3dWidth) * mapHeight / 2.0f);
            // 红色标点的坐标
            redX = (int)((1.0f + redCityX / (float)map3dWidth) * mapWidth / 2.0f + 16.0f
                    - mapWidth * (redCityZ / (float)map3dHeight) / 2.0f);
            redY = (int)((redCityZ / (float)map3dHeight) * mapHeight / 2.0f + 13.0f
                    + (redCityX / (float)map3dWidth) * mapHeight / 2.0f);
            // The redraw goes through the handler rather than calling invalidate directly.
            refreshHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制两个标点的位置
        drawMarkers(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 10 px of width and 40 px of height are left out of the marker area, and the result is
        // logged.
        mapWidth = w - 10;
        mapHeight = h - 40;
        Logger.log("MapSceneButton",
                "w = " + w + "; h = " + h + "; mapWidth = " + mapWidth
                        + "; mapHeight = " + mapHeight);
    }
}
