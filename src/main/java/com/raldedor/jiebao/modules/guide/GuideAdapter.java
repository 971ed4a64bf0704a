/*
 * Creates a new GuideFragment for each page index, with the page count set by the caller through
 * setCount.
 */
package com.raldedor.jiebao.modules.guide;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * One GuideFragment per guide page; each page gets its index under GuideFragment.POSITION_KEY.
 */
public class GuideAdapter extends FragmentPagerAdapter {
    public int count;

    public GuideAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Does not notify the pager, so set the count before the pager is attached or notify
     * afterwards.
     */
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        // Arguments are kept across fragment recreation, so the page index survives it.
        args.putInt(GuideFragment.POSITION_KEY, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }
}
