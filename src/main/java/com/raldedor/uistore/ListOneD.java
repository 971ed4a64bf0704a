/*
 * Compound row view that shows a Fresco SimpleDraweeView image, a title and an arrow; XML
 * attributes can draw the image as a circle and give it a placeholder resource. init reads and
 * recycles all attributes, inflates the layout into this view, and then configures the image.
 * Afterwards setLeftImageUrl loads a URI string into the same drawee and setTitle updates the
 * title.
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

public class ListOneD extends LinearLayout {
    public String mTitle;
    public TextView tvTitle;
    public ImageView ivArrow;
    public SimpleDraweeView sdImage;

    public ListOneD(Context context) {
        super(context);
        init(context, null);
    }

    public ListOneD(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListOneD(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIStore);
        if (typedArray == null) {
            return;
        }

        mTitle = typedArray.getString(R.styleable.UIStore_storeTitle);
        // When the attributes are absent, storeRoundCircle defaults to false and
        // storePlaceHolderImage to 0, and the later check treats 0 as no placeholder.
        boolean roundCircle = typedArray.getBoolean(R.styleable.UIStore_storeRoundCircle, false);
        int placeHolderId = typedArray.getResourceId(R.styleable.UIStore_storePlaceHolderImage, 0);
        typedArray.recycle();

        View contentView = InflaterService.getInstance().inflateWithRetry(context, R.layout.ui_store_list_one_d, this, true);
        tvTitle = contentView.findViewById(R.id.tvTitle);
        ivArrow = contentView.findViewById(R.id.ivArrow);
        sdImage = contentView.findViewById(R.id.sdImage);

        tvTitle.setText(mTitle);
        // setHierarchy replaces the drawee's whole hierarchy with one built from default settings
        // plus circular rounding, so hierarchy options set on sdImage in the layout are not kept.
        if (roundCircle) {
            GenericDraweeHierarchyBuilder builder =
                    GenericDraweeHierarchyBuilder.newInstance(context.getResources());
            GenericDraweeHierarchy hierarchy = builder
                    .setRoundingParams(RoundingParams.asCircle())
                    .build();
            sdImage.setHierarchy(hierarchy);
        }

        // Only a positive resource id is applied. For example, an unset attribute yields 0 and
        // nothing is set here.
        if (placeHolderId > 0) {
            sdImage.setImageResource(placeHolderId);
        }

        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
        this.tvTitle.setText(mTitle);
    }

    /**
     * Hands the string to Fresco's setImageURI on sdImage; circle rounding from init stays,
     * because it belongs to the hierarchy.
     */
    public void setLeftImageUrl(String imageUrl) {
        sdImage.setImageURI(imageUrl);
    }

    public TextView getLeftTitleView() {
        return tvTitle;
    }

    public SimpleDraweeView getLeftImageView() {
        return sdImage;
    }


    public ImageView getRightImageView() {
        return ivArrow;
    }
}
