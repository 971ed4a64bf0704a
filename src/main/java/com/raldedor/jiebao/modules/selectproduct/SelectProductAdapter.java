/*
 * Renders product rows for the picker and keeps the set of chosen products, keyed by market_id.
 * Each row shows a check icon for membership, highlights the first match of the current keyword in
 * its title, and switches between two layouts depending on SPUtils.isFlagDisabled(). Clicking a
 * row toggles its selection, capped at three, then reports the whole map to the activity through
 * the listener and redraws.
 */
package com.raldedor.jiebao.modules.selectproduct;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectProductAdapter extends BaseAdapter {
    /**
     * Holds the list reference passed to setItems, not a copy.
     */
    public List<SelectProductResult.Item> mItems = new ArrayList<>();
    /**
     * Selection keyed by market_id; setItems never clears it, so selected items stay selected
     * across reloads and searches.
     */
    public Map<String, SelectProductResult.Item> dataMap = new HashMap<>();

    public Context mContext;
    public String keyword;
    public SelectProductActivity.UpdataIdData selectionListener;

    /**
     * Caches row views in the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        public SimpleDraweeView sdImg;
        public TextView tvTitle;
        public TextView tvContent;
        public TextView tvPrice;
        public ImageView ivCheck;
        public RelativeLayout rlContent;
        public TextView tvReward;
        public TextView tvCommission;
    }

    public SelectProductAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<SelectProductResult.Item> items) {
        // A null list is ignored and the previous rows stay visible.
        if (items == null) {
            return;
        }

        mItems = items;
        notifyDataSetChanged();
    }

    public void setSelectionListener(SelectProductActivity.UpdataIdData data) {
        this.selectionListener = data;
    }

    public void clear() {
        // Clears in place, which also empties whatever list was handed to setItems.
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public SelectProductResult.Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id because items carry no numeric id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and caches the holder only for new rows; recycled rows reuse it from the tag.
        if (convertView == null) {
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.item_select_product_tab_list, null);

            holder = new ViewHolder();
            holder.sdImg = (SimpleDraweeView) convertView.findViewById(R.id.sdImg);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvAmout);
            holder.tvReward = (TextView) convertView.findViewById(R.id.tvReward);
            holder.tvCommission = (TextView) convertView.findViewById(R.id.tvCommission);
            holder.ivCheck = (ImageView) convertView.findViewById(R.id.act_search_insurance_im);
            holder.rlContent = (RelativeLayout) convertView.findViewById(R.id.rlContent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SelectProductResult.Item item = getItem(position);
        // Every row sets its icon explicitly because a recycled view may still show the previous
        // row's state.
        if (dataMap.containsKey(item.market_id)) {
            holder.ivCheck.setImageResource(R.drawable.icon_choice_n);
        } else {
            holder.ivCheck.setImageResource(R.drawable.icon_me_item_checkbox_normal);
        }
        holder.sdImg.setImageURI(item.cover_img);
        holder.tvContent.setText(item.sub_title);
        // Both branches set visibility, image size and the price rule, so a recycled row never
        // keeps the other layout. This branch shows non-empty commission and reward texts, uses
        // the ds186 by ds210 image, and removes the price's bottom alignment.
        if (SPUtils.isFlagDisabled()) {
            if (!TextUtils.isEmpty(item.commission_text)) {
                holder.tvCommission.setVisibility(View.VISIBLE);
                holder.tvCommission.setText(item.commission_text);
            } else {
                holder.tvCommission.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.reward_text)) {
                holder.tvReward.setVisibility(View.VISIBLE);
                holder.tvReward.setText(item.reward_text);
            } else {
                holder.tvReward.setVisibility(View.GONE);
            }
            holder.sdImg.getLayoutParams().height = mContext.getResources().
                    getDimensionPixelOffset(R.dimen.ds186);
            holder.sdImg.getLayoutParams().width = mContext.getResources().
                    getDimensionPixelOffset(R.dimen.ds210);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvPrice.getLayoutParams();
            // A subject of 0 removes the ALIGN_BOTTOM rule.
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
            holder.tvPrice.setLayoutParams(layoutParams);

        } else {
            // This branch always hides commission and reward, uses the ds154 by ds184 image, and
            // aligns the price's bottom with the image.
            holder.tvCommission.setVisibility(View.GONE);
            holder.tvReward.setVisibility(View.GONE);
            holder.sdImg.getLayoutParams().height = mContext.getResources().
                    getDimensionPixelOffset(R.dimen.ds154);
            holder.sdImg.getLayoutParams().width = mContext.getResources().
                    getDimensionPixelOffset(R.dimen.ds184);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvPrice.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.sdImg);
            holder.tvPrice.setLayoutParams(layoutParams);
        }

        if (TextUtils.isEmpty(keyword)) {
            holder.tvTitle.setText(item.title);
        } else {
            highlightKeyword(holder.tvTitle, item.title);
        }
        holder.tvPrice.setText(item.price);
        // The item travels in the tag so the shared click listener knows which product was tapped.
        holder.rlContent.setTag(item);
        holder.rlContent.setOnClickListener(mOnClickListener);
        return convertView;
    }

    /**
     * Colours only the first, case-sensitive match; e.g. title "Health Plan" with keyword "Plan"
     * gets the span over characters 7 to 11. With no match the plain text is set.
     */
    private void highlightKeyword(TextView textView, String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            textView.setText(text);
            return;
        }

        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                ContextCompat.getColor(mContext,R.color.c_main_blue_n));

        if (text.contains(keyword)) {
            int start = text.indexOf(keyword);
            spannableString.setSpan(foregroundColorSpan, start, start + keyword.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            return;
        }

        textView.setText(text);
    }

    /**
     * Takes effect on the next getView, which the activity triggers by reloading the list.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }
            SelectProductResult.Item info = (SelectProductResult.Item) v.getTag();

            // Tapping a selected row deselects it; adding is refused once three are chosen,
            // because size() > 2 holds at 3, and then the listener is not called.
            if (dataMap.containsKey(info.market_id)) {
                dataMap.remove(info.market_id);
            } else {
                if(dataMap.size()>2){
                    Toast.makeText(mContext, "最多只能选择三份哦！", Toast.LENGTH_SHORT).show();
                    return;
                }
                dataMap.put(info.market_id, info);
            }
            // Passes the live map, not a copy, so the activity sees later toggles as well.
            selectionListener.onSelectionChanged(dataMap);
            notifyDataSetChanged();
        }
    };
}
