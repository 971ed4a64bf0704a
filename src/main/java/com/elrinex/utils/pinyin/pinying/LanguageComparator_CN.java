/*
 * Orders strings character by character. Differing characters are compared by their first pinyin
 * reading when both have one, and by char code otherwise. When one string is a prefix of the
 * other, the shorter string comes first.
 */
package com.elrinex.utils.pinyin.pinying;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

public class LanguageComparator_CN implements Comparator<String> {

	/**
	 * 获取汉字的拼音
	 * 
	 * @param c
	 * @return
	 */
	private String getPinyin(char c) {
		String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
		if (pinyin == null) {
			return null;
		}
		// 仅取该字的第一个读音进行排序
		return pinyin[0];
	}

	@Override
	public int compare(String lhs, String rhs) {
		int len1 = lhs.length();
		int len2 = rhs.length();
		int n = Math.min(len1, len2);

		int k = 0;
		while (k < n) {
			char c1 = lhs.charAt(k);
			char c2 = rhs.charAt(k);
			if (Character.isSupplementaryCodePoint(c1)
					|| Character.isSupplementaryCodePoint(c2))
				++k;
			if (c1 != c2) {
				if (Character.isSupplementaryCodePoint(c1)
						|| Character.isSupplementaryCodePoint(c2)) {
					return c1 - c2;
				}
				String pinyin1 = getPinyin(c1);
				String pinyin2 = getPinyin(c2);
				// Equal readings fall through to the next character, so "加a" sorts before "家b".
				if (pinyin1 != null && pinyin2 != null) {
					// 拼音不同则按拼音比较
					if (!pinyin1.equals(pinyin2)) {
						return pinyin1.compareTo(pinyin2);
					}
				} else {
					// If either character lacks a reading, the char codes decide, so 'a' (97)
					// sorts before 加.
					return c1 - c2;
				}
			}
			++k;
		}

		// For example, "加" comes before "加菲".
		return len1 - len2;
	}

}
