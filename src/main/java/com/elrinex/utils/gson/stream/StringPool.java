package com.elrinex.utils.gson.stream;

/**
 * 缓存由字符数组创建的字符串，相同内容时复用已有实例。
 */
public final class StringPool {

    /**
     * The length must stay a power of two, because get masks the hash with length - 1 to pick a
     * slot.
     */
    public final String[] pool = new String[512];

    /**
     * Saves the UTF-16 char[] {@code data[start..start+length)}, and returns a
     * String equal to it. When possible, an interned string from the pool is
     * returned.
     */
    public String get(char[] chars, int start, int length) {
        int hashCode = 0;
        for (int i = start; i < start + length; i++) {
            hashCode = 31 * hashCode + chars[i];
        }

        // 将高位混入低位，再按表长取槽位
        hashCode ^= (hashCode >>> 20) ^ (hashCode >>> 12);
        // Example: "a" hashes to 97, mixing gives 97 ^ 6 = 103, and masking with 511 keeps slot
        // 103.
        int index = (hashCode ^ (hashCode >>> 7) ^ (hashCode >>> 4)) & (pool.length - 1);

        String pooled = pool[index];
        // Each slot holds one string, so a different string with the same slot replaces it and the
        // last caller wins.
        if (pooled == null || pooled.length() != length) {
            String result = new String(chars, start, length);
            pool[index] = result;
            return result;
        }

        for (int i = 0; i < length; i++) {
            if (pooled.charAt(i) != chars[start + i]) {
                String result = new String(chars, start, length);
                pool[index] = result;
                return result;
            }
        }
        return pooled;
    }
}
