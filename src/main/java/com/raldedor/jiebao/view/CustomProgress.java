/*
 * Custom view that paints a white filled upper half-oval whose oval extends 30 pixels past the
 * view's left, right and bottom edges, so its two ends lie outside the view. It holds no progress
 * state; the Paint is created once in the constructor and reconfigured on every draw.
 */
package com.raldedor.jiebao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomProgress extends View {
    public int strokeWidth = 3;
    public Paint mPaint;


    public CustomProgress(Context context) {
        this(context, null);
    }

    public CustomProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
    }

    /**
     * For a 100×50 view the oval spans x -30..130 and y 0..80, so the flat edge sits at y=40;
     * starting at 180° (9 o'clock) and sweeping 180° clockwise traces the top half, and
     * useCenter=true closes it into a filled shape.
     */
    @Override
    public void onDraw(Canvas canvas) {
        //设置抗锯齿
        mPaint.setAntiAlias(true);
        //设置填充
        mPaint.setStyle(Paint.Style.FILL);
        //设置画笔的宽度
        mPaint.setStrokeWidth(strokeWidth);
        //设置画笔颜色
        mPaint.setColor(0xffffffff);
        //用于定义的圆弧的形状和大小的界限
        RectF rect = new RectF(-30, 0, getWidth()+30, getHeight()+30);
        //画上半圆
        canvas.drawArc(rect, 180, 180, true, mPaint);
    }
}
