package com.raldedor.jiebao.four.ui.adapter;

import android.app.Activity;

import com.raldedor.jiebao.modules.product.ScreenChildItem;

import java.util.List;

/**
 * A horizontal row of product category tabs; a tapped tab becomes the
 * selected one when the listener accepts it.
 */
public final class ProductTitleAdapter extends TitleTabAdapter<ScreenChildItem> {

    public ProductTitleAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void setData(List<ScreenChildItem> list) {
        selectedPosition = 0;
        super.setData(list);
    }

    public int getCount() {
        return getItemCount();
    }

    @Override
    protected String titleOf(ScreenChildItem item) {
        return item.getName();
    }
}
