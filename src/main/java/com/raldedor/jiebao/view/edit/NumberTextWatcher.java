package com.raldedor.jiebao.view.edit;

/**
 * Title: NumberTextWatcher.java
 * <p>
 * Description: 字符监听。
 */
public interface NumberTextWatcher {
    /**
     * Receives the text without whitespace, e.g. "123 4567 8901" arrives as "12345678901".
     */
    void onNumberChanged(String number);
}
