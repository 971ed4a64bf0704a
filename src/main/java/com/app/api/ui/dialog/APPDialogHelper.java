/*
 * Static helpers that build and display a dialog in one call. Each method creates a
 * OneButtonDialog or TwoButtonDialog themed with R.style.BaseDialogTheme. It passes the button
 * labels, a top view from DialogTopViewFactory, the commandId and the listener to show, applies
 * the cancelable flag, then hands the dialog and activity to ShowUtil.showDialog. The methods
 * differ only in button count, whether labels are resource ids or strings, and which factory call
 * builds the top area. The dialog is returned so the caller keeps a reference to it.
 */
package com.app.api.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.app.api.R;
import com.elrinex.uimvp.dialog.BaseDialog;
import com.elrinex.uimvp.dialog.CommonDialogListener;
import com.elrinex.uimvp.dialog.DialogTopViewFactory;
import com.elrinex.uimvp.dialog.OneButtonDialog;
import com.elrinex.uimvp.dialog.TwoButtonDialog;
import com.elrinex.utils.safe.ShowUtil;

public class APPDialogHelper {

    /**
     * Title and body both come from resource ids via createWithTitleAndContentRes, and the single
     * button label is a resource id too; commandId and listener reach show unchanged.
     */
    public static BaseDialog showOneButtonDialog(Activity activity, int titleRes, int contentRes, int buttonRes, boolean cancelable, int commandId, CommonDialogListener listener) {
        BaseDialog dialog = new OneButtonDialog(activity, R.style.BaseDialogTheme).show(buttonRes, DialogTopViewFactory.createWithTitleAndContentRes(activity, titleRes, contentRes), commandId, listener);
        // The cancelable flag is set on the dialog that show returns, before it goes to
        // ShowUtil.showDialog.
        dialog.setCancelable(cancelable);
        ShowUtil.showDialog(dialog, activity);
        return dialog;
    }

    /**
     * Two resource-id buttons, left then right, under a title-only top view; unlike
     * showTwoButtonIdsDialog there is no content parameter.
     */
    public static BaseDialog showTwoButtonDialog(Activity activity, int titleRes, int leftButtonRes, int rightButtonRes, boolean cancelable, int commandId, CommonDialogListener listener) {
        BaseDialog dialog = new TwoButtonDialog(activity, R.style.BaseDialogTheme).show(leftButtonRes, rightButtonRes, DialogTopViewFactory.createWithTitleRes(activity, titleRes), commandId, listener);
        dialog.setCancelable(cancelable);
        ShowUtil.showDialog(dialog, activity);
        return dialog;
    }


    /**
     * String form of showOneButtonDialog: title, content and button text pass as given to
     * createWithTitleAndContent and show.
     */
    public static BaseDialog showOneButtonTextDialog(Activity activity, String title, String content, String buttonText, boolean cancelable, int commandId, CommonDialogListener listener) {
        BaseDialog dialog = new OneButtonDialog(activity, R.style.BaseDialogTheme).show(buttonText, DialogTopViewFactory.createWithTitleAndContent(activity, title, content), commandId, listener);
        dialog.setCancelable(cancelable);
        ShowUtil.showDialog(dialog, activity);
        return dialog;
    }

    /**
     * String form of showTwoButtonDialog, with a title-only top view from createWithTitle.
     */
    public static BaseDialog showTwoButtonTextDialog(Activity activity, String title, String leftButtonText, String rightButtonText, boolean cancelable, int commandId, CommonDialogListener listener) {
        BaseDialog dialog = new TwoButtonDialog(activity, R.style.BaseDialogTheme).show(leftButtonText, rightButtonText, DialogTopViewFactory.createWithTitle(activity, title), commandId, listener);
        dialog.setCancelable(cancelable);
        ShowUtil.showDialog(dialog, activity);
        return dialog;
    }


    /**
     * Title-only variant of showOneButtonDialog, built with createWithTitleRes.
     */
    public static BaseDialog showOneButtonSimpleDialog(Activity activity, int titleRes, int buttonRes, boolean cancelable, int commandId, CommonDialogListener listener) {
        BaseDialog dialog = new OneButtonDialog(activity, R.style.BaseDialogTheme).show(buttonRes, DialogTopViewFactory.createWithTitleRes(activity, titleRes), commandId, listener);
        dialog.setCancelable(cancelable);
        ShowUtil.showDialog(dialog, activity);
        return dialog;
    }

    /**
     * String title and button text over a title-only top view.
     */
    public static BaseDialog showOneButtonTextSimpleDialog(Activity activity, String title, String buttonText, boolean cancelable, int commandId, CommonDialogListener listener) {
        BaseDialog dialog = new OneButtonDialog(activity, R.style.BaseDialogTheme).show(buttonText, DialogTopViewFactory.createWithTitle(activity, title), commandId, listener);
        dialog.setCancelable(cancelable);
        ShowUtil.showDialog(dialog, activity);
        return dialog;
    }



