/*
 * Shows life-insurance order rows in a list and adds action buttons to each row based on that
 * order's flags and codes. getView fills a new or recycled row, clears its action strip, and adds
 * buttons through addItemButton and addUrlButton. Both builders route taps to actionClickListener.
 * For a URL tag it opens a web page. For an order tag it asks for confirmation, sends a delete
 * request, and removes the order from items on success. Tapping a row's status area opens the
 * order's url through itemClickListener.
 */
package com.raldedor.jiebao.modules.life_order.online;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.model.impl.APPBaseModelCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvarex.utils.Util;
import com.elrinex.uimvp.MDFUIStandardFragmentActivity;
import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.life_order.LifeOrderListResult;

import java.util.ArrayList;
import java.util.List;

public class LifeOnLineListAdapter extends BaseAdapter {
    /**
     * The backing list that getCount and getItem read. setItems stores the caller's list reference
     * itself, so removals after a delete act on that same list.
     */
    public List<LifeOrderListResult.Item> items = new ArrayList<>();
    public Context mContext;
    /**
     * Created for the first button and then shared by every action button this adapter builds.
     * This gives all of them the same 10dp left margin.
     */
    public LinearLayout.LayoutParams layoutParams;

    public LifeOnLineListAdapter(Context context) {
        this.mContext = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh row inflates the layout and looks up its views. A recycled row reuses the
        // ViewHolder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_life_insurance_order_view, null);

            holder = new ViewHolder();
            holder.createTimeTv = (TextView) convertView.findViewById(R.id.item_order_statue_time_tv);
            holder.orderStatusTv = (TextView) convertView.findViewById(R.id.item_order_statue_tv);
            holder.titleTv = (TextView) convertView.findViewById(R.id.item_order_ins_name_iv);
            holder.applicantTv = (TextView) convertView.findViewById(R.id.item_order_statue_applicant_tv);
            holder.insuredTv = (TextView) convertView.findViewById(R.id.item_order_statue_insured_tv);
            holder.iconView = (SimpleDraweeView)convertView.findViewById(R.id.item_order_icon);
            holder.payMoneyTv = (TextView) convertView.findViewById(R.id.item_order_pay_money_tv);
            holder.statusLayout = (LinearLayout)convertView.findViewById(R.id.item_order_statue);
            holder.actionLayout = (LinearLayout)convertView.findViewById(R.id.item_order_add_view);
            holder.bottomBanner = (RelativeLayout)convertView.findViewById(R.id.bottomBanner01);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        LifeOrderListResult.Item item = getItem(position);
        holder.createTimeTv.setText(item.createAt);
        // The status color is reset to the default on every bind. A recycled row may still carry
        // the blue color set for an earlier "已出单" order.
        int color = ContextCompat.getColor(mContext,R.color.c_font_b);
        holder.orderStatusTv.setTextColor(color);
        holder.titleTv.setText(item.title);
        holder.applicantTv.setText(item.applicantName);
        holder.insuredTv.setText(item.insureName);
        holder.payMoneyTv.setText(item.premium + "元");
        //添加action view
        holder.actionLayout.removeAllViews();
        holder.bottomBanner.setVisibility(View.GONE);
        //del
        if (TextUtils.equals(item.delFlag,"0")) {
            addItemButton(holder.actionLayout,"删除",item);
            holder.bottomBanner.setVisibility(View.VISIBLE);
        }
        //支付
        if (item.orderCode != null && item.orderCode.equals("07")) {
            addUrlButton(holder.actionLayout,"立即支付",item.payUrl);
            holder.bottomBanner.setVisibility(View.VISIBLE);
        }
        //继续投保
        else if (item.orderCode != null && item.orderCode.equals("05")) {
            addUrlButton(holder.actionLayout,"继续投保",item.url);
            holder.bottomBanner.setVisibility(View.VISIBLE);
        }
        //去签名
        else if (item.orderCode != null && item.orderCode.equals("15")) {
            addUrlButton(holder.actionLayout,"去签名",item.payUrl);
            holder.bottomBanner.setVisibility(View.VISIBLE);
        }

        //回执
        if (item.receiptstatus != null && item.receiptstatus.equals("1")) {
            addUrlButton(holder.actionLayout,"回执",item.receiptUrl);
            holder.bottomBanner.setVisibility(View.VISIBLE);
        }

        holder.orderStatusTv.setText(item.orderStatus);
        if (item.orderStatus.equals("已出单")){
            holder.orderStatusTv.setTextColor(ContextCompat.getColor(mContext,R.color.c_main_blue_n));
        }

        // The status area carries the order itself as its tag, which itemClickListener reads back
        // to open the order's url.
        holder.statusLayout.setTag(item);
        holder.statusLayout.setOnClickListener(itemClickListener);

        return convertView;
    }

