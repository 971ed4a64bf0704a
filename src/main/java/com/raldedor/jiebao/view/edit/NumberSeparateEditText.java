/*
 * An EditText for phone, bank-card, ID-card or custom-split numbers that rewrites itself on each
 * edit. The watcher field strips spaces with cleanNumber, truncates to the type's maximum,
 * reinserts single spaces with formatNumber, moves the cursor to the end and reports the
 * space-free number to a NumberTextWatcher. The selfEditing flag stops the watcher's own setText
 * from being reformatted a second time. Next to this it carries the same clear-icon behaviour as
 * ClearEditText: the view is its own focus listener and text watcher, and a lift over the right
 * drawable empties the field.
 */
package com.raldedor.jiebao.view.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.raldedor.jiebao.R;

public class NumberSeparateEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    private static final String TAG = "NumberSeparateEditText";

    private Drawable clearIcon;// 删除按钮的引用
    private boolean focused;
    private String autoNamespace = "http://schemas.android.com/apk/res-auto";
    /**
     * Null unless set through setNumberType or the layout attribute; null means no truncation, no
     * separators, and cleaning that keeps every non-whitespace character.
     */
    private NumberType numberType;
    /**
     * Consulted only for the Expand type; when null, Expand text gets no separators at all.
     */
    private ExpandParameter expandParameter;// 扩展类型的分割位规则。

    public enum NumberType {
        Phone, // 电话。
        BankCard, // 银行卡。
        IdCard, // 身份证。
        Expand;// 分割卡。
    }

    /**
     * Optional callback that receives getNumber() after every reformat.
     */
    private NumberTextWatcher numberTextWatcher;

    // 字符设置。
    private final int phoneMaxLength = 11;
    private final int bankCardMaxLength = 19;
    private final int idCardMaxLength = 18;
    /**
     * Defaults to Integer.MAX_VALUE, which leaves Expand text untruncated until setExpand is
     * called.
     */
    private int expandMaxLength = Integer.MAX_VALUE;//分割数字的最大长度。

    public NumberSeparateEditText(Context context) {
        super(context);
        initData();
        init();
    }

    public NumberSeparateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] numberTypeValues = new String[]{"0", "1", "2", "3", "4"}; // 属性值。
        // Reads the raw NumberType attribute string from the app namespace: "0" maps to Expand,
        // "1" Phone, "2" BankCard, "3" IdCard, and any other value leaves numberType null. The
        // type is set before initData, so the input type is chosen before the watcher is attached.
        if (numberTypeValues[0].equals(attrs.getAttributeValue(autoNamespace, "NumberType"))) {
            setNumberType(NumberType.Expand);
        }
        if (numberTypeValues[1].equals(attrs.getAttributeValue(autoNamespace, "NumberType"))) {
            setNumberType(NumberType.Phone);
        }
        if (numberTypeValues[2].equals(attrs.getAttributeValue(autoNamespace, "NumberType"))) {
            setNumberType(NumberType.BankCard);
        }
        if (numberTypeValues[3].equals(attrs.getAttributeValue(autoNamespace, "NumberType"))) {
            setNumberType(NumberType.IdCard);
        }
        initData();
        init();
    }

    public NumberSeparateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
        init();
    }

    /**
     * True only between the watcher calling setText and the nested onTextChanged that setText
     * fires synchronously; that nested call clears the flag and returns.
     */
    private boolean selfEditing = false;

    private void initData() {
        // Runs from the constructor body, after field initialisers, so watcher is already non-null
        // here.
        addTextChangedListener(watcher); // 添加监听。
    }

    TextWatcher watcher = new TextWatcherImpl() {
        @Override
        public void onTextChanged(CharSequence sequence,
                                  int start,
                                  int before,
                                  int count) {
            if (selfEditing) { // 跳过自身监听。
                selfEditing = false;
                return;
            }
            // Set before setText so the synchronous nested callback is skipped; without it each
            // setText would re-enter this method.
            selfEditing = true;
            String number = sequence.toString();
            // Phone example: typing a 12th digit into "138 1234 5678" gives "138 1234 56789".
            // Cleaning turns that into "138123456789", truncation into "13812345678", and
            // formatting back into "138 1234 5678".
            number = formatNumber(cleanNumber(number));
            setText(number);
            // The cursor always goes to the end, since inserting separators shifts lengths and
            // offsets.
            setSelection(number.length());
            if (numberTextWatcher != null) {
                numberTextWatcher.onNumberChanged(getNumber());
            }
        }
    };

    public void setNumberType(NumberType type) {
        this.numberType = type;

        // 设置输入类型。
        switch (type) {
            case IdCard:
                // ID cards use the phone input class instead of plain numbers, and cleanNumber
                // maps any non-digit in them to 'X'; every other type, Expand included, uses
                // TYPE_CLASS_NUMBER.
                setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            default:
                setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
    }


    /**
     * Expects input already stripped of spaces. It first cuts the string to the type's maximum
     * length, then copies it character by character, putting one space before each separator
     * index.
     */
    private String formatNumber(String number) { // 格式化数据。
        /**
         * 去除长度数据。
         */
        if (numberType == NumberType.Phone) {
            number = number.substring(0, number.length() <= phoneMaxLength ? number.length() : phoneMaxLength);
        } else if (numberType == NumberType.BankCard) {
            number = number.substring(0, number.length() <= bankCardMaxLength ? number.length() : bankCardMaxLength);
        } else if (numberType == NumberType.IdCard) {
            number = number.substring(0, number.length() <= idCardMaxLength ? number.length() : idCardMaxLength);
        } else if (numberType == NumberType.Expand) {
            number = number.substring(0, number.length() <= expandMaxLength ? number.length() : expandMaxLength);
        }
        /**
         * 数字解析。
         */
        char[] arr = number.toCharArray();
        StringBuffer buffer = new StringBuffer(); // 创建变长对象。
        for (int i = 0; i < arr.length; i++) {
            if (numberType != null) {
                switch (numberType) {
                    case IdCard:
                        // Indexes 6 and 14 split 18 characters into 6-8-4, e.g. 123456789012345678
                        // becomes 123456 78901234 5678.
                        if (i == 6 || i == 14) {
                            appendChar(true, buffer, arr, i);
                        } else {
                            appendChar(false, buffer, arr, i);
                        }
                        break;
                    case Expand:
                        if (expandParameter != null) {
                            // Indexes refer to the space-free, truncated string; a true result
                            // inserts the space before that character.
                            if (expandParameter.isSeparatorPosition(i)) {
                                appendChar(true, buffer, arr, i);
                            } else {
                                appendChar(false, buffer, arr, i);
                            }
                        } else {
                            appendChar(false, buffer, arr, i);
                        }
                        break;
                    case Phone:
                        // Indexes 3 and 7 give a 3-4-4 layout, e.g. 13812345678 becomes 138 1234
                        // 5678.
                        if (i == 3 || i == 7) {
                            appendChar(true, buffer, arr, i);
                        } else {
                            appendChar(false, buffer, arr, i);
                        }
                        break;
                    case BankCard:
                        // Groups of four over at most 19 digits, giving 4-4-4-4-3.
                        if (i == 4 || i == 8 || i == 12 || i == 16) {
                            appendChar(true, buffer, arr, i);
                        } else {
                            appendChar(false, buffer, arr, i);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // With no type set, characters are copied unchanged.
                appendChar(false, buffer, arr, i);
            }


        }
        return buffer.toString();
    }


    private void appendChar(boolean withSeparator,
                            StringBuffer buffer,
                            char[] arr,
                            int i) {
        if (withSeparator) {
            // The separator goes before the character, so it never ends the string.
            buffer.append(" ");
        }
        buffer.append(arr[i]);
    }

    /**
     * 获得当前无分隔符的电话号码。
     *
     * @return 电话号码。
     */
    public String getNumber() {
        // Returns the shown text with separators removed and, for IdCard, non-digits turned into
        // 'X'.
        return cleanNumber(getText().toString());
    }

    private String cleanNumber(String number) {
        // Trim drops the outer whitespace. The per-character check then drops any character whose
        // own trim is empty, meaning those up to U+0020, which includes the separators
        // formatNumber added.
        char[] arr = number.trim().toCharArray();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < arr.length; i++) {
            if (!TextUtils.isEmpty(String.valueOf(arr[i]).trim())) {
                if (numberType == null) {
                    buffer.append(arr[i]);
                    continue;
                }
                switch (numberType) {
                    case IdCard:
                        if (arr[i] >= '0' && arr[i] <= '9') {
                            buffer.append(arr[i]);
                        } else {
                            // Any non-digit in an ID, such as a typed 'x' or '-', becomes 'X'.
                            buffer.append('X');
                        }
                        break;
                    default:
                        buffer.append(arr[i]);
                        break;
                }
            }
        }
        return buffer.toString();
    }

    public void setNumberTextWatcher(NumberTextWatcher numberTextWatcher) {
        this.numberTextWatcher = numberTextWatcher;
    }

    /**
     * Only affects the Expand type and takes effect on the next text change; the text already
     * shown is not reformatted here.
     */
    public void setExpand(int expandMaxLength,
                          ExpandParameter expandParameter) {
        this.expandMaxLength = expandMaxLength;
        this.expandParameter = expandParameter;
    }

    private void init() {
        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片,
        //获取图片的顺序是左上右下（0,1,2,3,）
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            // Same fallback as in ClearEditText, but with this view's own close drawable.
            clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_edittext_close);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        //默认设置隐藏图标
        setClearIconVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }



    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度  和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {

                // Same hit span as in ClearEditText: from the left edge of the total right
                // padding, which contains the icon, to the start of the plain padding.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    // setText("") also passes through the formatting watcher, which keeps the
                    // empty string and reports an empty number.
                    this.setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * 当焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }



    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count,
                              int after) {
        // Visibility depends only on length, so while focused any non-empty text shows the icon.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
