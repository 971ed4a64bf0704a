/*
 * Feeds the child list of the filter panel, showing each ScreenChildItem's name. The row at the
 * selected position is drawn in the main blue color and the others in the normal font color. Items
 * only accumulate through setDatas, and the highlighted row is chosen with setSelectedPosition.
 */
package com.raldedor.jiebao.modules.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;

import java.util.ArrayList;
import java.util.List;

public class ProductScreenChildListAdapter extends BaseAdapter {

    public List<ScreenChildItem> mItems = new ArrayList<>();
    public Context mContext;
    public String title;

    /**
     * No row changes until the next redraw, so callers must call notifyDataSetChanged afterwards.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public ProductListViewHolder.ScreenItemClickListener mItemClickListener;


    /**
     * Starts at 0, so the first row is highlighted until another row is chosen.
     */
    public int selectedPosition= 0;

    public ProductScreenChildListAdapter(Context context, String title) {
        mContext = context;
        this.title = title;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TextView tv= null;
        // A reused row keeps its TextView as its tag, so the view lookup runs only once per row.
        if (view == null) {

            view = InflaterService.getInstance().inflate(mContext, R.layout.item_product_screen_item_child_view, null);

            tv = (TextView) view.findViewById(R.id.item_ins_list_where_tv);

            view.setTag(tv);
        } else {
            tv = (TextView) view.getTag();
        }


        tv.setText(getItem(position).name);

        if (selectedPosition == position) {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.c_main_blue_n));
        } else {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.c_font_a));
        }


        return view;
    }

    public void setDatas(List<ScreenChildItem> childs1) {
        // New items are appended to the existing ones; passing the same list twice shows each item
        // twice.
        mItems.addAll(childs1);

        notifyDataSetChanged();
    }

    public List<ScreenChildItem> getItems() {
        return mItems;
    }

    @Override
    public ScreenChildItem getItem(int i) {
        return mItems.get(i);
    }

    class ViewHolder {
        public TextView tvScreenItem;
    }
}
