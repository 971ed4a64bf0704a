/*
 * Shows a double amount as single-line styled text made of an optional header span, the formatted
 * number and an optional tail span. applyFormatKey turns one of four named keys, or a raw
 * DecimalFormat pattern, into mainFormat and subFormat. setValue calls formatWithUnit when both
 * patterns are set and formatNumber otherwise. In the two abbreviated modes it splits the trailing
 * unit into its own sized span. Nearly every setter stores its field and then re-renders the
 * stored mValue, so mainFormat must already be set, from XML or setFormat, or those setters throw.
 * init reads the XML attributes, applies the format key and then parses any existing text as the
 * first value.
 */
package com.elrinex.baseui.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.elrinex.baseui.R;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.safe.JavaTypesHelper;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 金额文本框，展示格式化后的金额数字
 */
public class MoneyTextView extends AutoResizeTextView {

    /**
     * Last value given to setValue; every setter re-renders from it.
     */
    public double mValue;

    /**
     * Applied to each DecimalFormat in formatNumber; with the DOWN default, 1.239 under
     * "###,##0.00" shows as "1.23".
     */
    public RoundingMode roundingMode = RoundingMode.DOWN;

    /**
     * In abbreviated modes mainFormat covers amounts below ten thousand and subFormat covers the
     * scaled amount; when subFormat is empty, mainFormat formats every value.
     */
    public String mainFormat;
    public String subFormat;
    /**
     * Thresholds shared by formatWithUnit and setValue: below TEN_THOUSAND no unit, then 万, 亿 and
     * 万亿 from TEN_THOUSAND, HUNDRED_MILLION and TRILLION up.
     */
    public static final double TEN_THOUSAND = 10000;
    public static final double HUNDRED_MILLION = 1E08;
    public static final double TRILLION = 1E12;

    /**
     * DecimalFormat patterns chosen by applyFormatKey; only the first omits the forced zero
     * digits, so 0.5 with DOWN gives "0.5" under ONE_DECIMAL_PATTERN.
     */
    public static class FORMAT {
        public static final String INTEGER_PATTERN = "###,###";
        public static final String ONE_DECIMAL_PATTERN = "###,##0.0";
        public static final String TWO_DECIMAL_PATTERN = "###,##0.00";
    }

    /**
     * Named keys matched case-insensitively in applyFormatKey: the two SUOXIE keys set a sub
     * pattern and abbreviate, and the two WANZHENG keys clear it; FEN keys use two decimals and
     * YUAN keys use integers below the unit threshold.
     */
    public static final String SUOXIE_FEN_KEY = "SUOXIE_FEN";
    public static final String SUOXIE_YUAN_KEY = "SUOXIE_YUAN";
    public static final String WANZHENG_FEN_KEY = "WANZHENG_FEN";
    public static final String WANZHENG_YUAN_KEY = "WANZHENG_YUAN";

    /**
     * Holds a named key, or null when a raw pattern was applied; setValue splits off the unit span
     * only for the SUOXIE keys.
     */
    public String formatKey;

    /**
     * Header and tail sizes are pixel values passed straight to TextAppearanceSpan.
     */
    public int valueHeaderSize;
    public String valueHeader;
    public ColorStateList valueHeaderColor;

    public int valueTailSize;
    public String valueTail;
    public ColorStateList valueTailColor;

    /**
     * Last formatted string, including any "+" prefix.
     */
    public String formattedValue;

    public Context mContext;

    /**
     * The "+" is added only for values above zero; negative values keep the minus sign that
     * DecimalFormat produces.
     */
    public boolean addPlusSign = false;

    /**
     * Pixel size for the unit span; -1 means the unit follows the view's own text size.
     */
    public int unitSizeForSuoxie = -1;
    /**
     * Adds " 元" after abbreviated amounts below ten thousand only.
     */
    public boolean addUnitYuanForSuoxie = false;


