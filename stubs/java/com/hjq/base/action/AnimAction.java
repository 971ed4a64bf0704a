// Stand-in for the hjq AndroidProject base/widget/title-bar modules (com.hjq, never published as a
// library): only the members this app calls.
package com.hjq.base.action;

/** Window animation styles for dialogs. */
public interface AnimAction {
    /** Scale in and out (the framework's dialog animation). */
    int ANIM_SCALE = android.R.style.Animation_Dialog;
    /** The iOS-like dialog animation; here a fade in and out (the framework's toast animation). */
    int ANIM_IOS = android.R.style.Animation_Toast;
}
