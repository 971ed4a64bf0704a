/*
 * Backs the invited-people list, rendering one Item per row: name, sex label, photo, mobile,
 * formatted add time and a review-status label. Rows are recycled through a ViewHolder kept in
 * each row view's tag. Each row has two click paths. Tapping the content opens the item's url in
 * H5Activity, using the Item stored in rlContent's tag. Tapping the delete text hands the row
 * position, stored in its tag, to the listener given to setOnDeleteClickListener. removeItem and
 * setItems change the backing list and call notifyDataSetChanged so the list redraws.
 */
package com.raldedor.jiebao.modules.increase.tab;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class IncreaseTabAdapter extends BaseAdapter {
    public List<IncreaseTabResult.Item> mItems = new ArrayList<>();
    private Activity mContext;

    public View.OnClickListener onDeleteClickListener;

    /**
     * Shared by every row; it reads the Item that getView placed on rlContent, ignores views with
     * no tag, and opens the page with an empty title.
     */
    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }
            IncreaseTabResult.Item item = (IncreaseTabResult.Item) v.getTag();

            H5Activity.start(mContext, "", item.url);
        }
    };

    public IncreaseTabAdapter(Activity context) {
        this.mContext = context;
    }

    public void setOnDeleteClickListener(View.OnClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    /**
     * Drops out-of-range positions instead of throwing, so a stale position arriving after a
     * delete (for example 5 in a 3-row list) is simply ignored.
     */
    public void removeItem(int position) {
        if (mItems == null || position < 0 || position >= getCount()) {
            return;
        }
        mItems.remove(position);
        notifyDataSetChanged();
    }


    /**
     * A null list leaves the current rows in place; otherwise the caller's list is held by
     * reference and becomes the adapter's backing list.
     */
    public void setItems(List<IncreaseTabResult.Item> items) {
        if (null == items) {
            return;
        }
        this.mItems = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public IncreaseTabResult.Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        View view = convertView;

        if (view == null) {
            mHolder = new ViewHolder();
            // Inflates only when there is no view to recycle; the holder caches the lookups so
            // rebinding a recycled row skips findViewById.
            view = InflaterService.getInstance().inflate(mContext, R.layout.item_increase_view, null);

            mHolder.rlContent = view.findViewById(R.id.rlContent);
            mHolder.sdImage =  view.findViewById(R.id.sdImage);
            mHolder.tvName =  view.findViewById(R.id.tvName);
            mHolder.tvSex =  view.findViewById(R.id.tvSex);
            mHolder.tvMobile =  view.findViewById(R.id.tvMobile);
            mHolder.tvTime =  view.findViewById(R.id.tvTime);
            mHolder.tvStatus =  view.findViewById(R.id.tvStatus);
            mHolder.tvDelete =  view.findViewById(R.id.tvDelete);

            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }

        IncreaseTabResult.Item item = getItem(position);

        mHolder.tvName.setText(item.user_name);
        mHolder.tvSex.setText(getSexText(item.user_sex));
        mHolder.sdImage.setImageURI(item.id_photo);
        mHolder.tvMobile.setText(item.user_mobile);
        // Passes add_time to TimeUtils.formatSeconds with a date-time pattern and places the
        // result into the item_increase_time format string.
        mHolder.tvTime.setText(mContext.getResources().getString(R.string.item_increase_time, TimeUtils.formatSeconds(item.add_time, "yyyy-MM-dd HH:mm")));
        mHolder.tvStatus.setText(mContext.getResources().getString(R.string.item_increase_status, getStatusText(item.status)));

        // The position is rewritten on every bind so a recycled row carries its current index; the
        // fragment's onClick casts this tag back to int.
        mHolder.tvDelete.setTag(position);
        mHolder.tvDelete.setOnClickListener(onDeleteClickListener);

        // only statuses 1 and 3 can be deleted
        if (item.status == 1 || item.status == 3) {
            mHolder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility because a recycled view keeps whatever visibility its
            // previous row left.
            mHolder.tvDelete.setVisibility(View.GONE);
        }
        mHolder.rlContent.setTag(item);
        mHolder.rlContent.setOnClickListener(mOnClickListener);

        return view;
    }

    /**
     * Type 2 gets one label; type 1 and every other value, such as 0, fall through to the other
     * label.
     */
    private String getSexText(int type) {
        switch (type) {
            case 1:
            default:
                return "男";
            case 2:
                return "女";
        }
    }

    /**
     * Statuses 1 to 5 each map to a fixed label; any other value, for example 0 or 7, falls
     * through to the status-1 label.
     */
    private String getStatusText(int status) {
        switch (status) {
            case 1:
            default:
                return "等待初审";
            case 2:
                return "审核通过";
            case 3:
                return "初审驳回";
            case 4:
                return "待人管审核";
            case 5:
                return "人管驳回";
        }
    }

    class ViewHolder {
        public RelativeLayout rlContent;
        public SimpleDraweeView sdImage;
        public TextView tvName;
        public TextView tvSex;
        public TextView tvMobile;
        public TextView tvTime;
        public TextView tvStatus;

        public TextView tvDelete;
    }
}
