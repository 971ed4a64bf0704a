/*
 * Binds policy records to ListView rows and opens an item's web page when its status area is
 * tapped. setItems swaps in a new list and triggers a redraw. getView reuses recycled rows through
 * a ViewHolder kept in the row's tag and fills in the text, colour and logo. It also stores the
 * item on the status layout so the shared click listener can find it.
 */
package com.raldedor.jiebao.modules.customer.detail.policiesrecord;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;

import java.util.ArrayList;
import java.util.List;

public class PoliciesRecordAdapter extends BaseAdapter {

    public Context mContext;
    /**
     * Starts as an empty list, so getCount returns 0 before any data arrives.
     */
    public List<PoliciesRecordResult.Item> items = new ArrayList<>();
    public FollowRecordListener listener = null;

    public PoliciesRecordAdapter(Context context) {
        this.mContext = context;
    }

    public void setItems(List<PoliciesRecordResult.Item> items) {

        // A null list is ignored and the rows already shown stay as they are.
        if (items == null) {
            return;
        }

        // The caller's list is held directly, not copied, so later changes to it appear on the
        // next redraw.
        this.items = items;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PoliciesRecordResult.Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position; for example, the third row has id 2.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its views are looked up once. A recycled row gets its holder
        // back from the tag, which avoids repeating the findViewById calls.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_policies_record_view, null);
            viewHolder = new ViewHolder();
            viewHolder.createTimeTv = (TextView) convertView.findViewById(R.id.item_order_statue_time_tv);
            viewHolder.statusTv = (TextView) convertView.findViewById(R.id.item_order_statue_tv);
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.item_order_ins_name_iv);
            viewHolder.applicantTv = (TextView) convertView.findViewById(R.id.item_order_statue_applicant_tv);
            viewHolder.insuredTv = (TextView) convertView.findViewById(R.id.item_order_statue_insured_tv);
            viewHolder.logoIv = (SimpleDraweeView) convertView.findViewById(R.id.item_order_icon);
            viewHolder.statusLayout = (LinearLayout) convertView.findViewById(R.id.item_order_statue);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PoliciesRecordResult.Item item = getItem(position);

        viewHolder.createTimeTv.setText(item.create_at);

        int blue = ContextCompat.getColor(mContext, R.color.c_main_blue_n);
        int color;

        // Only the exact status text 已出单 is drawn in the main blue. Any other value, including
        // null, uses the plain font colour.
        if (!TextUtils.equals("已出单", item.status)) {
            color = ContextCompat.getColor(mContext, R.color.c_font_b);
        } else {
            color = blue;
        }
        viewHolder.statusTv.setTextColor(color);
        viewHolder.statusTv.setText(item.status);
        viewHolder.titleTv.setText(item.title);
        viewHolder.applicantTv.setText(item.applicantName);
        viewHolder.insuredTv.setText(item.insureName);
        viewHolder.logoIv.setImageURI(item.logo);
        // The item travels on the status layout's tag. Rows are recycled, so both the tag and the
        // listener are set on every bind, and a reused row never points to an old item.
        viewHolder.statusLayout.setTag(item);
        viewHolder.statusLayout.setOnClickListener(onItemClickListener);

        return convertView;
    }

    public View.OnClickListener onItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A view with no tag has no item to open, so the click is dropped.
            if (null == v.getTag()) {
                return;
            }
            PoliciesRecordResult.Item item = (PoliciesRecordResult.Item) v.getTag();
            H5Activity.start(mContext, "", item.url);
        }
    };

    class ViewHolder {
        public TextView createTimeTv;
        public TextView statusTv;
        public TextView titleTv;
        public TextView applicantTv;
        public TextView insuredTv;
        public SimpleDraweeView logoIv;
        public LinearLayout statusLayout;
    }

    public void setListener(FollowRecordListener listener) {
        this.listener = listener;
    }

    interface FollowRecordListener {
        void onClick(View view);
    }
}
