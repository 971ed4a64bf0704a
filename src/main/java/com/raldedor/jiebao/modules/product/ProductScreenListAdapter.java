/*
 * Backs a list view of screen items, showing each item's name in a recycled TextView and colouring
 * the row at selectedPosition in the main blue while the other rows use the regular font colour.
 * Callers swap the data with setDatas and move the highlight with setSelectedPosition. Neither
 * call asks the list to redraw, so the caller has to trigger that afterwards.
 */
package com.raldedor.jiebao.modules.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;

import java.util.ArrayList;
import java.util.List;

public class ProductScreenListAdapter extends BaseAdapter {
   public Context mContext;
   public String screenType;
   public List<ProductScreenResult.ScreenItem> mItems = new ArrayList<>();//存储屏幕项的列表
   public ProductListViewHolder.ScreenItemClickListener mItemClickListener;
   /**
    * A null list keeps the empty default list, so getCount returns 0 instead of throwing.
    */
   public ProductScreenListAdapter(Context mContext, String screenType, List<ProductScreenResult.ScreenItem> items) {
      this.mContext = mContext;
      this.screenType = screenType;
      if (items != null) {
         this.mItems = items;
      }
   }

   /**
    * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
    */
   public int selectedPosition = -1;
   public void setSelectedPosition(int position) {
      this.selectedPosition = position;
   }
   @Override
   public int getCount() {
      return mItems.size();
   }

   @Override
   public ProductScreenResult.ScreenItem getItem(int position) {
      return mItems.get(position);
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      //创建或重用视图，并按是否为选中项设置文字颜色。
      TextView textView;

      if(convertView == null) {
         convertView = InflaterService.getInstance().inflate(mContext,
                 R.layout.item_product_screen_item_view, null);
         textView = (TextView) convertView.findViewById(R.id.item_ins_list_where_tv);
         // The TextView itself is stored as the tag, so a recycled row reads it back without
         // another findViewById.
         convertView.setTag(textView);
      }else{
         textView = (TextView) convertView.getTag();
      }
      textView.setText(getItem(position).name);
      //判断当前项和选中项是否一致
      if (selectedPosition == position) {
         textView.setTextColor(ContextCompat.getColor(mContext, R.color.c_main_blue_n));
      } else {
         textView.setTextColor(ContextCompat.getColor(mContext, R.color.c_font_a));
      }
      return convertView;
   }

   /**
    * Stores the given list reference as it is, so later changes to that list appear on the next
    * redraw.
    */
   public void setDatas(List<ProductScreenResult.ScreenItem> expandDatas) {
      this.mItems = expandDatas;
   }


   class ViewHolder {
      public TextView tvScreenItem;

      public ViewHolder() {

      }
   }
}
