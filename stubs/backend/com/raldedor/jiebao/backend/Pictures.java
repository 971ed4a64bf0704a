package com.raldedor.jiebao.backend;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Part of the backend stand-in (see {@link Backend}): PNG pictures it makes, drawn with plain
 * shapes (no fonts needed): one-colour placeholders and the digits of a picture code.
 */
final class Pictures {
    /** Segments a..g lit per digit, seven-segment style (bit 0 = a, top; 6 = g, middle). */
    private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    private Pictures() {
    }

    /** A w x h picture in one colour picked from the name. */
    static byte[] plain(String name, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.dispose();
        return png(img);
    }

    /** The digits of code drawn dark on light, as a picture code image. */
    static byte[] digits(String code) {
        int dw = 22, dh = 40, t = 4, pad = 8;
        BufferedImage img = new BufferedImage(pad + code.length() * (dw + pad), dh + 2 * pad, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(0x1F2D3D));
        for (int i = 0; i < code.length(); i++) {
            int s = SEGMENTS[code.charAt(i) - '0'];
            int x = pad + i * (dw + pad), y = pad, mid = y + dh / 2 - t / 2;
            if ((s & 1) != 0) g.fillRect(x, y, dw, t);
            if ((s & 2) != 0) g.fillRect(x + dw - t, y, t, dh / 2);
            if ((s & 4) != 0) g.fillRect(x + dw - t, y + dh / 2, t, dh / 2);
            if ((s & 8) != 0) g.fillRect(x, y + dh - t, dw, t);
            if ((s & 16) != 0) g.fillRect(x, y + dh / 2, t, dh / 2);
            if ((s & 32) != 0) g.fillRect(x, y, t, dh / 2);
            if ((s & 64) != 0) g.fillRect(x, mid, dw, t);
        }
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
