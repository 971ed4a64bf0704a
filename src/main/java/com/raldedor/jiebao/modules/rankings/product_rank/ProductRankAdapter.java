/*
 * Draws one product ranking row: a rank badge or number, the product title and its count. Ranks 1
 * to 3 get a medal image, a coloured row background, white text and the background-style divider.
 * Every other rank shows its number as text, with the normal text colours and the plain divider.
 */
package com.raldedor.jiebao.modules.rankings.product_rank;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.adapter.BaseListAdapter;
import com.raldedor.jiebao.bean.adapter.ViewHolder;

import java.util.List;

public class ProductRankAdapter extends BaseListAdapter<ProductRankResult.Data> {

    public ProductRankAdapter(Context context, List<ProductRankResult.Data> td, int resource) {
        super(context, td, resource);
    }

    @Override
    public void setViewData(ViewHolder viewHolder, ProductRankResult.Data data) {
        // 赋值
        TextView rankTv = (TextView) viewHolder.getView(R.id.item_product_rank_tv);
        ImageView imageView = (ImageView) viewHolder.getView(R.id.item_product_rank_iv);
        // rankRl is the row's background container; mLineBgTv and mLineTv are two divider styles,
        // and each branch below leaves exactly one of them visible.
        RelativeLayout rankRl = (RelativeLayout) viewHolder.getView(R.id.item_product_rank_bg_rl);
        TextView nameTv = (TextView) viewHolder.getView(R.id.item_product_rank_name_tv);
        TextView numTv = (TextView) viewHolder.getView(R.id.item_product_num_tv);
        TextView mLineBgTv = (TextView) viewHolder.getView(R.id.item_product_rank_linebg_tv);
        TextView mLineTv = (TextView) viewHolder.getView(R.id.item_product_rank_line_tv);

        // Every branch sets the same properties (badge visibility, background, both text colours,
        // both dividers), so a row view that earlier showed another rank does not keep its medal
        // or white text. location_number must be an integer string or Integer.valueOf throws
        // NumberFormatException. The default "0" from ProductRankResult falls into the last branch
        // and shows 0.
        if (Integer.valueOf(data.location_number) == 1){
            rankTv.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.pic_one_paihangbang_1);
            rankRl.setBackgroundResource(R.drawable.pic_bg_pai);
            nameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            numTv.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            mLineBgTv.setVisibility(View.VISIBLE);
            mLineTv.setVisibility(View.GONE);
        }  else if (Integer.valueOf(data.location_number) == 2){
            rankTv.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.pic_two_paihangbang_1);
            rankRl.setBackgroundResource(R.drawable.pic_bgtwo_pai);
            nameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            numTv.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            mLineBgTv.setVisibility(View.VISIBLE);
            mLineTv.setVisibility(View.GONE);
        } else if (Integer.valueOf(data.location_number) == 3){
            rankTv.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.pic_three_paihangbang_1);
            rankRl.setBackgroundResource(R.drawable.pic_bgthree_pai);
            nameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            numTv.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            mLineBgTv.setVisibility(View.VISIBLE);
            mLineTv.setVisibility(View.GONE);
        }else {
            imageView.setVisibility(View.GONE);
            rankTv.setVisibility(View.VISIBLE);
            rankTv.setText(data.location_number);
            rankRl.setBackgroundResource(ContextCompat.getColor(getContext(),R.color.color_transparent));
            nameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.c_font_a));
            numTv.setTextColor(ContextCompat.getColor(getContext(),R.color.c_font_b));
            mLineBgTv.setVisibility(View.GONE);
            mLineTv.setVisibility(View.VISIBLE);
        }
        nameTv.setText(data.title);
        // The count gets the suffix 件, so a number of "12" is shown as 12件.
        numTv.setText(data.number + "件");
    }
}
