/*
 * Maps a string tag to a newly created concrete builder, giving a fresh instance on every call.
 * Both "dialog_threebtn_a" and "dialog_threebtn_b" yield a DialogThreeBtnBuilder.
 */
package com.elrinex.uimvp.dialog;

import android.text.TextUtils;

public class NewUISpecDialogFactory {

    public static NewUISpecDialogBuilder createBuilder(String tag) {
        if (TextUtils.equals(tag, "dialog_a")) {
            return new DialogABuilder();
        } else if (TextUtils.equals(tag, "dialog_b")) {
            return new DialogBBuilder();
        } else if (TextUtils.equals(tag, "dialog_c")) {
            return new DialogCBuilder();
        } else if (TextUtils.equals(tag, "dialog_d")) {
            return new DialogDBuilder();
        } else if (TextUtils.equals(tag, "dialog_e")) {
            return new DialogEBuilder();
        } else if (TextUtils.equals(tag, "dialog_threebtn_a")) {
            return new DialogThreeBtnBuilder();
        } else if (TextUtils.equals(tag, "dialog_threebtn_b")) {
            return new DialogThreeBtnBuilder();
        } else if (TextUtils.equals(tag, "dialog_multi_a")) {
            return new DialogMultiABuilder();
        } else if (TextUtils.equals(tag, "dialog_multi_b")) {
            return new DialogMultiBBuilder();
        } else if (TextUtils.equals(tag, "dialog_pic_a")) {
            return new DialogPicABuilder();
        } else if (TextUtils.equals(tag, "dialog_pic_b")) {
            return new DialogPicBBuilder();
        }
        // Any tag not listed above, including null (TextUtils.equals(null, "dialog_a") is false),
        // returns null, so callers must check the result before chaining setters.
        return null;
    }
}
