/*
 * Renders one row of the premium ranking list, reusing the commission-rank item layout and its
 * Data type. The base adapter calls setViewData with each row's ViewHolder; the top three ranks
 * show a medal image in place of the number text.
 */
package com.raldedor.jiebao.modules.rankings.premium_rank;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.adapter.BaseListAdapter;
import com.raldedor.jiebao.bean.adapter.ViewHolder;
import com.raldedor.jiebao.modules.rankings.commission_rank.CommissionRankResult;
import com.raldedor.jiebao.utils.Constant;

import java.util.List;

public class PremiumRankAdapter extends BaseListAdapter<CommissionRankResult.Data> {


    public PremiumRankAdapter(Context context, List<CommissionRankResult.Data> td, int resource) {
        super(context, td, resource);
    }

    /**
     * Each branch sets the visibility of both rankTv and imageView, so a row view that earlier
     * showed another rank never shows the medal and the number together. location_number must be
     * an integer string or Integer.valueOf throws NumberFormatException; for example "3" picks the
     * third medal and "4" shows the text 4.
     */
    @Override
    public void setViewData(ViewHolder viewHolder, CommissionRankResult.Data data) {
        TextView rankTv = (TextView) viewHolder.getView(R.id.item_commission_rank_tv);
        ImageView imageView = (ImageView) viewHolder.getView(R.id.item_commission_rank_iv);

        SimpleDraweeView iconView = (SimpleDraweeView) viewHolder.getView(R.id.item_commission_icon_iv);
        iconView.setImageURI(data.img);
        // 排名

        if (Integer.valueOf(data.location_number) == 1){
            rankTv.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.pic_one_paihangbang_1);
        }  else if (Integer.valueOf(data.location_number) == 2){
            rankTv.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.pic_two_paihangbang_1);
        } else if (Integer.valueOf(data.location_number) == 3){
            rankTv.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.pic_three_paihangbang_1);
        }else {
            imageView.setVisibility(View.GONE);
            rankTv.setVisibility(View.VISIBLE);
            rankTv.setText(data.location_number);
        }
        viewHolder.setText(R.id.item_commission_name_tv,data.name);
        viewHolder.setText(R.id.item_commission_company_tv,data.title);

        // Nothing is written when standard_premium is null or empty; otherwise it must parse as a
        // double, and the value formatted by Constant.decimalFormat is shown after the ￥ sign.
        if (!TextUtils.isEmpty(data.standard_premium)){
            viewHolder.setText(R.id.item_commission_money_tv,"￥" + Constant.decimalFormat.format(Double.valueOf(data.standard_premium)));
        }

    }
}