    /**
     * Like showTwoButtonDialog but with a content resource as well, built by
     * createWithTitleAndContentRes.
     */
    public static BaseDialog showTwoButtonIdsDialog(Activity activity, int titleRes, int contentRes, int leftButtonRes, int rightButtonRes, boolean cancelable, int commandId, CommonDialogListener listener) {
        BaseDialog dialog = new TwoButtonDialog(activity, R.style.BaseDialogTheme).show(leftButtonRes, rightButtonRes, DialogTopViewFactory.createWithTitleAndContentRes(activity, titleRes, contentRes), commandId, listener);
        dialog.setCancelable(cancelable);
        ShowUtil.showDialog(dialog, activity);
        return dialog;
    }


    /**
     * String title, content and both button labels; the top view comes from the same factory call
     * as in showOneButtonTextDialog.
     */
    public static BaseDialog showTwoButtonTextContentDialog(Activity activity, String title, String content, String leftButtonText, String rightButtonText, boolean cancelable, int commandId, CommonDialogListener listener) {
        BaseDialog dialog = new TwoButtonDialog(activity, R.style.BaseDialogTheme).show(leftButtonText, rightButtonText, DialogTopViewFactory.createWithTitleAndContent(activity, title, content), commandId, listener);
        dialog.setCancelable(cancelable);
        ShowUtil.showDialog(dialog, activity);
        return dialog;
    }

    /**
     * A title resource sits above the caller's contentView, combined by createWithTitleResAndView,
     * and the button labels are resource ids.
     */
    public static BaseDialog showTwoButtonViewDialog(Activity activity, int titleRes ,View contentView, int leftButtonRes, int rightButtonRes, boolean cancelable, int commandId, CommonDialogListener listener) {
        BaseDialog dialog = new TwoButtonDialog(activity, R.style.BaseDialogTheme).show(leftButtonRes, rightButtonRes, DialogTopViewFactory.createWithTitleResAndView(activity, titleRes,contentView), commandId, listener);
        dialog.setCancelable(cancelable);
        ShowUtil.showDialog(dialog, activity);
        return dialog;
    }

    /**
     * String counterpart of showTwoButtonViewDialog, using createWithTitleAndView.
     */
    public static BaseDialog showTwoButtonStringViewDialog(Activity activity, String title ,View contentView, String leftButtonText, String rightButtonText, boolean cancelable, int commandId, CommonDialogListener listener) {
        BaseDialog dialog = new TwoButtonDialog(activity, R.style.BaseDialogTheme).show(leftButtonText, rightButtonText, DialogTopViewFactory.createWithTitleAndView(activity, title,contentView), commandId, listener);
        dialog.setCancelable(cancelable);
        ShowUtil.showDialog(dialog, activity);
        return dialog;
    }


    /**
     * No title: contentView alone becomes the top area via createWithTopView, with one resource-id
     * button.
     */
    public static BaseDialog showOneButtonViewDialog(Activity activity, View contentView, int buttonRes, boolean cancelable, int commandId, CommonDialogListener listener) {
        BaseDialog dialog = new OneButtonDialog(activity, R.style.BaseDialogTheme).show(buttonRes, DialogTopViewFactory.createWithTopView(activity, contentView), commandId, listener);
        dialog.setCancelable(cancelable);
        ShowUtil.showDialog(dialog, activity);
        return dialog;
    }

    /**
     * Same as showOneButtonViewDialog, with the button label given as a string.
     */
    public static BaseDialog showOneButtonViewTextDialog(Activity activity,View contentView, String buttonText, boolean cancelable, int commandId, CommonDialogListener listener) {
        BaseDialog dialog = new OneButtonDialog(activity, R.style.BaseDialogTheme).show(buttonText, DialogTopViewFactory.createWithTopView(activity, contentView), commandId, listener);
        dialog.setCancelable(cancelable);
        ShowUtil.showDialog(dialog, activity);
        return dialog;
    }


    /**
     * Two resource-id buttons under the caller's view, with no title.
     */
    public static BaseDialog showTwoButtonViewIdsDialog(Activity activity, View contentView, int leftButtonRes, int rightButtonRes, boolean cancelable, int commandId, CommonDialogListener listener) {
        BaseDialog dialog = new TwoButtonDialog(activity, R.style.BaseDialogTheme).show(leftButtonRes, rightButtonRes, DialogTopViewFactory.createWithTopView(activity, contentView), commandId, listener);
        dialog.setCancelable(cancelable);
        ShowUtil.showDialog(dialog, activity);
        return dialog;
    }


    /**
     * Two string buttons under the caller's view, with no title.
     */
    public static BaseDialog showTwoButtonViewTextDialog(Activity activity, View contentView, String leftButtonText, String rightButtonText, boolean cancelable, int commandId, CommonDialogListener listener) {
        BaseDialog dialog = new TwoButtonDialog(activity, R.style.BaseDialogTheme).show(leftButtonText, rightButtonText, DialogTopViewFactory.createWithTopView(activity, contentView), commandId, listener);
        dialog.setCancelable(cancelable);
        ShowUtil.showDialog(dialog, activity);
        return dialog;
    }


}
