/*
 * Title bar that inflates its own layout and arranges left, center and right boxes, a loading box
 * and an image, then overrides RelativeLayout's positions in onMeasure and onLayout. It centers
 * centerBox on the measured bar width and puts loadingBox just before it. leftBox and rightBox get
 * the space on either side, and the image is pinned to the right edge. Controls, text buttons and
 * the title are inflated through InflaterService and placed in the box that ControlAlign selects.
 * A double tap on the root view runs the callback, or scrolls the window's PullToRefreshListViews
 * to the top. The context must be an Activity because init casts it and the back button finishes
 * it.
 */
package com.elrinex.baseui.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrinex.baseui.R;
import com.elrinex.baseui.ui.OnMultiTouchListener;
import com.elrinex.utils.safe.InflaterService;

public class NavigationBar extends RelativeLayout {
    /**
     * Gates only mOnClickListener; listeners passed in by callers are not affected.
     */
    public boolean systemClickable = true;

    /**
     * Default listener for addControl; it acts only on the back button id and finishes the host
     * activity.
     */
    public final OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!systemClickable) {
                return;
            }

            if (v.getId() == R.id.navigationBarGoBack) {
                activity.finish();
            }
        }
    };

    /**
     * 左中右三个框，中间框居中显示
     */
    public LinearLayout leftBox, centerBox, rightBox, loadingBox;
    /**
     * Pinned to the right edge; its measured width is kept out of rightBox.
     */
    public ImageView piaoxinImage;

    /**
     * 分割线
     */
    public TextView bottomLine;

    public Activity activity;
    // 导航栏宽度
    public int barWidth = 0;
    /**
     * Receives the multi-touch listener, so double taps anywhere on the inflated layout reach
     * multiTouchListener.
     */
    public View rootView;

    /**
     * Shown and hidden by startLoading and stopLoading.
     */
    public CircleLoadingView circleLoadingView;

    /**
     * Created on the first setTitle call and reused after that.
     */
    public TextView mTextTitle;

    /** 右边文字按钮 */
    public TextView rightTextButton;

    /**
     * getAlignContainer maps LEFT and RIGHT to their boxes, and any other value, including null,
     * to centerBox.
     */
    public enum ControlAlign {
        HORIZONTAL_LEFT, HORIZONTAL_CENTER, HORIZONTAL_RIGHT
    }

    /**
     * Each type is inflated at most once while a view with its id is still in the bar.
     */
    public enum ControlType {
        BACK_BUTTON, PLUS_BUTTON, DELETE_BUTTON
    }

    /** 导航栏双击回调，未设置时滚动列表到顶部 */
    public DoubleClickBarCallback doubleClickBarCallback = null;

    public interface DoubleClickBarCallback {
        void onDoubleClick();
    }

    public OnMultiTouchListener multiTouchListener = new OnMultiTouchListener() {

        @Override
        public void onMultiClick(View view, MotionEvent event, int count) {
            // Only a count of exactly 2 acts; single and triple taps do nothing.
            if (count == 2) {
                if (doubleClickBarCallback != null) {
                    doubleClickBarCallback.onDoubleClick();
                } else {
                    scrollListsToTop();
                }
            }
        }
    };

    public NavigationBar(Context context) {
        super(context);
        init(context);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public View inflateView(int id) {
        // Inflates with the activity as context and without attaching; callers add the view to a
        // box themselves.
        return InflaterService.getInstance().inflateWithRetry(activity, id, this, false);
    }

    /**
     * 隐藏瞟信按钮
     */
    public void hidePiaoxin() {
        piaoxinImage.setVisibility(View.GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending multi-click so no callback fires after the bar leaves the window.
        multiTouchListener.cancelPendingClick();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int widthLeft = leftBox.getMeasuredWidth() + getPaddingLeft();
        int widthCenter = centerBox.getMeasuredWidth() + getPaddingRight();
        int widthBack = loadingBox.getMeasuredWidth();
        float x = (barWidth - widthCenter) / 2f;

        int piaoxinWidth = piaoxinImage.getMeasuredWidth();

        //这里要错开1个像素
        leftBox.layout(0, leftBox.getTop(), widthLeft + 1, leftBox.getBottom());
        loadingBox.layout((int) x - widthBack, loadingBox.getTop(), ((int) x) + 1, loadingBox.getBottom());
        centerBox.layout((int) x, centerBox.getTop(), (int) (x + widthCenter) + 1, centerBox.getBottom());
        // rightBox and the image reuse centerBox's top and bottom, not their own.
        rightBox.layout((int) x + widthCenter, centerBox.getTop(), barWidth - piaoxinWidth, centerBox.getBottom());

        piaoxinImage.layout(barWidth - piaoxinWidth + 1  , centerBox.getTop(), barWidth, centerBox.getBottom());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        barWidth = MeasureSpec.getSize(widthMeasureSpec);

        // 中间框居中，左右框取剩余宽度
        int widthCenter = centerBox.getMeasuredWidth() + getPaddingRight();
        int widthLoadingBox = loadingBox.getMeasuredWidth();
        float x = (barWidth - widthCenter) / 2f;
        int widthLeft = (int) x - widthLoadingBox;
        // Adding EXACTLY to a non-negative size builds the same spec as
        // MeasureSpec.makeMeasureSpec.
        leftBox.measure(widthLeft + MeasureSpec.EXACTLY, leftBox.getMeasuredHeight() + MeasureSpec.EXACTLY);

        // A spec of 1 has mode UNSPECIFIED, so the image measures at its own size.
        piaoxinImage.measure(1, 1);
        int piaoxinWidth = piaoxinImage.getMeasuredWidth();


        int widthRight = barWidth - (int) x - widthCenter - piaoxinWidth;
        rightBox.measure(widthRight + MeasureSpec.EXACTLY, rightBox.getMeasuredHeight() + MeasureSpec.EXACTLY);
    }

    public void setBgAlpha(float alpha) {
        setAlpha(alpha);
        leftBox.setAlpha(alpha);
        centerBox.setAlpha(alpha);
        loadingBox.setAlpha(alpha);
        rightBox.setAlpha(alpha);
        bottomLine.setAlpha(alpha);
    }

    /**
     * A color of 0 is ignored, so fully transparent cannot be set here.
     */
    public void setBgColor(int color) {
        if (color != 0) {
            setBackgroundColor(color);
            leftBox.setBackgroundColor(color);
            centerBox.setBackgroundColor(color);
            loadingBox.setBackgroundColor(color);
            rightBox.setBackgroundColor(color);
            bottomLine.setBackgroundColor(color);
        }
    }

    /**
     * Like setBgColor, and also colors the first child of leftBox when that child is a
     * LinearLayout, as the inflated back button is.
     */
    public void setBgColorRN(int color) {
        if (color != 0) {
            setBackgroundColor(color);
            leftBox.setBackgroundColor(color);
            if (leftBox.getChildAt(0) != null && leftBox.getChildAt(0) instanceof LinearLayout) {
                View target = leftBox.getChildAt(0);
                target.setBackgroundColor(color);
            }
            centerBox.setBackgroundColor(color);
            loadingBox.setBackgroundColor(color);
            rightBox.setBackgroundColor(color);
            bottomLine.setBackgroundColor(color);
        }
    }

    /**
     * No zero check, unlike the color setters; every part gets the same resource.
     */
    public void setBgColorResId(int resourceId) {
        setBackgroundResource(resourceId);
        leftBox.setBackgroundResource(resourceId);
        centerBox.setBackgroundResource(resourceId);
        loadingBox.setBackgroundResource(resourceId);
        rightBox.setBackgroundResource(resourceId);
        bottomLine.setBackgroundResource(resourceId);
    }

    /**
     * Takes a resource id and applies it as the line's background.
     */
    public void setBottomLineColor(int resourceId) {
        bottomLine.setBackgroundResource(resourceId);
    }

    /**
     * Expects a View visibility constant such as View.GONE.
     */
    public void setBottomLineVisible(int v) {
        bottomLine.setVisibility(v);
    }

    public void setDoubleClickBarCallback(DoubleClickBarCallback callback) {
        doubleClickBarCallback = callback;
    }

    /** 设置右侧按钮是否显示 */
    public void setRightButtonVisibility(int vis) {
        // Does nothing until a right-aligned text button has been added.
        if (rightTextButton != null) {
            rightTextButton.setVisibility(vis);
        }
    }

    public void setSystemClickable(boolean clickable) {
        systemClickable = clickable;
    }

    public TextView setTitleText(int id){
        return setTitle(activity.getString(id));
    }

    public void clearControls(ControlAlign align) {
        // Removed buttons are no longer found by id, so a later addControl inflates fresh ones.
        getAlignContainer(align).removeAllViews();
    }

    public View addCenterView(View co,OnClickListener listener){
        return addViewToAlign(ControlAlign.HORIZONTAL_CENTER, co, listener);
    }

    public View addCenterViewFromLayout(int layoutId,OnClickListener listener){
        return addViewToAlign(ControlAlign.HORIZONTAL_CENTER, inflateView(layoutId), listener);
    }

    public View addControl(ControlAlign align, ControlType ctrlType) {

        return addControlWithListener(align, ctrlType, mOnClickListener);
    }

    /**
     * Each button type is first looked up by id anywhere in the bar; if it already exists, it is
     * returned unchanged and the align and listener arguments are ignored. A failed inflation
     * returns null without adding anything.
     */
    public View addControlWithListener(ControlAlign align, ControlType ctrlType, OnClickListener listener) {
        View view = null;
       if (ctrlType == ControlType.BACK_BUTTON) {
            // 先判断是否已经添加返回按钮
            LinearLayout backButton = (LinearLayout) findViewById(R.id.navigationBarGoBack);
            if (backButton == null) {
                backButton = (LinearLayout) inflateView(R.layout.adk_widget_nb_item_back);
                if (backButton != null) {
                    getAlignContainer(align).addView(backButton);
                    if (listener != null) {
                        backButton.setOnClickListener(listener);
                    }
                }
            }
            view = backButton;

        } else if (ctrlType == ControlType.PLUS_BUTTON) {
           LinearLayout plusButton = (LinearLayout) findViewById(R.id.navigationBarPlus);
           if (plusButton == null) {
               plusButton = (LinearLayout) inflateView(R.layout.adk_widget_nb_item_plus);
               if (plusButton != null) {
                   getAlignContainer(align).addView(plusButton);
                   if (listener != null) {
                        plusButton.setOnClickListener(listener);
                    }
               }
           }
           view = plusButton;
        }else if (ctrlType == ControlType.DELETE_BUTTON) {
           LinearLayout deleteButton = (LinearLayout) findViewById(R.id.navigationBarDelete);
           if (deleteButton == null) {
               deleteButton = (LinearLayout) inflateView(R.layout.adk_widget_nb_item_delete);
               if (deleteButton != null) {
                   getAlignContainer(align).addView(deleteButton);
                   if (listener != null) {
                       deleteButton.setOnClickListener(listener);
                   }
               }
           }
           view = deleteButton;
        } 
        return view;
    }

    public TextView addTextButton(ControlAlign align, String txt) {
        return addTextButtonWithListener(align, txt, null);
    }

    /**
     * The text is also stored as the view's tag. Left and right buttons have their padding
     * cleared, while center buttons keep the layout's padding.
     */
    public TextView addTextButtonWithListener(ControlAlign align, String txt, OnClickListener listener) {

        TextView textButton = (TextView) inflateView(R.layout.adk_widget_nb_item_textbtn);
        textButton.setText(txt);
        textButton.setTag(txt);
        if (ControlAlign.HORIZONTAL_RIGHT == align) {
            rightTextButton = textButton;
            textButton.setPadding(0, 0, 0, 0);
        } else if (ControlAlign.HORIZONTAL_LEFT == align) {
            textButton.setPadding(0, 0, 0, 0);
        }

        getAlignContainer(align).addView(textButton);
        if (listener != null) {
            textButton.setOnClickListener(listener);
        }
        return textButton;
    }

    public View addViewFromLayout(ControlAlign align, int layoutId, OnClickListener listener) {
        View view = inflateView(layoutId);
        return addViewToAlign(align, view, listener);
    }

    /**
     * The listener is attached only when it is non-null, so the view keeps any listener it already
     * has.
     */
    public View addViewToAlign(ControlAlign align, View view, OnClickListener listener) {
        getAlignContainer(align).addView(view);
        if (listener != null) {
            view.setOnClickListener(listener);
        }

        if (align == ControlAlign.HORIZONTAL_CENTER) {
        }
      
        return view;
    }

    public ViewGroup getAlignContainer(ControlAlign align) {
        if (align == ControlAlign.HORIZONTAL_LEFT) {
            return leftBox;
        } else if (align == ControlAlign.HORIZONTAL_RIGHT) {
            return rightBox;
        } else {
            return centerBox;
        }
    }

    private void init(Context context) {
        // Throws ClassCastException when the context is not an Activity.
        activity = (Activity) context;

        rootView = InflaterService.getInstance().inflateWithRetry(context, R.layout.adk_widget_navigation_bar, this, true);
        rootView.setOnTouchListener(multiTouchListener);
        rootView.setBackgroundColor(Color.WHITE);

        leftBox = (LinearLayout) rootView.findViewById(R.id.leftBox);
        centerBox = (LinearLayout) rootView.findViewById(R.id.centerBox);
        rightBox = (LinearLayout) rootView.findViewById(R.id.rightBox);
        bottomLine = (TextView) rootView.findViewById(R.id.navBottomLine);
        piaoxinImage = (ImageView) rootView.findViewById(R.id.piaoxin);
        loadingBox = (LinearLayout) rootView.findViewById(R.id.loadingBox);
        circleLoadingView = (CircleLoadingView) rootView.findViewById(R.id.circleLoadingView);
        
        // The bar asks for its parent's full size and anchors its content to the top.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(lp);
        setGravity(Gravity.TOP);
        applyPadding();
    }

    public void applyPadding(){
        // The left and right padding feed into the width calculations in onMeasure and onLayout.
        setPadding(//设置padding
                getResources().getDimensionPixelOffset(R.dimen.navi_padding_left),
                getResources().getDimensionPixelOffset(R.dimen.navi_padding_top),
                getResources().getDimensionPixelOffset(R.dimen.navi_padding_right),
                getResources().getDimensionPixelOffset(R.dimen.navi_padding_bottom));
    }

    public void showPiaoxin() {
        piaoxinImage.setVisibility(View.VISIBLE);
    }

    /**
     * 滚动所有的滚动列表到顶部
     */
    public void scrollListsToTop() {
        // Walks the whole window. Every PullToRefreshListView with a non-empty adapter gets setSelection(0).
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        // Walks from the decor view; an empty adapter is skipped, since setSelection(0) is called
        // only when it has at least one item.
        View rootView = activity.getWindow().getDecorView();
        if (rootView instanceof ViewGroup) {
            ViewUtils.traverseViews((ViewGroup) rootView, false, new ViewUtils.ViewCallback() {

                @Override
                public boolean onVisit(View view) {
                    if (view != null && view instanceof PullToRefreshListView) {
                        PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) view;
                        if (pullToRefreshListView.getAdapter() != null
                                && pullToRefreshListView.getAdapter().getCount() > 0) {
                            pullToRefreshListView.setSelection(0);
                        }
                    }
                    return false;
                }
            });
        }
    }

    public TextView getDefaultTitleView() {
        return mTextTitle;
    }

    /**
     * 获取右侧的文字按钮
     *
     * @return
     */
    public TextView getRightTextButton() {
        return rightTextButton;
    }

    /**
     * Returns "" rather than null before any title exists.
     */
    public String getTitleText() {
        String title = null;
        if(null != mTextTitle){
            title = mTextTitle.getText().toString();
        }else{
            title = "";
        }
        return title;
    }

    public TextView setTitle(String title) {
        // The title view is inflated, made bold and added to centerBox only once; later calls just
        // change its text.
        if (mTextTitle == null) {
            mTextTitle = (TextView) inflateView(R.layout.adk_widget_nb_item_title);
            mTextTitle.getPaint().setFakeBoldText(true);//设置加粗
            getAlignContainer(ControlAlign.HORIZONTAL_CENTER).addView(mTextTitle);
        }
        mTextTitle.setText(title);

        return mTextTitle;
    }

    public void startLoading() {
        // Only toggles visibility; the spinner lives in loadingBox, whose width onLayout reserves
        // left of the center.
        circleLoadingView.setVisibility(VISIBLE);
    }

    public void stopLoading() {
        circleLoadingView.setVisibility(GONE);
    }
}
