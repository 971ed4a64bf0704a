package com.raldedor.jiebao.modules.main.tab.study.item.banner;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.adapter.BannerAdapter;
import com.raldedor.jiebao.modules.main.tab.study.StudyResult;

import java.util.List;

/**
 * Feeds the banner carousel: each StudyBanner becomes one full-size, center-cropped
 * SimpleDraweeView that loads its image from the banner's pic URL.
 */
public class ImageAdapter extends BannerAdapter<StudyResult.StudyBanner, ImageHolder> {

    public ImageAdapter(List<StudyResult.StudyBanner> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(ImageHolder holder, StudyResult.StudyBanner data, int position, int size) {
        holder.imageView.setImageURI(data.pic);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The page view is built in code, with no layout inflation; MATCH_PARENT makes each page
        // fill the banner.
        SimpleDraweeView imageView = new SimpleDraweeView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }
}
