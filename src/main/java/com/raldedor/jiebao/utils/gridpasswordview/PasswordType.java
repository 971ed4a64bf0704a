package com.raldedor.jiebao.utils.gridpasswordview;

/**
 * 密码类型枚举
 *
 */
public enum PasswordType {

    /** 纯数字 (默认) */
    NUMBER,
    /** 文本 */
    TEXT,
    TEXTVISIBLE,
    TEXTWEB,

}
