package com.elrinex.utils.gson;

import com.elrinex.utils.GsonUtils;

/**
 * Writes objects as JSON, with the field names of GsonUtils.
 */
public class Gson {
    public String toJson(Object src) {
        return GsonUtils.toJson(src);
    }
}
