/*
 * Feeds a ListView of customers mixed with section title rows: setItems swaps in a list and
 * triggers a redraw, getItemViewType reads each entry's itemType, and getView sends each position
 * to a title binder or a customer binder. Each binder inflates its layout only when no recycled
 * view is given. It caches the child views in a holder stored as the view's tag, then fills in the
 * text from the entry at that position.
 */
package com.raldedor.jiebao.modules.customer.select;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.customer.data.CustomerResult;
import com.raldedor.jiebao.modules.customer.fragment.CustomerHeadPortraitView;
import com.raldedor.uistore.ListTitleA;

import java.util.ArrayList;
import java.util.List;

public class CustomerSelectAdapter extends BaseAdapter {

    public Activity mActivity;
    /**
     * Starts empty, so getCount returns 0 before setItems is called; after setItems it is the very
     * list object the caller passed in, not a copy.
     */
    public List<CustomerResult.Info> items = new ArrayList<>();

    public CustomerSelectAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public void setItems(List<CustomerResult.Info> customers) {
        // A null list is ignored, so the previous items stay on screen instead of being cleared.
        if (customers == null) {
            return;
        }
        items = customers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).itemType;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every value from getItemViewType to lie between 0 and this count minus 1,
        // so each entry's itemType must be one of two values: title or customer row.
        return 2;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        int type = getItemViewType(position);

        // item type 0 is a section title, everything else a customer row
        if (type == CustomerResult.TYPE_TITLE) {
            return bindTitleView(contentView, position);
        } else {
            return bindItemView(contentView, position);
        }
    }

    private View bindTitleView(View contentView, int position) {
        TitleViewHolder viewHolder;

        // A non-null view is a row that ListView recycles for the same view type, so its tag
        // already holds a TitleViewHolder.
        if (contentView == null) {
            contentView = InflaterService.getInstance().inflate(mActivity, R.layout.adapter_customer_select_title_item, null);

            viewHolder = new TitleViewHolder();
            viewHolder.titleView = (ListTitleA) contentView.findViewById(R.id.ltaTitle);

            contentView.setTag(viewHolder);
        } else {
            viewHolder = (TitleViewHolder) contentView.getTag();
        }

        CustomerResult.Info info = items.get(position);
        viewHolder.titleView.setTitle(info.name);

        return contentView;
    }

    private View bindItemView(View contentView, int position) {
        ItemViewHolder viewHolder;

        // A recycled view is also replaced when its tag is not an ItemViewHolder, so the cast in
        // the else branch only runs on customer rows.
        if (contentView == null || !(contentView.getTag() instanceof ItemViewHolder)) {
            contentView = InflaterService.getInstance().inflate(mActivity, R.layout.adapter_customer_select_item, null);

            viewHolder = new ItemViewHolder();
            viewHolder.headPortrait = (CustomerHeadPortraitView) contentView.findViewById(R.id.flIcon);
            viewHolder.tvName = (TextView) contentView.findViewById(R.id.tvName);
            viewHolder.tvMobile = (TextView) contentView.findViewById(R.id.tvMobile);
            viewHolder.rlContent = (RelativeLayout) contentView.findViewById(R.id.rlContent);

            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) contentView.getTag();
        }

        CustomerResult.Info info = items.get(position);

        // Every field is set on each bind, because a recycled row still shows the previous
        // customer's portrait, name and mobile.
        viewHolder.headPortrait.setIcon(info.name, info.img, position);
        viewHolder.tvName.setText(info.name);
        viewHolder.tvMobile.setText(info.mobile);

        return contentView;
    }

    @Override
    public CustomerResult.Info getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes whenever setItems puts it at
        // another position.
        return position;
    }

    /**
     * Keeps the looked-up title view so that reused title rows skip findViewById.
     */
    class TitleViewHolder {
        public ListTitleA titleView;
    }

    /**
     * Keeps the looked-up child views of a customer row so that reused rows skip findViewById.
     */
    class ItemViewHolder {
        public CustomerHeadPortraitView headPortrait;
        public TextView tvName;
        public TextView tvMobile;
        public RelativeLayout rlContent;
    }
}
