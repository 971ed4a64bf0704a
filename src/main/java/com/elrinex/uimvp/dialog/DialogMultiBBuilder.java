/*
 * Builds the same list-of-text-rows dialog as its parent, but with a single button and its own
 * layout. It declares its own contentList, which hides the inherited one, and overrides
 * setMessage, setSubtitle and checkContentList so that all three work on this field. create() runs
 * the context, title, content-list and button checks in order and returns null at the first
 * failure. It then hands the builder to DialogMultiB, which reads the converted list in onCreate.
 */
package com.elrinex.uimvp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrinex.uimvp.R;
import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.safe.MDFBaseDialog;

import java.util.ArrayList;
import java.util.List;

public class DialogMultiBBuilder extends DialogMultiABuilder {

    /**
     * This field hides DialogMultiABuilder.contentList. Code that names the field through a
     * parent-typed reference reaches the parent's list, not this one.
     */
    public final List<Object> contentList = new ArrayList<>();

    /**
     * Overloads the parent's static getter. With an argument typed DialogMultiBBuilder, Java picks
     * this more specific overload, which returns this class's list.
     */
    public static List getContentList(DialogMultiBBuilder builder) {
        return builder.contentList;
    }

    @Override
    public NewUISpecDialogBuilder setMessage(int resId) {
        contentList.add(resId);
        return this;
    }

    @Override
    public NewUISpecDialogBuilder setSubtitle(String subtitle) {
        contentList.add(subtitle);
        return this;
    }

    /**
     * Applies the parent's rules to this class's list. In debug mode it throws for an empty list,
     * for 5 or more entries, or for an entry of another type. Otherwise Integer ids become
     * resource strings, and the list is replaced only after every entry has converted.
     */
    @Override
    public boolean checkContentList() {
        if (contentList.size() == 0 && ApplicationProxy.getInstance().isDebugMode()) {
            throw new IllegalArgumentException("contentListSize is null");
        }
        if (contentList.size() >= 5 && ApplicationProxy.getInstance().isDebugMode()) {
            throw new IllegalArgumentException("contentListSize more than 5");
        }
        List<String> tempList = new ArrayList<>(contentList.size());
        for (Object item : contentList) {
            if (item instanceof String) {
                tempList.add((String) item);
                continue;
            }
            if(item instanceof Integer){
                tempList.add(mContext.getString(((Integer) item).intValue()));
                continue;
            }
            if (ApplicationProxy.getInstance().isDebugMode()) {
                throw new IllegalArgumentException("item is invalid type:\"" + item.getClass().getSimpleName() + "\"");
            }
            return false;
        }
        //至此,都转化成String
        contentList.clear();
        contentList.addAll(tempList);
        return true;
    }


    /**
     * Exactly one button is required here, matching the single button view in this layout. The
     * other checks and the cancelable default are the same as in the parent's create().
     */
    @Override
    public Dialog create() {

        if (!NewUISpecDialogBuilder.checkNotNull(mContext, "context")) {
            return null;
        }
        if (!checkTitle()) {
            return null;
        }
        if (!checkContentList()) {
            return null;
        }
        if (!this.resolveButtons()) {
            return null;
        }
        if (buttons.size() != 1) {
            if (ApplicationProxy.getInstance().isDebugMode()) {
                throw new IllegalArgumentException("btn size is " + buttons.size());
            }
            return null;
        }
        if (mCancelable == null) {
            mCancelable = true;
        }
        return new DialogMultiB(mContext, this);
    }

    /**
     * A single-button list dialog. bindViews looks up its views, and onCreate calls it after
     * setContentView.
     */
    private static class DialogMultiB extends MDFBaseDialog {
        public TextView tvTitle;
        public LinearLayout llContainer;
        public TextView tvBtn;

        public final DialogMultiBBuilder builder;

        private DialogMultiB(Context context, DialogMultiBBuilder builder) {
            super(context, R.style.BaseDialogTheme);
            this.builder = builder;
            DialogInterface.OnDismissListener onDismissListener = this.builder.mOnDismissListener;
            if (onDismissListener != null) {
                setOnDismissListener(onDismissListener);
            }
        }

        private void bindViews() {
            tvTitle = findViewById(R.id.tvTitle);
            llContainer = findViewById(R.id.llContainer);
            tvBtn = findViewById(R.id.tvBtn);

            tvTitle.setText(builder.mTitle);
            // Each entry is cast to String. That holds because create() ran checkContentList
            // first.
            for (Object item : DialogMultiBBuilder.getContentList(builder)) {
                llContainer.addView(DialogMultiBBuilder.createContentCell(getLayoutInflater(), (String) item));
            }
            // The only button takes index 0.
            NewUISpecDialogWithBtnBuilder.bindButton(this, tvBtn, builder.buttons.get(0), 0, builder.mTitle);
            setCancelable(builder.mCancelable);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.new_ui_spec_dialog_multi_b);
            bindViews();
        }
    }

    /**
     * 创建内容列表中单个条目的视图
     */
    public static View createContentCell(LayoutInflater cellFactory, String text) {
        // Uses the same cell layout and text binding as DialogMultiABuilder.createContentCell,
        // which this static method hides.
        View parent = cellFactory.inflate(R.layout.dialog_multi_cell, null);
        TextView tvTitle = parent.findViewById(R.id.tvTitle);
        tvTitle.setText(text);
        return parent;
    }


}
