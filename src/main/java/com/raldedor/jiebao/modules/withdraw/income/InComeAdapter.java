/*
 * Feeds income records to a list, grouped by month: each row shows the item's title, date and
 * signed amount, and a month header appears above the first row of each month. setItems replaces
 * the list and refreshes the view, and tapping a row opens the detail screen for that item. Rows
 * are recycled through a ViewHolder kept in the row view's tag.
 */
package com.raldedor.jiebao.modules.withdraw.income;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.utils.time.TimeUtils;
import com.raldedor.uistore.ListTitleA;
import com.raldedor.uistore.ListTwoB;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class InComeAdapter extends BaseAdapter {

  /**
   * Starts empty so getCount works before setItems; setItems keeps the caller's list itself rather
   * than a copy.
   */
  public List<InComeResult.Item> mItems = new ArrayList<>();
  public Activity mContext;
  /**
   * create_at holds seconds, so it is multiplied by 1000 before these formats are applied.
   */
  public SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年M月");
  public SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy年MM月dd日");

  public InComeAdapter(Activity context) {
    mContext = context;
  }

  public void setItems(List<InComeResult.Item> list) {
    // A null list is ignored and the items already shown stay in place.
    if (list == null) {
      return;
    }

    mItems = list;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return mItems.size();
  }

  @Override
  public InComeResult.Item getItem(int i) {
    return mItems.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    ViewHolder holder;
    if (null == view) {
      view = InflaterService.getInstance().inflate(this.mContext, R.layout.income_list_item, null);
      holder = new ViewHolder();
      holder.mTitle = view.findViewById(R.id.listTitleA);
      holder.mContent = view.findViewById(R.id.listContentB);
      holder.titleLayout = view.findViewById(R.id.title_view);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }


    InComeResult.Item item = getItem(i);
    // The header is chosen by comparing this row's month text with the previous row's; at i = 0
    // the previous value is a single space, which never matches a formatted month, so the first
    // row always shows a header. Example: items from 5 March and 20 March of one year give the
    // same text, so the second row hides its header.
    String month1 = TimeUtils.formatSeconds(item.create_at, "yyyy年M月");
    String month2 = " ";
    if (i - 1 >= 0) {
      long millisL = getItem(i - 1).create_at * 1000L;
      month2 = monthFormat.format(millisL);
    }
    if (!month1.equals(month2)) {
      //显示分隔符和一级标题
      holder.titleLayout.setVisibility(View.VISIBLE);
      holder.mTitle.setTitle(monthFormat.format(item.create_at * 1000L));
    } else {
      //不显示分隔符
      holder.titleLayout.setVisibility(View.GONE);
    }
    holder.mContent.setTitle(item.title);
    holder.mContent.setSubTitle(dayFormat.format(item.create_at * 1000L));
    // Amounts starting with "-" get one text color and every other amount gets the second color.
    if (item.money.startsWith("-")) {
      holder.mContent.getRightTips().setTextColor(Color.parseColor("#313134"));
    } else {
      holder.mContent.getRightTips().setTextColor(Color.parseColor("#07af8c"));
    }
    holder.mContent.setTips(item.money);
    // The item is put in the tag so the shared clickListener can tell which record was tapped.
    holder.mContent.setTag(item);
    holder.mContent.setOnClickListener(clickListener);
    return view;
  }

  /**
   * One listener is shared by every row; it reads the item back from the clicked view's tag and
   * opens the detail screen with it.
   */
  public View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      InComeResult.Item itemInfo = (InComeResult.Item) v.getTag();
      InComeDetailActivity.start(mContext, itemInfo);
    }
  };

  class ViewHolder {
    public ListTitleA mTitle;
    public ListTwoB mContent;
    public LinearLayout titleLayout;
  }
}
