/*
 * Wraps a single SimpleDraweeView as the recycler view holder for a banner page and keeps a typed
 * reference to it for binding.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.banner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView imageView;

    public ImageHolder(@NonNull SimpleDraweeView itemView) {
        super(itemView);
        this.imageView = itemView;
    }
}
