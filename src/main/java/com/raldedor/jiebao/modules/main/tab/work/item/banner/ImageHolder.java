/*
 * Holds the SimpleDraweeView for one banner slide, so ImageAdapter can bind an image URI to it.
 */
package com.raldedor.jiebao.modules.main.tab.work.item.banner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public
class ImageHolder extends RecyclerView.ViewHolder {
    public
    SimpleDraweeView imageView;

    public
    ImageHolder(@NonNull SimpleDraweeView view) {
        super(view);
        this.imageView = view;
    }
}
