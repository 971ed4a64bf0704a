/*
 * Renders commission items as ListOneC rows, titled "year年month月" with the commission amount as
 * tips. setItems replaces the whole list by reference and refreshes. Rows are recycled through a
 * ViewHolder kept in the convert view's tag. Each row's own tag holds its item, so one shared
 * click listener can open the detail screen for the row that was tapped.
 */
package com.raldedor.jiebao.modules.commission;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.commission.detail.CommissionDetailActivity;
import com.raldedor.uistore.ListOneC;

import java.util.ArrayList;
import java.util.List;

public class CommissionListAdapter extends BaseAdapter{

    public List<CommissionListResult.Item> mItems = new ArrayList<>();

    public Activity mContext;

    public CommissionListAdapter(Activity mContext){
        this.mContext = mContext;
    }


    /**
     * A null list is ignored, and the previous items stay on screen.
     */
    public void setItems(List<CommissionListResult.Item> items) {
        if(items == null){
            return;
        }

        this.mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public CommissionListResult.Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids are not stable when the list is replaced.
        return position;
    }

    class ViewHolder{
        public ListOneC mView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            // On first use the row is inflated and its holder is stored in the tag. Recycled rows
            // reuse that holder instead of looking the view up again.
            convertView = InflaterService.getInstance().inflate(mContext,R.layout.commission_list_item,null);
            holder = new ViewHolder();
            holder.mView = convertView.findViewById(R.id.commission_list_item);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        CommissionListResult.Item item = getItem(position);
        holder.mView.setTitle(item.year + "年" + item.month + "月");
        holder.mView.setTips(item.commission);
        // The item is stored on the row view so that clickListener can recover it without knowing
        // the row's position.
        holder.mView.setTag(item);
        holder.mView.setOnClickListener(clickListener);

        return convertView;
    }

    /**
     * One listener instance serves every row. It relies on the item that getView placed in the
     * clicked view's tag.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommissionListResult.Item item = (CommissionListResult.Item) v.getTag();
            CommissionDetailActivity.launch(mContext,item.year,item.month);
        }
    };

}
