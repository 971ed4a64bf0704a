/*
 * Provides a generic builder for a centered dialog with a title, a slot for caller content, and
 * cancel and confirm buttons, which other dialog builders extend. The constructor inflates the
 * shared layout and registers both buttons for clicks. Subclasses handle the taps and call
 * autoDismiss(), which closes the dialog only while the autoDismiss flag is true.
 */
package com.raldedor.jiebao.newversion.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.raldedor.jiebao.R;

public class CommonDialog {
    /**
     * B is the concrete subclass type, and each setter casts this to B. That cast holds only when
     * a subclass names itself as B, as MessageDialog.Builder does by extending Builder<Builder>.
     */
    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {

        /**
         * 容器
         */
        public final ViewGroup customContainer;
        /**
         * 标题栏
         */
        public final TextView mTitleView;
        /**
         * 取消
         */
        public final TextView cancelView;
        /**
         * 按钮分隔线
         */
        public final View dividerView;
        /**
         * 确定
         */
        public final TextView confirmView;
        /**
         * 是否自动关闭
         */
        public boolean autoDismiss = true;

        public Builder(Context context) {
            super(context);

            // 设置布局
            setContentView(R.layout.ui_dialog);
            setAnimStyle(AnimAction.ANIM_IOS);
            setGravity(Gravity.CENTER);

            customContainer = findViewById(R.id.ll_ui_container);

            mTitleView = findViewById(R.id.tv_ui_title);

            cancelView = findViewById(R.id.tv_ui_cancel);

            dividerView = findViewById(R.id.v_ui_line);

            confirmView = findViewById(R.id.tv_ui_confirm);

            // Registers both buttons so that their taps reach onClick, which subclasses override
            // to tell the buttons apart.
            setOnClickListener(cancelView, confirmView);
        }

        /**
         * 设置自定义布局
         */
        public B setCustomView(@LayoutRes int id) {
            return setCustomView(LayoutInflater.from(getContext()).inflate(id, customContainer, false));
        }

        /**
         * 设置自定义布局
         */
        public B setCustomView(View view) {
            // Index 1 puts the custom view after the container's first child. The inflated layout
            // must therefore already hold at least one child, or addView throws for an
            // out-of-range index.
            customContainer.addView(view, 1);
            return (B) this;
        }

        /**
         * 设置标题
         */
        public B setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public B setTitle(CharSequence title) {
            mTitleView.setText(title);
            return (B) this;
        }

        /**
         * 设置取消按钮文本
         */
        public B setCancelText(CharSequence text) {
            cancelView.setText(text);
            // A null or empty label hides the divider between the buttons. For example,
            // setCancelText("") leaves the cancel view in place with empty text and no separator.
            dividerView.setVisibility(text == null || "".equals(text.toString()) ? View.GONE : View.VISIBLE);
            return (B) this;
        }

        public B setCancelText(@StringRes int id) {
            return setCancelText(getString(id));
        }

        /**
         * 设置确定按钮文本
         */
        public B setConfirmText(CharSequence text) {
            confirmView.setText(text);
            return (B) this;
        }

        public B setConfirmText(@StringRes int id) {
            return setConfirmText(getString(id));
        }

        /**
         * 设置对话框被点击后自动消失
         */
        public B setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return (B) this;
        }

        ///////////////////////////////////////////////////////////////////////////////////////////

        /**
         * 点击按钮后自定关闭对话框
         */
        public void autoDismiss() {
            if (autoDismiss) {
                dismiss();
            }
        }
    }
}
