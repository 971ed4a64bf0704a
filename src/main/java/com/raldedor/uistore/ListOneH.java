/*
 * Builds a labelled input row: a title TextView and an EditText, inflated from one layout into
 * this LinearLayout. Each constructor hands off to init, which reads the UIStore title, hint and
 * input-type attributes and inflates the layout attached to this view. Only then does it push
 * those values into the child views. Later, the setters keep the cached title and input type in
 * step with the widgets, while the typed text lives only in the EditText.
 */
package com.raldedor.uistore;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elrinex.utils.safe.InflaterService;

/**
 * UIStore ---  标题 --- 输入框
 */
public class ListOneH extends LinearLayout {

    public TextView tvTitle;
    public EditText etInput;

    public String mTitle;

    /**
     * Stays -1 when no input type is configured, which tells init to leave the layout's own input
     * type alone.
     */
    public int inputType = -1;

    public ListOneH(Context context) {
        super(context);
        init(context, null);
    }

    public ListOneH(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListOneH(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // An unset title or hint comes back null from the array, and the TextView and hint then
        // show nothing.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIStore);
        if (typedArray == null) return;
        mTitle = typedArray.getString(R.styleable.UIStore_storeTitle);

        String storeHint = typedArray.getString(R.styleable.UIStore_storeHint);
        inputType = typedArray.getInteger(R.styleable.UIStore_storeInputType, -1);
        typedArray.recycle();

        InflaterService instance = InflaterService.getInstance();
        View view = instance.inflateWithRetry(context, R.layout.ui_store_list_one_h, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        etInput = view.findViewById(R.id.etInput);

        // Only a configured type is applied: a value of 2 is set on the EditText, while the -1
        // default skips the call.
        if (inputType > -1){
            etInput.setInputType(inputType);
        }

        tvTitle.setText(mTitle);
        etInput.setHint(storeHint);
    }


    /**
     * Reads the live EditText content on each call, so it reflects both typing and setRightInput;
     * no copy is cached.
     */
    public String getInputText(){
        return etInput.getText().toString();
    }

    public EditText getRightInputView(){
        return etInput;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setInputType(int inputType){
        this.inputType = inputType;
        etInput.setInputType(inputType);
    }

    public void setRightInput(String text){
        etInput.setText(text);
    }

    public void setTitle(String title) {
        mTitle = title;
        tvTitle.setText(mTitle);
    }
}
