/*
 * Receives dialog clicks by tag, optionally with a text value or an integer code.
 */
package com.elrinex.uimvp.dialog;

public interface BaseDialogClickEventCallback
{
    void onClick(String tag);
    void onClickWithValue(String tag,String value);
    void onClickWithCode(String tag,int code);
}
