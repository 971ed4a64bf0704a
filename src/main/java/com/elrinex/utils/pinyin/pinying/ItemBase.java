/*
 * Plain holder pairing a string with its pinyin and a position.
 */
package com.elrinex.utils.pinyin.pinying;

public class ItemBase {

	/**
	 * 字符串转换之后的拼音
	 */
	public String az;
	/**
	 * 位置
	 */
	public int position;
	/**
	 * 当前字符串
	 */
	public String text;
}
