/*
 * Shows a fixed number of password cells in one row. The first cell is the input field, and the
 * other cells get their text from code. Each typed character reaches the text watcher on the field
 * and is stored in passwordChars at the first empty slot. The field is then reset so it holds only
 * slot 0, and the delete callback clears the last filled slot. passwordChars holds the password,
 * which getPassWord reads and instance state saves; gridViews mirrors it on screen. The listener
 * hears every change, and once every slot is filled it also gets an input-finished event.
 */
package com.raldedor.jiebao.utils.gridpasswordview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elrinex.utils.UIUtils;
import com.elrinex.utils.input.SoftInputUtils;
import com.elrinex.utils.safe.InflaterService;
import com.rrh.jdb.common.lib.util.CompatibleUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.utils.gridpasswordview.imebugfixer.ImeDelBugFixedEditText;

public class GridPasswordView extends LinearLayout implements IPasswordView {

    public static final int SHOW_DIVIDER_NONE = 0;
    // 格子线颜色
    private static final int DEFAULT_LINE_COLOR = 0xFFC1C1C1;
    // 分割线颜色
    private static final int DEFAULT_DRAWABLE_COLOR = 0xFFECECEC;
    // 格子背景颜色
    private static final int DEFAULT_GRID_COLOR = 0xFFFFFFFF;
    // 默认密码长度
    private static final int DEFAULT_PASSWORD_LENGTH = 6;
    // 默认字体大小
    private static final int DEFAULT_FONT_SIZE = 16;
    // 密码替换字符
    private static final String DEFAULT_MASK_CHAR = "●";

    public static final int DEFAULT_TEXT_SIZE = 16;
    public static final int DEFAULT_FLAGS = 0xE0;
    // 字体色
    private ColorStateList textColor;

    /** 线色 */
    private int lineColor;
    /** 格子背景色 */
    private int gridColor;
    /** 密码字体大小 */
    private int textSize = DEFAULT_FONT_SIZE;
    /** 分割线背景 */
    private Drawable lineDrawable;
    /** 格子背景 */
    private Drawable gridBackground;
    /** 密码个数 */
    private int passwordLength = DEFAULT_PASSWORD_LENGTH;
    /** 分割线宽度 */
    private int lineWidth;

    /** 每个格子布局 */
    private TextView[] gridViews;
    /** 输入的每位字符 */
    private String[] passwordChars;
    /** 替换字符 */
    private String maskString;
    /** 事件监听器 */
    private OnPasswordChangedListener passwordChangedListener;
    /** 输入控件 */
    private ImeDelBugFixedEditText inputView;
    /** 密码替换 */
    private PasswordTransformationMethod transformationMethod;

    /**
     * An attribute value of 1, 2 or 3 selects text, visible text or web password input in
     * setCustomAttr. Any other value keeps numeric password input.
     */
    private int passwordType;

