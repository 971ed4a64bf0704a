/*
 * A serializable card record that travels as an Intent extra to BankCardDetailActivity and is kept
 * in its saved state.
 */
package com.raldedor.jiebao.modules.withdraw.detail;

import java.io.Serializable;

public class BankCardDetailInfo implements Serializable {
    public int id;
    public String card_num;
    public String card_type;
    public String bank_name;
    public String bank_logo;
    public String back_image;

    /**
     * Builds a fresh instance field by field, storing each value as given with no checks.
     */
    public static BankCardDetailInfo copy(int id, String card_num, String card_type, String bank_name, String bank_logo, String back_image){
        BankCardDetailInfo c = new BankCardDetailInfo();
        c.id=id;
        c.card_num=card_num;
        c.bank_name=bank_name;
        c.card_type=card_type;
        c.bank_logo=bank_logo;
        c.back_image=back_image;
        return c;
    }
}
