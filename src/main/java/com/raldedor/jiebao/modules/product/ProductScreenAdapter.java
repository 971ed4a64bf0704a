/*
 * Supplies the options of one filter to a grid, one text cell per ScreenItem showing its name.
 * Each cell's text view carries its ScreenItem as a tag and shares one click listener, which reads
 * that tag and redraws the grid. The listener passed to setItemClickListener is kept for reporting
 * picks.
 */
package com.raldedor.jiebao.modules.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;

import java.util.ArrayList;
import java.util.List;

public class ProductScreenAdapter extends BaseAdapter {

    public List<ProductScreenResult.ScreenItem> mItems = new ArrayList<>();
    public Context mContext;
    public String title;

    /**
     * A non-null list is used as given, not copied, so later changes to it appear after
     * notifyDataSetChanged; a null list leaves the adapter empty.
     */
    public ProductScreenAdapter(Context context, String title, List<ProductScreenResult.ScreenItem> items) {
        mContext = context;
        this.title = title;
        if (items != null) {
            mItems = items;
        }
    }

    public ProductListViewHolder.ScreenItemClickListener mItemClickListener;


    public void setItemClickListener(ProductListViewHolder.ScreenItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Taps on views that carry no item tag are ignored.
            if (view.getTag() == null) {
                return;
            }
            ProductScreenResult.ScreenItem screenItem = (ProductScreenResult.ScreenItem) view.getTag();

            notifyDataSetChanged();
        }
    };

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Rows are reused. A new row stores its ViewHolder as the row's tag, while the ScreenItem
        // goes on the inner text view, so the two tags never clash.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = InflaterService.getInstance().inflate(mContext, R.layout.item_product_screen_grid_view, null);
            viewHolder.tvScreenItem = (TextView) view.findViewById(R.id.tvScreenItem);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvScreenItem.setText(mItems.get(i).name);
        viewHolder.tvScreenItem.setTag(mItems.get(i));
        // The listener is set again on every bind because a reused row may now show a different
        // item.
        viewHolder.tvScreenItem.setOnClickListener(mOnClickListener);

        return view;
    }

    @Override
    public ProductScreenResult.ScreenItem getItem(int i) {
        return mItems.get(i);
    }

    class ViewHolder {
        public TextView tvScreenItem;
    }
}
