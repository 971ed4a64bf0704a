/*
 * Holds one banner page and exposes the item view itself as a SimpleDraweeView, so binding needs
 * no view lookup.
 */
package com.raldedor.jiebao.modules.main.tab.study.item.banner;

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
