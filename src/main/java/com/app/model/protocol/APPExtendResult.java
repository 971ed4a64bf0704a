package com.app.model.protocol;

import com.elrinex.network.common.protocol.MDFBaseResult;

/**
 * Base of the app's reply classes: the {"code", "msg", "data"} envelope, code 0 meaning success.
 */
public class APPExtendResult extends MDFBaseResult {
}
