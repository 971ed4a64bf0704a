// Stand-in for the hjq AndroidProject base/widget/title-bar modules (com.hjq, never published as a
// library): only the members this app calls.
package com.hjq.bar.style;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * A title bar style: the drawables, sizes, paddings and views a title bar is built from. The app's
 * style gives every one, so they stay abstract here.
 */
public abstract class LightBarStyle {

    public abstract Drawable getLeftTitleBackground(Context context);

    public abstract Drawable getBackButtonDrawable(Context context);

    public abstract Drawable getRightTitleBackground(Context context);

    public abstract Drawable getTitleBarBackground(Context context);

    public abstract float getTitleSize(Context context);

    public abstract float getLeftTitleSize(Context context);

    public abstract float getRightTitleSize(Context context);

    public abstract int getChildHorizontalPadding(Context context);

    public abstract int getTitleIconPadding(Context context);

    public abstract int getLeftIconPadding(Context context);

    public abstract int getRightIconPadding(Context context);

    public abstract int getChildVerticalPadding(Context context);

    public abstract TextView newTitleView(Context context);

    public abstract TextView newLeftView(Context context);

    public abstract TextView newRightView(Context context);
}
