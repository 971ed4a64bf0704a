/*
 * Supplies the pages of the youth Banner carousel from a list of ServicesBanner entries.
 * onCreateHolder builds one SimpleDraweeView sized to fill the banner and wraps it in an
 * ImageHolder, and onBindView loads each entry's pic URI into that view.
 */
package com.raldedor.jiebao.modules.main.tab.service.item.banner;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.adapter.BannerAdapter;
import com.raldedor.jiebao.modules.main.tab.service.ServicesTabInfoResult;

import java.util.List;

/**
 * 自定义BannerAdapter
 */
public class ImageAdapter extends BannerAdapter<ServicesTabInfoResult.ServicesBanner, ImageHolder> {
    public ImageAdapter(List<ServicesTabInfoResult.ServicesBanner> datas) {
        super(datas);
    }
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        //图片要占满屏
        SimpleDraweeView imageView = new SimpleDraweeView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP scales the picture to cover the whole page and crops the overflow, so no
        // blank bars appear around images of other shapes.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, ServicesTabInfoResult.ServicesBanner data, int position, int size) {
        holder.imageView.setImageURI(data.pic);
    }

}
