package com.raldedor.jiebao.host;

import com.qiniu.android.collect.UploadInfoCollector;
import com.qiniu.android.storage.UpToken;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's stand-in for the upload SDK's statistics (qiniu's UploadInfoCollector), which sends
 * its records to the storage service's log host.
 */
@Implements(UploadInfoCollector.class)
public class ShadowUploadInfoCollector {
    @Implementation
    protected static void handleHttp(UpToken token, UploadInfoCollector.RecordMsg msg) {
    }

    @Implementation
    protected static void handleUpload(UpToken token, UploadInfoCollector.RecordMsg msg) {
    }
}
