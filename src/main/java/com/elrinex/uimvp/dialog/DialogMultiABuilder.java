/*
 * Builds a dialog with a title, a vertical list of text rows and exactly two buttons. Callers add
 * rows with setMessage (a string resource id) or setSubtitle (literal text), and the rows go into
 * contentList in call order. create() checks the context, title, content list and buttons in that
 * order and returns null at the first failure. checkContentList rewrites contentList in place so
 * that every entry is a String, and DialogMultiA relies on that when it casts each entry while
 * filling its container in onCreate. The dialog keeps a reference to this builder and reads its
 * fields only when onCreate runs.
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

public class DialogMultiABuilder extends DialogABuilder {

    /**
     * Holds Integer entries (string resource ids) and String entries (literal text) in the order
     * they were added. It may hold either type until checkContentList succeeds, and after that it
     * holds only Strings.
     */
    public final List<Object> contentList = new ArrayList<>();

    /**
     * The nested dialog iterates the entries as Object through this getter and casts each one to
     * String.
     */
    public static List getContentList(DialogMultiABuilder builder) {
        return builder.contentList;
    }

    /**
     * Each call appends one more row instead of replacing a message, so two calls give two rows.
     */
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
     * Resolves each Integer through mContext.getString and replaces the list contents only after
     * every entry has converted, so a false return leaves the list as it was. In debug mode it
     * throws for an empty list, for 5 or more entries, or for an entry that is neither a String
     * nor an Integer. Outside debug mode the size bounds are not enforced, and an unknown type
     * returns false. Example: [an id for "a", "b"] becomes ["a", "b"]. A second call changes
     * nothing, because Strings pass through unchanged.
     */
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
                tempList.add(mContext.getString((int) item));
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
     * checkContentList has to succeed before the dialog is built, because bindViews casts every
     * entry to String. Exactly 2 buttons are required, one for the left view and one for the
     * right. A null mCancelable becomes true so that setCancelable can unbox it later.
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
        if (buttons.size() != 2) {
            if (ApplicationProxy.getInstance().isDebugMode()) {
                throw new IllegalArgumentException("btn size is " + buttons.size());
            }
            return null;
        }
        if (mCancelable == null) {
            mCancelable = true;
        }
        return new DialogMultiA(mContext, this);
    }

    /**
     * A two-button list dialog. Its views exist only after onCreate has set the layout, so
     * bindViews must run after setContentView.
     */
    private static class DialogMultiA extends MDFBaseDialog {
        public TextView tvTitle;
        public LinearLayout llContainer;
        public TextView tvLeftButton, tvRightBtn;

        public final DialogMultiABuilder builder;

        private DialogMultiA(Context context, DialogMultiABuilder builder) {
            super(context, R.style.BaseDialogTheme);
            this.builder = builder;
            // The listener is read once here, so one set on the builder after create() has no
            // effect on this dialog.
            DialogInterface.OnDismissListener onDismissListener = this.builder.mOnDismissListener;
            if (onDismissListener != null) {
                setOnDismissListener(onDismissListener);
            }
        }

        private void bindViews() {
            tvTitle = findViewById(R.id.tvTitle);
            llContainer = findViewById(R.id.llContainer);
            tvLeftButton = findViewById(R.id.tvLeftButton);
            tvRightBtn = findViewById(R.id.tvRightBtn);

            tvTitle.setText(builder.mTitle);
            // Inflates one row per entry and adds the rows in list order.
            for (Object item : DialogMultiABuilder.getContentList(builder)) {
                llContainer.addView(DialogMultiABuilder.createContentCell(getLayoutInflater(), (String) item));
            }
            // Index 0 goes to the left view and index 1 to the right one, which matches the size-2
            // check in create().
            NewUISpecDialogWithBtnBuilder.bindButton(this, tvLeftButton, builder.buttons.get(0), 0, builder.mTitle);
            NewUISpecDialogWithBtnBuilder.bindButton(this, tvRightBtn, builder.buttons.get(1), 1, builder.mTitle);
            setCancelable(builder.mCancelable);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.new_ui_spec_dialog_multi_a);
            bindViews();
        }
    }

    /**
     * 创建内容列表中单个条目的视图
     */
    public static View createContentCell(LayoutInflater cellFactory, String text) {
        // The cell is inflated without a parent, so layout_ attributes on its root element are
        // dropped and the container's default layout params apply when it is added.
        View parent = cellFactory.inflate(R.layout.dialog_multi_cell, null);
        TextView tvTitle = parent.findViewById(R.id.tvTitle);
        tvTitle.setText(text);
        return parent;
    }


}
