/*
 * Callback receiving a dialog's command code and the index of the clicked button.
 */
package com.elrinex.uimvp.dialog;

public interface CommonDialogListener
{
    boolean onResult(int cmd, int buttonIndex);
}
