/*
 * Turns one camera preview frame into a QR result. It asks the camera manager for the preview
 * size, takes the find view's centred square in those preview coordinates, and runs zxing's QR
 * reader on the brightness of that square only. A frame with no readable code still gives a result
 * object, holding null and the frame bytes. The camera must be open, since getPreviewSize reads
 * its parameters.
 */
package com.zxing.support.library.qrcode;

import android.graphics.Rect;
import android.hardware.Camera;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zxing.support.library.camera.CameraManager;
import com.zxing.support.library.view.QRCodeFindView;

/**
 * Reads a QR code in the part of a preview frame (NV21) that the find view frames.
 */
public class QRCodeCameraDecode {

    public CameraManager cameraManager;
    public QRCodeFindView findView;
    public final QRCodeReader reader = new QRCodeReader();

    public QRCodeCameraDecode(CameraManager cameraManager, QRCodeFindView findView) {
        this.cameraManager = cameraManager;
        this.findView = findView;
    }

    public CameraDecodeResult decode(byte[] data) {
        Camera.Size size = cameraManager.getPreviewSize();
        // For a 1280x720 preview the square's side is 720*5/8 = 450, at left 415 and top 135.
        Rect frame = findView.getFramingRect(size.width, size.height);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                frame.left, frame.top, frame.width(), frame.height(), false);
        Result result = null;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Clears the reader's state before the next frame, whether or not this one decoded.
            reader.reset();
        }
        return new CameraDecodeResult(result, data);
    }

    public static class CameraDecodeResult {
        public Result result;
        public byte[] imageBytes;

        public CameraDecodeResult(Result result, byte[] imageBytes) {
            this.result = result;
            this.imageBytes = imageBytes;
        }

        public Result getResult() {
            return result;
        }

        public byte[] getImageBytes() {
            return imageBytes;
        }
    }
}
