// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): only the members this app
// calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The picked index of each option wheel (only the first wheel exists here; the others give 0). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
