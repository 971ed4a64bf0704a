/*
 * The fullest row variant: a Fresco image on the left, a title, a right tip text, an arrow and a
 * bottom divider, all configured from XML attributes. After reading and recycling the attributes,
 * init inflates the layout into this view, binds the five child views and fills the texts. It then
 * optionally rounds the image into a circle, applies a placeholder and hides the divider. Later
 * calls update the texts, load an image URI or toggle the divider.
 */
package com.raldedor.uistore;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;

public class ListOneE extends LinearLayout {
    public String mTitle, tips;
    public TextView tvTitle,tvTips;
    public ImageView ivArrow;
    public SimpleDraweeView sdImage;
    public View bottomLine;

    public ListOneE(Context context) {
        super(context);
        init(context, null);
    }

    public ListOneE(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListOneE(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIStore);
        // A null TypedArray returns before inflation, leaving every child view field null.
        if (typedArray == null) {
            return;
        }

        mTitle = typedArray.getString(R.styleable.UIStore_storeTitle);
        tips = typedArray.getString(R.styleable.UIStore_storeRightTip);
        boolean roundCircle = typedArray.getBoolean(R.styleable.UIStore_storeRoundCircle, false);
        int placeHolderId = typedArray.getResourceId(R.styleable.UIStore_storePlaceHolderImage, 0);
        // Absent attributes fall back to false, 0 and false, so by default the image is not
        // rounded, has no placeholder, and the divider shows.
        boolean hideLine = typedArray.getBoolean(R.styleable.UIStore_storeHideLine, false);
        typedArray.recycle();

        View contentView = InflaterService.getInstance().inflateWithRetry(context, R.layout.ui_store_list_one_e, this, true);
        tvTitle = contentView.findViewById(R.id.tvTitle);
        ivArrow = contentView.findViewById(R.id.ivArrow);
        sdImage = contentView.findViewById(R.id.sdImage);
        tvTips = contentView.findViewById(R.id.tvTips);
        bottomLine =  contentView.findViewById(R.id.bottom_line);

        tvTitle.setText(mTitle);
        tvTips.setText(tips);

        // Replacing the hierarchy drops any drawee options from the layout in favour of defaults
        // plus circular rounding.
        if (roundCircle) {
            GenericDraweeHierarchyBuilder builder =
                    GenericDraweeHierarchyBuilder.newInstance(context.getResources());
            GenericDraweeHierarchy hierarchy = builder
                    .setRoundingParams(RoundingParams.asCircle())
                    .build();
            sdImage.setHierarchy(hierarchy);
        }

        // A zero id, which is the value when the attribute is missing, skips the placeholder.
        if (placeHolderId > 0) {
            sdImage.setImageResource(placeHolderId);
        }

        if(hideLine){
            // INVISIBLE rather than GONE keeps the divider's space, so the row height is the same
            // either way.
            bottomLine.setVisibility(View.INVISIBLE);
        }

        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Unlike getTitle, this reads the displayed text, so it also reflects text set through
     * getRightTipsView(); toString turns the CharSequence into a String.
     */
    public String getTipsText() {
        return tvTips.getText().toString();
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
        this.tvTitle.setText(mTitle);;
    }

    public void setTips(String tips) {
        this.tips = tips;
        this.tvTips.setText(tips);
    }

    public void setLeftImageUrl(String imageUrl) {
        sdImage.setImageURI(imageUrl);
    }

    public TextView getLeftTitleView() {
        return tvTitle;
    }

    public TextView getRightTipsView() {
        return tvTips;
    }

    public SimpleDraweeView getLeftImageView() {
        return sdImage;
    }


    public ImageView getRightImageView() {
        return ivArrow;
    }

    /**
     * Switches between INVISIBLE and VISIBLE, as the storeHideLine attribute does. The null check
     * skips the call when init ended before binding bottomLine.
     */
    public void setHideBottomLine(boolean hide){
        if(bottomLine != null){
            bottomLine.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
