/*
 * Creates an ImagePreFragment for each image index. Being a state adapter, it can destroy pages
 * that are far off screen and keep only their saved state.
 */
package com.raldedor.jiebao.modules.imgpre;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * One ImagePreFragment per image of ImagePreActivity.imageUrls; each page gets its index under
 * ImagePreFragment.ARG_POSITION.
 */
public class ImagePreAdapter extends FragmentStatePagerAdapter {
    public int count;

    public ImagePreAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * No notify happens here; set the count before attaching, or notify after a change.
     */
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        ImagePreFragment fragment = new ImagePreFragment();
        Bundle args = new Bundle();
        // The fragment finds its image through this index alone.
        args.putInt(ImagePreFragment.ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }
}