    /**
     * Attributes are read before init because the layout, cell count, mask and colors all depend
     * on them. With null attrs, initAttributes only sizes the arrays to the default length of 6.
     */
    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
        init(context);
    }

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public ImeDelBugFixedEditText getInputView(){
       return inputView;
    }

    private void initAttributes(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.gridPasswordView, defStyleAttr, 0);
            // 密码框字体色集合
            textColor = a.getColorStateList(R.styleable.gridPasswordView_core_textColor);
            if (textColor == null) {
                textColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.c_font_a));
            }
            // -1 marks the size as unset. A given pixel size is converted to sp because
            // TextView.setTextSize(float) takes sp units.
            final int dimensionPixelSize = a.getDimensionPixelSize(R.styleable.gridPasswordView_core_textSize, -1);
            if (dimensionPixelSize != -1) {
                textSize = UIUtils.px2sp(context, dimensionPixelSize);
            }

            // 密码分割线宽度
            lineWidth = (int) a
                    .getDimension(R.styleable.gridPasswordView_gpvLineWidth, UIUtils.dip2px(getContext(),1));
            // 密码分割线颜色
            lineColor = a.getColor(R.styleable.gridPasswordView_gpvLineColor,
                    DEFAULT_LINE_COLOR);
            // 密码框背景色
            gridColor = a.getColor(R.styleable.gridPasswordView_gpvGridColor,
                    DEFAULT_GRID_COLOR);
            // 密码分割线填充色
            int drawableColor = a.getColor(
                    R.styleable.gridPasswordView_gpvLineDrawable,
                    DEFAULT_DRAWABLE_COLOR);
            // The grid background is built just after this, so it must come after the reads of
            // line width, line color and grid color that createGridBackground uses.
            lineDrawable = new ColorDrawable(drawableColor);
            // 密码框背景
            gridBackground = createGridBackground();
            // 密码格子数量

            passwordLength = a.getInt(
                    R.styleable.gridPasswordView_gpvPasswordLength,
                    DEFAULT_PASSWORD_LENGTH);
            // 密码替换符
            maskString = a
                    .getString(R.styleable.gridPasswordView_gpvPasswordTransformation);
            if (TextUtils.isEmpty(maskString)) {
                maskString = DEFAULT_MASK_CHAR;
            }
            // 密码类型
            passwordType = a.getInt(
                    R.styleable.gridPasswordView_gpvPasswordType, 0);

            // A TypedArray must be recycled once its values have been read.
            a.recycle();
        }
        // The arrays are sized only after the length attribute is known, so slot i of
        // passwordChars always pairs with gridViews[i].
        passwordChars = new String[passwordLength];
        gridViews = new TextView[passwordLength];
    }

    private void init(Context context) {
        // This calls the superclass because this class's own setBackgroundDrawable ignores every
        // background.
        super.setBackgroundDrawable(gridBackground);
        CompatibleUtils.setNoDividers(this);
        this.setOrientation(LinearLayout.HORIZONTAL);
        // One masking object is shared by all cells. That lets getPassWordVisibility test for its
        // absence and setPasswordVisibility put it back.
        transformationMethod = new CustomPasswordTransformationMethod(maskString);
        initViews(context);
    }

    private void initViews(Context context) {
        // The layout is inflated into this view and supplies the input field that becomes the
        // first cell.
        InflaterService.getInstance().inflate(context, R.layout.gridpasswordview, this);

        inputView = findViewById(R.id.inputView);

        // 初始化输入控件
        inputView.setMaxEms(passwordLength);
        inputView.addTextChangedListener(textWatcher);
        // Delete presses go to a separate callback because a delete on the field, which normally
        // holds at most slot 0, must remove the last filled slot instead.
        inputView.setDelKeyEventListener(delKeyEventListener);
        setCustomAttr(inputView);

        // The input field doubles as the first cell, so slot 0 of the password is shown by the
        // field's own text.
        gridViews[0] = inputView;
        // For a length of 6 this loop adds five divider-and-cell pairs, giving 6 cells separated
        // by 5 dividers.
        for (int i = 1; i < passwordLength; i++) {
            // 添加分割线
            View divider = InflaterService.getInstance().inflate(context, R.layout.divider, null);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                    lineWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            // Top and bottom margins equal the stroke width, so each divider stops at the border
            // drawn by createGridBackground.
            dividerParams.topMargin = lineWidth;
            dividerParams.bottomMargin = lineWidth;
            divider.setBackgroundDrawable(lineDrawable);
            addView(divider, dividerParams);
            // 添加数字格子
            TextView textView = (TextView) InflaterService.getInstance().inflate(context, R.layout.textview, null);
            setCustomAttr(textView);
            // Width 0 with weight 1 makes the added cells share the leftover row width equally.
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            addView(textView, textParams);
            gridViews[i] = textView;
        }

        // A tap anywhere on the row focuses the field and opens the keyboard.
        this.setOnClickListener(onClickListener);
    }

    private void setCustomAttr(TextView textView) {
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        textView.setTextSize(textSize);
        // Numeric password input is the default whenever passwordType is not 1, 2 or 3.
        int inputType = InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        switch (passwordType) {
            case 1:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;// text密码框
                break;
            case 2:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;// 可见
                break;
            case 3:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;// web
                break;
            default:
                break;
        }
        textView.setInputType(inputType);
        textView.setTransformationMethod(transformationMethod);
    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            requestPasswordFocus();
        }
    };

    private GradientDrawable createGridBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(gridColor);
        // The stroke uses the same width as the dividers and their margins.
        gradientDrawable.setStroke(lineWidth, lineColor);
        return gradientDrawable;
    }

    private void requestPasswordFocus() {
        // Focusability is turned on first, because requestFocus does nothing on a view that cannot
        // take focus.
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        SoftInputUtils.showSoftInput(getContext(), inputView);
    }

    private int getInputPasswordLength() {
        // This counts filled slots rather than finding the last one. A null or empty array gives
        // 0.
        int count = 0;
        if (null == passwordChars || passwordChars.length == 0)
            return count;

        for (int i = 0; i < passwordChars.length; i++) {
            if (passwordChars[i] != null) {
                count++;
            }
        }
        return count;
    }

    private ImeDelBugFixedEditText.OnDelKeyEventListener delKeyEventListener = new ImeDelBugFixedEditText.OnDelKeyEventListener() {
        @Override
        public void onDelKeyPressed() {
            // The loop walks back from the last slot and clears the text of empty cells on the
            // way. It stops at the first filled slot and nulls it, so exactly one character goes.
            // For example, with slots 1,2,null,null,null,null only index 1 is cleared. Clearing
            // index 0 empties the field, which the text watcher ignores because the text is then
            // empty.
            if (getPassWord().length() > 0) {
                for (int i = passwordChars.length - 1; i >= 0; i--) {
                    if (passwordChars[i] != null) {
                        passwordChars[i] = null;
                        gridViews[i].setText(null);
                        notifyPasswordChanged();
                        break;
                    }else {
                        gridViews[i].setText(null);
                    }
                }
            }
        }
    };

    @Deprecated
    private OnKeyListener keyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down of a delete key is consumed and routed to the same delete
            // callback.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                delKeyEventListener.onDelKeyPressed();
                return true;
            }
            return false;
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (s == null) {
                return;
            }
            // The filled-slot count is taken before this change is stored, so it shows whether the
            // field already held slot 0's character.
            int l = getInputPasswordLength();
            String chars = s.toString();

            // A single character means the field was empty and this is the first entry. The field
            // already displays it, so only the slot is set.
            if (chars.length() == 1) {
                // 输入的单个字符
                passwordChars[0] = chars;
                notifyPasswordChanged();
            } else if (chars.length() >= 2) {
                // 两个及以上字符
                String tempString;
                // Example: the field holds 3 (count 1) and 7 is typed, so s is 37 and the new
                // character is taken from index 1. With no slot filled, the first character is
                // taken instead.
                if(l >= 1){
                    tempString= chars.substring(1,2);
                }else{
                    tempString = chars.substring(0, 1);//只取第一个字符
                }

                // 填入第一个空格子
                for (int i = 0; i < passwordChars.length; i++) {
                    if (passwordChars[i] == null) {
                        passwordChars[i] = tempString;
                        gridViews[i].setText(tempString);
                        notifyPasswordChanged();
                        break;
                    }
                }

                // The watcher is removed while the field is reset to slot 0, so this setText does
                // not re-enter onTextChanged. The cursor goes after that one character, so the
                // next typed character lands at index 1.
                inputView.removeTextChangedListener(this);
                inputView.setText(passwordChars[0]);
                if(inputView.getText() != null && inputView.getText().toString().length() > 0){
                    inputView.setSelection(1);
                }
                inputView.addTextChangedListener(this);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 密码框值与监听器联动
     */
    private void notifyPasswordChanged() {
        // With no listener, no password string is built.
        if (passwordChangedListener == null)
            return;
        String currentPassword = getPassWord();
        passwordChangedListener.onPasswordChanged(currentPassword);
        // onPasswordChanged fires on every change. onInputFinish fires as well when the joined
        // length equals passwordLength, for example on the sixth character of a 6-cell view.
        if (currentPassword.length() == passwordLength) {
            passwordChangedListener.onInputFinish(currentPassword);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The bundle wraps the superclass state together with the slot array under fixed keys that
        // onRestoreInstanceState reads back.
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putStringArray("passwordArr", passwordChars);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            passwordChars = bundle.getStringArray("passwordArr");
            state = bundle.getParcelable("instanceState");
            inputView.removeTextChangedListener(textWatcher);
            // getPassWord runs before setPassword clears the slots, so the saved characters are
            // rewritten from slot 0 onward and shown in their cells. The watcher is off during
            // this, so writing to the field does not run the input logic.
            setPassword(getPassWord());
            inputView.addTextChangedListener(textWatcher);
        }
        // The superclass receives its own unwrapped state, not the bundle.
        super.onRestoreInstanceState(state);
    }

    /**
     * 忽略外部设置的背景
     */
    @Override
    public void setBackground(Drawable background) {
    }

    /**
     * This setter, like setBackground, setBackgroundDrawable and setBackgroundResource, does
     * nothing, so only the grid background from init is used.
     */
    @Override
    public void setBackgroundColor(int color) {
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
    }

    @Override
    public void setBackgroundResource(int resid) {
    }

    private void setError(String message) {
        inputView.setError(message);
    }





    /************ IPasswordView接口方法 ************/
    @Override
    public String getPassWord() {
        // Filled slots are joined in order and empty ones skipped, so the length equals the number
        // of filled slots.
        StringBuilder passwordBuilder = new StringBuilder();
        for (int i = 0; i < passwordChars.length; i++) {
            if (passwordChars[i] != null) {
                passwordBuilder.append(passwordChars[i]);
            }
        }
        return passwordBuilder.toString();
    }

    @Override
    public void clearPassword() {
        // Every slot and every cell, including the input field, is emptied.
        for (int i = 0; i < passwordChars.length; i++) {
            passwordChars[i] = null;
            gridViews[i].setText(null);//将所有的设置空
        }
    }

    @Override
    public void setPassword(String password) {
        // Characters beyond the cell count are dropped. For example, 12345678 in a 6-cell view
        // stores and shows 123456.
        clearPassword();
        if (TextUtils.isEmpty(password))
            return;
        char[] pwds = password.toCharArray();
        for (int i = 0; i < pwds.length; i++) {
            if (i < passwordChars.length) {
                passwordChars[i] = pwds[i] + "";
                gridViews[i].setText(passwordChars[i]);
            }
        }
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        for (TextView pwdTextView : gridViews) {
            // A null transformation shows the raw characters, and the shared mask hides them
            // again.
            pwdTextView.setTransformationMethod(visible ? null
                    : transformationMethod);
            if (pwdTextView instanceof EditText) {
                EditText editText = (EditText) pwdTextView;
                // The cursor is moved to the end of the field after the display change.
                editText.setSelection(editText.getText().length());
            }
        }
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!getPassWordVisibility());
    }

    /**
     * @return true:密码可见 ; false:密码不可见
     */
    private boolean getPassWordVisibility() {
        // Visibility is read from the first cell alone, since setPasswordVisibility changes every
        // cell together.
        return gridViews[0].getTransformationMethod() == null;
    }

    @Override
    public void setOnPasswordChangedListener(
            OnPasswordChangedListener onPasswordChangedListener) {
        this.passwordChangedListener = onPasswordChangedListener;
    }
  /***********************************/

    /** 密码输入类型 */
    @Override
    public void setPasswordType(PasswordType passwordType) {
        // Visibility is read before the input type changes, because setInputType can replace a
        // TextView's transformation method.
        boolean visible = getPassWordVisibility();// 密码可见性
        int type = InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_VARIATION_PASSWORD;// 不可见
        switch (passwordType) {
            case NUMBER:
                type = InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_VARIATION_PASSWORD;// 不可见
                break;
            case TEXT:
                type = 0x00000081;// text密码框
                break;
            case TEXTVISIBLE:
                type = 0x00000091;// 可见
                break;
            case TEXTWEB:
                type = 0x000000e1;// web
                break;
            default:
                break;
        }
        // Every cell gets the same input type, and the visibility read earlier is then applied
        // again.
        for (TextView pwdTextView : gridViews) {
            pwdTextView.setInputType(type);
        }
        setPasswordVisibility(visible);
    }

    /**
     * 密码变换监听器
     */
    public interface OnPasswordChangedListener {

        /**
         * 密码变换的事件回调
         */
        void onPasswordChanged(String password);

        /**
         * 输入完毕的回调
         */
        void onInputFinish(String password);
    }
}
