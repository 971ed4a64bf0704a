/*
 * Binds activity items to item_act_list rows, showing each item's image, status and title. Tapping
 * an item's image opens its web page. setItems replaces the whole list and refreshes the view. One
 * click listener is shared by all rows and reads the target address from the tapped view's tag,
 * which getView sets on every bind.
 */
package com.raldedor.jiebao.modules.main.tab.index.act;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;

import java.util.ArrayList;
import java.util.List;

public class ActListAdapter extends BaseAdapter {

    public Context mContext;
    public List<ActResult.Item> mItems;

    public ActListAdapter(Context context) {
        mItems = new ArrayList<>();
        mContext = context;
    }

    /**
     * A null list is ignored and the previous items are kept. Otherwise the given list is stored
     * by reference, not copied, and the list view is told to redraw.
     */
    public void setItems(List<ActResult.Item> list) {
        if (list == null) {
            return;
        }
        mItems = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ActResult.Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View container;
        // Rows are recycled. A row is inflated, and its views cached in a ViewHolder tag, only
        // when convertView is null. Otherwise the cached holder is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            container = InflaterService.getInstance().inflate(mContext, R.layout.item_act_list, null);
            holder.iconView = (SimpleDraweeView) container.findViewById(R.id.act_icon);
            holder.statusView = (TextView) container.findViewById(R.id.act_status);
            holder.contentView = (TextView) container.findViewById(R.id.act_content);
            container.setTag(holder);
        } else {
            container = convertView;
            holder = (ViewHolder) container.getTag();
        }

        ActResult.Item item = getItem(position);
        holder.iconView.setImageURI(item.list_img);
        // The tag is rewritten on every bind, so a recycled row never keeps an earlier item's
        // address. A null h5_url leaves a null tag.
        holder.iconView.setTag(item.h5_url);
        holder.iconView.setOnClickListener(mOnClickListener);

        holder.contentView.setText(item.title);
        holder.statusView.setText(item.status);
        return container;
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rows whose item had no h5_url do nothing when tapped. Otherwise the page opens with
            // an empty first argument and the tagged address.
            if (v.getTag() == null) {
                return;
            }
            H5Activity.start(
                    mContext,
                    "",
                    (String) v.getTag()
            );
        }
    };

    public class ViewHolder {
        public SimpleDraweeView iconView;
        public TextView statusView;
        public TextView contentView;
    }
}
