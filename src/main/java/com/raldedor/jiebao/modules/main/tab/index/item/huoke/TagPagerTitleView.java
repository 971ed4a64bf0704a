/*
 * Styles an indicator tab title with two fixed states: white text on one background when selected,
 * and normalColor text on another when not. The enter and leave hooks are empty, so nothing
 * changes during a swipe, and the switch happens only when the selection changes.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.huoke;

import android.content.Context;
import android.graphics.Color;

import com.raldedor.jiebao.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TagPagerTitleView extends SimplePagerTitleView {

    /**
     * Parsed with Color.parseColor on every deselection, so it must remain a valid color string.
     */
    public String normalColor = "#7293FF";

    public TagPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(Color.WHITE);
        setBackgroundResource(R.drawable.bg_index_tag_1);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(Color.parseColor(normalColor));
        setBackgroundResource(R.drawable.bg_index_tag_2);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }
}
