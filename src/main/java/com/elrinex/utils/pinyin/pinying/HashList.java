/*
 * Groups values under keys computed by a KeySort. keys holds the group order, which is first-seen
 * order until sortKeys reorders it, and map holds each group's values in insertion order.
 * Positional accessors go from a group index through keys into map, so both must stay in step.
 */
package com.elrinex.utils.pinyin.pinying;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HashList<K, V> {
	public List<K> keys = new ArrayList<K>();
	public HashMap<K, List<V>> map = new HashMap<K, List<V>>();
	public KeySort<K, V> sorter;

	public V getItem(int group, int position) {
		return getGroup(group).get(position);
	}

	public K getKeyAt(int group) {
		return keys.get(group);
	}

	public List<V> getGroup(int group) {
		return map.get(getKeyAt(group));
	}

	public HashList(KeySort<K, V> sorter) {
		this.sorter = sorter;
	}

	public void sortKeys(Comparator<K> comparator) {
		// Only the group order changes; values inside each group keep their insertion order.
		Collections.sort(keys, comparator);
	}

	@SuppressWarnings("unchecked")
	public boolean add(Object object) {
		K key = getKey((V) object);
		// A new key is appended to keys with a fresh list, and later values join that list. Adding
		// "加", "菲" and "jiang" through AssortPinyinList gives keys [J, F], with J holding 加 and
		// jiang.
		if (!map.containsKey(key)) {
			List<V> list = new ArrayList<V>();
			list.add((V) object);
			keys.add(key);
			map.put(key, list);
		} else {
			map.get(key).add((V) object);
		}
		return false;
	}

	public void clear() {
		// Map and keys are emptied together, so no position points at a missing group.
		for (Iterator<K> iterator = map.keySet().iterator(); iterator.hasNext();) {
			iterator.next();
			iterator.remove();
		}
		keys.clear();

	}

	public K getKey(V object) {
		return sorter.getKey(object);
	}

	public int indexOfKey(K key) {
		return keys.indexOf(key);
	}

	@SuppressWarnings("unchecked")
	public Object set(int location, Object object) {
		// Only the key at location is replaced; map is untouched, so getGroup at that position
		// looks up the new key.
		return keys.set(location, (K) object);
	}

	public int size() {
		return keys.size();
	}

	public List subList(int start, int end) {
		return keys.subList(start, end);
	}

	public Object[] toArray() {
		return keys.toArray();
	}

	public Object[] toArray(Object[] destination) {
		return keys.toArray(destination);
	}

	public boolean contains(Object object) {
		return false;
	}

	public boolean isEmpty() {
		return false;
	}

	public Object remove(int location) {
		return null;
	}

	public boolean remove(Object object) {
		return false;
	}

	public boolean removeAll(Collection collection) {
		return false;
	}

	public boolean retainAll(Collection collection) {
		return false;
	}

}
