/*
 * Maps strings to index letters for grouped lists. getGroupKey reduces a string's first character
 * to an uppercase letter, to "#" when it is neither a letter nor Chinese, or to the override from
 * getSpecialKey, which is checked before pinyin4j. The groups list files each added string under
 * that letter. getLetterIndex applies the same mapping to every character, and
 * toPinyinKeepingAscii spells out the full pinyin.
 */
package com.elrinex.utils.pinyin.pinying;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class AssortPinyinList {
	public String TAG = "[AssortPinyinList]";
	/**
	 * The key function delegates to getGroupKey, so adding "加菲" and "jiang" puts both under "J".
	 */
	public HashList<String, String> groups = new HashList<String, String>(
			new KeySort<String, String>() {

				@Override
				public String getKey(String object) {

					return AssortPinyinList.getGroupKey(object);
				}
			});

	/**
	 * 返回字符串首字符所属的分组字母
	 * 
	 * @param sortKey
	 */
	public static String getGroupKey(String sortKey) {
		if (sortKey == null || sortKey.length() == 0)
			return "#";
		char ch = sortKey.charAt(0);
		// 判断是不是特殊拼音的字母
		String letterFormat = getSpecialKey(ch);
		if (letterFormat != null) {
			return letterFormat;
		}
		String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(ch);
		if (pinyins == null) {// 不是汉字
			// 小写字母则转为大写
			if (ch >= 'a' && ch <= 'z') {
				// Subtracting the case offset of 32 turns 'b' into 'B'; digits and symbols stay
				// outside A–Z and fall to "#".
				ch -= 'a' - 'A';
			}

			// 不是大写字母则变成"#"
			if (ch >= 'A' && ch <= 'Z')
				letterFormat = String.valueOf(ch);
			else
				letterFormat = "#";
		} else {// 汉字
			// pingyin获得的是第一个字的拼音，不能转成全拼，因为转化的过程中其他的字并没有有参照考虑到
			ch = (char) (pinyins[0].charAt(0) - 'a' + 'A');
			letterFormat = String.valueOf(ch);
		}

		if (letterFormat == null)
			letterFormat = "?";
		return letterFormat;
	}

	/**
	 * 汉字转换为汉语拼音，英文字符不变 不带音调
	 * 
	 * @param chines
	 *            汉字
	 * @return
	 */
	public static String toPinyinKeepingAscii(String chines) {
		String pinyinStr = "";
		StringBuffer sb = new StringBuffer();
		sb.setLength(0);
		// A null argument throws NullPointerException here.
		char[] newChar = chines.toCharArray(); // 转为单个字符
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < newChar.length; i++) {
			// Characters above 128 go to pinyin4j; one with no reading makes the [0] access throw,
			// which is caught, so that character is dropped.
			if (newChar[i] > 128) {
				try {
					pinyinStr = PinyinHelper.toHanyuPinyinStringArray(
							newChar[i], defaultFormat)[0];
					sb.append(pinyinStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				sb.append(newChar[i]);
			}
		}
		pinyinStr = sb.toString();
		return pinyinStr;
	}

	/**
	 * 获取字符串的首字母，字符串有英文、汉字或者特殊字符打散组成
	 * 
	 * @return
	 */
	public static String getLetterIndex(String key) {
		// Null or empty input gives "#"; otherwise there is one letter per character, so "加菲猫"
		// gives "JFM" and "a1" gives "A#".
		if (key == null || key.length() == 0)
			return "#";
		StringBuffer format = new StringBuffer();
		// 转为单个字符
		char[] newChar = key.toCharArray();
		for (char ch : newChar) {
			String letterFormat = getSpecialKey(ch);
			if (letterFormat != null) {
				format.append(getSpecialKey(ch));
				continue;
			}
			String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(ch);
			if (pinyins == null) {// 不是汉字
				// 小写字母则转为大写
				if (ch >= 'a' && ch <= 'z') {
					ch -= 'a' - 'A';
				}

				// 不是大写字母则变成"#"
				if (ch >= 'A' && ch <= 'Z')
					format.append(String.valueOf(ch));
				else
					format.append("#");
			} else {// 汉字首字母,获得第一个拼音的第一个字母
					// pingyin获得的是第一个字的拼音，不能转成全拼，因为转化的过程中其他的字并没有有参照考虑到
				ch = (char) (pinyins[0].charAt(0) - 'a' + 'A');
				format.append(String.valueOf(ch));
			}
		}
		return format.toString();
	}

	/**
	 * 返回需要特殊处理的字的字母
	 * 
	 * @param ch
	 * @return
	 */
	public static String getSpecialKey(char ch) {
		// Only '哦' is overridden, to "O"; null means the regular rules apply.
		switch (ch) {
		case '哦':
			return "O";
		default:
			break;
		}
		return null;
	}

	/**
	 * Returns the live instance, so changes made through it affect this object.
	 */
	public HashList<String, String> getGroups() {
		return groups;
	}

}
