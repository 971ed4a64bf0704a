/*
 * Holds the content to share and shows a bottom sheet dialog with share buttons. The Builder fills
 * an instance, and build() publishes it as the static currentShare; shareTo reads currentShare for
 * links and QQ, while its bitmap check reads the instance's own thumbBitmap. show() sets the
 * context, builds the dialog once, reveals the buttons for the requested targets and displays it.
 * A button click calls shareTo and then dismisses the dialog, and showCustom can build the dialog
 * from a caller's DialogView instead.
 */
package com.raldedor.jiebao.modules.wx.share;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.raldedor.jiebao.R;

public class ShareView {
    public String title;
    public String text;
    public Bitmap thumbBitmap;
    public String url;
    public String imageUrl;
    /**
     * Set by each build(), so every shareTo call sends the most recently built share.
     */
    public static ShareView currentShare;
    /**
     * Share targets used by show() and shareTo. They are not the WeChat scene numbers; shareTo
     * maps them to 0 and 1.
     */
    public static final int TYPE_WX = 1;
    public static final int TYPE_WX_FRIENDS = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_QQ_ZONE = 4;

    private Dialog dialog;
    private Context context;
    private ShareListener listener;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The close button has no case here and falls to default, so it only dismisses the
            // dialog.
            switch (view.getId()) {
                case R.id.dialog_share_wx:
                    shareTo(context, TYPE_WX);
                    break;
                case R.id.dialog_share_wx_f:
                    shareTo(context, TYPE_WX_FRIENDS);
                    break;
                case R.id.dialog_share_qq:
                    shareTo(context, TYPE_QQ);
                    break;
                case R.id.dialog_share_qq_f:
                    shareTo(context, TYPE_QQ_ZONE);
                    break;
                default:
                    break;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };
    private TextView wxButton;
    private TextView wxFriendsButton;
    private TextView qqButton;
    private TextView qqZoneButton;

    /**
     * Each Builder wraps one fresh ShareView, and calling build() more than once returns the same
     * instance.
     */
    public static class Builder {
        ShareView shareView = new ShareView();

        public ShareView build() {
            currentShare = shareView;
            return shareView;
        }

        public Builder setTitle(String title) {
            shareView.title = title;
            return this;
        }

        public Builder setText(String text) {
            shareView.text = text;
            return this;
        }

        public Builder setUrl(String url) {
            shareView.url = url;
            return this;
        }

        public Builder setImageUrl(String url) {
            shareView.imageUrl = url;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            shareView.thumbBitmap = bitmap;
            return this;
        }

        public Builder setListener(ShareListener listener) {
            shareView.listener = listener;
            return this;
        }
    }

    public interface ShareListener {
        void onSuccess();

        void onCancel();
    }

    /**
     * Targets not in type stay as the layout set them, duplicates and unknown values are harmless,
     * and an empty array shows the dialog with no button made visible. context has to be set here
     * before initDialog, which builds the dialog from it.
     */
    public ShareView show(Activity context, int[] type) {
        this.context = context;

        // 请求sd卡写权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks for storage write permission with request code 123 and does not wait for the
            // answer before showing the dialog.
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        }

        initDialog();

        int size = type.length;
        for (int i = 0; i < size; i++) {
            switch (type[i]) {
                case TYPE_WX:
                    wxButton.setVisibility(View.VISIBLE);
                    break;
                case TYPE_WX_FRIENDS:
                    wxFriendsButton.setVisibility(View.VISIBLE);
                    break;
                case TYPE_QQ:
                    qqButton.setVisibility(View.VISIBLE);
                    break;
                case TYPE_QQ_ZONE:
                    qqZoneButton.setVisibility(View.VISIBLE);
                    break;
            }
        }
        dialog.show();
        return this;
    }

    public void initDialog() {
        // Built only once, so every later show reuses the buttons and listener wiring from the
        // first call. If showCustom built the dialog first, this does nothing and the button
        // fields stay null.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.DialogFullScreenAnim);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            dialog.setContentView(R.layout.dialog_share);
            dialog.setCanceledOnTouchOutside(true);
            // Zero decor padding and a MATCH_PARENT width let the dialog span the screen width
            // along the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            wxButton = (TextView) dialog.findViewById(R.id.dialog_share_wx);
            wxFriendsButton = (TextView) dialog.findViewById(R.id.dialog_share_wx_f);
            qqButton = (TextView) dialog.findViewById(R.id.dialog_share_qq);
            qqZoneButton = (TextView) dialog.findViewById(R.id.dialog_share_qq_f);
            wxButton.setOnClickListener(onClickListener);
            wxFriendsButton.setOnClickListener(onClickListener);
            qqButton.setOnClickListener(onClickListener);
            qqZoneButton.setOnClickListener(onClickListener);
            dialog.findViewById(R.id.dialog_share_close_btn).setOnClickListener(onClickListener);
        }
    }

    /**
     * Only configures the dialog; it does not show it, and it does nothing if a dialog already
     * exists. A theme id of 0 falls back to the default full-screen style.
     */
    public void showCustom(Context context, DialogView view) {
        if (dialog == null) {
            dialog = new Dialog(context, view.getThemeResId() == 0 ? R.style.DialogFullScreenAnim : view.getThemeResId());
            Window window = dialog.getWindow();
            window.setGravity(view.getGravity());
            dialog.setContentView(view.getContentView());
            view.setupDialog(dialog);
            dialog.setCanceledOnTouchOutside(true);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Supplies the theme, gravity and content view for showCustom; setupDialog runs after the
     * content view is set and before the window is sized.
     */
    public interface DialogView {
        public abstract int getThemeResId();

        public abstract int getGravity();

        public abstract View getContentView();

        public abstract void setupDialog(Dialog dialog);
    }

    /**
     * Returns at once when nothing has been built. A non-null thumbBitmap on this instance turns a
     * WeChat target into an image share of that bitmap, which shareBitmap recycles, and makes QQ
     * targets do nothing; otherwise the link in currentShare is shared.
     */
    public void shareTo(Context context, int type) {
        if (currentShare == null) return;
        switch (type) {
            case TYPE_WX:
                if (thumbBitmap == null) {
                    ShareModel.shareWebpage(context, currentShare, 0);
                } else {
                    ShareModel.shareBitmap(context, thumbBitmap, 0);
                }
                break;
            case TYPE_WX_FRIENDS:
                if (thumbBitmap == null) {
                    ShareModel.shareWebpage(context, currentShare, 1);
                } else {
                    ShareModel.shareBitmap(context, thumbBitmap, 1);
                }
                break;
            case TYPE_QQ:
                if (thumbBitmap == null) {
                    ShareModel.shareToQq(context, currentShare, false);
                }
                break;
            case TYPE_QQ_ZONE:
                if (thumbBitmap == null) {
                    //qq空间
                    ShareModel.shareToQq(context, currentShare, true);
                }
                break;
            default:

                break;
        }
    }
}
