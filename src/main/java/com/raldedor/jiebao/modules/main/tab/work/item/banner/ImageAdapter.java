/*
 * Adapts a list of WorkTabInfoResult.Banner entries for the youth Banner widget. onCreateHolder
 * makes a full-size SimpleDraweeView wrapped in an ImageHolder, and onBindView loads each entry's
 * pic URI into it.
 */
package com.raldedor.jiebao.modules.main.tab.work.item.banner;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.adapter.BannerAdapter;
import com.raldedor.jiebao.modules.main.tab.work.WorkTabInfoResult;

import java.util.List;

public
class ImageAdapter extends BannerAdapter<WorkTabInfoResult.Banner, ImageHolder> {
    public
    ImageAdapter(List<WorkTabInfoResult.Banner> dataList) {
        super(dataList);
    }

    /**
     * 设置自定义 Holder，必须继承自 RecyclerView.ViewHolder
     */
    @Override
    public
    ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView view = new SimpleDraweeView(parent.getContext());
        // MATCH_PARENT in both directions makes each slide fill the banner.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(view);
    }

    @Override
    public
    void onBindView(ImageHolder holder, WorkTabInfoResult.Banner data , int position , int size) {
        // pic is passed straight to setImageURI as a string.
        holder.imageView.setImageURI(data.pic);
    }
}
