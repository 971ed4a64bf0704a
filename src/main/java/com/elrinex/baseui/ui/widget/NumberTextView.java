/*
 * A single-line auto-resizing text view that shows a double as styled text: an optional header, an
 * optional plus sign, the number formatted by one of several NumberUtil modes, a unit suffix split
 * off the formatted number, and an optional tail. Each piece is a separately styled span. XML
 * attributes are read once in init. Most setters store one field and then call setValue(mValue),
 * so the whole text is rebuilt from the last stored value. setRoundingMode does not rebuild, so
 * its effect shows only on the next setValue call.
 */
package com.elrinex.baseui.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.elrinex.baseui.R;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.number.NumberUtil;
import com.elrinex.utils.safe.JavaTypesHelper;

import java.math.RoundingMode;

public class NumberTextView extends AutoResizeTextView {

    /**
     * Selects the formatter in setValue: 1 to 5 map to NumberUtil modes, and any other value,
     * including the default 0, formats with formatPattern.
     */
    public int format;

    public int valueHeaderSize;
    public int valueTailSize;
    public String valueHeader;
    public String valueTail;
    public ColorStateList valueHeaderColor;
    public ColorStateList valueTailColor;

    public String tailLess1W;
    public Context mContext;
    public RoundingMode roundingMode = RoundingMode.DOWN;

    public boolean addPlusSign = false;

    /**
     * -1 means the unit suffix size is derived from the current text size. The XML attribute
     * stores pixels, while the setter converts sp to pixels.
     */
    public int unitSizeForSuoxie = -1;
    /**
     * Passed as the threshold to NumberUtil.formatByThreshold, and used only when format is 5.
     */
    public int suoxieLimit = 0;
    public String formatPattern;
    /**
     * Last number passed to setValue, which the setters re-render from. Until setValue runs it is
     * 0.
     */
    public double mValue;


