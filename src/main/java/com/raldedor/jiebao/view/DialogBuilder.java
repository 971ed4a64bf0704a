/*
 * Builds a full-width selection dialog anchored to the bottom of the screen. The constructor sets
 * up the window, the option setters fill `options`, and `done()` inflates the layout with one row
 * per option and attaches it to the dialog. Each row click runs the item's own click listener,
 * then the shared `listener` with `groupId`, title and position, and finally cancels the dialog.
 * `done()` reads the title, options and `showCancel` when it is called, so the setters must run
 * first. The static `current` field always holds the builder most recently made by `create()`.
 */
package com.raldedor.jiebao.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldedor.jiebao.R;

import java.util.ArrayList;
import java.util.List;

public class DialogBuilder {

    /**
     * Overwritten by every `create()` call, so it refers only to the latest builder.
     */
    public static DialogBuilder current;

    public int type;

    public static int defaultType;

    public LayoutInflater inflater;

    public Dialog dialog;

    public OnCancelListener cancelListener;
    public OnItemOptionListener listener;
    public String title;
    /**
     * Rows in display order; `done()` copies each item's index here into its `position`.
     */
    public ArrayList<OptionItem> options = new ArrayList<>();
    /**
     * Reported back through `onOptionSelected`; it starts at 0, and the `set*Options` methods
     * replace the list only when given a different id.
     */
    public int groupId;
    public View contentView;
    /**
     * When false, `done()` hides both the cancel button and the background view.
     */
    public boolean showCancel = true;

    /**
     * Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height gives a full-width panel at
     * the bottom of the screen; zeroing the decor padding keeps the theme's padding from narrowing
     * it.
     */
    public DialogBuilder(Context context) {
        inflater = LayoutInflater.from(context);
        dialog = new Dialog(context, R.style.DialogFullScreenAnim);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        w.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = w.getAttributes();
        w.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
    }


    /**
     * The `type` argument is not stored; only the context is used.
     */
    public static DialogBuilder create(Context context, int type) {
        current = new DialogBuilder(context);
        return current;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setListener(OnItemOptionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns this for chaining, while `setTitle` and `setListener` return void.
     */
    public DialogBuilder showCancelButton(boolean show) {
        showCancel = show;
        return this;
    }

    /**
     * One dialog row. A `titleTextColor` of 0 keeps the layout's color, a `tipNum` above 0 shows
     * the tip image, and `position` is filled in by `done()`.
     */
    public static class OptionItem {
        public View.OnClickListener clickListener;
        public String title;
        public int titleTextColor;
        public int tipNum;
        public int position;
        public Object tag;

        /**
         * With `tipNum` 0 the tip image is hidden, and no click listener is set.
         */
        public OptionItem(String title) {
            this.title = title;
            this.tipNum = 0;
        }

        @Override
        public String toString() {
            return "title:" + title + ", tipNum:" + tipNum + ", l:" + clickListener;
        }

        public OptionItem(String title, int tipNum, View.OnClickListener listener) {
            this.title = title;
            this.tipNum = tipNum;
            this.clickListener = listener;
        }

        public OptionItem(String title, int titleTextColor, int tipNum, View.OnClickListener listener) {
            this.title = title;
            this.tipNum = tipNum;
            this.clickListener = listener;
            this.titleTextColor = titleTextColor;
        }

        /**
         * Leaves `tipNum` 0 and `clickListener` null, so the row only reports through the shared
         * listener.
         */
        public OptionItem(String title, Object tag) {
            this.title = title;
            this.tag = tag;
        }
    }


    /**
     * Runs only when the group id changes. For example, two calls with id 5 keep the first list
     * even if the second list differs.
     */
    public DialogBuilder setItemOptions(int groupId, List<OptionItem> options) {
        if (this.groupId != groupId) {
            this.groupId = groupId;

            if (this.options.size() > 0) {
                this.options.clear();
            }

            this.options.addAll(options);
        }
        return this;
    }

    /**
     * Appends with no group-id check, so it adds to whatever list is already there.
     */
    public DialogBuilder addOption(OptionItem option) {
        options.add(option);
        return this;
    }

    public DialogBuilder addOptions(List<OptionItem> options) {
        this.options.addAll(options);
        return this;
    }

    /**
     * Wraps each string in a plain `OptionItem` with no tip and no item listener, under the same
     * group-id rule as `setItemOptions`.
     */
    public DialogBuilder setStringOptions(int groupId, List<String> options) {
        if (this.groupId != groupId) {
            this.groupId = groupId;
            if (this.options.size() > 0) {
                this.options.clear();
            }
            for (String opt : options) {
                this.options.add(new OptionItem(opt));
            }
        }
        return this;
    }

    public DialogBuilder setStringOptionsArray(int groupId, String[] options) {
        if (this.groupId != groupId) {
            this.groupId = groupId;
            if (this.options.size() > 0) {
                this.options.clear();
            }
            for (String opt : options) {
                this.options.add(new OptionItem(opt));
            }
        }
        return this;
    }

    public void setCancelListener(OnCancelListener l) {
        this.cancelListener = l;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Inflates a new view tree from the current fields on each call.
     */
    public Dialog done() {
        contentView = inflater.inflate(R.layout.dialog_single_select, null);

        // The title view is made visible only when the title is non-empty; otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(title)) {
            TextView titleTextView = contentView.findViewById(R.id.dialog_single_select_title_textView);
            titleTextView.setText(title);
            titleTextView.setVisibility(View.VISIBLE);
        }

        View bgView = contentView.findViewById(R.id.dialog_single_select_bg_view);

        Button cancelButton = (Button) contentView.findViewById(R.id.dialog_single_select_cancel_button);
        if (!showCancel) {
            cancelButton.setVisibility(View.GONE);
            bgView.setVisibility(View.GONE);
        }
        // The cancel callback runs before `dialog.cancel()`.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dialog.cancel();
            }
        });

        LinearLayout optionsContainer = (LinearLayout) contentView.findViewById(R.id.dialog_single_select_options_container);


        for (int i = 0; i < options.size(); i++) {
            final OptionItem item = options.get(i);
            // Written here so that callbacks report the row index; for example, the third option
            // reports 2.
            item.position = i;
            View itemView = inflater.inflate(R.layout.item_dialog_single_select, null);
            TextView title = (TextView) itemView.findViewById(R.id.item_dialog_single_select_title_textView);
            ImageView tipImageView = (ImageView) itemView.findViewById(R.id.item_dialog_single_select_tip_imageView);
            // `String.valueOf` shows a null title as the text "null" instead of throwing.
            title.setText(String.valueOf(item.title));
            if (item.titleTextColor != 0) {
                title.setTextColor(item.titleTextColor);
            }
            if (item.tipNum > 0) {
                tipImageView.setVisibility(View.VISIBLE);
            } else {
                tipImageView.setVisibility(View.GONE);
            }
            // Fixed order: the item's listener, then the shared listener, then the dialog closes.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.clickListener != null) {
                        item.clickListener.onClick(v);
                    }
                    if (listener != null) {
                        listener.onOptionSelected(groupId, item.title, item.position);
                    }
                    dialog.cancel();
                }
            });
            optionsContainer.addView(itemView);
            // The row was inflated with no parent, so `addView` gave it default LinearLayout
            // params; that makes this cast valid. The 3 is in pixels.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            params.setMargins(0, 3, 0, 0);
            itemView.setLayoutParams(params);
        }
        dialog.setContentView(contentView);
        return dialog;
    }

    public interface OnItemOptionListener {
        void onOptionSelected(int groupId, String option, int position);
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
