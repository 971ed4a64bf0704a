/*
 * Card scanner specialisation whose only change is supplying a bank-card recognizer.
 */
package com.welvarex.bankcard;

import android.content.Context;

import com.welvarex.card.CardRecognizer;
import com.welvarex.card.CardScanner;
import com.welvarex.card.RecognizerInitFailException;

class BankCardScanner extends CardScanner {

    BankCardScanner(Context context, int windowHeight, boolean dismissVibrator) {
        super(context, windowHeight, dismissVibrator);
    }

    @Override
    protected CardRecognizer createRecognizer(Context context) throws RecognizerInitFailException {
        return new BankCardRecognizer(context);
    }
}
