/*
 * Renders offline insurance order rows in a ListView and wires each row's action buttons. getView
 * reuses inflated rows through a ViewHolder kept in the view tag. It fills the text fields from
 * the item, then shows or hides each action (customer notice, return visit, payment, delete,
 * questionnaire) from the item's flags. The action row appears when at least one action is shown.
 * Clicks read the bound item back from the view tag: most open an H5Activity page, while delete
 * sends a network request and drops the item on success.
 */
package com.raldedor.jiebao.modules.life_order.offline;

import android.content.Context;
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
import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.life_order.LifeOrderListResult;
import com.raldedor.jiebao.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下订单列表的adapter
 */
public class LifeOffLineListAdapter extends BaseAdapter {
    public Context mContext;
    /**
     * Backing list; it starts empty so getCount returns 0 before setItems. setItems swaps in the
     * caller's own list object, and delete removes from that same object.
     */
    public List<LifeOrderListResult.Item> items = new ArrayList<>();

    public LifeOffLineListAdapter(Context context) {
        this.mContext = context;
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
        // The position doubles as the id, so an item's id changes when a row above it is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh inflation looks up the child views; a recycled row gets its holder back
        // from the tag, skipping the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_life_offline_order_view, null);
            holder = new ViewHolder();
            holder.createAtTv = (TextView) convertView.findViewById(R.id.item_order_statue_time_tv);
            holder.statusTv = (TextView) convertView.findViewById(R.id.item_order_statue_tv);
            holder.titleTv = (TextView) convertView.findViewById(R.id.item_order_ins_name_iv);
            holder.applicantTv = (TextView) convertView.findViewById(R.id.item_order_statue_applicant_tv);
            holder.insureTv = (TextView) convertView.findViewById(R.id.item_order_statue_insured_tv);
            holder.tvQuestion = (TextView) convertView.findViewById(R.id.tvQuestion);
            holder.tvDelete = (TextView) convertView.findViewById(R.id.tvDelete);
            holder.tvPayment = (TextView) convertView.findViewById(R.id.tvPayment);
            holder.tvCustreturn = (TextView) convertView.findViewById(R.id.tvCustreturn);
            holder.iconIv = (SimpleDraweeView) convertView.findViewById(R.id.item_order_icon);
            holder.payMoneyTv = (TextView) convertView.findViewById(R.id.item_order_pay_money_tv);
            holder.backMoneyTv = (TextView) convertView.findViewById(R.id.item_order_back_money_tv);
            holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.item_order_statue);
            holder.bottomBannerLayout = (RelativeLayout) convertView.findViewById(R.id.bottomBanner);
            holder.userLayout = (LinearLayout) convertView.findViewById(R.id.item_order_user_layout02);
            holder.againUrlTv = (TextView) convertView.findViewById(R.id.item_order_again_url_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LifeOrderListResult.Item item = getItem(position);
        holder.createAtTv.setText(item.createAt);
        // The status colour defaults to the plain font colour and turns main blue only when
        // policyStatus equals "有效" exactly; any other status, including null, stays plain.
        int tColor = ContextCompat.getColor(mContext, R.color.c_font_b);
        if (TextUtils.equals("有效", item.policyStatus)) {// 有效保单
            tColor = ContextCompat.getColor(mContext, R.color.c_main_blue_n);
        }
        holder.statusTv.setTextColor(tColor);
        holder.statusTv.setText(item.policyStatus);
        holder.titleTv.setText(item.title);
        holder.applicantTv.setText(item.applicantName);
        holder.insureTv.setText(item.insureName);
        holder.payMoneyTv.setText(item.premium + "元");

        // The action row is hidden first because the row may be recycled; each block below turns
        // it back on when its action is shown, so it stays hidden only when no action applies.
        holder.userLayout.setVisibility(View.GONE);

        // The customer notice link shows only when isCustomerNoticeSign is "2" (case ignored); its
        // signUrl travels in the view tag to signUrlClickListener.
        if ("2".equalsIgnoreCase(item.isCustomerNoticeSign)) {
            holder.againUrlTv.setText("客户告知书");
            holder.againUrlTv.setTag(item.signUrl);
            holder.againUrlTv.setOnClickListener(signUrlClickListener);
            holder.againUrlTv.setVisibility(View.VISIBLE);
            holder.userLayout.setVisibility(View.VISIBLE);
        } else {
            holder.againUrlTv.setVisibility(View.GONE);
        }

        // Each else branch hides its button, so a recycled row does not keep a button from the
        // item it showed before.
        if (2 == item.custreturn) {
            holder.userLayout.setVisibility(View.VISIBLE);
            holder.tvCustreturn.setVisibility(View.VISIBLE);
            // The tag is set again on every bind, so a click reads the item now shown in this row
            // rather than an earlier one.
            holder.tvCustreturn.setTag(item);
            holder.tvCustreturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LifeOrderListResult.Item item1 = (LifeOrderListResult.Item) v.getTag();
                    // Opens the return-visit page titled from R.string.custreturn, passing
                    // custreturn_url in both URL arguments along with the order title and
                    // product_img.
                    H5Activity.startWithShare(mContext,
                            mContext.getResources().getString(R.string.custreturn),
                            item1.custreturn_url,
                            item1.custreturn_url,
                            item1.title,
                            "", item1.product_img);
                }
            });
        } else {
            holder.tvCustreturn.setVisibility(View.GONE);
        }

        // Same pattern as the return visit, driven by payment == 2 and opening payment_url.
        if (2 == item.payment) {
            holder.userLayout.setVisibility(View.VISIBLE);
            holder.tvPayment.setVisibility(View.VISIBLE);
            holder.tvPayment.setTag(item);
            holder.tvPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LifeOrderListResult.Item item1 = (LifeOrderListResult.Item) v.getTag();
                    H5Activity.startWithShare(mContext,
                            mContext.getResources().getString(R.string.payment),
                            item1.payment_url,
                            item1.payment_url,
                            item1.title,
                            "", item1.product_img);
                }
            });
        } else {
            holder.tvPayment.setVisibility(View.GONE);
        }

        // Delete is offered only when delFlag is exactly "0"; a null or any other flag hides it.
        if (TextUtils.equals(item.delFlag, "0")) {
            holder.userLayout.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.VISIBLE);
            holder.tvDelete.setTag(item);
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final LifeOrderListResult.Item item1 = (LifeOrderListResult.Item) v.getTag();
                    // Sends the item's tempId to the delete endpoint with no loading indicator.
                    // Only onSuccess is overridden, so the row stays if the request fails.
                    ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getLifeOnlineOrderDel());
                    request.addParam("tempId", item1.tempId);
                    request.setLoadingStyle(MDFLoadingStyle.None);
                    ZJNetworkModel<ZJBaseResult> model = new ZJNetworkModel<>(ZJBaseResult.class);
                    model.sendRequest(request, new APPBaseModelCallback<ZJNetworkRequest, ZJBaseResult>() {
                        @Override
                        public void onSuccess(ZJNetworkRequest request, ZJBaseResult result) {
                            // Removes the captured item from items and redraws, so the list
                            // shrinks by one without a refetch.
                            super.onSuccess(request, result);
                            items.remove(item1);
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        } else {
            holder.tvDelete.setVisibility(View.GONE);
        }

        // Same pattern again for the questionnaire, driven by question == 2 and opening
        // question_url.
        if (2 == item.question) {
            holder.userLayout.setVisibility(View.VISIBLE);
            holder.tvQuestion.setVisibility(View.VISIBLE);
            holder.tvQuestion.setTag(item);
            holder.tvQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LifeOrderListResult.Item item1 = (LifeOrderListResult.Item) v.getTag();
                    H5Activity.startWithShare(mContext,
                            mContext.getResources().getString(R.string.question),
                            item1.question_url,
                            item1.question_url,
                            item1.title,
                            "", item1.product_img);
                }
            });
        } else {
            holder.tvQuestion.setVisibility(View.GONE);
        }


        // The commission banner hides when commission is empty or "0", or when commission display
        // is switched off. For example, "12.5" with display on shows the banner with "12.5".
        if (TextUtils.isEmpty(item.commission) || "0".equals(item.commission) || !SPUtils.isShowCommission()) {
            holder.bottomBannerLayout.setVisibility(View.GONE);
        } else {
            holder.bottomBannerLayout.setVisibility(View.VISIBLE);
            holder.backMoneyTv.setText(item.commission);
        }
        // Tapping the status area opens the order's url through itemClickListener, which reads the
        // item from this tag.
        holder.statusLayout.setTag(item);
        holder.statusLayout.setOnClickListener(itemClickListener);
        return convertView;
    }

    /**
     * Holds the child views of one inflated row, cached in the row's tag so getView can rebind
     * without lookups.
     */
    class ViewHolder {
        public TextView createAtTv;
        public TextView statusTv;
        public TextView titleTv;
        public TextView applicantTv;
        public TextView insureTv;
        public TextView tvQuestion;
        public TextView tvDelete;
        public TextView tvPayment;
        public TextView tvCustreturn;
        public SimpleDraweeView iconIv;
        public TextView payMoneyTv;
        public TextView backMoneyTv;
        public LinearLayout statusLayout;
        public RelativeLayout bottomBannerLayout;
        public TextView againUrlTv;
        public LinearLayout userLayout;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the list is stored by reference,
     * not copied, and the view redraws.
     */
    public void setItems(List<LifeOrderListResult.Item> items) {
        if (items == null) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Opens the URL held in the clicked view's tag with an empty title; a view with no tag does
     * nothing.
     */
    public View.OnClickListener signUrlClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }
            String url = (String) v.getTag();
            H5Activity.start(mContext, "", url);
        }
    };

    /**
     * Opens the order page from the url field of the item in the tag; a view with no tag does
     * nothing.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }
            LifeOrderListResult.Item item = (LifeOrderListResult.Item) v.getTag();
            H5Activity.start(mContext, "", item.url);
        }
    };
}
