/*
 * ListView adapter for information items. It shows each item's image, title, source and comment
 * count, and opens the item's url in the in-app web page when its row is tapped. Row views are
 * recycled through a ViewHolder stored as the view tag. The clicked row's position is kept as a
 * tag on its container.
 */
package com.raldedor.jiebao.modules.train.weishi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;

import java.util.ArrayList;
import java.util.List;

public class WeishiAdapter extends BaseAdapter {
    public Context mContext;
    public List<WeishiResult.Item> items = new ArrayList<>();

    public WeishiAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list is ignored and the previous items stay shown. Otherwise the given list itself is
     * kept, not a copy.
     */
    public void setItems(List<WeishiResult.Item> items) {
        if (items == null) return;
        this.items = items;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public WeishiResult.Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, since items have no stable id here.
        return position;
    }

    class ViewHolder {
        public RelativeLayout rlContainer;
        public SimpleDraweeView sdImg;
        public TextView tvTitle;
        public TextView tvSource;
        public TextView tvComments;
    }

    /**
     * Inflates and caches child views only when there is no recycled view. Otherwise it reuses the
     * holder saved in the tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = InflaterService.getInstance().inflate(mContext, R.layout.item_information_adapter_view, null);

            holder.sdImg = convertView.findViewById(R.id.sdImg);
            holder.tvTitle = convertView.findViewById(R.id.tvTitle);
            holder.tvSource = convertView.findViewById(R.id.tvSource);
            holder.tvComments = convertView.findViewById(R.id.tvComments);
            holder.rlContainer = convertView.findViewById(R.id.rlContainer);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WeishiResult.Item item = getItem(position);
        holder.sdImg.setImageURI(item.thumb);
        holder.tvTitle.setText(item.title);
        holder.tvSource.setText(item.source);
        // The count is converted to text because TextView.setText(int) would treat the number as a
        // string resource id.
        holder.tvComments.setText(String.valueOf(item.comments));

        // Reused containers get their current position each time, so a click never reads the
        // position of the row's previous item.
        holder.rlContainer.setTag(position);
        holder.rlContainer.setOnClickListener(mOnClickListener);

        return convertView;
    }

    /**
     * A single listener is shared by all rows; the row's position comes from the container tag.
     */
    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is stored as an Integer and parsed back through its string form.
            Integer position = Integer.valueOf(v.getTag().toString());
            WeishiResult.Item item = getItem(position);
            // Passes an empty string and the item's url.
            H5Activity.start(mContext, "", item.url);
        }
    };
}
