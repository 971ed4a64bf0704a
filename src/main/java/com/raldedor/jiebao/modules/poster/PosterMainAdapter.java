/*
 * Feeds the poster grid: each cell shows a poster's preview image and title, and tapping it opens
 * the poster detail screen with that poster's id, title and preview. The activity replaces the
 * whole list through setItems, and cells are recycled through a ViewHolder kept in each view's
 * tag.
 */
package com.raldedor.jiebao.modules.poster;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.poster.detail.PosterDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PosterMainAdapter extends BaseAdapter {

    public List<PosterResult.Item> mItems = new ArrayList<>();
    public Context mContext;


    /**
     * The context must be an Activity, because the click listener casts it to start the detail
     * screen.
     */
    public PosterMainAdapter(Context context ) {
        this.mContext= context;
    }

    public void setItems(List<PosterResult.Item> items) {
        if(items == null ){
            return;
        }
        // Keeps the caller's list itself; a null list is ignored and the current cells stay.
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public PosterResult.Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if(convertView == null ){
            // Only new cells are inflated and looked up; recycled ones reuse the holder from their
            // tag.
            holder = new ViewHolder();
            convertView = InflaterService.getInstance().inflate(mContext,
                    R.layout.item_poster_main_view,null);
            holder.rlContent = (RelativeLayout) convertView.findViewById(R.id.rlContent);
            holder.sdImage = (SimpleDraweeView) convertView.findViewById(R.id.sdImage);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        PosterResult.Item item = getItem(position);

        holder.tvTitle.setText(item.title);
        holder.sdImage.setImageURI(item.preview);
        // The container carries its item so the single shared listener knows which poster to open.
        holder.rlContent.setTag(item);
        holder.rlContent.setOnClickListener(mOnClickListener);

        return convertView;
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Views without an item tag are ignored.
            if(v.getTag() == null ){
                return ;
            }
            PosterResult.Item item = (PosterResult.Item) v.getTag();
            PosterDetailActivity.start((Activity) mContext,item.id,
                    item.title,item.preview);

        }
    };

    class ViewHolder{
        public RelativeLayout rlContent;
        public SimpleDraweeView sdImage;
        public TextView tvTitle;
    }
}
