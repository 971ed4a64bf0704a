package com.elrinex.utils.pinyin.pinying;

/** 用于将value的字符串分类
 * @param <K>
 * @param <V>
 */
public interface KeySort<K, V> {
	/**
	 * Returns the key under which HashList files the value.
	 */
	public K getKey(V value);
}