    public MoneyTextView(Context context) {
        // A null AttributeSet leaves every attribute at its field default, so mainFormat stays
        // null until setFormat is called.
        this(context, null);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MoneyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 设置是否需要“ + ”号
     *
     * @param addPlusSign
     */
    public void setAddPlusSign(boolean addPlusSign) {
        this.addPlusSign = addPlusSign;
        setValue(mValue);
    }

    /**
     * 是否需要添加单位：元
     * @param addUnitYuanForSuoxie
     */
    @Deprecated
    public void setAddUnitYuanForSuoxie(boolean addUnitYuanForSuoxie) {
        this.addUnitYuanForSuoxie = addUnitYuanForSuoxie;
        setValue(mValue);
    }

    /**
     * 获取原始金额值
     *
     * @return
     */
    public double getVaule() {
        return mValue;
    }

    /**
     * 设置主格式
     *
     * @param format
     * @deprecated 不推荐
     */
    @Deprecated
    public void setFormat(String format) {
        // Clears subFormat so a raw pattern is not paired with an older sub pattern; named keys
        // set their own sub pattern anyway.
        subFormat = null;
        applyFormatKey(format);
        setValue(mValue);
    }

    /**
     * 设置主格式&子格式
     *
     * @param mainFormat
     * @param subFormat
     * @deprecated 不推荐
     */
    @Deprecated
    public void setFormat(String mainFormat, String subFormat) {
        this.mainFormat = mainFormat;
        this.subFormat = subFormat;
        // For a named key, applyFormatKey replaces both patterns, so the subFormat argument only
        // takes effect when mainFormat is a raw pattern.
        applyFormatKey(mainFormat);
        setValue(mValue);
    }

    /**
     * 设置Decimal小数舍入模式
     *
     * @param roundingMode
     */
    public void setRoundingMode(RoundingMode roundingMode) {
        // Does not re-render; the new mode applies from the next setValue.
        this.roundingMode = roundingMode;
    }

    /**
     * 设置缩写状态下，单位字符的字号。如果不设置，默认取金额字号
     *
     * @param unitSize SP
     *
     * @deprecated 建议在xml属性中设置字号
     */
    @Deprecated
    public void setUnitSizeForSuoxie(int unitSize) {
        // The sp value becomes pixels, rounded up by toPixelSize.
        int pixelSize = toPixelSize(unitSize);
        this.unitSizeForSuoxie = pixelSize;
        setValue(mValue);
    }

    /**
     * 为显示对象设置值
     *
     * @param value
     */
    public void setValue(double value) {
        // The order matters: format the number first, then build header, number and tail into one
        // builder, then set the text once.
        mValue = value;
        String operator = "";

        if (addPlusSign && value > 0) {
            operator = "+";
        }

        // 格式化
        if (StringUtils.isNotEmpty(mainFormat) && StringUtils.isNotEmpty(subFormat)) {
            formattedValue = operator + formatWithUnit(mainFormat,subFormat, value);
        } else if (StringUtils.isEmpty(mainFormat)) {
            throw new RuntimeException("未设置金额格式");
        } else {
            formattedValue = operator + formatNumber(mainFormat, value);
        }


        SpannableStringBuilder spanText = new SpannableStringBuilder();

        // 头部文字
        if (StringUtils.isNotEmpty(valueHeader)) {
            SpannableString valueHeaderTxt = new SpannableString(valueHeader);
            valueHeaderTxt.setSpan(
                    new TextAppearanceSpan(valueHeader, Typeface.NORMAL, valueHeaderSize, valueHeaderColor, null), 0,
                    valueHeader.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanText.append(valueHeaderTxt);
        }

        // 单位处理&金额
        if (StringUtils.isNotEmpty(formattedValue)) {
            // Only the abbreviated keys get a separately sized unit; negative values are always
            // below TEN_THOUSAND and are never abbreviated.
            if (SUOXIE_FEN_KEY.equalsIgnoreCase(formatKey)
                    || SUOXIE_YUAN_KEY.equalsIgnoreCase(formatKey)) {
                String unitTxt = "";
                String valueTxt = formattedValue;

                if (mValue < TEN_THOUSAND) {// 缩写不足万时不显示算术单位
                    if (addUnitYuanForSuoxie) {
                        unitTxt = " 元";
                    }

                } else { // 缩写金额添加算术单位
                    // The unit characters at the end are split off so they can get their own size,
                    // e.g. "12.3万" -> "12.3" + "万".
                    int unitLength = mValue < TRILLION ? 1 : 2;
                    unitTxt = formattedValue.substring(formattedValue.length() - unitLength, formattedValue.length());
                    valueTxt = formattedValue.substring(0, formattedValue.length() - unitLength);
                }

                // 金额追加
                spanText.append(new SpannableString(valueTxt));

                // 单位拼装
                if (StringUtils.isNotEmpty(unitTxt)) {
                    int fontSize;
                    if (unitSizeForSuoxie > -1) {
                        fontSize = unitSizeForSuoxie;
                    } else { // 默认取金额字号
                        // Without an explicit unit size the text size is reduced by half a pixel
                        // and truncated, so 42.0 becomes 41 and 42.7 becomes 42.
                        fontSize = (int) (getTextSize() - 0.5f);
                    }

                    SpannableString unitSpan = new SpannableString(unitTxt);
                    // A null color leaves the unit in the view's text color; only the size
                    // changes.
                    unitSpan.setSpan(new TextAppearanceSpan(unitTxt, Typeface.NORMAL, fontSize, null, null), 0, unitTxt
                                    .length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spanText.append(unitSpan);

                }

            } else {
                // Non-abbreviated modes append the number without any span of its own.
                SpannableString valueTxt = new SpannableString(formattedValue);
                spanText.append(valueTxt);
            }
        }

        // 尾部文字
        if (StringUtils.isNotEmpty(valueTail)) {
            SpannableString valueTailTxt = new SpannableString(valueTail);
            valueTailTxt.setSpan(
                    new TextAppearanceSpan(valueTail, Typeface.NORMAL, valueTailSize, valueTailColor, null), 0, valueTail
                            .length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanText.append(valueTailTxt);
        }

        setText(spanText);
    }

    /**
     * 设置头部Text.参考 {@link #setValueTail(String)}
     *
     * @param valueHeader
     * @param textSizeSp
     * @param textColor 0xAARRGGBB
     */
    @Deprecated
    public void setValueHeader(String valueHeader, int textSizeSp, int textColor) {
        this.valueHeader = valueHeader;
        // The sp size becomes pixels and the int color is wrapped as a single-state
        // ColorStateList.
        this.valueHeaderSize = toPixelSize(textSizeSp);
        this.valueHeaderColor = ColorStateList.valueOf(textColor);
        setValue(mValue);
    }

    /**
     * 设置头部字段的文字颜色
     *
     * @param color 0xAARRGGBB
     */
    @Deprecated
    public void setValueHeaderColor(int color) {
        // Re-renders immediately, so mainFormat must already be set.
        this.valueHeaderColor = ColorStateList.valueOf(color);
        setValue(mValue);
    }

    /**
     * 设置头部字段的文字字号
     *
     * @param size SP
     */
    @Deprecated
    public void setValueHeaderSize(int size) {
        this.valueHeaderSize = toPixelSize(size);
        setValue(mValue);
    }

    /**
     * 设置头部Text
     *
     * @param valueHeader
     *
     * @deprecated 建议在xml属性中定义初值
     */
    @Deprecated
    public void setValueHeader(String valueHeader) {
        this.valueHeader = valueHeader;
        setValue(mValue);
    }

    /**
     * 设置尾部Text
     *
     * @param valueTail
     * @param textSizeSp
     * @param textColor 0xAARRGGBB
     */
    @Deprecated
    public void setValueTail(String valueTail, int textSizeSp, int textColor) {
        this.valueTail = valueTail;
        this.valueTailSize = toPixelSize(textSizeSp);
        this.valueTailColor = ColorStateList.valueOf(textColor);
        setValue(mValue);
    }

    /**
     * 设置金额尾部字段的文字颜色
     *
     * @param color 0xAARRGGBB
     */
    @Deprecated
    public void setValueTailColor(int color) {
        this.valueTailColor = ColorStateList.valueOf(color);
        setValue(mValue);
    }

    /**
     * 设置金额尾部字段的文字字号
     *
     * @param size SP
     */
    @Deprecated
    public void setValueTailSize(int size) {
        this.valueTailSize = toPixelSize(size);
        setValue(mValue);
    }

    /**
     * 设置尾部Text
     *
     * @param valueTail
     */
    @Deprecated
    public void setValueTail(String valueTail) {
        this.valueTail = valueTail;
        setValue(mValue);
    }

    /**
     * 设置一个可能带+号的值
     *
     * @param valueWithSigned
     */
    @Deprecated
    public void setValueWithSigned(String valueWithSigned) {
        // Empty input is ignored and keeps the current value; text that cannot be parsed becomes
        // 0.
        if (StringUtils.isEmpty(valueWithSigned)) {
            return;
        }

        mValue = JavaTypesHelper.toDoubleOrDefault(valueWithSigned, 0d);
        // The sign flag comes from the raw string and persists for later setValue calls.
        addPlusSign = valueWithSigned.startsWith("+");
        setValue(mValue);
    }

    /**
     * SP转PX
     *
     * @param sp
     * @return
     */
    private int toPixelSize(int sp) {
        // Converts with the display's scaled density and rounds up; 14sp at a scale of 2.75 gives
        // 38.5, so 39 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, mContext.getResources().getDisplayMetrics());
        return (int) Math.ceil(px);
    }

    private void init(Context context, AttributeSet attrs) {
        // Forces a single line before any text is set.
        super.setSingleLine();
        // toPixelSize depends on mContext, so it must be assigned before any setter runs.
        mContext = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoneyTextView);
        if (null == typedArray) {
            return;
        }
        // The main format is held locally and applied after the loop, because applyFormatKey may
        // overwrite the subFormat read from XML.
        String mainFormat = null;
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.MoneyTextView_moneyTextMainformat) {
                mainFormat = typedArray.getString(attr);

            } else if (attr == R.styleable.MoneyTextView_moneyTextSubformat) {
                this.subFormat = typedArray.getString(attr);

            } else if (attr == R.styleable.MoneyTextView_moneyTextValueTail) {
                valueTail = typedArray.getString(attr);

            } else if (attr == R.styleable.MoneyTextView_moneyTextValueTailSize) {
                // 15 is a pixel fallback, not sp.
                valueTailSize = typedArray.getDimensionPixelSize(attr, 15);

            } else if (attr == R.styleable.MoneyTextView_moneyTextValueTailColor) {
                valueTailColor = typedArray.getColorStateList(attr);

            } else if (attr == R.styleable.MoneyTextView_moneyTextValueHeader) {
                valueHeader = typedArray.getString(attr);

            } else if (attr == R.styleable.MoneyTextView_moneyTextValueHeaderSize) {
                valueHeaderSize = typedArray.getDimensionPixelSize(attr, 15);

            } else if (attr == R.styleable.MoneyTextView_moneyTextValueHeaderColor) {
                valueHeaderColor = typedArray.getColorStateList(attr);

            } else if (attr == R.styleable.MoneyTextView_moneyTextRoundingMode) {
                // The int goes through RoundingMode.valueOf(int); values of 0 or below keep the
                // DOWN default, so 0 never selects UP, and values above 7 throw.
                int roundingMode = typedArray.getInt(attr, -1);
                if (roundingMode > 0) {
                    this.roundingMode = RoundingMode.valueOf(roundingMode);
                }

            } else if (attr == R.styleable.MoneyTextView_moneyTextAddPlusSign) {
                addPlusSign = typedArray.getBoolean(attr, false);

            } else if (attr == R.styleable.MoneyTextView_moneyTextValueUnitSizeForSuoxie) {
                unitSizeForSuoxie = typedArray.getDimensionPixelSize(attr, -1);

            } else if (attr == R.styleable.MoneyTextView_moneyTextAddUnitYuanForSuoxie) {
                addUnitYuanForSuoxie = typedArray.getBoolean(attr, false);
            }
        }
        // The TypedArray must be recycled before later calls; no attribute is read after this
        // point.
        typedArray.recycle();

        // For a named key this replaces any sub pattern read from XML; a raw pattern keeps it.
        applyFormatKey(mainFormat);
        // 优先处理Text属性
        if (StringUtils.isNotEmpty(this.getText().toString())) {
            try {
                double value = Double.valueOf(this.getText().toString());
                if (-1 < value && StringUtils.isNotEmpty(this.mainFormat)) {
                    setValue(value);
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * 应用格式化字符串
     *
     * @param formatString
     */
    private void applyFormatKey(String formatString) {
        // A null or unknown string falls to the raw-pattern branch, which sets formatKey to null
        // and leaves subFormat as it was.
        this.formatKey = formatString;
        if (SUOXIE_FEN_KEY.equalsIgnoreCase(formatKey)) { // ★★★缩写格式：超过一万时用子格式加单位显示，如"99,999.9万"；直接传入"###,###"这样的格式是做不到缩写的！
            mainFormat = FORMAT.TWO_DECIMAL_PATTERN;
            subFormat = FORMAT.ONE_DECIMAL_PATTERN;
        } else if (SUOXIE_YUAN_KEY.equalsIgnoreCase(formatKey)) {
            mainFormat = FORMAT.INTEGER_PATTERN;
            subFormat = FORMAT.ONE_DECIMAL_PATTERN;
        } else if (WANZHENG_FEN_KEY.equalsIgnoreCase(formatKey)) {
            mainFormat = FORMAT.TWO_DECIMAL_PATTERN;
            subFormat = null;
        } else if (WANZHENG_YUAN_KEY.equalsIgnoreCase(formatKey)) {
            mainFormat = FORMAT.INTEGER_PATTERN;
            subFormat = null;
        } else {  //★★★外部直接传入模式
            mainFormat = formatString;
            formatKey = null;
        }
    }

    /**
     * Picks the pattern, divisor and unit from the size of num; 123456 lies between ten thousand
     * and a hundred million, so 12.3456 under ONE_DECIMAL_PATTERN with DOWN gives "12.3万". Below
     * ten thousand, the main pattern formats num unscaled with no unit.
     */
    private String formatWithUnit(String format, String subFormat,double num) {
        String shortenString = null;
        String unit = null;

        double devidend = 1;
        if (num < TEN_THOUSAND) {
            // 不足一万的,取格式
            shortenString = format;
            devidend = 1;
            unit = "";
        } else if (num < HUNDRED_MILLION) { // 万
            shortenString = subFormat;
            unit = "万";
            devidend = TEN_THOUSAND;
        } else if (num < TRILLION) { // 亿
            shortenString = subFormat;
            unit = "亿";
            devidend = HUNDRED_MILLION;
        } else { // 万亿（兆）
            shortenString = subFormat;
            unit = "万亿";
            devidend = TRILLION;
        }

        return formatNumber(shortenString, num / devidend) + unit;
    }

    private String formatNumber(String format, double number) {
        // A new DecimalFormat is built per call with the default locale's symbols; an invalid
        // pattern throws IllegalArgumentException here.
        DecimalFormat decimalFormat = new DecimalFormat(format);
        decimalFormat.setRoundingMode(this.roundingMode);
        return decimalFormat.format(number);
    }
}
