/*
 * Backs the image pager with one ImageFragment per MediaResult, created on demand from the list
 * given to setData; the page count equals the list size.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.card.image;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.raldedor.jiebao.modules.main.tab.mine.profile.card.MediaResult;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerAdapter extends FragmentPagerAdapter {

    public List<MediaResult> mediaList = new ArrayList<MediaResult>();

    public ImageViewerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(mediaList.get(position));
    }

    public void setData(List<MediaResult> mediaList) {
        // Replaces the list reference; call it before the adapter is attached, as ImageViewer
        // does.
        this.mediaList = mediaList;
    }
}
