/*
 * Orders strings alphabetically ignoring case, so "apple" precedes "Banana".
 */
package com.elrinex.utils.pinyin.pinying;

import java.util.Comparator;

public class LanguageComparator_EN implements Comparator<String>
{
	@Override
	public int compare(String lhs, String rhs)
	{
		return lhs.compareToIgnoreCase(rhs);
	}
}
