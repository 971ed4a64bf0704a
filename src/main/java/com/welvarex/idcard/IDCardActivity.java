package com.welvarex.idcard;

import android.content.Context;
import android.graphics.Bitmap;

import com.welvarex.base.LFGlobalVar;
import com.welvarex.card.CardActivity;
import com.welvarex.card.CardRecognizer;
import com.welvarex.card.CardScanner;
import com.welvarex.card.RecognizerInitFailException;
import com.welvarex.ocr.card.Card;

/**
 * Stand-in for the card-capture SDK's ID card screen (see CardActivity): the side to capture comes
 * in EXTRA_RECOGNIZE_MODE, and the picture taken comes back as the IDCard of that side.
 */
public class IDCardActivity extends CardActivity {

    public static final String EXTRA_RECOGNIZE_MODE = "com.welvarex.idcard.recognizeMode";
    public static final int RESULT_RECOGNIZER_INIT_FAILED = 3;

    public IDCardRecognizer.Mode getMode() {
        IDCardRecognizer.Mode mode = (IDCardRecognizer.Mode) getIntent().getSerializableExtra(EXTRA_RECOGNIZE_MODE);
        return mode != null ? mode : IDCardRecognizer.Mode.FRONT;
    }

    @Override
    protected CardScanner createCardScanner(Context context, int windowHeight, boolean dismissVibrator) {
        return new CardScanner(context, windowHeight, dismissVibrator) {
            @Override
            protected CardRecognizer createRecognizer(Context context) throws RecognizerInitFailException {
                return new IDCardRecognizer(context, getMode());
            }
        };
    }

    @Override
    protected void recognizeManualImage() {
        final Bitmap picture = LFGlobalVar.cardImage;
        try {
            new IDCardRecognizer(this, getMode()).recognizeBitmap(picture, new CardRecognizer.ICardRecognizeCallback() {
                @Override
                public void onRecognizeResult(Card card, Bitmap cardImage) {
                    onCardRecognized(card, picture, cardImage);
                }
            });
        } catch (RecognizerInitFailException e) {
            setResult(RESULT_RECOGNIZER_INIT_FAILED);
            finish();
        }
    }
}
