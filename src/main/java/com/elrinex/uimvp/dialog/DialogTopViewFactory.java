/*
 * Static shortcuts that create a DialogTopView and fill it through its setters. They cover a title
 * alone, a title with a custom view, a title with text content (literal or resource), and a custom
 * top view. None of them calls setUp, so the caller must run it before the returned view shows its
 * title or content.
 */
package com.elrinex.uimvp.dialog;

import android.content.Context;
import android.view.View;

public class DialogTopViewFactory {

    /**
     * 生成一个包含纯文本标题和自定义view内容的 DialogTopView 对象
     */
    public static DialogTopView createWithTitleAndView(Context context, String title, View view) {
        DialogTopView dialogTopView = new DialogTopView(context);
        dialogTopView.setDialogTitle(title);
        // -1 selects the default ds50 bottom margin, and a null view leaves the content empty.
        dialogTopView.addContentView(view, -1);
        return dialogTopView;
    }

    public static DialogTopView createWithTitle(Context context, String title) {
        DialogTopView dialogTopView = new DialogTopView(context);
        dialogTopView.setDialogTitle(title);
        return dialogTopView;
    }

    public static DialogTopView createWithTitleResAndView(Context context, int title, View view) {
        DialogTopView dialogTopView = new DialogTopView(context);
        dialogTopView.setDialogTitle(title);
        dialogTopView.addContentView(view, -1);
        return dialogTopView;
    }

    public static DialogTopView createWithTitleAndContent(Context context, String title, String content) {
        DialogTopView dialogTopView = new DialogTopView(context);
        dialogTopView.setDialogTitle(title);
        // An empty content string adds no content view, so setUp then lays it out as
        // createWithTitle would.
        dialogTopView.setContent(content);
        return dialogTopView;
    }

    public static DialogTopView createWithTitleAndContentRes(Context context, int title, int content) {
        DialogTopView dialogTopView = new DialogTopView(context);
        dialogTopView.setDialogTitle(title);
        dialogTopView.setContent(content);
        return dialogTopView;
    }


    public static DialogTopView createWithTopView(Context context, View topView) {
        DialogTopView dialogTopView = new DialogTopView(context);
        // The top view takes the place of the title and content when setUp runs. With a null view,
        // hasTopView stays false and setUp uses the title path with a null title.
        dialogTopView.setTopView(topView);
        return dialogTopView;
    }

    public static DialogTopView createWithTitleRes(Context context, int title) {
        DialogTopView dialogTopView = new DialogTopView(context);
        // The title resource is resolved right away through the context's resources.
        dialogTopView.setDialogTitle(title);
        return dialogTopView;
    }

}
