/*
 * Plain message record holding id, title, content, user id, module, action and an ac value, all as
 * strings.
 */
package com.raldedor.jiebao.message;

import com.elrinex.utils.NoProguard;

public class Message implements NoProguard {
    public String id;
    /**
     * 消息标题
     */
    public String title;
    /**
     * 消息内容
     */
    public String content;
    public String uid;
    /**
     * 层级module
     */
    public String mod;
    /**
     * 操作
     */
    public String msgAction;
    public String ac;
}
