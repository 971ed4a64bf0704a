// Stand-in for the hjq AndroidProject base/widget/title-bar modules (com.hjq, never published as a
// library): only the members this app calls.
package com.hjq.base;

import android.content.Intent;

public final class BaseActivity {

    private BaseActivity() {
    }

    /** Receives the result of an activity started for a result. */
    public interface OnActivityCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
