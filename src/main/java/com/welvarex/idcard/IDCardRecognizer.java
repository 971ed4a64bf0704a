package com.welvarex.idcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.welvarex.card.CardRecognizer;
import com.welvarex.card.RecognizerInitFailException;
import com.welvarex.ocr.card.Card;
import com.welvarex.ocr.idcard.IDCard;
import com.welvarex.utils.LFImageUtils;
import com.welvarex.utils.Util;

/**
 * Stand-in for the card-capture SDK's ID card recognizer, whose native OCR (lf_idcard) did not come
 * with the sources and cannot run here: the card it returns is the picture itself (JPEG bytes) on
 * the side asked for; reading the card's text is left to the app's own code.
 */
public class IDCardRecognizer extends CardRecognizer {

    public enum Mode {
        FRONT, BACK
    }

    public Mode mode;

    public IDCardRecognizer(Context context, Mode mode) throws RecognizerInitFailException {
        super(context);
        this.mode = mode;
    }

    @Override
    protected boolean initScanner(String apiKey) {
        return true;
    }

    public void recognizeBitmap(Bitmap cardBitmap, ICardRecognizeCallback callback) {
        IDCard card = null;
        if (cardBitmap != null) {
            card = new IDCard();
            card.imageBytes = LFImageUtils.toJpeg(cardBitmap);
            card.side = mode == Mode.BACK ? Card.Side.BACK : Card.Side.FRONT;
        }
        callback.onRecognizeResult(card, cardBitmap);
    }

    @Override
    protected void recognize(byte[] cardData, int width, int height, Rect rect, boolean isVertical, boolean isTake, ICardRecognizeCallback callback) {
        recognizeBitmap(Util.previewFrameToBitmap(cardData, width, height, 0, rect, getContext()), callback);
    }

    @Override
    protected void releaseScanner() {
    }
}
