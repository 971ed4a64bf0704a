package com.zxing.support.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zxing.support.library.R;
import com.zxing.support.library.camera.CameraManager;

/**
 * Scan window over the camera preview: a dimmed mask around a centred square frame with a laser
 * line. The same square, in preview coordinates, is where the decoder looks.
 */
public class QRCodeFindView extends View {

    public CameraManager cameraManager;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QRCodeFindView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCamanerManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /**
     * A centred square of 5/8 of the shorter side of a width x height area.
     */
    public Rect getFramingRect(int width, int height) {
        int side = Math.min(width, height) * 5 / 8;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        Rect frame = getFramingRect(width, height);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.viewfinder_mask));
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.viewfinder_frame));
        canvas.drawRect(frame, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.viewfinder_laser));
        int middle = frame.centerY();
        canvas.drawLine(frame.left, middle, frame.right, middle, paint);
    }
}
