/*
 * Payload for a pay-password check that unbinds the card named by cardID.
 */
package com.raldedor.jiebao.modules.cashier.transfer;

public class UnbindBankCardTransfer implements IVerifyPayPasswordTransfer {
    public String cardID;

    @Override
    public int getVerifyType() {
        return VERIFY_TYPE_UNBIND_BANK_CARD;
    }
}
