/*
 * Bank-card recognition on top of the shared card recognizer. Live camera frames arrive through
 * recognize, and a still bitmap goes through recognizeBitmap, which retries the scan. Both call
 * the native bank-card scan. On a hit they scale the card image to a fixed portrait or landscape
 * size and always report through the callback, passing nulls on a miss. The firstFrame flag is
 * shared state carried across calls to the scan.
 */
package com.welvarex.bankcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.welvarex.card.CardRecognizer;
import com.welvarex.card.RecognizerInitFailException;
import com.welvarex.ocr.bankcard.BankCard;
import com.welvarex.ocr.bankcard.LFBankCardScan;
import com.welvarex.utils.LFImageUtils;

public class BankCardRecognizer extends CardRecognizer {

    private static final String TAG = "BankCardRecognizer";
    /**
     * Starts true and is passed to the scan as its first-frame flag. It is cleared after the first
     * scan attempt that does not end the search, so later frames go in with false.
     */
    private boolean firstFrame = true;

    public BankCardRecognizer(Context context) throws RecognizerInitFailException {
        super(context);
    }

    @Override
    protected void recognize(byte[] cardData, int width, int height, Rect rect, boolean isVertical, boolean isTake, ICardRecognizeCallback callback) {
        BankCard bankCard = null;
        Bitmap cardImage = null;
        if (cardData != null) {
            bankCard = LFBankCardScan.recognizeBankCard(cardData, width, height, null, firstFrame, isVertical, isTake);
            if (bankCard != null) {
                int[] size = getCardSize(isVertical);
                cardImage = LFImageUtils.scaleBitmap(bankCard.getCardImage(), size[0], size[1]);
            }
            firstFrame = false;
        }
        if (callback != null) {
            callback.onRecognizeResult(bankCard, cardImage);
        }
    }

    /**
     * The bitmap is converted to bytes once and then scanned up to five times. firstFrame is
     * cleared only after a failed attempt, so if the first attempt succeeds the flag stays true
     * for the next call. If all five attempts fail, or the bitmap is null, the callback receives
     * (null, null).
     */
    public void recognizeBitmap(Bitmap cardBitmap, boolean isVertical, boolean isTake, ICardRecognizeCallback callback) {
        BankCard bankCard = null;
        Bitmap cardImage = null;
        if (cardBitmap != null) {
            byte[] cardData = LFImageUtils.bitmapToBytes(cardBitmap);
            int width = cardBitmap.getWidth();
            int height = cardBitmap.getHeight();
            // Retry the scan up to five times
            for (int i = 0; i < 5; i++) {
                bankCard = LFBankCardScan.recognizeBankCard(cardData, width, height, null, firstFrame, isVertical, isTake);
                if (bankCard != null) break;
                firstFrame = false;
            }
            if (bankCard != null) {
                int[] size = getCardSize(isVertical);
                cardImage = LFImageUtils.scaleBitmap(bankCard.getCardImage(), size[0], size[1]);
            }
        }
        if (callback != null) {
            callback.onRecognizeResult(bankCard, cardImage);
        }
    }

    /**
     * Returns width then height: 500x800 for vertical and 800x500 for horizontal. Both recognition
     * paths scale the card image to this size.
     */
    private int[] getCardSize(boolean isVertical) {
        int[] res = new int[2];
        if (isVertical) {  // 竖屏
            res[0] = 500;
            res[1] = 800;
        } else {  // 横屏
            res[0] = 800;
            res[1] = 500;
        }
        return res;
    }

    @Override
    protected boolean initScanner(String apiKey) {
        return LFBankCardScan.initBankCard(getContext(), apiKey);
    }

    @Override
    public byte[] clipNv21Byte(byte[] src, Rect rect, int width, int height) {
        return LFBankCardScan.clipNv21Byte(src, rect, width, height);
    }

    @Override
    protected void releaseScanner() {
        LFBankCardScan.release();
    }
}
