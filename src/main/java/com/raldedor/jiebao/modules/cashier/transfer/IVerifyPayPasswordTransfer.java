/*
 * Serializable payload telling which action a pay-password check is for: card unbinding or
 * withdrawal.
 */
package com.raldedor.jiebao.modules.cashier.transfer;

import java.io.Serializable;

public interface IVerifyPayPasswordTransfer extends Serializable {
    int VERIFY_TYPE_UNBIND_BANK_CARD=1;//解绑银行卡
    int VERIFY_TYPE_FORWARD=2;//提现
    int getVerifyType();
}
