/*
 * Formats phone and bank card numbers for display. Spaces are stripped first, then insertSeparator
 * groups the digits with a space, either in fixed runs or, through formatGrouped, with one step
 * for a leading block and another for the rest. maskPhone hides the middle four digits of a number
 * that PhoneUtils accepts.
 */
package com.elrinex.utils.number;

import android.text.TextUtils;

import com.elrinex.utils.StringUtils;
import com.elrinex.utils.devices.PhoneUtils;

/**
 * 号码格式化
 */
public class NumFormatUtil {

    /**
     * 分组的间隔符
     */
    public static final String space = " ";

    /**
     * 手机号码每四位方式组合
     *
     * @param phone
     * @return
     */
    public static String formatPhoneGroupedByFour(String phone) {
        if (phone == null || phone.isEmpty()) {
            return "";
        }
        StringBuilder sbPhone = new StringBuilder();
        // Existing spaces are removed first so regrouping does not double them: 13812345678 gives
        // 1381 2345 678.
        phone = phone.trim().replace(space, "");
        sbPhone.append(insertSeparator(phone, 4, space));
        return sbPhone.toString();
    }

    /**
     * 银行卡号格式化：前6位每3位一组，其余每4位一组
     *
     * @param cardNo
     * @return
     */
    public static String formatCardNumber(String cardNo) {
        if (cardNo == null || cardNo.trim().isEmpty()) {
            return "";
        }
        //去掉空格
        cardNo = cardNo.replace(space, "");
        // The first six digits go in threes and the rest in fours: 6222021234567890 gives 622 202
        // 1234 5678 90.
        return formatGrouped(cardNo, 6, 3, 4, " ");
    }

    /**
     * 手机号码格式化为 3-4-4 分组
     *
     * @param cardNo
     * @return
     */
    public static String formatPhone(String cardNo) {
        if (cardNo == null || cardNo.isEmpty()) {
            return "";
        }
        //去掉空格
        cardNo = cardNo.trim().replace(space, "");
        // A 3-digit block followed by groups of four gives the 3-4-4 layout: 13812345678 becomes
        // 138 1234 5678.
        return formatGrouped(cardNo, 3, 3, 4, " ");
    }



    /**
     * 手机号码遮蔽
     *
     * @param phoneNumber
     * @return
     */
    public static String maskPhone(String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            return phoneNumber;
        }
        try {
            phoneNumber = phoneNumber.trim().replace(space, "");
            phoneNumber = PhoneUtils.normalizePhoneNumber(phoneNumber);
            // A number that isValidPhoneNumber rejects is returned normalized but not masked.
            if (!PhoneUtils.isValidPhoneNumber(phoneNumber)) {
                return phoneNumber;
            }
            // Characters at indexes 3 to 6 become asterisks, so 13812345678 shows as 138****5678.
            char[] cardArr = phoneNumber.toCharArray();
            if (cardArr == null) {
                return phoneNumber;
            }
            StringBuilder sbCard = new StringBuilder();
            for (int i = 0; i < cardArr.length; i++) {
                if (i >= 3 && i <= 6) {
                    sbCard.append("*");
                } else {
                    sbCard.append(cardArr[i]);
                }
            }
            return sbCard.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNumber;
    }

    /**
     * 去掉字符串中的空格
     *
     * @param number
     * @return
     */
    public static String removeSpaces(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        return number.trim().replace(space, "");
    }


    /**
     * 分段格式化
     *
     * @param number
     * @param preLen  需要截取的位数
     * @param preStep 截取的那部分数字每隔多长的间隔符
     * @param sufStep 截取之后的那部分数字每隔多长的间隔符
     * @param spacer  间隔符
     * @return
     */
    public static String formatGrouped(String number, int preLen, int preStep, int sufStep, String spacer) {
        StringBuilder sbNo = new StringBuilder();
        // number must not be null. Only text longer than preLen is split into two parts joined by
        // one spacer; shorter text is grouped entirely by preStep.
        if (number.length() > preLen) {
            sbNo.append(insertSeparator(number.substring(0, preLen), preStep, spacer));
            sbNo.append(spacer);
            sbNo.append(insertSeparator(number.substring(preLen, number.length()), sufStep, spacer));
        } else {
            sbNo.append(insertSeparator(number, preStep, spacer));
        }
        return sbNo.toString();
    }

    /**
     * 每隔step位数字插入分隔符
     *
     * @param text
     * @param step
     * @param mark
     * @return
     */
    public static String insertSeparator(String text, int step, final String mark) {
        if (text == null) {
            return "";
        }
        // The regex matches each run of step digits that is not at the end of the text and puts
        // mark after it, so no separator trails. Any non-digit breaks a run. mark is read as
        // replacement text, in which $ and \ are special.
        return text.replaceAll("\\d{" + step + "}(?!$)", "$0" + mark);
    }
}
