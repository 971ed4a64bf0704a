/*
 * A LinearLayout for the upper part of a dialog: a title above a content area, or a
 * caller-supplied view that replaces both. The setters only record state (title, contentView,
 * contentBottomMargin, hasTopView, plus the two buttons), and nothing is shown until setUp()
 * copies that state into the inflated views. setUp must therefore run after the setters.
 * setTopView and addContentView share the contentView field, so the later call replaces the
 * earlier view, while hasTopView decides which container setUp uses. getType and getOneButton work
 * out the button mode from which of firstButton and secondButton are non-null.
 */
package com.elrinex.uimvp.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrinex.uimvp.R;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.safe.InflaterService;

public class DialogTopView extends LinearLayout {

    /**
     * Holds a button label and its click listener; this class does no checks on either value.
     */
    public static class DialogBtn {
        public String text;
        public DialogInterface.OnClickListener listener;

        public DialogBtn(String text, DialogInterface.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }

    /**
     * 是否使用自定义的顶部视图
     */
    public boolean hasTopView = false;

    public TextView titleText;
    public LinearLayout top_container;
    public LinearLayout contentLayout;

    /**
     * 弹窗的标题
     */
    public String title;
    /**
     * 弹窗的内容
     */
    public String content;

    /**
     * Holds the text view built by setContent, a view passed to addContentView, or the view from
     * setTopView. setUp places it in contentLayout or top_container depending on hasTopView.
     */
    public View contentView;
    /**
     * 作用：contentView-》contentLayout 布局的底部margin
     */
    public int contentBottomMargin;

    /**
     * 单按钮模式时优先取的按钮
     */
    public DialogBtn firstButton;
    /**
     * 是双按钮模式，那么需要保证两个按钮均不为空
     */
    public DialogBtn secondButton;


    public Context mContext;
    public ViewGroup rootView;

    /**
     * Inflates the layout into this view and looks up the child views right away, so the view
     * fields can be used as soon as the constructor returns.
     */
    public DialogTopView(Context context) {
        super(context);
        mContext = context;
        rootView = (ViewGroup) InflaterService.getInstance().inflateWithRetry(mContext, R.layout.common_dialog_top_view, this, true);
        bindViews();
    }


    public DialogTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        rootView = (ViewGroup) InflaterService.getInstance().inflateWithRetry(mContext, R.layout.common_dialog_top_view, this, true);
        bindViews();
    }


    private void bindViews() {
        top_container = (LinearLayout) findViewById(R.id.top_container);
        titleText = (TextView) findViewById(R.id.titleText);

        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
    }

    /**
     * A null view is ignored. A negative margin selects the ds50 dimension, while 0 or more is
     * used as given, in pixels; for example, addContentView(v, -1) sets contentBottomMargin to the
     * pixel size of ds50. This method leaves hasTopView unchanged, so the view shows below the
     * title unless setTopView was called.
     */
    public void addContentView(final View contentView, int contentMargin) {

        if (contentView == null) {
            return;
        }
        this.contentView = contentView;
        if (contentMargin >= 0) {
            contentBottomMargin = contentMargin;
        } else {
            contentBottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.ds50);
        }
    }

    /**
     * Returns firstButton if it is set, otherwise secondButton, and null when neither is set.
     */
    public DialogBtn getOneButton() {
        if (this.firstButton != null) {
            return this.firstButton;
        }
        if (this.secondButton != null) {
            return this.secondButton;
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns 2 when both buttons are set and 1 when only firstButton is set. It returns 0
     * otherwise, including when only secondButton is set.
     */
    public int getType() {
        if (DialogTopView.this.secondButton != null && DialogTopView.this.firstButton != null) {
            return DialogTopView.TYPE_TWO_BUTTONS;
        } else if (DialogTopView.this.firstButton != null) {
            return DialogTopView.TYPE_ONE_BUTTON;
        }
        return 0;
    }

    /**
     * Resolves the string resource and delegates, so an empty resource string adds nothing.
     */
    public void setContent(int content) {
        setContent(mContext.getResources().getString(content));
    }

    /**
     * Empty or null text returns early and leaves any earlier content view in place. Otherwise it
     * builds a default text view and adds it with the default bottom margin.
     */
    public void setContent(String content) {
        if (StringUtils.isEmpty(content)) {
            return;
        }
        final TextView textView = BaseDialogDecorate.createDefaultTextView(mContext);
        textView.setText(content);
        BaseDialogDecorate.applyAutoGravity(textView);
        addContentView(textView, -1);
    }

    public void setDialogTitle(int titleId) {
        this.title = mContext.getResources().getString(titleId);
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    /**
     * A null view is ignored. Otherwise setUp will hide contentLayout, skip the title text and
     * show this view in top_container.
     */
    public void setTopView(View topView) {
        if (topView == null) {
            return;
        }
        contentView = topView;
        hasTopView = true;
    }

    /**
     * Must run after all setters. In top-view mode it hides contentLayout, replaces
     * top_container's children with contentView and returns without setting titleText. Otherwise
     * it sets the title and either shows contentView in contentLayout with contentBottomMargin
     * below it, or, with no content, hides contentLayout and gives the title a ds200 minimum
     * height and a 10 px top margin.
     */
    public void setUp() {

        if (hasTopView) {

            contentLayout.setVisibility(View.GONE);

            if (contentView != null) {
                top_container.removeAllViews();
                top_container.setVisibility(View.VISIBLE);
                top_container.addView(contentView);
            }
            return;
        }

        titleText.setText(title);
        contentLayout.setVisibility(View.VISIBLE);

        if (contentView != null) {
            // Clearing first lets repeated setUp calls replace the content instead of stacking it.
            // It also detaches contentView if it is already here, since addView throws for a view
            // that still has a parent.
            contentLayout.removeAllViews();
            contentLayout.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
            // Only the bottom margin is chosen; the other three margins are reset to 0.
            layoutParams.setMargins(0, 0, 0, contentBottomMargin);
            contentLayout.setLayoutParams(layoutParams);

            contentLayout.addView(contentView);
        } else {
            contentLayout.setVisibility(View.GONE);

            titleText.setMinimumHeight(mContext.getResources().getDimensionPixelSize(R.dimen.ds200));

            LinearLayout.LayoutParams layoutParams = (LayoutParams) titleText.getLayoutParams();
            // The 10 is a raw pixel value, not a dimension resource.
            layoutParams.setMargins(0, 10, 0, 0);
            titleText.setLayoutParams(layoutParams);

        }
    }

    /**
     * These are the values getType returns; 0 from getType means neither mode applies.
     */
    public static final int TYPE_TWO_BUTTONS = 2;//包含两个按钮
    public static final int TYPE_ONE_BUTTON = 1;//包含一个按钮
}
