/*
 * Fills a page list for each instance in create, from the file's raw bytes, and answers the page
 * count and page sizes from that list; every other engine call is empty. A file in which the
 * pattern finds no page throws IOException, so anything that is not a PDF fails when it is opened.
 */
package com.raldedor.jiebao.host;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's stand-in for the platform's PDF engine under PdfRenderer (PdfProcessor over native
 * pdfium), which Robolectric cannot run: it reads the pages and their MediaBox sizes from the
 * file's page objects; rendering leaves the bitmap as the caller filled it.
 */
@Implements(value = PdfProcessor.class, isInAndroidSdk = false)
public class ShadowPdfProcessor {
    /**
     * Matches /Type /Page but not /Pages, then, without crossing a > character, the four MediaBox
     * numbers of the same dictionary. A page whose MediaBox comes before /Type, or comes from a
     * parent node, gives no match.
     */
    private static final Pattern PAGE = Pattern.compile(
            "/Type\\s*/Page(?!s)[^>]*?/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)");
    private final List<int[]> pages = new ArrayList<>();

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(input.getFileDescriptor());
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        // ISO-8859-1 maps every byte to one char, so binary stream data cannot break the decoding
        // and the regex sees the bytes unchanged.
        Matcher page = PAGE.matcher(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
        while (page.find()) {
            // Width is x2 − x1 and height is y2 − y1, each rounded. A MediaBox of [0 0 612 792]
            // gives 612 by 792, and [10 20 605.5 842] gives 596 by 822, because 595.5 rounds up.
            pages.add(new int[]{
                    Math.round(Float.parseFloat(page.group(3)) - Float.parseFloat(page.group(1))),
                    Math.round(Float.parseFloat(page.group(4)) - Float.parseFloat(page.group(2)))});
        }
        if (pages.isEmpty()) {
            throw new IOException("file not in PDF format or corrupted");
        }
    }

    @Implementation
    protected int getNumPages() {
        return pages.size();
    }

    @Implementation
    protected int getPageWidth(int index) {
        return pages.get(index)[0];
    }

    @Implementation
    protected int getPageHeight(int index) {
        return pages.get(index)[1];
    }

    @Implementation
    protected void retainPage(int index) {
    }

    @Implementation
    protected void releasePage(int index) {
    }

    @Implementation
    protected void renderPage(int index, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean renderFormFields) {
    }

    @Implementation
    protected void ensurePdfDestroyed() {
    }
}
