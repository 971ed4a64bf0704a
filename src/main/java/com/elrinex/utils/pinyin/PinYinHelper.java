/*
 * Turns Chinese text into toneless lowercase pinyin with pinyin4j, either run together or with a
 * '0' after each converted character, and builds uppercase initials. The '0' markers that
 * toPinyinWithZeros emits are the positions that interleaveAtZeros fills and that removeZeros
 * deletes. Each method is static, returns empty output for null input and builds its own format,
 * so calls share no state.
 */
package com.elrinex.utils.pinyin;

import com.elrinex.utils.StringUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class PinYinHelper {

	/**
	 * 移除拼音中所有的0分隔符 内部使用
	 * 
	 * @param pinyin
	 * @return
	 */
	public static String removeZeros(String pinyin) {
		if (pinyin == null) {
			return "";
		}
		// Every '0' is removed, including a digit that came from the input rather than a marker:
		// "a0加" converted to "a0jia0" becomes "ajia".
		return pinyin.replace("0", "");
	}

	/**
	 * 返回拼音首字母 如:加菲猫 首字母为 JFM
	 * 
	 * @param src
	 * @return
	 */
	public static String getInitials(String src) {
		if (src == null) {
			return "";
		}
		String tempSrc = "";
		for (int i = 0; i < src.length(); i++) {
			char mChar = src.charAt(i);
			// The default-format lookup returns null for a character with no Chinese reading,
			// which is then kept as is; otherwise the first letter of the first reading is used,
			// so 加 gives 'j'.
			String[] pingyinFirst = PinyinHelper
					.toHanyuPinyinStringArray(mChar);
			if (pingyinFirst != null) {
				tempSrc += pingyinFirst[0].charAt(0);
			} else {
				tempSrc += mChar;
			}
		}
		// Uppercasing covers the whole result, so kept characters change too: "a猫" becomes "AM".
		return tempSrc.toUpperCase();
	}

	/**
	 * 将汉字转换为ascll英文 并且没有声调 用零分隔
	 * 
	 * @param pinyin
	 * @return
	 */
	public static String toPinyinWithZeros(String pinyin) {
		if (pinyin == null) {
			return "";
		}
		char[] cs = pinyin.toCharArray();
		if (cs == null || cs.length <= 0) {
			return "";
		}
		// Lowercase, no tone, and ü written as v, so 绿 comes out as "lv".
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		String tempSrc = "";
		for (char c : cs) {
			try {
				if (!StringUtils.isEmpty(Character.toString(c))) {
					// Only the basic range U+4E00 to U+9FA5 is looked up; anything else is
					// lowercased and kept, so "Ab加" gives "abjia0".
					if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
						String[] pinyinArr = PinyinHelper
								.toHanyuPinyinStringArray(c, format);
						// A character with no reading adds nothing, not even its marker.
						if (pinyinArr != null && !StringUtils.isEmpty(pinyinArr[0])) {
							tempSrc += pinyinArr[0];
							tempSrc += "0";
						}
					} else {
						tempSrc += Character.toString(c).toLowerCase();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return tempSrc;
	}
	
	/**
	 * 将汉字转换为ascll英文 但是没有声调 
	 * 
	 * @param pinyin
	 * @return
	 */
	public static String toPinyin(String pinyin) {
		if (pinyin == null) {
			return "";
		}
		char[] cs = pinyin.toCharArray();
		if (cs == null || cs.length <= 0) {
			return "";
		}
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		String tempSrc = "";
		for (char c : cs) {
			try {
				if (!StringUtils.isEmpty(Character.toString(c))) {
					if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
						String[] pinyinArr = PinyinHelper
								.toHanyuPinyinStringArray(c, format);
						if (pinyinArr != null && !StringUtils.isEmpty(pinyinArr[0])) {
							tempSrc += pinyinArr[0];
						}
					} else {
						// Kept characters keep their case and no marker follows a syllable: "A加"
						// gives "Ajia".
						tempSrc += Character.toString(c);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return tempSrc;
	}

	/**
	 * 在每个0之后依次插入src中的字符 如qian0yi与1 结果为qian01yi
	 * 
	 * @param sheng
	 * @param src
	 * @return
	 */
	public static char[] interleaveAtZeros(String sheng, String src) {
		if (sheng == null || src == null) {
			return new char[0];
		}
		StringBuilder builder = new StringBuilder(32);
		int indices = 0;
		final char[] chars = sheng.toCharArray();
		for (final char c : chars) {
			builder.append(c);
			// Each '0' takes the next src character in turn; extra zeros get nothing and extra src
			// characters are dropped, so "jia0fei0" with "加菲猫" gives "jia0加fei0菲".
			if (c == '0' && indices < src.length()) {
				builder.append(src.charAt(indices));
				indices++;
			}
		}
		return builder.toString().toCharArray();
	}
}
