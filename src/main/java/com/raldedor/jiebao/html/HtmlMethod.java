/*
 * Plain data holder with five public fields and no methods, implementing NoProguard.
 */
package com.raldedor.jiebao.html;

import com.elrinex.utils.NoProguard;

public class HtmlMethod implements NoProguard {
    public String action;
    public Object args;
    public String code;
    public String msg;
    public String callback;
}
