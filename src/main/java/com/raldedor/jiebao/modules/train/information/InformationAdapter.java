/*
 * Binds news items to list rows: each row shows a thumbnail, title, source and comment count, and
 * a tap opens the item's url in an H5Activity. Rows are recycled through a ViewHolder kept in the
 * view's tag. The row's position is stored on its container so that one shared click listener can
 * look the item back up.
 */
package com.raldedor.jiebao.modules.train.information;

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

public class  InformationAdapter extends BaseAdapter {

    public List<InformationResult.Item> items = new ArrayList<>();
    public Context mContext;

    public InformationAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null list is ignored, so the adapter keeps showing its previous items. Any other list
     * replaces the current one by reference and triggers a redraw.
     */
    public void setItems(List<InformationResult.Item> items) {
        if (items == null) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public InformationResult.Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its child views are looked up once. A recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.item_information_adapter_view, null);
            holder.sdImg = (SimpleDraweeView) convertView.findViewById(R.id.sdImg);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvSource = (TextView) convertView.findViewById(R.id.tvSource);
            holder.tvComments = (TextView) convertView.findViewById(R.id.tvComments);
            holder.rlContainer = (RelativeLayout) convertView.findViewById(R.id.rlContainer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InformationResult.Item item = getItem(position);

        holder.sdImg.setImageURI(item.thumb);
        holder.tvTitle.setText(item.title);
        holder.tvSource.setText(item.source);
        holder.tvComments.setText(String.valueOf(item.comments));
        // Tagging the container with the position lets the shared listener find this row's item,
        // so tag 3 maps back to getItem(3).
        holder.rlContainer.setTag(position);
        holder.rlContainer.setOnClickListener(mOnClickListener);
        return convertView;
    }

    class ViewHolder {
        public SimpleDraweeView sdImg;
        public TextView tvTitle;
        public TextView tvSource;
        public TextView tvComments;
        public RelativeLayout rlContainer;

    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the Integer set in getView and is read back through toString. The page
            // opens with an empty title.
            int pos = Integer.valueOf(v.getTag().toString());
            InformationResult.Item item = getItem(pos);
            H5Activity.start(mContext, "", item.url);
        }
    };

}
