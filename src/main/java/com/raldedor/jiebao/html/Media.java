/*
 * Plain data holder with three public string fields, implementing NoProguard and overriding
 * toString.
 */
package com.raldedor.jiebao.html;

import com.elrinex.utils.NoProguard;

public class Media implements NoProguard {
    public String type;
    public String key;
    public String url;

    @Override
    public String toString() {
        return "";
    }
}
