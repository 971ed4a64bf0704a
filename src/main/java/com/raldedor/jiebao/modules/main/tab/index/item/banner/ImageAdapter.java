/*
 * Feeds banner entries to the banner library's adapter, creating one full-size, center-cropped
 * image per page. Each entry's pic address is loaded into its image. setDatas passes the new list
 * to the base adapter and then forces a redraw.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.banner;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.youth.banner.adapter.BannerAdapter;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabInfoResult;

import java.util.List;

public class ImageAdapter extends BannerAdapter<IndexNewTabInfoResult.minBanner, ImageHolder> {
    //构造方法中传入集合
    public ImageAdapter(List<IndexNewTabInfoResult.minBanner> datas) {
        super(datas);
    }

    //更新数据
    @Override
    public void setDatas(List<IndexNewTabInfoResult.minBanner> data) {
        super.setDatas(data);
        notifyDataSetChanged();
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {

        // The cast requires the layout root to be a SimpleDraweeView. Its params are then replaced
        // with MATCH_PARENT both ways so the image fills the banner page.
        SimpleDraweeView imageView = (SimpleDraweeView) InflaterService.getInstance().inflateWithRetry(
                parent.getContext(),
                R.layout.fragment_index_banner_image,
                parent,
                false
        );
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, IndexNewTabInfoResult.minBanner data, int position, int size) {
        holder.imageView.setImageURI( data.pic );
    }
}
