/*
 * Builds the view shown when a page has no data. The layout is inflated and its four child views
 * are looked up in the constructor; the chained setters only store values and return this. build
 * then applies them to the same view each time: an empty title, subtitle or button text hides that
 * view, and the icon shows only for a positive resource id. Because the listener and button
 * background are applied only when set, a later build keeps the ones an earlier build applied.
 */
package com.raldedor.jiebao.framework.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;

/**
 * 类功能: 无数据页面View构造类</n>
 */
public class ZJBaseNoDataViewBuilder {

    public Context mContext;

    public View view;
    public TextView tvTitle;
    public TextView tvSubTitle;
    public ImageView ivIcon;
    public TextView button;

    public String mTitle;
    public String subTitle;
    public int iconRes;
    public String buttonText;
    public int buttonBackgroundRes;
    public View.OnClickListener clickListener;

    public ZJBaseNoDataViewBuilder(Context context) {
        this.mContext = context;
        initViews();
    }

    private void initViews() {
        // Inflated without a parent, so the caller decides where the returned view is attached.
        view = InflaterService.getInstance().inflate(mContext, R.layout.base_page_no_data_view, null);
        tvTitle = (TextView) view.findViewById(R.id.tv1Title);
        ivIcon = (ImageView) view.findViewById(R.id.image);
        tvSubTitle = (TextView) view.findViewById(R.id.tv2Title);
        button = (TextView) view.findViewById(R.id.button);

    }

    public View build() {
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(mTitle);
        }
        if (TextUtils.isEmpty(subTitle)) {

            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(subTitle);
        }
        if (TextUtils.isEmpty(buttonText)) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(buttonText);
            if (clickListener != null) {
                button.setOnClickListener(clickListener);
            }
            // Zero keeps the background the layout defines.
            if (buttonBackgroundRes != 0) {
                button.setBackgroundResource(buttonBackgroundRes);
            }
        }
        // A resource id of zero, the default, means no icon; the icon is applied as the view's
        // background rather than as its image.
        if (iconRes > 0) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setBackgroundResource(iconRes);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        return view;
    }

    public ZJBaseNoDataViewBuilder setOnButtonClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public ZJBaseNoDataViewBuilder setButtonBackground(int button_background_res) {
        this.buttonBackgroundRes = button_background_res;
        return this;
    }

    public ZJBaseNoDataViewBuilder setIcon(int icon_res) {
        this.iconRes = icon_res;
        return this;
    }

    public ZJBaseNoDataViewBuilder setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public ZJBaseNoDataViewBuilder setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public ZJBaseNoDataViewBuilder setTitle(String title) {
        this.mTitle = title;
        return this;
    }
}
