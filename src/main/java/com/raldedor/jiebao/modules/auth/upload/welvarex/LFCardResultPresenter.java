package com.raldedor.jiebao.modules.auth.upload.welvarex;

import com.raldedor.jiebao.modules.auth.upload.welvarex.data.IDCardViewData;
import com.welvarex.ocr.idcard.IDCard;

/**
 * Turns a scanned ID card into the view data the upload screen checks. A front side must carry
 * name and number, a back side its validity; a card without its picture fails.
 */
public class LFCardResultPresenter {

    public interface ICardResultCallback {
        void success(IDCardViewData idCardViewData);

        void fail(String error);
    }

    public void handleCardResult(IDCard card, ICardResultCallback callback) {
        if (card == null || card.getImageBytes() == null || card.getImageBytes().length == 0) {
            callback.fail("no card image");
            return;
        }
        IDCardViewData data = new IDCardViewData();
        data.strID = card.strID;
        data.strName = card.strName;
        data.strValidity = card.strValidity;
        boolean front = card.getSide() != IDCard.Side.BACK;
        if (front ? isEmpty(data.strID) || isEmpty(data.strName) : isEmpty(data.strValidity) || !data.strValidity.contains("-")) {
            callback.fail("card fields missing");
            return;
        }
        callback.success(data);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
