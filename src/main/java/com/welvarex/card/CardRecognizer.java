package com.welvarex.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.welvarex.ocr.card.Card;

/**
 * Stand-in for the card-capture SDK's recognizer base, which did not come with the sources. A
 * recognizer whose native library is not packaged (it cannot run here) fails to start, as one
 * whose licence or model is missing does: RecognizerInitFailException.
 */
public abstract class CardRecognizer {

    public static final String LICENCE_ASSET = "card_licence.lic";

    private final Context context;

    public CardRecognizer(Context context) throws RecognizerInitFailException {
        this.context = context;
        boolean ready;
        try {
            ready = initScanner(LICENCE_ASSET);
        } catch (LinkageError e) {
            ready = false;
        }
        if (!ready) {
            throw new RecognizerInitFailException();
        }
    }

    public Context getContext() {
        return context;
    }

    protected abstract boolean initScanner(String apiKey);

    protected abstract void recognize(byte[] cardData, int width, int height, Rect rect, boolean isVertical, boolean isTake, ICardRecognizeCallback callback);

    protected abstract void releaseScanner();

    /**
     * Cuts rect (rounded down to even bounds) out of a width x height NV21 frame.
     */
    public byte[] clipNv21Byte(byte[] src, Rect rect, int width, int height) {
        int left = rect.left & ~1, top = rect.top & ~1, w = rect.width() & ~1, h = rect.height() & ~1;
        byte[] out = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            System.arraycopy(src, (top + y) * width + left, out, y * w, w);
        }
        for (int y = 0; y < h / 2; y++) {
            System.arraycopy(src, width * height + (top / 2 + y) * width + left, out, w * h + y * w, w);
        }
        return out;
    }

    public interface ICardRecognizeCallback {
        void onRecognizeResult(Card card, Bitmap cardImage);
    }
}