    public NumberTextView(Context context) {
        this(context,null);
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public NumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Walks only the attributes actually present, so absent ones keep the field defaults, for
     * example roundingMode DOWN and unitSizeForSuoxie -1.
     */
    private void init(Context context, AttributeSet attrs) {
        setSingleLine();
        this.mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberTextView);
        if (a == null) {
            return;
        }
        int indexCount = a.getIndexCount();
        int formatType = 0;
        for (int i = 0; i < indexCount; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.NumberTextView_format) {
                formatType = a.getInt(attr, 0);
            } else if (attr == R.styleable.NumberTextView_valueTail) {
                valueTail = a.getString(attr);
            } else if (attr == R.styleable.NumberTextView_valueTailSize) {
                valueTailSize = a.getDimensionPixelSize(attr, 15);
            } else if (attr == R.styleable.NumberTextView_valueTailColor) {
                valueTailColor = a.getColorStateList(attr);
            } else if (attr == R.styleable.NumberTextView_valueHeader) {
                valueHeader = a.getString(attr);
            } else if (attr == R.styleable.NumberTextView_valueHeaderSize) {
                valueHeaderSize = a.getDimensionPixelSize(attr, 15);
            } else if (attr == R.styleable.NumberTextView_valueHeaderColor) {
                valueHeaderColor = a.getColorStateList(attr);
            } else if (attr == R.styleable.NumberTextView_RoundingMode) {
                // RoundingMode.valueOf(int) uses the legacy BigDecimal constants, for example 0 is
                // UP and 1 is DOWN. An out-of-range integer throws IllegalArgumentException.
                roundingMode = RoundingMode.valueOf(a.getInt(attr,0));
            } else if (attr == R.styleable.NumberTextView_addPlusSign) {
                addPlusSign = a.getBoolean(attr,false);
            } else if (attr == R.styleable.NumberTextView_valueUnitSizeForSuoxie) {
                unitSizeForSuoxie = a.getDimensionPixelSize(attr, -1);
            } else if (attr == R.styleable.NumberTextView_tailLess1W) {
                tailLess1W = a.getString(attr);
            } else if (attr == R.styleable.NumberTextView_suoxieLimit) {
                suoxieLimit = a.getInt(attr,0);
            }
        }
        a.recycle();
        // Runs after the loop so the XML text below is formatted with the parsed format type.
        // Values at or below -1 are left as plain text.
        setFormatType(formatType);
        if(StringUtils.isNotEmpty(getText().toString())) {
            try {
                double value = Double.valueOf(getText().toString());
                if (value > -1f) {
                    setValue(value);
                }
            } catch (Exception e) {
                // Initial text is not a number; leave it as is
            }
        }
    }

    /**
     * Rounds up using the scaled density. For example, 15sp at a scale of 1.5 gives 22.5, which
     * becomes 23px.
     */
    private int spToPx(int dimension) {
        return (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dimension, mContext.getResources().getDisplayMetrics()));
    }

    private void setFormatType(int format) {
        this.format = format;
    }

    public void setAddPlusSign(boolean isAddPlusSign){
        this.addPlusSign = isAddPlusSign;
        setValue(mValue);
    }

    public double getVaule() {
        return mValue;
    }

    @Deprecated
    public void setTailLess1W(String tailLess1W) {
        this.tailLess1W = tailLess1W;
        setValue(mValue);
    }

    @Deprecated
    public void setFormat(String formatPattern) {
        this.formatPattern = formatPattern;
        setValue(mValue);
    }

    @Deprecated
    public void setFormat(int formatType) {
        setFormatType(formatType);
        setValue(mValue);
    }

    @Deprecated
    public void setValueHeader(String valueHeader) {
        this.valueHeader = valueHeader;
        setValue(mValue);
    }

    @Deprecated
    public void setValueHeader(String valueHeader,int size,int color) {
        this.valueHeader = valueHeader;
        this.valueHeaderSize = spToPx(size);
        this.valueHeaderColor = ColorStateList.valueOf(color);
        setValue(mValue);

    }

    @Deprecated
    public void setValueHeaderColor(int color) {
        this.valueHeaderColor = ColorStateList.valueOf(color);
        setValue(mValue);

    }

    @Deprecated
    public void setValueHeaderSize(int size) {
        this.valueHeaderSize = spToPx(size);
        setValue(mValue);
    }

    @Deprecated
    public void setValueTail(String valueTail) {
        this.valueTail = valueTail;
        setValue(mValue);
    }

    @Deprecated
    public void setValueTail(String valueTail,int size,int color) {
        this.valueTail = valueTail;
        this.valueTailSize = spToPx(size);
        this.valueTailColor = ColorStateList.valueOf(color);
        setValue(mValue);
    }

    @Deprecated
    public void setValueTailColor(int color) {
        this.valueTailColor = ColorStateList.valueOf(color);
        setValue(mValue);
    }

    @Deprecated
    public void setValueTailSize(int size) {
        this.valueTailSize = spToPx(size);
        setValue(mValue);
    }

    /**
     * Does not call setValue, so the new mode applies only to the next render.
     */
    public void setRoundingMode(RoundingMode roundingMode) {
        this.roundingMode = roundingMode;
    }

    @Deprecated
    public void setUnitSizeForSuoxie(int unitSizeForSuoxie) {
        this.unitSizeForSuoxie = spToPx(unitSizeForSuoxie);
        setValue(mValue);

    }

    /**
     * Builds the text in a fixed order of header, sign plus number, unit suffix and tail. The plus
     * sign is added only for values strictly above zero, so 0 gets no sign.
     */
    public void setValue(double number) {
        mValue = number;
        String signed = "";
        if(addPlusSign&&mValue>0){
            signed = "+";
        }
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder();
        if (StringUtils.isNotEmpty(valueHeader)) {
            SpannableString s = new SpannableString(valueHeader);
            TextAppearanceSpan span = new TextAppearanceSpan(valueHeader, 0, valueHeaderSize, valueHeaderColor, null);
            s.setSpan(span, 0, valueHeader.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssbuilder.append(s);
        }

        String valueStr;
        switch (format) {
            case 1:
                valueStr = NumberUtil.formatAuto(roundingMode, number);
                break;
            case 2:
                valueStr = NumberUtil.formatUnits(roundingMode, number);
                break;
            case 3:
                valueStr = NumberUtil.formatTwoDecimal(roundingMode, number);
                break;
            case 4:
                valueStr = NumberUtil.formatPercent(roundingMode, number,false);
                break;
            case 5:
                valueStr = NumberUtil.formatByThreshold(roundingMode,suoxieLimit, number);
                break;
            default:
                valueStr = NumberUtil.formatWithPatternChecked(roundingMode,formatPattern, number);
        }
        // Split a trailing unit suffix off the number so it can be styled separately
        String newHeader = "";
        // Every value below 10000, including any negative value such as -50000, takes tailLess1W
        // as its unit text and leaves the formatted string whole. Larger values instead have their
        // unit cut from the end of the formatted string.
        if(JavaTypesHelper.compareDoubles(mValue,10000)<0) {
            newHeader = tailLess1W;
        }else if((valueStr.endsWith(mContext.getString(R.string.wan))||valueStr.endsWith(mContext.getString(R.string.yi)))&&!valueStr.endsWith(mContext.getString(R.string.wanyi))){
            newHeader = valueStr.substring(valueStr.length()-1,valueStr.length());
            valueStr = valueStr.substring(0,valueStr.length()-1);
        }else if(valueStr.endsWith(mContext.getString(R.string.wanyi))){
            // Removes the two trailing characters. For example, a string ending in wanyi keeps
            // only its numeric part, and the unit span shows the wanyi text.
            newHeader = valueStr.substring(valueStr.length()-2,valueStr.length());
            valueStr = valueStr.substring(0,valueStr.length()-2);
        }
        SpannableString sContent = new SpannableString(signed+valueStr);
        ssbuilder.append(sContent);
        if (StringUtils.isNotEmpty(newHeader)) {
            int size ;
            if(unitSizeForSuoxie>-1){
                size = unitSizeForSuoxie;
            }else{
                // Without a configured size, the unit is drawn just under the current text size.
                // For example, 42.0px becomes (int) 41.5, which is 41.
                size = (int) (getTextSize()-0.5f);
            }
            SpannableString s = new SpannableString(newHeader);
            // A null color lets the unit inherit the view's text color.
            TextAppearanceSpan span = new TextAppearanceSpan(newHeader, 0,size, null, null);
            s.setSpan(span, 0, newHeader.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssbuilder.append(s);
        }
        if (StringUtils.isNotEmpty(valueTail)) {
            SpannableString s = new SpannableString(valueTail);
            TextAppearanceSpan span = new TextAppearanceSpan(valueTail, 0, valueTailSize, valueTailColor, null);
            s.setSpan(span, 0, valueTail.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssbuilder.append(s);
        }
        setText(ssbuilder);
    }

    @Deprecated
    public void setValueWithSigned(String valueWithSigned) {
        // Empty input leaves both the value and the sign flag unchanged.
        if (StringUtils.isEmpty(valueWithSigned)) {
            return;
        }
        // Unparsable text becomes 0. The plus-sign flag set next stays in effect for later
        // setValue calls, not just this one.
        mValue = JavaTypesHelper.toDoubleOrDefault(valueWithSigned,0);
        addPlusSign = valueWithSigned.startsWith("+");
        setValue(mValue);
    }

}
