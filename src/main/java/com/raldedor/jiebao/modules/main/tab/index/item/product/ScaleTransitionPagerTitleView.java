package com.raldedor.jiebao.modules.main.tab.index.item.product;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    public float mMinScale = 0.85F;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    /**
     * With mMinScale at 0.85, the scale runs from 0.85 at leavingPercent 0 up to 1.0 at
     * leavingPercent 1.
     */
    @Override
    public void onEnter(int index, int totalCount, float leavingPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, leavingPercent, leftToRight);
        this.setScaleX(mMinScale + (1.0F - mMinScale) * leavingPercent);
        this.setScaleY(mMinScale + (1.0F - mMinScale) * leavingPercent);
    }

    /**
     * Runs the other way: 1.0 at enteringPercent 0 down to 0.85 at enteringPercent 1, using the
     * current mMinScale.
     */
    @Override
    public void onLeave(int index, int totalCount, float enteringPercent, boolean leftToRight) {
        super.onLeave(index, totalCount, enteringPercent, leftToRight);
        this.setScaleX(1.0F + (mMinScale - 1.0F) * enteringPercent);
        this.setScaleY(1.0F + (mMinScale - 1.0F) * enteringPercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float mMinScale) {
        this.mMinScale = mMinScale;
    }
}
