/*
 * Shows the capture screen for one side of an ID card with editable fields laid over it: name and
 * number on the front, validity on the back. The side comes from the intent extra, defaults to
 * FRONT, and is read again each time a recognizer is made. After a picture is taken, the card is
 * held until the confirm button is pressed, then filled from the fields and passed to
 * onCardRecognized. If the recognizer fails to start, the screen ends with result code 3.
 */
package com.welvarex.idcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvarex.base.LFGlobalVar;
import com.welvarex.card.CardActivity;
import com.welvarex.card.CardRecognizer;
import com.welvarex.card.CardScanner;
import com.welvarex.card.R;
import com.welvarex.card.RecognizerInitFailException;
import com.welvarex.ocr.idcard.IDCard;
import com.welvarex.ocr.card.Card;

/**
 * Stand-in for the card-capture SDK's ID card screen (see CardActivity): the side to capture comes
 * in EXTRA_RECOGNIZE_MODE, and the picture taken comes back as the IDCard of that side, with the
 * fields the user types and confirms (btn_idcard_confirm) on this screen after taking it, in place
 * of the OCR's reading (name and number on the front, validity on the back).
 */
public class IDCardActivity extends CardActivity {

    public static final String EXTRA_RECOGNIZE_MODE = "com.welvarex.idcard.recognizeMode";
    public static final int RESULT_RECOGNIZER_INIT_FAILED = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are added on top of the layout that super.onCreate has just set up, so that
        // call must come first.
        addContentView(getLayoutInflater().inflate(R.layout.view_idcard_fields, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        boolean back = getMode() == IDCardRecognizer.Mode.BACK;
        findViewById(R.id.et_idcard_name).setVisibility(back ? View.GONE : View.VISIBLE);
        findViewById(R.id.et_idcard_number).setVisibility(back ? View.GONE : View.VISIBLE);
        findViewById(R.id.et_idcard_validity).setVisibility(back ? View.VISIBLE : View.GONE);
    }

    private String field(int id) {
        // Returns the trimmed text, which is empty when nothing was typed.
        return ((TextView) findViewById(id)).getText().toString().trim();
    }

    public IDCardRecognizer.Mode getMode() {
        IDCardRecognizer.Mode mode = (IDCardRecognizer.Mode) getIntent().getSerializableExtra(EXTRA_RECOGNIZE_MODE);
        return mode != null ? mode : IDCardRecognizer.Mode.FRONT;
    }

    @Override
    protected CardScanner createCardScanner(Context context, int windowHeight, boolean dismissVibrator) {
        return new CardScanner(context, windowHeight, dismissVibrator) {
            @Override
            protected CardRecognizer createRecognizer(Context context) throws RecognizerInitFailException {
                // The mode is read when the scanner creates its recognizer, not when the screen is
                // built.
                return new IDCardRecognizer(context, getMode());
            }
        };
    }

    @Override
    protected void recognizeManualImage() {
        final Bitmap picture = LFGlobalVar.cardImage;
        try {
            // The picture comes from a shared static, not from the intent. A null picture gives a
            // null card, so the fields are skipped and onCardRecognized receives null.
            new IDCardRecognizer(this, getMode()).recognizeBitmap(picture, new CardRecognizer.ICardRecognizeCallback() {
                @Override
                public void onRecognizeResult(final Card card, final Bitmap cardImage) {
                    // The result is not delivered at once: it waits for the confirm button, and a
                    // later result replaces this listener.
                    findViewById(R.id.btn_idcard_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // All three fields are copied whatever the side, so a hidden field
                            // contributes whatever text it holds.
                            if (card instanceof IDCard) {
                                ((IDCard) card).strName = field(R.id.et_idcard_name);
                                ((IDCard) card).strID = field(R.id.et_idcard_number);
                                ((IDCard) card).strValidity = field(R.id.et_idcard_validity);
                            }
                            onCardRecognized(card, picture, cardImage);
                        }
                    });
                }
            });
        } catch (RecognizerInitFailException e) {
            setResult(RESULT_RECOGNIZER_INIT_FAILED);
            finish();
        }
    }
}
