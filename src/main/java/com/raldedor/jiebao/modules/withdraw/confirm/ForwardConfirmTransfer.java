/*
 * A serializable carrier for the Intent extra and saved state, holding display fields plus payment
 * fields passed to verification.
 */
package com.raldedor.jiebao.modules.withdraw.confirm;

import java.io.Serializable;

public class ForwardConfirmTransfer implements Serializable {

    public int type;

    public String name;
    public String iconUrl;
    public String money;
    public String withdraw_password;
    public String open_id;
    public String card_id;
    public String tax;
}
