/*
 * Receives the outcome of ImageCompressor.compress: either the compressed file or the error.
 */
package com.raldedor.jiebao.modules.wx;

import java.io.File;

public interface CompressionCallback {

    void onSuccess(File compressImg);

    void onFailure(Throwable error);

}
