/*
 * Renders order rows and handles taps on them. getView inflates a row or reuses one through
 * ViewHolder, then resets every view that varies, because a recycled row still shows the previous
 * item's state. Row taps and action-button taps open H5Activity with a URL taken from the view's
 * tag. Delete asks for confirmation, posts the order id, and on success removes the item from
 * items and redraws. setItems keeps the passed list itself, so that removal changes the caller's
 * list object as well.
 */
package com.raldedor.jiebao.modules.self_order;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.TextUtils;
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
import com.elrinex.uimvp.MDFUIStandardFragmentActivity;
import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.user.AccountManager;

import java.util.ArrayList;
import java.util.List;

public class SelfOrderListAdapter extends BaseAdapter {
    /**
     * These values match the type numbers 1 to 3 that the activity gives to its tab fragments.
     */
    public static final int STATE_ALL = 1;
    public static final int STATE_UNPAID = 2;
    public static final int STATE_ISSUED = 3;

    public Context mContext;
    public List<SelfOrderListResult.Item> items = new ArrayList<>();

    /**
     * Reads the Item that getView stored as the tag of the action button; a null or empty act_url
     * makes the tap do nothing.
     */
    public View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SelfOrderListResult.Item data = (SelfOrderListResult.Item) v.getTag();

            if (!TextUtils.isEmpty(data.act_url)) {
                H5Activity.start(mContext, "", data.act_url);
            }
        }
    };
    /**
     * The tag here is the item's url string, which getView sets on statusLayout; a null or empty
     * url is ignored.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String url = (String) v.getTag();
            if (TextUtils.isEmpty(url))
                return;
            else {
                H5Activity.start(mContext, "", url);
            }
        }
    };

    public SelfOrderListAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list is ignored and the current rows stay. Any non-null list, even an empty one,
     * replaces them and is held by reference.
     */
    public void setItems(List<SelfOrderListResult.Item> list) {
        if (list == null) {
            return;
        }
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SelfOrderListResult.Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever an item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_insurance_order_view, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);

            viewHolder.createTimeTv = (TextView) convertView.findViewById(R.id.item_order_statue_time_tv);
            viewHolder.statusTv = (TextView) convertView.findViewById(R.id.item_order_statue_tv);
            viewHolder.tvLine = (TextView) convertView.findViewById(R.id.tvLine);
            viewHolder.bottomBanner = (RelativeLayout) convertView.findViewById(R.id.bottomBanner);

            viewHolder.backMoneyTv = (TextView) convertView.findViewById(R.id.item_order_back_money_tv);
            viewHolder.insNameTv = (TextView) convertView.findViewById(R.id.item_order_ins_name_iv);
            viewHolder.icon = (SimpleDraweeView) convertView.findViewById(R.id.item_order_icon);
            viewHolder.applicantTv = (TextView) convertView.findViewById(R.id.item_order_statue_applicant_tv);
            viewHolder.insuredTv = (TextView) convertView.findViewById(R.id.item_order_statue_insured_tv);
            viewHolder.payMoneyTv = (TextView) convertView.findViewById(R.id.item_order_pay_money_tv);
            viewHolder.userLayout = (LinearLayout) convertView.findViewById(R.id.item_order_user_layout02);
            viewHolder.againUrlTv = (TextView) convertView.findViewById(R.id.item_order_again_url_tv);
            viewHolder.item_order_delete = (TextView) convertView.findViewById(R.id.item_order_delete);
            viewHolder.statusLayout = (LinearLayout) convertView.findViewById(R.id.item_order_statue);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SelfOrderListResult.Item item = getItem(position);
        viewHolder.createTimeTv.setText(item.create_at);        // 时间

        // 状态
        int textColorRid = ContextCompat.getColor(mContext, R.color.c_main_blue_n);
        // Cleared first so that a recycled row from an issued order does not keep its commission.
        viewHolder.backMoneyTv.setText("");
        // Example: a status starting with "已出单" for a user of user_type 1 shows the commission and
        // uses the main blue colour. Any other status shows no commission and uses the c_font_b
        // colour.
        if (item.status.startsWith("已出单")) {
            if (1 == AccountManager.getInstance().getUser().user_type) {
                viewHolder.backMoneyTv.setText(item.commission);
            }
        } else {
            textColorRid = ContextCompat.getColor(mContext, R.color.c_font_b);
        }
        // The bottom banner is hidden for every row.
        viewHolder.bottomBanner.setVisibility(View.GONE);
        viewHolder.statusTv.setTextColor(textColorRid);
        viewHolder.statusTv.setText(item.status);

        String title = item.title;
        if (title != null) {
            viewHolder.insNameTv.setText(title);
        } else {
            viewHolder.insNameTv.setText("");
        }
        viewHolder.applicantTv.setText(item.applicantName);
        viewHolder.insuredTv.setText(item.insureName);
        viewHolder.payMoneyTv.setText(item.pay_amount);

        String logo = item.logo;
        if (logo != null) {
            viewHolder.icon.setImageURI(logo);
        } else {
            viewHolder.icon.setImageURI((String) null);
        }

        // The action button shows only when both iself and act_code are non-zero. For example,
        // iself 1 with act_code 0 hides both userLayout and the button.
        if (item.iself != 0) {
            if (item.act_code == 0) {
                viewHolder.userLayout.setVisibility(View.GONE);
                viewHolder.againUrlTv.setVisibility(View.GONE);
            } else {
                viewHolder.userLayout.setVisibility(View.VISIBLE);
                viewHolder.againUrlTv.setVisibility(View.VISIBLE);
                viewHolder.againUrlTv.setText(item.act_text);
                viewHolder.againUrlTv.setTag(item);
                viewHolder.againUrlTv.setOnClickListener(actionClickListener);
            }
        } else {
            viewHolder.userLayout.setVisibility(View.GONE);
            viewHolder.againUrlTv.setVisibility(View.GONE);
        }

        //是否能删除
        if (TextUtils.equals(item.delFlag, "0")) {
            viewHolder.userLayout.setVisibility(View.VISIBLE);
            viewHolder.item_order_delete.setVisibility(View.VISIBLE);
            // The click handler reads the item from this tag when the user confirms, so it deletes
            // whatever item the recycled row shows at that moment.
            viewHolder.item_order_delete.setTag(item);
            viewHolder.item_order_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // getActivity walks the context chain to reach the hosting activity, which
                    // shows the confirm dialog.
                    getActivity().showConfirmDialog("确定删除此订单"

                            , R.string.ok
                            , R.string.cancel
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    final SelfOrderListResult.Item item01 = (SelfOrderListResult.Item) v.getTag();
                                    ZJNetworkRequest networkRequest = ZJNetworkRequest.create(NetworkConfig.getLifeOrderDel());
                                    networkRequest.addParam("order_id", item01.order_id + "");
                                    // No loading indicator is shown while the delete request runs.
                                    networkRequest.setLoadingStyle(MDFLoadingStyle.None);
                                    new ZJNetworkModel<>(ZJBaseResult.class).sendRequest(networkRequest,
                                            new APPBaseModelCallback<ZJNetworkRequest, ZJBaseResult>() {

                                                @Override
                                                public void onSuccess(ZJNetworkRequest reqMode, ZJBaseResult result) {
                                                    super.onSuccess(reqMode, result);
                                                    // Item does not override equals, so the item is
                                                    // removed by identity. Only onSuccess is overridden
                                                    // here, so if the request fails the row stays.
                                                    items.remove(item01);
                                                    notifyDataSetChanged();
                                                }
                                            });
                                }
                            }, null);

                }
            });
        } else {
            viewHolder.item_order_delete.setVisibility(View.GONE);
        }


        // Every row except the first shows the divider line.
        if (position == 0) {
            viewHolder.tvLine.setVisibility(View.GONE);
        } else {
            viewHolder.tvLine.setVisibility(View.VISIBLE);
        }

        // Tapping the status area opens item.url through itemClickListener.
        viewHolder.statusLayout.setTag(item.url);
        viewHolder.statusLayout.setOnClickListener(itemClickListener);
        return convertView;
    }

    // Unwraps mContext (replacing the field) until the hosting activity is found
    private MDFUIStandardFragmentActivity getActivity() {
        // Example: if mContext is a ContextWrapper around the activity, the first pass does not
        // match, mContext becomes the base context, and the second pass returns it. If the chain
        // ends at a context that is not a wrapper, the method returns null.
        while (mContext instanceof ContextWrapper) {
            if (mContext instanceof MDFUIStandardFragmentActivity) {
                return (MDFUIStandardFragmentActivity) mContext;
            }
            mContext = ((ContextWrapper) mContext).getBaseContext();
        }
        return null;
    }

    /**
     * Caches the row's views so that a recycled row needs no findViewById calls.
     */
    class ViewHolder {
        public TextView createTimeTv;
        public TextView statusTv;
        public TextView backMoneyTv;
        public TextView insNameTv;
        public SimpleDraweeView icon;
        public TextView applicantTv;
        public TextView insuredTv;
        public TextView againUrlTv;
        public TextView payMoneyTv;
        public RelativeLayout bottomBanner;
        public TextView item_order_delete;
        public LinearLayout userLayout;
        public TextView tvLine;
        public LinearLayout statusLayout;
    }
}
