package com.raldedor.jiebao.host;

import android.content.Context;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host's stand-in for the push click tracking (Umeng's UTrack), which reports to its servers. */
@Implements(UTrack.class)
public class ShadowUTrack {
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void trackMsgClick(UMessage message) {
    }
}
