/*
 * Encodes a share-style link with the library's QRCodeEncode builder at 290 by 290 pixels on
 * white. The test copies the bitmap's pixels into ZXing's RGBLuminanceSource, binarizes them with
 * HybridBinarizer and decodes with QRCodeReader. The decoded text must be exactly the link. It
 * runs under Robolectric on a plain Application, so no app setup is involved.
 */
package com.zxing.support.library.qrcode;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The member card and the poster show the user's share link as a QR code: scanning the image
 * must give the link back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class QRCodeEncodeTest {

    @Test
    public void qrImageOfTheShareLinkDecodesBackToTheLink() throws Exception {
        // The percent-encoded query keeps the link ASCII and checks that '%' and '&' survive byte
        // for byte.
        String link = "http://127.0.0.1:8080/share/card?mid=42&name=%E5%BC%A0%E4%B8%89";
        QRCodeEncode.Builder builder = new QRCodeEncode.Builder();
        builder.setBackgroundColor(Color.parseColor("#ffffff")).setWidth(290).setHeight(290).setPadding(1);
        Bitmap qr = builder.build().encode(link);

        assertEquals(290, qr.getWidth());
        // One int per pixel, 290 × 290 = 84100, read with a row stride equal to the width.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // The decoded text must equal the input exactly, not just contain it.
        assertEquals(link, new QRCodeReader().decode(image).getText());
    }
}
