/*
 * Keeps a static table of retry counts keyed by URL path, plus a global switch. Each entry is
 * added with a count that must lie strictly between 0 and MAX_RETRY_COUNT. A lookup reduces the
 * URL to its path and returns the stored count only while the switch is on; otherwise it returns
 * 0.
 */
package com.app.model.config;

import android.text.TextUtils;

import com.elrinex.utils.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;

/**
 * 类描述：配置接口重试请求次数，通过path以及对应的请求次数
 */

public class APPRetryConfig {

    /**
     * Keys are either paths produced by extractPath or raw keys from putRetryCountForKey. A later
     * put for the same key replaces its count.
     */
    public static LinkedHashMap<String, Integer> retryCountMap = new LinkedHashMap<>();
    public static final int MAX_RETRY_COUNT = 3;
    public static boolean enabled = false;

    public static void setEnabled(boolean b) {
        enabled = b;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * 给定url path 和请求次数 (0<count<3)
     *
     * @param path  请求地址
     * @param count 请求次数 0<count<3
     */
    public static void putRetryCount(String path, int count) throws Throwable {
        if (StringUtils.isEmpty(path)) {
            return;
        }

        // With MAX_RETRY_COUNT at 3, only 1 and 2 pass; 0 or 3 throws.
        if (!isValidRetryCount(count)) {
            throw new Throwable("the count of retry is exceeded limit, the max is " + MAX_RETRY_COUNT);
        }
        String key = extractPath(path);
        retryCountMap.put(key, count);
    }

    /**
     * 给定key，不抽取path直接配置
     *
     * @param key   key
     * @param count 请求次数
     */
    public static void putRetryCountForKey(String key, int count) throws Throwable {
        if (StringUtils.isEmpty(key)) {
            return;
        }

        if (!isValidRetryCount(count)) {
            throw new Throwable("the count of retry is exceeded limit, the max is " + MAX_RETRY_COUNT);
        }
        // The key is stored unchanged, so it matches in getRetryCount only when it equals the path
        // extracted from a request URL.
        retryCountMap.put(key, count);
    }

    /**
     * 获取某个url的请求次数
     *
     * @param path 请求地址
     * @return 失败重试次数
     */
    public static int getRetryCount(String path) {
        if (retryCountMap.isEmpty()) {
            return 0;
        }

        int count = 0;
        if (enabled) {
            String key = extractPath(path);
            if (retryCountMap.containsKey(key)) {
                count = retryCountMap.get(key);
            }
        }

        return count;
    }

    /**
     * 检查格式0<count<3
     */
    public static boolean isValidRetryCount(int count) {
        return (count < MAX_RETRY_COUNT && count > 0);
    }

    /**
     * 抽取url path, 获取path 限制
     *
     * @param url 完整的url
     * @return path
     */
    public static String extractPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String path = "";
        try {
            // URL.getPath drops the scheme, host and query. A string that fails to parse, such as
            // one without a protocol, leaves the result empty.
            URL parsedUrl = new URL(url);
            path = parsedUrl.getPath();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return path;
    }
}
