/*
 * Guards the showing and dismissing of dialogs and popup windows on the state of their host. Most
 * show and dismiss methods check for null arguments, for a finishing activity, and for whether a
 * window token's binder is still alive (isViewAttached). When a check fails they return false
 * instead of acting. The show methods also catch exceptions thrown by the show call. Dialogs for
 * an activity whose simple class name is "MainTabFragmentActivity" are routed to
 * DialogSequenceManager, which shows each queued dialog through showDialogIfAttached.
 */
package com.elrinex.utils.safe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.elrinex.utils.log.LogUtils;

/**
 * 用于显示Dialog或者PopupWindow的工具类
 */
public class ShowUtil {

    /**
     * 根据Activity的状态等来决定是否是否显示Dialog
     */
    public static final boolean showDialog(Dialog dialog, Activity activity) {
        // Priority 0 matters only when the call is routed to DialogSequenceManager.
        return ShowUtil.showDialogWithPriority(dialog, activity, 0);
    }

    /**
     * Assumes getWindow() returns a window; the decor view's token must also be live.
     */
    public static final boolean isActivityUsable(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (ShowUtil.isActivityFinished(activity)) {
            return false;
        }
        if (!ShowUtil.isViewAttached(activity.getWindow().getDecorView())) {
            return false;
        }
        return true;
    }

    /**
     * 根据Activity的状态等来决定是否dismiss Dialog
     */
    public static final boolean dismissDialogIfAttached(Dialog dialog,
                                                        Activity activity) {

        // A single combined condition that behaves the same as dismissDialog.
        if (dialog == null || activity == null || activity.isFinishing()
                || activity.getWindow() == null
                || !isViewAttached(activity.getWindow().getDecorView())) {
            return false;
        }
        dialog.dismiss();
        return true;
    }

    /**
     * 根据Activity的状态等来决定是否是否cancel Dialog
     */
    public static final boolean cancelDialog(Dialog dialog,
                                             Activity activity) {


        if (dialog == null || activity == null) {
            return false;
        }

        if (activity.isFinishing()) {
            return false;
        }

        if (activity.getWindow() == null
                || !isViewAttached(activity.getWindow().getDecorView())) {
            return false;
        }

        // Calls cancel rather than dismiss, so a registered cancel listener also runs before the
        // dialog is dismissed.
        dialog.cancel();
        return true;
    }

    /**
     * 根据Activity的状态等来决定是否是否dismiss Dialog
     */
    public static final boolean dismissDialog(Dialog dialog,
                                              Activity activity) {


        if (dialog == null || activity == null) {
            return false;
        }

        if (activity.isFinishing()) {
            return false;
        }

        if (activity.getWindow() == null
                || !isViewAttached(activity.getWindow().getDecorView())) {
            return false;
        }

        dialog.dismiss();
        return true;
    }

    /**
     * 显示Dialog
     *
     * @return 是否成功弹出；activity为null或正在关闭时不弹出
     */
    public static final boolean showDialogIfAttached(Dialog dialog, Activity activity) {


        // Unlike showDialogWithPriority, this never consults the queue, so DialogSequenceManager
        // can call it without re-entering the queue.
        if (dialog == null || activity == null) {
            return false;
        }

        if (activity.isFinishing()) {
            return false;
        }
        // When the window exists but is not active, the dialog is shown without the token check.
        // If that show throws, control falls through to the token check and a second show attempt.
        if(activity.getWindow() != null && !activity.getWindow().isActive()){
            try{
                dialog.show();
                return true;
            }catch(Exception e){
                LogUtils.debugLog("ShowUtil", e.getMessage());
            }
        }


        if (activity.getWindow() == null
                || !isViewAttached(activity.getWindow().getDecorView())) {
            return false;
        }

        // Reached when the window is active or missing, or after the first attempt threw.
        try {
            dialog.show();
            return true;
        } catch (Exception localException) {
            LogUtils.debugLog("ShowUtil", localException.getMessage());
        }
        return false;
    }

