/*
 * Lays out a title beside an editable field, both taken from the ui_store_list_one_i layout
 * inflated into this LinearLayout. All three constructors run init. It copies the UIStore title,
 * hint and input-type attributes out of the styled array and recycles it. Next it inflates and
 * attaches the layout, and only after that fills the views. The public setters update the cached
 * field and the matching widget together.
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
public class ListOneI extends LinearLayout {

    public TextView tvTitle;
    public EditText etInput;

    public String mTitle;

    /**
     * -1 marks an unset input type; any value from zero up is applied to the EditText during init.
     */
    public int inputType = -1;

    public ListOneI(Context context) {
        super(context);
        init(context, null);
    }

    public ListOneI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListOneI(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIStore);
        if (typedArray == null) return;
        mTitle = typedArray.getString(R.styleable.UIStore_storeTitle);

        String storeHint = typedArray.getString(R.styleable.UIStore_storeHint);
        // The -1 default comes back when the attribute is absent, so inputType keeps its sentinel.
        inputType = typedArray.getInteger(R.styleable.UIStore_storeInputType, -1);
        typedArray.recycle();

        InflaterService instance = InflaterService.getInstance();
        View view = instance.inflateWithRetry(context, R.layout.ui_store_list_one_i, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        etInput = view.findViewById(R.id.etInput);

        if (inputType > -1){
            etInput.setInputType(inputType);
        }

        tvTitle.setText(mTitle);
        etInput.setHint(storeHint);
    }


    /**
     * Converts the EditText's current Editable to a String on every call.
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

    /**
     * Unlike init, this applies any value, including -1, with no sentinel check.
     */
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
