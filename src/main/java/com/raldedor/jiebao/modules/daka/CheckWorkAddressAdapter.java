/*
 * Renders each POI as a row with an optional section header, the POI title and snippet, and a tick
 * on the selected POI. Rows are recycled through a view holder kept in the view's tag, so every
 * bind sets the header and tick visibility explicitly rather than inheriting them from the row's
 * earlier use.
 */
package com.raldedor.jiebao.modules.daka;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.uistore.ListTitleA;
import com.raldedor.uistore.ListTwoA;

import java.util.ArrayList;
import java.util.List;

public class CheckWorkAddressAdapter extends BaseAdapter {
    public Context mContext;
    public List<PoiItem> poiList = new ArrayList<>();
    public PoiItem selectedPoi;

    public CheckWorkAddressAdapter(Context context, List<PoiItem> datas, PoiItem selected) {
        mContext = context;
        // The caller's list is stored as is, replacing the empty default; getCount, getItem and
        // getView all read it directly.
        poiList = datas;
        selectedPoi = selected;
    }

    /**
     * Only stores the new selection; the caller must call notifyDataSetChanged for the tick to
     * move.
     */
    public void setSelectedItem(PoiItem selected) {
        this.selectedPoi = selected;
    }

    @Override
    public int getCount() {
        return poiList.size();
    }

    @Override
    public PoiItem getItem(int position) {
        return poiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder mItemViewHolder;
        if (convertView == null) {
            convertView = InflaterService.getInstance().inflate(
                    mContext, R.layout.item_check_work_address_adapter_view, null);
            mItemViewHolder = new ItemViewHolder();
            mItemViewHolder.titleView = (ListTitleA) convertView.findViewById(R.id.lta_Title);
            mItemViewHolder.addressView = (ListTwoA) convertView.findViewById(R.id.lta_Address);
            mItemViewHolder.selected = (TextView) convertView.findViewById(R.id.tv_selected);
            convertView.setTag(mItemViewHolder);
        } else {
            mItemViewHolder = (ItemViewHolder) convertView.getTag();
        }

        PoiItem entity = poiList.get(position);

        // A POI whose id is "ID" gets the "current location" header; otherwise the row at position
        // 1 gets the "nearby" header. For a list [current, A, B], row 0 shows "current location",
        // row 1 (A) shows "nearby", and row 2 shows no header.
        if ("ID".equals(entity.getPoiId())) {
            mItemViewHolder.titleView.setTitle("当前位置");
            mItemViewHolder.titleView.setVisibility(View.VISIBLE);
        } else if (!"ID".equals(entity.getPoiId()) && position == 1) {
            mItemViewHolder.titleView.setTitle("附近位置");
            mItemViewHolder.titleView.setVisibility(View.VISIBLE);
        } else {
            mItemViewHolder.titleView.setVisibility(View.GONE);
        }

        mItemViewHolder.addressView.setTitle(entity.getTitle());
        mItemViewHolder.addressView.setSubTitle(entity.getSnippet());
        mItemViewHolder.addressView.setArrowHiden();

        // Matches by POI id rather than by object identity, so a selection that came back through
        // a parcel still matches its row; selectedPoi and its id must be non-null here.
        if (selectedPoi.getPoiId().equals(entity.getPoiId())) {
            mItemViewHolder.selected.setVisibility(View.VISIBLE);
        } else {
            mItemViewHolder.selected.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ItemViewHolder {
        public ListTitleA titleView;
        public ListTwoA addressView;
        public TextView selected;
    }
}
