/*
 * A compound list-row view: on construction it reads a title, subtitle, right-hand tip,
 * placeholder image and circle-crop flag from the UIStore styleable attributes, inflates its row
 * layout into itself and binds those values to the child views. All three constructors funnel into
 * init, so the child view fields exist only after it runs. Afterwards callers change the row
 * through the setters, which keep the cached strings and displayed text in step, or reach the
 * child views directly through the getters.
 */
package com.raldedor.uistore;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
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

public class ListTwoF extends LinearLayout {

    public TextView tvTitle, tvSubTitle,tvTips;
    public SimpleDraweeView sdImage;
    public ImageView ivArrow;
    /**
     * Cached copies of the displayed text; only title and tips have setters, so subTitleText keeps
     * the attribute value even if the subtitle view's text is changed through getLeftSubTitle.
     */
    public String mTitle,subTitleText,tips;

    public ListTwoF(Context context) {
        super(context);
        init(context, null);
    }

    public ListTwoF(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListTwoF(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray config = context.obtainStyledAttributes(attrs, R.styleable.UIStore);
        // On this early return nothing is inflated and every view field stays null, so the getters
        // return null and the setters reach a null view.
        if (config == null) {
            return;
        }
        mTitle = config.getString(R.styleable.UIStore_storeTitle);
        subTitleText = config.getString(R.styleable.UIStore_storeSubTitle);
        boolean roundCircle = config.getBoolean(R.styleable.UIStore_storeRoundCircle, false);
        // Zero is the default when the attribute is absent, which the imageID > 0 check below
        // treats as having no placeholder.
        int imageID = config.getResourceId(R.styleable.UIStore_storePlaceHolderImage, 0);
        tips = config.getString(R.styleable.UIStore_storeRightTip);

        // All values are copied out first because a TypedArray must not be read after it is
        // recycled.
        config.recycle();

        View viewInflated = InflaterService.getInstance().inflateWithRetry(context, R.layout.ui_store_list_two_f, this, true);

        tvTitle = (TextView) viewInflated.findViewById(R.id.tvTitle);
        tvSubTitle = (TextView) viewInflated.findViewById(R.id.tvSubTitle);
        ivArrow = (ImageView) viewInflated.findViewById(R.id.ivArrow);
        sdImage = (SimpleDraweeView) viewInflated.findViewById(R.id.sdImage);
        tvTips = (TextView) viewInflated.findViewById(R.id.tvTips);


        tvTitle.setText(mTitle);
        tvSubTitle.setText(subTitleText);
        tvTips.setText(tips);

        // Only when the flag is set is the default hierarchy replaced, with one whose sole change
        // is circular rounding.
        if (roundCircle) {
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                    .newInstance(context.getResources())
                    .setRoundingParams(RoundingParams.asCircle())
                    .build();
            sdImage.setHierarchy(hierarchy);
        }
        if (imageID > 0) {
            sdImage.setImageResource(imageID);
        }

        // The row requests MATCH_PARENT in both directions, replacing whatever layout params the
        // view had at this point.
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
    }

    public String getSubTitle() {
        return subTitleText;
    }

    public String getTitle() {
        return mTitle;
    }

    public SimpleDraweeView getLeftImageView() {
        return sdImage;
    }

    public TextView getLeftTitleView() {
        return tvTitle;
    }


    public TextView getLeftSubTitle(){
        return  tvSubTitle;
    }


    public ImageView getRightImageView() {
        return ivArrow;
    }

    public void setLeftImageUrl(String url) {
        sdImage.setImageURI(url);
    }


    /**
     * Field and view are updated together so the getter returns what is on screen.
     */
    public void setTips(String text){
        this.tips=text;
        tvTips.setText(text);
    }

    public void setTitle(String title){
        this.mTitle=title;
        tvTitle.setText(title);
    }

}
