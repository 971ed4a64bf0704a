/*
 * Fills one row of the team ranking list for each entry. Rows ranked 1 to 3 get a medal image, a
 * matching background, a visible background text view and white text. Every other row shows its
 * rank as text, shows the divider line and uses the normal font colours. The three text views are
 * kept in fields so that setWhiteTextColor can recolour the row just bound.
 */
package com.raldedor.jiebao.modules.rankings.ins_team_rank;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.adapter.BaseListAdapter;
import com.raldedor.jiebao.bean.adapter.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class InsTeamRankAdapter extends BaseListAdapter<InsTeamRankResult.Data> {
    public InsTeamRankAdapter(Context context, List<InsTeamRankResult.Data> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * These fields point at the row currently being bound and are reassigned in every setViewData
     * call.
     */
    public TextView companyTv;
    public TextView nameTv;
    public TextView moneyTv;
    /**
     * 显示保费格式
     */
    public DecimalFormat moneyFormat = new DecimalFormat("#0.00");
    @Override
    public void setViewData(ViewHolder holder, InsTeamRankResult.Data item) {
        TextView rankTv = holder.getView(R.id.ins_team_rank_rank_tv);
        ImageView rankIv = holder.getView(R.id.ins_team_rank_rank_iv);
        RelativeLayout rankRl = holder.getView(R.id.ins_team_rank_rl);
        TextView bgTv = holder.getView(R.id.ins_team_rank_bg_tv);
        TextView lineTv = holder.getView(R.id.ins_team_rank_line_tv);
        companyTv = holder.getView(R.id.ins_team_rank_company_tv);
        nameTv = holder.getView(R.id.ins_team_rank_name_tv);
        moneyTv = holder.getView(R.id.ins_team_rank_money_tv);
        // location_number is parsed as an int, so a non-numeric rank throws NumberFormatException
        // here. Values other than 1, 2 and 3 fall through to the plain-text branch.
        if (Integer.valueOf(item.location_number) == 1) {
            rankTv.setVisibility(View.GONE);
            rankIv.setVisibility(View.VISIBLE);
            rankIv.setImageResource(R.drawable.pic_one_paihangbang_1);
            rankRl.setBackgroundResource(R.drawable.pic_bg_pai);
            bgTv.setVisibility(View.VISIBLE);
            lineTv.setVisibility(View.GONE);
            setWhiteTextColor();
        } else if(Integer.valueOf(item.location_number) == 2) {
            rankTv.setVisibility(View.GONE);
            rankIv.setVisibility(View.VISIBLE);
            rankIv.setImageResource(R.drawable.pic_two_paihangbang_1);

            rankRl.setBackgroundResource(R.drawable.pic_bgtwo_pai);
            bgTv.setVisibility(View.VISIBLE);
            lineTv.setVisibility(View.GONE);
            setWhiteTextColor();
        } else if (Integer.valueOf(item.location_number) == 3) {
            rankTv.setVisibility(View.GONE);
            rankIv.setVisibility(View.VISIBLE);
            rankIv.setImageResource(R.drawable.pic_three_paihangbang_1);
            rankRl.setBackgroundResource(R.drawable.pic_bgthree_pai);
            bgTv.setVisibility(View.VISIBLE);
            lineTv.setVisibility(View.GONE);
            setWhiteTextColor();
        } else {
            // Rows are reused, so each branch sets the visibility of both the image and the text.
            // This way a podium row recycled as a plain row does not keep its medal.
            rankIv.setVisibility(View.GONE);
            rankTv.setVisibility(View.VISIBLE);
            rankTv.setText(item.location_number);
            rankRl.setBackgroundResource(ContextCompat.getColor(getContext(), R.color.color_transparent));
            bgTv.setVisibility(View.GONE);
            lineTv.setVisibility(View.VISIBLE);
            companyTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c_font_b));
            nameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c_font_a));
            moneyTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c_font_b));
        }

        companyTv.setText(item.corporation);
        nameTv.setText(item.title + " ");
        // An empty premium leaves the money text unchanged. Otherwise the string is formatted, so
        // "2500" becomes "￥2500.00".
        if (!TextUtils.isEmpty(item.standard_premium)) {
            moneyTv.setText("￥" + moneyFormat.format(Double.valueOf(item.standard_premium)));
        }

    }
    /**
     * Uses the fields that setViewData sets, so it must only run after they have been assigned for
     * the current row.
     */
    public void setWhiteTextColor() {
        companyTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        nameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        moneyTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }
}
