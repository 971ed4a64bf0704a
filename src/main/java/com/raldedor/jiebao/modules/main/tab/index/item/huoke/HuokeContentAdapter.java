/*
 * Renders one image-grid item. Up to nine SimpleDraweeView cells show the URLs in a
 * HuokeResult.ListData, and tapping a cell opens ImagePreActivity with the whole image list as
 * JSON plus that cell's fixed index, 0 for sdv1 up to 8 for sdv9. The adapter only supplies a
 * single-item layout helper and inflates the holder; the display logic lives in
 * ViewHolder.updateView. Each bind first resets every cell to GONE, then picks a layout by image
 * count: set arrangements for one, two and four images, and an in-order fill for any other count.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.huoke;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.GsonUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.imgpre.ImagePreActivity;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class HuokeContentAdapter extends BaseVlayoutAdapter {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Lays this section out through vlayout's single-item helper.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent so its layout params resolve, but not attached, as
        // RecyclerView expects for a new holder's view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_index_huoke_type_image, parent, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends BaseViewHolder<HuokeResult.ListData> {
        @BindView(R.id.sdvImg1)
        public SimpleDraweeView sdv1;
        @BindView(R.id.sdvImg2)
        public SimpleDraweeView sdv2;
        @BindView(R.id.sdvImg3)
        public SimpleDraweeView sdv3;
        @BindView(R.id.sdvImg4)
        public SimpleDraweeView sdv4;
        @BindView(R.id.sdvImg5)
        public SimpleDraweeView sdv5;
        @BindView(R.id.sdvImg6)
        public SimpleDraweeView sdv6;
        @BindView(R.id.sdvImg7)
        public SimpleDraweeView sdv7;
        @BindView(R.id.sdvImg8)
        public SimpleDraweeView sdv8;
        @BindView(R.id.sdvImg9)
        public SimpleDraweeView sdv9;
        /**
         * Shared by all nine click listeners: each writes its own fixed value here just before
         * launching the preview.
         */
        public int index = 0;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v, final HuokeResult.ListData data) {
            // Adds nothing beyond the base holder's click handling.
            super.onClick(v, data);
        }

        @Override
        public void updateView(BaseViewHolder holder, final HuokeResult.ListData data, final int position) {

            // Every cell starts GONE on each bind, so a recycled holder shows no images from its
            // previous item. The branches below only reveal cells or keep them as invisible
            // placeholders.
            sdv1.setVisibility(View.GONE);
            sdv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    index = 0;
                    // The list is turned into JSON afresh on each tap, from the data captured when
                    // this bind ran.
                    ImagePreActivity.launch(getContext(), GsonUtils.toJson( data.imageList), index);
                }
            });
            sdv2.setVisibility(View.GONE);
            sdv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    index = 1;
                    ImagePreActivity.launch(getContext(), GsonUtils.toJson( data.imageList), index);
                }
            });
            sdv3.setVisibility(View.GONE);
            sdv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    index = 2;
                    ImagePreActivity.launch(getContext(), GsonUtils.toJson( data.imageList), index);
                }
            });
            sdv4.setVisibility(View.GONE);
            sdv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    index = 3;
                    ImagePreActivity.launch(getContext(), GsonUtils.toJson( data.imageList), index);
                }
            });
            sdv5.setVisibility(View.GONE);
            sdv5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    index = 4;
                    ImagePreActivity.launch(getContext(), GsonUtils.toJson( data.imageList), index);
                }
            });
            sdv6.setVisibility(View.GONE);
            sdv6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    index = 5;
                    ImagePreActivity.launch(getContext(), GsonUtils.toJson( data.imageList), index);
                }
            });
            sdv7.setVisibility(View.GONE);
            sdv7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    index = 6;
                    ImagePreActivity.launch(getContext(), GsonUtils.toJson( data.imageList), index);
                }
            });
            sdv8.setVisibility(View.GONE);
            sdv8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    index = 7;
                    ImagePreActivity.launch(getContext(), GsonUtils.toJson( data.imageList), index);
                }
            });
            sdv9.setVisibility(View.GONE);
            sdv9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    index = 8;
                    ImagePreActivity.launch(getContext(), GsonUtils.toJson( data.imageList), index);
                }
            });

            // Null data, a null list or an empty list leaves all nine cells GONE, so the item
            // shows no images.
            if (null == data || null == data.imageList || data.imageList.isEmpty()) {
                // 视图不变了
            } else {
                int total = data.imageList.size();
                if (1 == total) {
                    sdv1.setVisibility(View.VISIBLE);
                    // A single image gets a thumbnail query appended. 330 * 1 evaluates to 330, so
                    // a URL u becomes u?imageMogr2/thumbnail/330x330. sdv2 and sdv3 are INVISIBLE
                    // rather than GONE, so they keep their space beside it.
                    sdv1.setImageURI(data.imageList.get(0) + "?imageMogr2/thumbnail/" + 330 * 1 + "x330");
                    sdv2.setVisibility(View.INVISIBLE);
                    sdv3.setVisibility(View.INVISIBLE);
                } else if (2 == total) {
                    sdv1.setVisibility(View.VISIBLE);
                    sdv1.setImageURI(data.imageList.get(0));
                    sdv2.setVisibility(View.VISIBLE);
                    sdv2.setImageURI(data.imageList.get(1));
                    // Two images fill sdv1 and sdv2 with their plain URLs, and sdv3 holds its
                    // place invisibly.
                    sdv3.setVisibility(View.INVISIBLE);
                } else if (4 == total) {
                    // Four images skip sdv3. Images 0 and 1 go to sdv1 and sdv2, images 2 and 3 go
                    // to sdv4 and sdv5, sdv3 and sdv6 stay INVISIBLE, and sdv7 to sdv9 stay GONE.
                    sdv1.setVisibility(View.VISIBLE);
                    sdv1.setImageURI(data.imageList.get(0));
                    sdv2.setVisibility(View.VISIBLE);
                    sdv2.setImageURI(data.imageList.get(1));
                    sdv3.setVisibility(View.INVISIBLE);
                    sdv4.setVisibility(View.VISIBLE);
                    sdv4.setImageURI(data.imageList.get(2));
                    sdv5.setVisibility(View.VISIBLE);
                    sdv5.setImageURI(data.imageList.get(3));
                    sdv6.setVisibility(View.INVISIBLE);
                } else {
                    // 图片数量大于 3 或大于 6 时，先把后面一行的占位视图设为不可见，再按数量显示
                    if (total > 3) {
                        // The counts that reach here are three, five, six or more than six,
                        // because one, two and four were handled above. For five, sdv5 and sdv6
                        // are made INVISIBLE first, then the loop shows sdv5 again and sdv6 is
                        // left as a blank placeholder. For three, nothing is reserved, so sdv4
                        // onward stay GONE.
                        sdv5.setVisibility(View.INVISIBLE);
                        sdv6.setVisibility(View.INVISIBLE);
                    }
                    // For seven, the loop then shows sdv7 while sdv8 and sdv9 hold their space
                    // invisibly; for eight, only sdv9 stays invisible.
                    if (total > 6) {
                        sdv8.setVisibility(View.INVISIBLE);
                        sdv9.setVisibility(View.INVISIBLE);
                    }

                    // Position i goes to cell sdv(i+1). Positions past 8 match no case, so with
                    // more than nine URLs the extra ones are not shown.
                    for (int i = 0; i < total; i++) {
                        String url = data.imageList.get(i);
                        switch (i) {
                            case 0:
                                sdv1.setVisibility(View.VISIBLE);
                                sdv1.setImageURI(url);
                                break;
                            case 1:
                                sdv2.setVisibility(View.VISIBLE);
                                sdv2.setImageURI(url);
                                break;
                            case 2:
                                sdv3.setVisibility(View.VISIBLE);
                                sdv3.setImageURI(url);
                                break;
                            case 3:
                                sdv4.setVisibility(View.VISIBLE);
                                sdv4.setImageURI(url);
                                break;
                            case 4:
                                sdv5.setVisibility(View.VISIBLE);
                                sdv5.setImageURI(url);
                                break;
                            case 5:
                                sdv6.setVisibility(View.VISIBLE);
                                sdv6.setImageURI(url);
                                break;
                            case 6:
                                sdv7.setVisibility(View.VISIBLE);
                                sdv7.setImageURI(url);
                                break;
                            case 7:
                                sdv8.setVisibility(View.VISIBLE);
                                sdv8.setImageURI(url);
                                break;
                            case 8:
                                sdv9.setVisibility(View.VISIBLE);
                                sdv9.setImageURI(url);
                                break;
                        }
                    }
                }
            }
        }
    }
}
