/*
 * Fills one ranking row for each entry of topList: avatar, rank medal or number, name, company and
 * commission. It overrides the setViewData hook of BaseListAdapter and reads each row's views
 * through the holder.
 */
package com.raldedor.jiebao.modules.rankings.commission_rank;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.adapter.BaseListAdapter;
import com.raldedor.jiebao.bean.adapter.ViewHolder;
import com.raldedor.jiebao.utils.Constant;

import java.util.List;

public class CommissionRankAdapter extends BaseListAdapter<CommissionRankResult.Data> {

    /**
     * The row layout id is passed straight to the base class.
     */
    public CommissionRankAdapter(Context context, List<CommissionRankResult.Data> list,
                                 int alyoutId) {
        super(context, list, alyoutId);
    }

    @Override
    public void setViewData(ViewHolder holder, CommissionRankResult.Data bean) {

        TextView tv = (TextView) holder.getView(R.id.item_commission_rank_tv);
        ImageView iv = (ImageView) holder.getView(R.id.item_commission_rank_iv);
        SimpleDraweeView sd = (SimpleDraweeView) holder.getView(R.id.item_commission_icon_iv);
        sd.setImageURI(bean.img);
        // location_number is parsed as an integer: ranks 1, 2 and 3 replace the text with a medal
        // image, and any other value is shown as text, so "7" shows 7 and the default "0" shows 0.
        // Every branch sets the visibility of both views, so no branch depends on what the row
        // showed before.
        if (Integer.valueOf(bean.location_number) == 1) {
            tv.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.pic_one_paihangbang_1);
        } else if (Integer.valueOf(bean.location_number) == 2) {
            tv.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.pic_two_paihangbang_1);
        } else if (Integer.valueOf(bean.location_number) == 3) {
            tv.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.pic_three_paihangbang_1);
        } else {
            iv.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            tv.setText(bean.location_number);
        }
        holder.setText(R.id.item_commission_name_tv, bean.name);

        holder.setText(R.id.item_commission_company_tv, bean.title);

        // An empty commission clears the money text.
        if (!TextUtils.isEmpty(bean.commission)) {
            // The same format as the activity header: ￥ followed by the Constant.decimalFormat
            // output of the parsed commission.
            holder.setText(R.id.item_commission_money_tv, "￥" + Constant
                    .decimalFormat.format(Double.valueOf(bean.commission)));
        } else {
            holder.setText(R.id.item_commission_money_tv, "");
        }
    }
}
