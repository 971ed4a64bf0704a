/*
 * Shows a list section that displays the first image of a HuokeResult.ListData item and opens a
 * full-screen preview of that item's whole image list when tapped. onCreateLayoutHelper gives the
 * section a single-view layout, onCreateViewHolder inflates the one-image row, and
 * ViewHolder.updateView fills the SimpleDraweeView and installs the click handler for the current
 * item. The sdvImg field is filled by the matching ViewBinding class.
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

public class HuokeContentOneImgAdapter extends BaseVlayoutAdapter<HuokeResult.ListData> {
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the parent while
        // leaving the attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_index_huoke_type_one_image, parent,false));
    }

    class ViewHolder extends BaseViewHolder<HuokeResult.ListData> {
        @BindView(R.id.sdvImg)
        SimpleDraweeView sdvImg;

        private int currentPosition = 0;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(BaseViewHolder baseViewHolder, final HuokeResult.ListData data, int position) {
            if (data == null) {
                return;
            }

            // Items without images return before touching the view, so no image is set and no new
            // click listener is installed for them.
            if (data.imageList == null || data.imageList.isEmpty()) {
                return;
            }

            sdvImg.setImageURI(data.imageList.get(0));

            // The listener captures this bind's data, so each rebind replaces it with one that
            // previews the current item's list.
            sdvImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview always starts at index 0, the image shown in the row; the full
                    // list is sent as a JSON string.
                    currentPosition = 0;
                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(data.imageList), currentPosition);
                }
            });
        }

        @Override
        public void onClick(View v, HuokeResult.ListData item) {
            super.onClick(v, item);
        }
    }
}
