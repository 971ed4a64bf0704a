/*
 * Shows a customer avatar either as an image loaded through Fresco or as the first character of
 * the name on a colored background. setIcon picks the mode from which of the name and image URL
 * are present. A failed image load falls back to the letter form. The letter background comes from
 * CustomerHeaderUtil by list position, so neighboring rows get different colors.
 */
package com.raldedor.jiebao.modules.customer.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;

public class CustomerHeadPortraitView extends LinearLayout {
    public SimpleDraweeView sdIcon;
    public TextView tvIcon;

    public CustomerHeadPortraitView(Context context) {
        super(context);
        init(context);
    }

    public CustomerHeadPortraitView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomerHeadPortraitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = InflaterService.getInstance().inflate(context, R.layout.view_customer_header_portrait, null);
        sdIcon = view.findViewById(R.id.sdIcon);
        tvIcon = view.findViewById(R.id.tvIcon);
        // Inflated without a parent and then added here, so every constructor ends with the same
        // child views.
        addView(view);
    }

    private void showTextIcon(String name, int position) {
        tvIcon.setVisibility(View.VISIBLE);
        sdIcon.setVisibility(View.GONE);
        tvIcon.setBackgroundResource(CustomerHeaderUtil.getBackgroundRes(position));
        // name must be non-empty, since substring(0, 1) throws on an empty string; setIcon checks
        // this before each call.
        tvIcon.setText(name.substring(0, 1));
    }

    public void setIcon(final String name, String imgUrl, final int position) {
        if (TextUtils.isEmpty(imgUrl) && TextUtils.isEmpty(name)) {
            // With neither value nothing changes, and whatever icon was shown before stays.
            return;
        }
        if (TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(name)) {
            showTextIcon(name, position);
            return;
        }
        tvIcon.setVisibility(View.GONE);
        sdIcon.setVisibility(View.VISIBLE);
        // Passing the old controller lets Fresco reuse it when the view is rebound.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(imgUrl)
                .setOldController(sdIcon.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        super.onFailure(id, throwable);
                        //显示默认图标
                        if (!TextUtils.isEmpty(name)) {
                            showTextIcon(name, position);
                        }
                    }
                })
                .build();
        sdIcon.setController(controller);
    }
}
