/*
 * Turns a list of car order items into rows of a ListView, reusing row views through a ViewHolder
 * kept in the view tag. Each row shows the date, the status, the plate number, several text fields
 * and the insurer logo, and hides the divider on the last row. The status area of each row opens
 * the item's detail URL in H5Activity through one shared click listener, which reads the URL from
 * the view's tag.
 */
package com.raldedor.jiebao.modules.carorder;

import android.content.Context;
import android.net.Uri;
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
import com.raldedor.jiebao.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车险 订单列表
 */

public class CarOrderListAdapter extends BaseAdapter {

    public static final int VIEW_TYPE_ONE = 1;
    public static final int VIEW_TYPE_TWO = 2;
    public static final int VIEW_TYPE_THREE = 3;

    public Context mContext;
    public List<CarOrderListResult.Item> items = new ArrayList<>();

    public CarOrderListAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list is ignored and the previous items stay. A non-null list is stored by reference
     * and the list redraws.
     */
    public void setItems(List<CarOrderListResult.Item> items) {

        if (items == null) {
            return;
        }

        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public CarOrderListResult.Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the list later supplies the layout params for the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_car_order_view, null);

            holder = new ViewHolder();

            holder.statusTimeTv = convertView.findViewById(R.id.item_order_statue_time_tv);
            holder.statusTv = convertView.findViewById(R.id.item_order_statue_tv);
            holder.tvLine = convertView.findViewById(R.id.tvLine);
            holder.backMoneyTv = convertView.findViewById(R.id.item_order_back_money_tv);
            holder.plateNumberTv = convertView.findViewById(R.id.item_order_ins_name_iv);
            holder.iconView = convertView.findViewById(R.id.item_order_icon);
            holder.applicantTv = convertView.findViewById(R.id.item_order_statue_applicant_tv);
            holder.insuredTv = convertView.findViewById(R.id.item_order_statue_insured_tv);
            holder.payMoneyTv = convertView.findViewById(R.id.item_order_pay_money_tv);
            holder.statusLayout = convertView.findViewById(R.id.item_order_statue);

            convertView.setTag(holder);
        } else {
            // The view is recycled: the holder from the tag is reused, and every field below is
            // set again so no stale data from another row stays.
            holder = (ViewHolder) convertView.getTag();
        }

        // item.createAt must be a numeric string, because Long.valueOf on the next line throws
        // NumberFormatException for null or non-digit text.
        CarOrderListResult.Item item = getItem(position);
        //设置数据
        holder.statusTimeTv.setText(TimeUtils.formatSeconds(Long.valueOf(item.createAt), "yyyy-MM-dd"));
        // Every status uses the same main blue color, whatever the status value.
        int background = ContextCompat.getColor(mContext, R.color.c_main_blue_n);
        holder.statusTv.setTextColor(background);
        holder.statusTv.setText(item.statusName);
        // Cleared when the plate number is missing.
        if (item.plateNumber != null) {
            holder.plateNumberTv.setText(item.plateNumber);
        } else {
            holder.plateNumberTv.setText("");
        }
        holder.applicantTv.setText(item.insuredName);
        holder.insuredTv.setText(item.forceDate);
        holder.payMoneyTv.setText(item.bizDate);

        holder.backMoneyTv.setText(item.payAmount);

        // Passing a null Uri clears the image, so a recycled row does not keep the previous
        // order's logo.
        if (item.companyLogo != null) {
            holder.iconView.setImageURI(item.companyLogo);
        } else {
            holder.iconView.setImageURI((Uri) null);
        }

        //设置分割线
        if (position == items.size() - 1) {
            //最后一个不显示分割线
            holder.tvLine.setVisibility(View.GONE);
        }
        else {
            // Both branches are needed because rows are recycled: a view that was once the last
            // row must get its divider back.
            holder.tvLine.setVisibility(View.VISIBLE);
        }

        //详情
        holder.statusLayout.setTag(item.detailUrl);
        // The detail URL goes in the tag, so one shared listener serves every row without a
        // closure per row.
        holder.statusLayout.setOnClickListener(itemClickListener);


        return convertView;
    }

    /**
     * A null or empty URL does nothing. Otherwise the detail page opens in H5Activity with an
     * empty title.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String url = (String)view.getTag();
            if(TextUtils.isEmpty(url)){
                return;
            }
            H5Activity.start(mContext, "", url);
        }
    };

    /**
     * 缓存布局
     */
    class ViewHolder {
        /**
         * Divider under each row, hidden only for the last one.
         */
        public TextView tvLine;
        public TextView statusTimeTv;//订单状态时间
        public TextView statusTv;//订单状态

        public TextView plateNumberTv;  //'车牌号',
        public TextView applicantTv;  //投保人,
        public TextView insuredTv;  //被保人,
        public TextView payMoneyTv;  //'保费',
        public TextView backMoneyTv; //保费返点',

        public SimpleDraweeView iconView;  //'icon'
        public LinearLayout statusLayout; //点击

        public ViewHolder() {}
    }
}