    /**
     * 判断View所在窗口是否仍然可用
     */
    public static final boolean isViewAttached(View view) {

        // A null view, a null window token, a dead binder or a failed ping all count as not
        // attached.
        if (view != null) {
            IBinder token = view.getWindowToken();
            if (token != null) {
                try {
                    if (token.isBinderAlive() && token.pingBinder()) {
                        return true;
                    }
                } catch (Exception e) {
                    // 视为不可用
                }
            }
        }
        return false;
    }

    /**
     * Activity是否正在关闭；context不是Activity时返回true
     */
    public static final boolean isActivityFinished(Context context) {

        // Any non-Activity context, null included, counts as finished. So the popup methods refuse
        // an anchor whose context is not an Activity instance, such as a wrapped context.
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        }

        return true;
    }


    public static final boolean showDialogWithPriority(Dialog dialog,
                                                       Activity activity, int dialogPriority) {


        if (dialog == null || activity == null) {
            return false;
        }
        // Matched on the simple class name only, and before the finishing check. For that activity
        // the result is the queue's: it is false while another queued dialog is showing, though
        // the new dialog stays queued for later.
        if("MainTabFragmentActivity".equals(activity.getClass().getSimpleName())){
            return DialogSequenceManager.getInstance().showWithPriority(dialog,activity,dialogPriority);
        }

        if (activity.isFinishing()) {
            return false;
        }

        // From here on this matches showDialogIfAttached.
        if(activity.getWindow() != null && !activity.getWindow().isActive()){
            try{
                dialog.show();
                return true;
            }catch(Exception e){
                LogUtils.debugLog("ShowUtil", e.getMessage());
            }
        }

        if (activity.getWindow() == null
                || !isViewAttached(activity.getWindow().getDecorView())) {
            return false;
        }

        try {
            dialog.show();
            return true;
        } catch (Exception localException) {
            LogUtils.debugLog("ShowUtil", localException.getMessage());
        }
        return false;
    }

    /**
     * The anchor's own context decides whether the host is finished; an exception from the show
     * returns false without logging.
     */
    public static final boolean showPopupAsDropDown(PopupWindow popupWindow,
                                                    View anchor) {


        if (popupWindow == null || anchor == null) {
            return false;
        }

        if (ShowUtil.isActivityFinished(anchor.getContext())) {
            return false;
        }

        if (ShowUtil.isViewAttached(anchor)) {
            try {
                popupWindow.showAsDropDown(anchor);
                return true;
            } catch (Exception localException) {
            }
        }
        return false;
    }

    /**
     * Like showPopupAsDropDown, with xoff and yoff passed on as the drop-down offsets.
     */
    public static final boolean showPopupAsDropDownAt(
            PopupWindow popupWindow, View anchor, int xoff, int yoff) {

        if (popupWindow == null || anchor == null) {
            return false;
        }


        if (ShowUtil.isActivityFinished(anchor.getContext())) {
            return false;
        }

        if (ShowUtil.isViewAttached(anchor)) {
            try {
                popupWindow.showAsDropDown(anchor, xoff, yoff);
                return true;
            } catch (Exception localException) {
            }
        }
        return false;
    }

    /**
     * Checks the given activity rather than the anchor's context, so a null activity returns
     * false. The popup is placed with Gravity.BOTTOM, using x and y as offsets.
     */
    public static final boolean showPopupAtLocation(PopupWindow popupWindow,
                                                    View anchor, Activity activity, int x, int y) {

        if (popupWindow == null || anchor == null) {
            return false;
        }

        if (ShowUtil.isActivityFinished(activity)) {
            return false;
        }

        if (ShowUtil.isViewAttached(anchor)) {
            try {
                popupWindow.showAtLocation(anchor, Gravity.BOTTOM, x, y);
                return true;
            } catch (Exception localException) {
            }
        }
        return false;
    }

    /**
     * 根据PopupWindow内容View的状态来决定是否dismiss PopupWindow
     */
    public static final boolean dismissPopup(PopupWindow popupWindow) {

        // Needs a content view, whose context and window token decide the outcome. An exception
        // from dismiss is not caught.
        if (popupWindow != null) {
            if (ShowUtil.isActivityFinished(popupWindow.getContentView()
                    .getContext())) {
                return false;
            }
            if (ShowUtil.isViewAttached(popupWindow.getContentView())) {
                popupWindow.dismiss();
                return true;
            }
        }

        return false;
    }

    /**
     * 根据Activity的状态来决定是否dismiss PopupWindow；popupWindow或activity为null时交给dismissPopup处理
     */
    public static final boolean dismissPopupForActivity(
            PopupWindow popupWindow, Activity activity) {


        // With either argument null, dismissPopup decides: it returns false for a null popup and
        // otherwise checks the popup's own content view.
        if (popupWindow == null || activity == null) {
            return dismissPopup(popupWindow);
        }

        if (isActivityFinished(activity)) {
            return false;
        }

        // Assumes the activity has a window; the popup's own views are not checked.
        if (isViewAttached(activity.getWindow().getDecorView())) {
            popupWindow.dismiss();
            return true;
        }

        return false;
    }

    public static final boolean showPopupAtLocationGravity(
            PopupWindow popupWindow, View anchor, int gravity, int x, int y) {

        if (popupWindow == null || anchor == null) {
            return false;
        }

        if (ShowUtil.isActivityFinished(anchor.getContext())) {
            return false;
        }

        if (ShowUtil.isViewAttached(anchor)) {
            try {
                // Gravity and offsets come straight from the caller.
                popupWindow.showAtLocation(anchor, gravity, x, y);
                return true;
            } catch (Exception localException) {
            }
        }
        return false;
    }

    public static final boolean showPopupAtTop(PopupWindow popupWindow,
                                               View anchor, int x, int y) {

        if (popupWindow == null || anchor == null) {
            return false;
        }

        // Same as showPopupAtTopForActivity, except that the anchor's context, not a separate
        // activity, is tested for finishing.
        if (ShowUtil.isActivityFinished(anchor.getContext())) {
            return false;
        }

        if (ShowUtil.isViewAttached(anchor)) {
            try {
                popupWindow.showAtLocation(anchor, Gravity.TOP, x, y);
                return true;
            } catch (Exception localException) {
            }
        }
        return false;
    }

    public static final boolean showPopupAtTopForActivity(
            PopupWindow popupWindow, View anchor, Activity activity, int x,
            int y) {

        if (popupWindow == null || anchor == null) {
            return false;
        }

        // A null activity counts as finished, so nothing is shown.
        if (ShowUtil.isActivityFinished(activity)) {
            return false;
        }
        if (ShowUtil.isViewAttached(anchor)) {
            try {
                popupWindow.showAtLocation(anchor, Gravity.TOP, x, y);
                return true;
            } catch (Exception localException) {
            }
        }
        return false;
    }

    public static final boolean showPopupWithAnimation(
            PopupWindow popupWindow, final View anchor, final View animView,
            int animId) {

        if (popupWindow == null || anchor == null) {
            return false;
        }

        if (ShowUtil.isActivityFinished(anchor.getContext())) {
            return false;
        }


        if (ShowUtil.isViewAttached(anchor)) {
            try {
                // The animation starts before the popup is shown, inside the same try. If loading
                // animId throws, the popup is not shown and false is returned.
                if (animView != null) {
                    animView.startAnimation(AnimationUtils.loadAnimation(
                            anchor.getContext(), animId));
                }
                // Always placed at the bottom with zero offsets.
                popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
                return true;
            } catch (Exception localException) {
            }
        }
        return false;
    }

    public static final boolean dismissPopupWithAnimation(
            PopupWindow popupWindow, final View animView) {

        if (popupWindow != null) {
            if (ShowUtil.isActivityFinished(popupWindow.getContentView()
                    .getContext())) {
                return false;
            }

            if (ShowUtil.isViewAttached(popupWindow.getContentView())) {

                // Any running animation is cleared before the dismiss. Unlike the show path, no
                // exception is caught here.
                if (animView != null) {
                    animView.clearAnimation();
                }
                popupWindow.dismiss();
                return true;
            }
        }

        return false;
    }

}
