/*
 * Provides shared alert dialogs plus small formatting helpers for phone numbers, byte counts and
 * empty-string checks. Both dialog helpers delegate to showDialog, which builds a dialog from the
 * dialog_alert layout, stores it in the static dialog field and shows it. dismissDialog and the
 * default button handlers act on that same field. Because showDialog dismisses the tracked dialog
 * before creating a new one, only one dialog is tracked at a time.
 */
package com.raldedor.jiebao.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.raldedor.jiebao.R;

import java.text.DecimalFormat;

/*
* 一些通用的弹框和格式转换
* */
public class UIUtils {

    /**
     * Holds the most recently shown dialog; showDialog, dismissDialog and the default button
     * listeners all act on whichever dialog is current when they run.
     */
    public static Dialog dialog ;

    /**
     * Single-button alert: the left button reads 确定 and dismisses, while the right button is
     * hidden because its text is null.
     */
    public static void showOkDialog(Context context,String title,String content){
        showDialog(context,title,content,"确定",null,null,null);
    }

    /**
     * Only when ValidateUtil accepts the number are the first three and last four characters kept;
     * an 11-character number keeps positions 0-2 and 7-10 around "****". Any rejected input yields
     * the empty string.
     */
    public static String maskPhone(String phone ){
        if(ValidateUtil.isMobileNumber(phone)){
            return phone.substring(0,3) + "****" + phone.substring(phone.length() - 4,phone.length());
        }
        return "";
    }

    /**
     * Uses 1024-based units with thresholds 1024, 1048576 (1024²) and 1073741824 (1024³); for
     * example 1536 bytes is below 1048576, so 1536 / 1024 = 1.5 and the result is "1.50KB".
     */
    public static String formatFileSize(long  bytesize){
        DecimalFormat df = new DecimalFormat("#.00"); //two decimal places
        String fileSizeString = "";

        // Zero is handled separately because the "#.00" pattern would render 0 as ".00".
        if(bytesize == 0){
            fileSizeString = "0B";
        }else if(bytesize < 1024){
            // Sub-kilobyte sizes still get two decimals, so 500 becomes "500.00B"; negative sizes
            // also land in this branch.
            fileSizeString = df.format((double) bytesize) + "B";
        } else if (bytesize < 1048576){
            fileSizeString = df.format((double) bytesize / 1024) + "KB";
        } else if (bytesize < 1073741824){
            fileSizeString = df.format((double) bytesize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) bytesize / 1073741824) + "GB";
        }
        return fileSizeString;
    }
    /**
     * 判断字符串是否非空，即不为null且长度大于0
     *
     * @param str
     *            字符串
     */
    public static boolean isNotEmpty(String str) {
        if (str != null && str.length() > 0)
            return true;
        return false;
    }

    /**
     * The left button is a 取消 button with the default dismiss action; the right button shows
     * rightText and runs the given listener, which must dismiss the dialog itself if that is
     * wanted.
     */
    public static  void showConfirmDialog(Context context,String title,String content,String rightText,View.OnClickListener onClickListener){
        showDialog(context,title,content,"取消",rightText,null,onClickListener);
    }

    public static void dismissDialog() {
        // The field is cleared only when the dialog is still showing; a dialog already closed by a
        // button keeps its reference until the next showDialog overwrites it.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    /**
     * show Dialog
     *
     * @param context
     * @param title
     * @param msg
     * @param leftBtTxt
     * @param rightBtTxt
     * @param leftClickListener
     * @param rightClickListener
     */
    public synchronized static void showDialog(Context context,String title, String msg,String leftBtTxt,String rightBtTxt, View.OnClickListener leftClickListener,View.OnClickListener rightClickListener) {
        // Closing the tracked dialog first keeps one dialog in the field, and the synchronized
        // modifier serialises concurrent calls on this class.
        dismissDialog();

        dialog = new Dialog(context, R.style.DialogFullScreenAnim);
        dialog.setContentView(R.layout.dialog_alert);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Zero decor padding plus WRAP_CONTENT width and height let the window shrink to its
        // layout instead of using the theme's default width and insets.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView dialog_pwd_title = (TextView) dialog.findViewById(R.id.dialog_pwd_title);
        // Only a null title or message hides its view; an empty string leaves the view visible but
        // blank.
        if (null == title) {
            dialog_pwd_title.setVisibility(View.GONE);
        } else {
            dialog_pwd_title.setText(title);
        }

        TextView dialog_pwd_content = (TextView) dialog.findViewById(R.id.dialog_pwd_content);
        if (null == msg) {
            dialog_pwd_content.setVisibility(View.GONE);
        } else {
            dialog_pwd_content.setText(msg);
        }

        TextView dialog_pwd_r = (TextView) dialog.findViewById(R.id.dialog_pwd_r);
        TextView dialog_pwd_l = (TextView) dialog.findViewById(R.id.dialog_pwd_l);
        // The left button is always visible, even when leftBtTxt is null; only the right button is
        // hidden when its text is null.
        dialog_pwd_l.setText(leftBtTxt);
        dialog_pwd_r.setText(rightBtTxt);

        if (null == rightBtTxt) {
            dialog_pwd_r.setVisibility(View.GONE);
        }

        // Default handlers read the static field when clicked, so they dismiss whichever dialog is
        // current rather than a captured instance.
        if (null == leftClickListener) {
            dialog_pwd_l.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            });
        } else {
            dialog_pwd_l.setOnClickListener(leftClickListener);
        }

        if (null == rightClickListener) {
            dialog_pwd_r.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            dialog_pwd_r.setOnClickListener(rightClickListener);
        }

        dialog.show();
    }

}
