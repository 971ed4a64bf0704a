/*
 * Renders a string as a QR code bitmap. encode asks zxing's QRCodeWriter for a bit matrix sized
 * from the builder, then paints each set module black and every other pixel in the builder's
 * background colour. An instance comes only from the builder and keeps it by reference, so setters
 * called after build still change later encode calls.
 */
package com.zxing.support.library.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a text (a link) as a QR code bitmap with zxing core. The builder sets the bitmap width and
 * height and the quiet zone (padding) in modules.
 */
public class QRCodeEncode {

    public final Builder builder;

    private QRCodeEncode(Builder builder) {
        this.builder = builder;
    }

    /**
     * Returns null when zxing cannot encode the text.
     */
    public Bitmap encode(String content) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // MARGIN is the quiet zone in modules; padding stays 0 unless set, so there is no border
        // by default.
        hints.put(EncodeHintType.MARGIN, builder.padding);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, builder.width, builder.height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Sizes come from the matrix rather than the builder, since zxing makes the output larger
        // when the code plus its margin does not fit the size asked for.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major fill: in a 200-pixel-wide matrix, x=3 and y=2 land at index 403.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : builder.backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static class Builder {
        public int backgroundColor = Color.WHITE;
        public int width;
        public int height;
        public int padding;

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public QRCodeEncode build() {
            return new QRCodeEncode(this);
        }
    }
}
