/*
 * Keeps a typed reference to the SimpleDraweeView that is also the holder's item view, so binding
 * needs no view lookup.
 */
package com.raldedor.jiebao.modules.main.tab.service.item.banner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 自定义ViewHolder
 */

public class ImageHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView imageView;

    public ImageHolder(@NonNull SimpleDraweeView view) {
        super(view);
        this.imageView = view;
    }
}
