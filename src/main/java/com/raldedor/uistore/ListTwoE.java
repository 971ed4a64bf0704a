/*
 * Builds a row with a title, a subtitle, a Fresco SimpleDraweeView image and a tip text, inflated
 * from ui_store_list_two_e into this LinearLayout. init reads the three strings plus a circle flag
 * and a placeholder resource from the UIStore attributes and recycles the array. It then inflates
 * the layout and fills the TextViews. Next it configures the image and finally sets match-parent
 * RelativeLayout parameters on itself. Afterwards the image is loaded by URL through
 * setLeftImageUrl, and the text setters update the cached fields and views together.
 */
package com.raldedor.uistore;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;

/**
 * UIStore ---  标题 --- 副标题 --- 图片 -- 提示文字
 */
public class ListTwoE extends LinearLayout {

    public SimpleDraweeView sdImage;
    public TextView tvTitle;
    public TextView tvSubTitle;
    public TextView tvTips;

    public String mTitle;
    public String subTitle;
    public String tips;

    public ListTwoE(Context context) {
        super(context);
        init(context, null);
    }

    public ListTwoE(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListTwoE(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIStore);
        if (typedArray == null) return;
        mTitle = typedArray.getString(R.styleable.UIStore_storeTitle);
        subTitle = typedArray.getString(R.styleable.UIStore_storeSubTitle);
        // False by default, which leaves the image with the hierarchy the layout created.
        boolean roundCircle = typedArray.getBoolean(R.styleable.UIStore_storeRoundCircle, false);
        // 0 means no placeholder attribute was given, and the image call below is then skipped.
        int placeHolderImage = typedArray.getResourceId(R.styleable.UIStore_storePlaceHolderImage,0);
        tips = typedArray.getString(R.styleable.UIStore_storeRightTip);
        typedArray.recycle();

        InflaterService instance = InflaterService.getInstance();
        View view = instance.inflateWithRetry(context, R.layout.ui_store_list_two_e, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvSubTitle = view.findViewById(R.id.tvSubTitle);
        sdImage = view.findViewById(R.id.sdImage);
        tvTips = view.findViewById(R.id.tvTips);

        tvTitle.setText(mTitle);
        tvSubTitle.setText(subTitle);
        tvTips.setText(tips);

        // Builds a new hierarchy whose only customisation is circular rounding and installs it in
        // place of the layout's one. Any hierarchy settings the layout applied to the old
        // hierarchy therefore no longer take effect.
        if (roundCircle){
            GenericDraweeHierarchy roundingParamHierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                    .setRoundingParams(RoundingParams.asCircle())
                    .build();
            sdImage.setHierarchy(roundingParamHierarchy);
        }
        // Only a real resource id is set, and this runs after the hierarchy swap in the step
        // above.
        if (placeHolderImage > 0){
            sdImage.setImageResource(placeHolderImage);
        }


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }

    /**
     * Exposes the drawee so callers can load other sources or change its hierarchy directly.
     */
    public SimpleDraweeView getLeftImageView(){
        return sdImage;
    }

    public TextView getLeftSubTitle(){
        return tvSubTitle;
    }

    public TextView getLeftTitleView(){
        return tvTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Fresco parses the string as a Uri and loads it through the drawee's controller.
     */
    public void setLeftImageUrl(String url){
        sdImage.setImageURI(url);
    }

    public void setTips(String tips){
        this.tips = tips;
        tvTips.setText(tips);
    }

    public void setTitle(String title) {
        mTitle = title;
        tvTitle.setText(mTitle);
    }
}
