package com.raldedor.jiebao.modules.auth.upload.welvarex.data;

/**
 * The fields of one scanned ID card side, as UploadIdentityActivity checks them.
 */
public class IDCardViewData {
    public String strID;
    public String strName;
    public String strValidity;

    public String getStrID() {
        return strID;
    }

    public String getStrName() {
        return strName;
    }

    public String getStrValidity() {
        return strValidity;
    }
}
