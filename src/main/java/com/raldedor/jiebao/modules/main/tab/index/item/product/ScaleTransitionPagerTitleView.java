package com.raldedor.jiebao.modules.main.tab.index.item.product;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    public float mMinScale = 0.85F;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    /**
     * With mMinScale at 0.85, the scale runs from 0.85 at enterPercent 0 up to 1.0 at
     * enterPercent 1.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        this.setScaleX(mMinScale + (1.0F - mMinScale) * enterPercent);
        this.setScaleY(mMinScale + (1.0F - mMinScale) * enterPercent);
    }

    /**
     * Runs the other way: 1.0 at leavePercent 0 down to 0.85 at leavePercent 1, using the
     * current mMinScale.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        this.setScaleX(1.0F + (mMinScale - 1.0F) * leavePercent);
        this.setScaleY(1.0F + (mMinScale - 1.0F) * leavePercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float mMinScale) {
        this.mMinScale = mMinScale;
    }
}
