/*
 * Reduces a card number to its last four characters for display: null, empty or
 * three-or-fewer-character input gives "", four characters come back whole, and "6222021234567890"
 * gives "7890".
 */
package com.raldedor.jiebao.modules.withdraw;

import android.text.TextUtils;

public class BankCardUtils {
    public static String lastFourDigits(String cardNum) {
        if (TextUtils.isEmpty(cardNum) || cardNum.length() <= 3) {
            return "";
        }

        // 银行卡尾部4位
        int start = 0;
        if (cardNum.length() > 4) {
            start = cardNum.length() - 4;
        }
        return cardNum.substring(start, cardNum.length());
    }
}
