/*
 * Adds a button list to the base builder. Each add method appends a DialogBtnBean, resolveButtons
 * turns resource ids and hex strings into a final title and color and validates them, and
 * bindButton wires a resolved bean to a TextView. The intended order is: set the context, add
 * buttons, call resolveButtons, then bind.
 */
package com.elrinex.uimvp.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elrinex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class NewUISpecDialogWithBtnBuilder extends NewUISpecDialogBuilder {
    /**
     * Created lazily by the first add call. resolveButtons iterates it without a null check, so it
     * throws a NullPointerException if no button was ever added.
     */
    public List<NewUISpecDialogBuilder.DialogBtnBean> buttons;

    @Override
    public NewUISpecDialogBuilder addButton(int textId, int color, DialogInterface.OnClickListener listener) {
        if (buttons == null) {
            buttons = new ArrayList<>();
        }
        // The int color is stored in the colorRes slot, so resolveButtons reads it as a color
        // resource id and not as an ARGB value. addTextButtonWithColorRes does the same.
        buttons.add(new NewUISpecDialogBuilder.DialogBtnBean(null, textId, null, color, listener));
        return this;
    }

    @Override
    public NewUISpecDialogBuilder addTextButtonWithColorRes(String text, int color, DialogInterface.OnClickListener listener) {
        if (buttons == null) {
            buttons = new ArrayList<>();
        }
        buttons.add(new NewUISpecDialogBuilder.DialogBtnBean(text, null, null, color, listener));
        return this;
    }

    /**
     * A title that is already set wins over titleRes. A color that is already set is kept;
     * otherwise colorRes wins over colorHex. For example, addButtonWithHexColor(id, "#FF0000", l)
     * resolves to getString(id) and 0xFFFF0000. The method stops at the first invalid button and
     * returns false, leaving later beans unresolved. A malformed hex string makes Color.parseColor
     * throw.
     */
    public boolean resolveButtons() {
        for (NewUISpecDialogBuilder.DialogBtnBean button : buttons) {
            if (StringUtils.isEmpty(button.mTitle) && button.titleRes != null) {
                button.mTitle = mContext.getString(button.titleRes);
            }


            if (button.color == null) {
                if (button.colorRes != null) {
                    button.color = mContext.getResources().getColor(button.colorRes);
                } else if (StringUtils.isNotEmpty(button.colorHex)) {
                    button.color = Color.parseColor(button.colorHex);
                }
            }

            if (!isValidButton(button)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public NewUISpecDialogBuilder addButtonWithHexColor(int textId, String colorHex, DialogInterface.OnClickListener listener) {
        if (buttons == null) {
            buttons = new ArrayList<>();
        }
        buttons.add(new NewUISpecDialogBuilder.DialogBtnBean(null, textId, colorHex, null, listener));
        return this;
    }

    @Override
    public NewUISpecDialogBuilder addTextButtonWithHexColor(String text, String colorHex, DialogInterface.OnClickListener listener) {
        if (buttons == null) {
            buttons = new ArrayList<>();
        }
        buttons.add(new NewUISpecDialogBuilder.DialogBtnBean(text, null, colorHex, null, listener));
        return this;
    }

    /**
     * The listener receives the zero-based index, while the click event reports index + 1 as a
     * string (index 0 gives "1"). A null or empty name is reported as "null". The button must
     * already be resolved, because unboxing a null color in setTextColor throws.
     */
    public static void bindButton(final Dialog target, TextView btn2, final NewUISpecDialogBuilder.DialogBtnBean button, final int index,
                                  final String name) {
        btn2.setText(button.mTitle);
        btn2.setTextColor(button.color);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button.mListener.onClick(target, index);
                BaseDialogClickEventHelper.dispatchClickWithValue(TextUtils.isEmpty(name) ? "null" : name, index + 1 + "");
            }
        });
    }
}
