/*
 * Ways loading can be shown; the presenter maps each one to view calls.
 */
package com.elrinex.uimvp.mvp;

/**
 * 加载样式
 */
public enum  MDFLoadingStyle {
    Dialog("dialog"),
    ModalDialog("ModalDialog"),
    Page("page"),
    Pull("pull"),
    NavigationBar("NavigationBar"),
    None("none");
    MDFLoadingStyle(String dialog) {

    }
}