    /**
     * Dispatches on the tag type set by the two button builders. A String starting with "http"
     * opens an H5 page with an empty title, and anything else falls through to the delete path.
     */
    public View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if ((v.getTag() instanceof String) && ((String)v.getTag()).startsWith("http")) {
                if (TextUtils.isEmpty((String)v.getTag()))
                    return;
                H5Activity.start(mContext,"", (String)v.getTag());

            }
            else {
                // only order items can be deleted; a missing or non-http url does nothing
                if (!(v.getTag() instanceof LifeOrderListResult.Item))
                    return;
                // The dialog needs the hosting activity found by getActivity. The request is sent
                // only after the user confirms.
                getActivity().showConfirmDialog("确定删除此订单", R.string.ok, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final LifeOrderListResult.Item order = (LifeOrderListResult.Item) v.getTag();
                        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getLifeOnlineOrderDel());
                        request.addParam("tempId", order.tempId);
                        // The delete runs with no loading indicator. Only onSuccess is overridden,
                        // so after a failed request the row stays in the list.
                        request.setLoadingStyle(MDFLoadingStyle.None);
                        ZJNetworkModel<ZJBaseResult> model = new ZJNetworkModel<>(ZJBaseResult.class);
                        model.sendRequest(request, new APPBaseModelCallback<ZJNetworkRequest, ZJBaseResult>() {
                            @Override
                            public void onSuccess(ZJNetworkRequest zjNetworkRequest, ZJBaseResult result) {
                                super.onSuccess(zjNetworkRequest, result);
                                // Removing the same order object that was tagged and then
                                // notifying redraws the list without it. Nothing is reloaded from
                                // the server.
                                items.remove(order);
                                notifyDataSetChanged();
                            }
                        });
                    }
                }, null);
            }
        }
    };

    /**
     * Reads the order tagged on the status area and opens its url in an H5 page with an empty
     * title. A view with no tag is ignored.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null)
                return;

            LifeOrderListResult.Item item = (LifeOrderListResult.Item)v.getTag();
            H5Activity.start(mContext,"",item.url);
        }
    };

    // walks the wrapped contexts down to the hosting activity
    private MDFUIStandardFragmentActivity getActivity() {
        // Each pass returns the current context if it is the activity type, and otherwise steps to
        // its base context. A context that is not a ContextWrapper ends the walk with null. Each
        // step is stored back into mContext, so later calls start from where this one stopped.
        while (true) {
            if (mContext instanceof ContextWrapper) {
                if (mContext instanceof MDFUIStandardFragmentActivity)
                    return (MDFUIStandardFragmentActivity)mContext;
                mContext = ((ContextWrapper) mContext).getBaseContext();
            }
            else {
                return null;
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LifeOrderListResult.Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift when an order is removed.
        return position;
    }

    public void setItems(List<LifeOrderListResult.Item> items) {
        // A null list is ignored, which leaves the current rows and skips the redraw.
        if (items == null)
            return;

        this.items = items;
        notifyDataSetChanged();
    }


    class ViewHolder {
        public TextView createTimeTv;
        public TextView orderStatusTv;
        public TextView titleTv;
        public TextView applicantTv;
        public TextView insuredTv;
        public TextView payMoneyTv;
        public SimpleDraweeView iconView;
        public LinearLayout statusLayout;
        public LinearLayout actionLayout;
        public RelativeLayout bottomBanner;
    }

    /**
     * Builds a hollow blue text button at least 80dp wide with 5dp padding and appends it to the
     * strip. It is tagged with the order, so a tap takes the delete path of actionClickListener.
     */
    public void addItemButton(LinearLayout layout,String title,LifeOrderListResult.Item item) {
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams.setMargins(Util.dp2px(mContext,10),0,0,0);
        }
        
        TextView itemText = new TextView(mContext);
        itemText.setMinWidth(Util.dp2px(mContext, 80));
        itemText.setLayoutParams(layoutParams);
        itemText.setGravity(Gravity.CENTER);
        itemText.setPadding(Util.dp2px(mContext, 5), Util.dp2px(mContext, 5), Util.dp2px(mContext, 5), Util.dp2px(mContext, 5));
        itemText.setTextColor(mContext.getResources().getColor(R.color.text_color_blue));
        itemText.setBackgroundResource(R.drawable.btn_hollow_blue);
        itemText.setText(title);

        itemText.setTag(item);
        itemText.setOnClickListener(actionClickListener);

        layout.addView(itemText);
    }

    /**
     * Builds the same button as addItemButton but tags it with the URL. A null or non-http URL
     * makes a tap do nothing.
     */
    public void addUrlButton(LinearLayout layout,String title,String url) {
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams.setMargins(Util.dp2px(mContext,10),0,0,0);
        }

        TextView itemText = new TextView(mContext);
        itemText.setMinWidth(Util.dp2px(mContext, 80));
        itemText.setLayoutParams(layoutParams);
        itemText.setGravity(Gravity.CENTER);
        itemText.setPadding(Util.dp2px(mContext, 5), Util.dp2px(mContext, 5), Util.dp2px(mContext, 5), Util.dp2px(mContext, 5));
        itemText.setTextColor(mContext.getResources().getColor(R.color.text_color_blue));
        itemText.setBackgroundResource(R.drawable.btn_hollow_blue);
        itemText.setText(title);

        itemText.setTag(url);
        itemText.setOnClickListener(actionClickListener);

        layout.addView(itemText);
    }

}
