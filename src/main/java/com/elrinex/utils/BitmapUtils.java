/*
 * Draws text onto an existing bitmap, stacking the items down the image. drawTextToBitmap is
 * static and uses only the bitmap and DrawTextBean list it is given. The singleton's cache,
 * context and config are reached separately through getInstance, and clearCache empties the cache.
 * The bitmap is drawn on in place and returned, so it must be mutable for the Canvas.
 */
package com.elrinex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.SparseArray;

import java.util.List;

/**
 * Bitmap操作类
 */
public class BitmapUtils {

    private SparseArray<Bitmap> mBitmaps = new SparseArray<Bitmap>();

    private static BitmapUtils sInstance;

    private Context mContext = null;

    private Bitmap.Config mBitmapConfig = Bitmap.Config.RGB_565;

    private BitmapUtils() {
    };

    public static synchronized BitmapUtils getInstance() {
        if (null == sInstance) {
            sInstance = new BitmapUtils();
        }
        return sInstance;
    }

    public synchronized void setContext(Context context) {
        mContext = context;
    }

    public synchronized void clearCache() {
        mBitmaps.clear();
    }

    /**
     * 在Bitmap上绘制文字
     * 
     * @param bmp 输入Bitmap
     * @param drawTextBeans String列表
     */
    public static Bitmap drawTextToBitmap(Bitmap bmp, List<DrawTextBean> drawTextBeans) {
        if (null == bmp)
            return null;
        Canvas canvas = new Canvas(bmp);
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);
        float offsetY = 0;
        StaticLayout layout;
        // offsetY is a running cursor. An absolute bean resets it to y, a relative bean adds y,
        // and each layout's height then moves it down; for example, an absolute bean at y=20 with
        // height 40, followed by a relative bean with y=10, draws the second bean at 70.
        for (DrawTextBean bean : drawTextBeans) {
            if (bean.absolute) {
                offsetY = bean.y;
            } else {
                offsetY += bean.y;
            }
            textPaint.setColor(Color.parseColor(bean.color));
            textPaint.setTextSize(bean.size);
            textPaint.setFakeBoldText(bean.bold);

            // The text is centred in a band inset by x on both sides and wraps within it.
            layout = new StaticLayout(bean.context, textPaint, (int) (canvas.getWidth() - bean.x * 2),
                    Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            canvas.save();
            canvas.translate(bean.x, offsetY);
            layout.draw(canvas);
            canvas.restore();
            if (bean.line) {
                textPaint.setColor(Color.parseColor(bean.lineColor));
                // The lines sit at the vertical middle of the first text line, using integer
                // division (top 0 and bottom 41 give 20). Each is lineW long and ends or starts
                // lineMarginText away from the text on its side.
                float centerY = (layout.getLineTop(0) + layout.getLineBottom(0)) / 2 + offsetY;
                canvas.drawLine(bean.x + layout.getLineLeft(0) - bean.lineW - bean.lineMarginText, centerY,
                        bean.x + layout.getLineLeft(0) - bean.lineMarginText, centerY, textPaint);

                canvas.drawLine(bean.x + layout.getLineRight(0) + bean.lineMarginText, centerY,
                        bean.x + layout.getLineRight(0) + bean.lineW + bean.lineMarginText, centerY, textPaint);
            }
            offsetY += layout.getHeight();
        }
        return bmp;
    }

}
