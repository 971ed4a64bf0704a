/*
 * Names the HTTP status codes 401 and 402 as shared integer constants.
 */
package com.raldedor.jiebao.framework.network;

public class NetWorkErrorCode {
    public static final int UNAUTHORIZED_CODE = 401;
    public static final int PAYMENT_REQUIRED_CODE = 402;
}
