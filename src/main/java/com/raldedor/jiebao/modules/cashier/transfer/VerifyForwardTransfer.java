/*
 * Payload for a pay-password check before a withdrawal; it carries the withdrawal's fields and
 * reports VERIFY_TYPE_FORWARD.
 */
package com.raldedor.jiebao.modules.cashier.transfer;

public class VerifyForwardTransfer implements IVerifyPayPasswordTransfer{
    public int type;
    public String card_id;
    public String tax;
    public String open_id;
    public String money;
    public String withdraw_password;

    @Override
    public int getVerifyType() {
        return VERIFY_TYPE_FORWARD;
    }
}
