/*
 * An EditText for entering a money amount, which reformats its own text after every edit. The
 * watcher strips separators, cuts the fraction to dotNum digits, optionally adds thousands
 * separators, undoes a keystroke that pushes the value over mMaxValue, and moves the cursor to
 * make up for the change in length. It then stores the plain text in mValue and reports changes,
 * out-of-range values and limit hits to an optional listener. init installs the watcher and runs
 * it once over the starting text. The watcher takes itself off while it writes its own result
 * back, so that setText does not call it again.
 */
package com.elrinex.baseui.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.elrinex.baseui.R;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.safe.JavaTypesHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MoneyEditText extends EditText{

    /** 数据变化监听接口 */
    public AdstractMoneyInputChangedAdapter dataChangedListener;
    /** 最小值 */
    public double mMinValue;
    /**最大值*/
    public double mMaxValue;

    public double getMinValue() {
        return mMinValue;
    }

    public double getMaxValue() {
        return mMaxValue;
    }

    /** 小数点位数*/
    public int dotNum;

    /** 默认值，当输入内容为空，需要设置一个默认值提交 */
    public double defaultValueWhenInputEmpty;
    /** 浮点数精度 */
    public final double PRECISION = 0.00001d;
    /** 是否添加千分位分隔符（","） */
    public boolean addSeparator;
    /**
     * Last formatted value with separators stripped; the watcher updates it after each edit,
     * whether or not a listener is set.
     */
    public String mValue;
    /** 返回去掉分隔符后的当前输入值 */
    private String getValueString(){
        return mValue;
    }

    public void setMaxValue(double maxValue) {
        this.mMaxValue = maxValue;
    }

    public void setMinValue(double minValue) {
        this.mMinValue = minValue;
    }

    public void setDotNum(int dotNum) {
        this.dotNum = dotNum;
    }

    public void setValue(double value) {
        // Plain decimal output such as 12.0 becomes "12.0", and the watcher then reformats it,
        // giving "12" when dotNum is 0.
        mValue = BigDecimal.valueOf(value).toPlainString();
        setText(mValue);
    }

    /** 监听器 */
    public interface OnDataChangedListener {
        /** 数据发生变化 */
        void onValueChanged(double newValue);

        /** 输入超出最大值，刚输入的字符被撤销 */
        void onDotNumExceeded();

        /**  输入比设置的最小值还小，根据需要自动更新说明信息*/
        void onValueBelowMin();
    }

    public void setDefaultValueWhenInputEmpty(double defaultValueWhenInputEmpty) {
        this.defaultValueWhenInputEmpty = defaultValueWhenInputEmpty;
    }

    /**
     * 默认数据发生变化监听，根据需要重写onValueChanged()、onDotNumExceeded()、onValueBelowMin().
     */
    public abstract static class AdstractMoneyInputChangedAdapter implements OnDataChangedListener {
        @Override
        public void onValueChanged(double newValue) {

        }

        @Override
        public void onDotNumExceeded() {

        }

        @Override
        public void onValueBelowMin() {

        }
    }

    public MoneyEditText(Context context) {
        this(context, null);
    }
    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override public boolean getDefaultEditable() {
        // Together with setLongClickable(false) and the context-menu override below, this blocks
        // cut, copy and paste from the menu.
        return false;
    }
    @Override public boolean onTextContextMenuItem(int id) {
        return false;
    }

    private void init(Context context, AttributeSet attrs) {
        setLongClickable(false);
        setSingleLine();

        mMaxValue = Double.MAX_VALUE;
        // Double.MIN_VALUE is the smallest positive double, not a negative number; within
        // PRECISION it compares equal to 0, so an input of 0 is not reported as below the minimum.
        mMinValue = Double.MIN_VALUE;
        dotNum = 0;
        defaultValueWhenInputEmpty = 0d;
        addSeparator = false;
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MoneyEditText);
        // 属性获取失败，不执行后续类初始化动作
        if(null == arr) {
            return;
        }
        int attrCount = arr.getIndexCount();
        for(int i = 0; i < attrCount; i ++) {
            int index = arr.getIndex(i);
            if(index == R.styleable.MoneyEditText_moneyEditDotNum) {
                dotNum = arr.getInt(index, 0);
            } else if(index == R.styleable.MoneyEditText_moneyEditAddSeparator) {
                addSeparator = arr.getBoolean(index, false);
            } else if(index == R.styleable.MoneyEditText_moneyEditMaxValue) {
                // The maximum is read as a string and parsed as a double.
                mMaxValue = JavaTypesHelper.toDoubleOrDefault(arr.getString(index), 0d);
            } else if(index == R.styleable.MoneyEditText_moneyEditMinValue) {
                // A minimum that cannot be parsed becomes 0, as the maximum does.
                mMinValue = JavaTypesHelper.toDoubleOrDefault(arr.getString(index), 0d);
            }
        }
        arr.recycle();
        // The decimal key is offered only when a fraction is allowed.
        setInputType(dotNum > 0 ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER);
        setEllipsize(TextUtils.TruncateAt.END);
        this.addTextChangedListener(new MoneyTextWatcher());

        // Runs the watcher once over the initial text, which formats it and sets mValue.
        setText(getText().toString());
        // The cursor is placed at the end of the formatted starting text.
        setSelection(getText().toString().length());
    }

    /**
     * 功能描述: 获取当前最原始的输入值，没有千分位分隔符的格式.<br>
     *
     * @return
     */
    public double getValue() {
        // Separators are stripped before parsing; text that cannot be parsed, such as empty text,
        // yields defaultValueWhenInputEmpty.
        String text = getText().toString().replace(",", "");
        return JavaTypesHelper.toDoubleOrDefault(text, defaultValueWhenInputEmpty);
    }

    /**
     * Differences within 0.00001 count as equal; for example, 10.000001 compared with 10 gives 0.
     */
    private int compareValues(double value1, double value2) {
        double result = value1 - value2;
        if (result > PRECISION) {
            return 1;
        } else if (result < -PRECISION) {
            return -1;
        }
        return 0;
    }

    /** 按照设置的格式，自动格式化输入数字 */
    private String formatWithPattern(String pattern, double number) {
        DecimalFormat df = new DecimalFormat(pattern);
        // The patterns have no fraction digits, so a value is cut down, never rounded up;
        // precision is limited to what a double holds.
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(number);
    }

    private String formatDecimal(String value) {
        String retString;
        // Trailing empty pieces are dropped: "12." splits to ["12"], and "." splits to nothing,
        // which returns "".
        String[] splitArray = value.split("\\.");
        if (splitArray == null || splitArray.length == 0) {
            return "";
        }
        if (splitArray.length > 1) {
            String floatString = splitArray[1];
            String intString = formatInteger(splitArray[0]);
            if (floatString.length() > dotNum) {
                // The fraction is cut to dotNum digits, not rounded: "12.345" with dotNum 2 gives
                // "12.34", and with dotNum 0 it gives "12".
                floatString = floatString.substring(0, dotNum);
            }
            retString = intString;
            if (dotNum > 0) {
                retString += "." + floatString;
            }
        } else {
            retString = formatInteger(splitArray[0]);
            // Keeps a just-typed trailing dot so the user can go on to type the fraction.
            if (value.endsWith(".")) {
                retString += ".";
            }
        }
        return retString;
    }

    private String formatInteger(String value) {
        if (addSeparator) {
            return  formatWithPattern("###,###", JavaTypesHelper.toDoubleOrDefault(value, 0d));
        } else {
            return formatWithPattern("###", JavaTypesHelper.toDoubleOrDefault(value, 0d));
        }
    }

    public void setDataChangedListener(AdstractMoneyInputChangedAdapter listener) {
        this.dataChangedListener = listener;
        // Re-running the watcher over the stored value reformats the text; when the text comes out
        // the same as before, the new listener also gets the current value at once.
        setText(mValue);
    }

    private class MoneyTextWatcher implements TextWatcher {
        public String previousText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Snapshot used to spot an unchanged text and to find a separator the user just
            // deleted.
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String newText = s.toString();
            // For empty text, the listener is still told getValue().
            if(StringUtils.isEmpty(newText)) {
                mValue = "";
                if(null != dataChangedListener) {
                    dataChangedListener.onValueChanged(getValue());
                }
                return;
            }
            boolean unchanged = previousText.equals(newText);
            boolean deleteDot = false;
            if(getSelectionEnd() > 0 && getSelectionEnd() < previousText.length() && newText.length()-previousText.length() < 0) {
                // 光标位置大于0且在输入的之间
                if (",".equals(previousText.substring(getSelectionEnd(), getSelectionEnd() + 1))) {
                    // 删除光标所在前一个字符
                    s.delete(getSelectionEnd() - 1, getSelectionEnd());
                    newText = s.toString();
                    deleteDot = true;
                }
            } else if(getSelectionEnd() > 0 && compareValues(JavaTypesHelper.toDoubleOrDefault(s.toString().replace(",", ""), 0d), mMaxValue) > 0) {
                    // Split before the deletion, so the check below sees the fraction length of
                    // the input that overflowed.
                    String[] valueArr = s.toString().split("\\.");
                    // 超出最大值，删除光标前刚输入的字符
                    if(getSelectionEnd() > 0 && getSelectionEnd() <= s.length()) {
                        s.delete(getSelectionEnd() - 1, getSelectionEnd());
                        newText = s.toString();
                        // Reported only when the fraction length is still within dotNum, so the
                        // rejection is due to the value being too large and not to extra decimals.
                        // For example, with a max of 100, typing 5 after "100" is undone.
                        if(null != dataChangedListener && (valueArr.length < 2 || valueArr[1].length() <= dotNum)) {
                            dataChangedListener.onDotNumExceeded();
                        }
                    }
            }

            // 转换格式
            String format = formatDecimal(newText.replace(",", ""));
            String plainText = format.replace(",", "");

            int selectPos;
            // Moves the cursor by the change in length; "1234" with the cursor at 4 becomes
            // "1,234" with the cursor at 5. A separator deletion shifts it one further left.
            selectPos = getSelectionEnd() + (format.length() - newText.length() - (deleteDot ? 1 : 0));
            // 格式化后的字符串长度，和手动敲入的下标比对，如果超出了，则设置为格式后的字符串的最后
            if(selectPos > format.length()) {
                selectPos = format.length();
            }
            // 下标小于0的，直接下标设置为0；
            selectPos = selectPos < 0 ? 0 : selectPos;

            // 设置新文本之前，需要先取消原先的监听再添加  不然每次都回调自己形成死循环
            MoneyEditText.this.removeTextChangedListener(this);
            MoneyEditText.this.setText(format);
            // Guards against a cursor index past the end of the text that setText actually left.
            int setOfN = MoneyEditText.this.getText().toString().length() < selectPos ? MoneyEditText.this.getText().toString().length() : selectPos;
            MoneyEditText.this.setSelection(setOfN);
            // 触发回调
            if(null != dataChangedListener) {
                double newValue = JavaTypesHelper.toDoubleOrDefault(plainText, 0d);
                // With decimals allowed, this is reported only for a single-digit integer part
                // once more than dotNum+1 characters are present. With dotNum 2 and a min of 1,
                // "0.50" triggers it but "0.5" does not.
                if (compareValues(newValue, mMinValue) < 0 && dotNum == 0 || 
                    (compareValues(newValue, mMinValue) < 0 && format.length() > dotNum+1 && 1==format.indexOf("."))) {
                    dataChangedListener.onValueBelowMin();
                }
                // An unchanged text, as after setDataChangedListener, still reports; otherwise the
                // listener hears only real changes of the plain value.
                if (unchanged || !plainText.equals(getValueString())) {
                    mValue = plainText;
                    dataChangedListener.onValueChanged(getValue());
                }
            } else {
                mValue = plainText;
            }
            MoneyEditText.this.addTextChangedListener(this);
        }
    }
}
