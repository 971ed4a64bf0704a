/*
 * Shows the flat contact list in a list view as title rows and selectable contact rows, and tracks
 * which contacts are selected. Each contact row's clickable area carries its position as a tag, so
 * the shared click listener can find the clicked item. That listener either hands the contact to
 * the single-select listener or toggles its selection. selectedCount is kept in step with toggles
 * and selectAll and is reported to the change listener, and getSelectedParams later copies the
 * selected contacts out for import.
 */
package com.raldedor.jiebao.modules.customer.phone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.customer.fragment.CustomerHeadPortraitView;
import com.raldedor.uistore.ListTitleA;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactAdapter extends BaseAdapter {
    public Context mContext;
    public List<PhoneContactData> items = new ArrayList<>();
    /**
     * Counts selections made through clicks and selectAll; setItems and clear leave it unchanged.
     */
    public int selectedCount;
    public boolean singleSelect;
    public SelectChangeListener selectChangeListener;
    public SelectSingleListener selectSingleListener;
    /**
     * Reads the position set on rlContent in getContactView. In single-select mode with a listener
     * set, the contact is passed on and nothing is toggled. Otherwise isSelect flips,
     * selectedCount moves by one to match, the change listener hears the new count, and the list
     * redraws so the check icon updates.
     */
    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = Integer.valueOf(v.getTag().toString());
            PhoneContactData data = items.get(position);
            if (singleSelect && selectSingleListener != null) {
                selectSingleListener.onSingleSelect(data);
                return;
            }
            if (data.isSelect) {
                data.isSelect = false;
                selectedCount--;
            } else {
                data.isSelect = true;
                selectedCount++;
            }
            if (selectChangeListener != null) {
                selectChangeListener.onSelectChanged(selectedCount);
            }
            notifyDataSetChanged();
        }
    };

    interface SelectChangeListener {
        void onSelectChanged(int selectCount);
    }

    interface SelectSingleListener {
        void onSingleSelect(PhoneContactData contact);
    }

    public PhoneContactAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 全选或全不选
     */
    public void selectAll(boolean selected) {
        // Starts from zero so the count equals the number of contact rows when selecting and stays
        // zero when clearing; title rows are skipped and never become selected.
        selectedCount = 0;
        for (PhoneContactData data : items) {
            if (data.itemType == PhoneContactData.TYPE_ITEM) {
                data.isSelect = selected;
                if (selected) {
                    selectedCount++;
                }
            }
        }
        if (selectChangeListener != null) {
            selectChangeListener.onSelectChanged(selectedCount);
        }
        notifyDataSetChanged();
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }


    public void setItems(List<PhoneContactData> items) {
        // A null list is ignored and the current items stay shown.
        if (items == null) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }

    public void clear() {
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PhoneContactData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types match TYPE_TITLE (0) and TYPE_ITEM (1), and getItemViewType returns
        // itemType directly, so every item's itemType must be one of these for view recycling to
        // stay in range.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).itemType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == PhoneContactData.TYPE_TITLE) {
            return getTitleView(convertView, position);
        }
        return getContactView(convertView, position);
    }

    private View getTitleView(View convertView, int position) {
        TitleViewHolder holder;
        // A row is inflated once and its holder is stored as the tag; a recycled view of the same
        // type reuses it, which relies on getItemViewType keeping titles and contacts apart.
        if (convertView == null) {
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.adapter_customer_all_title_item, null);
            holder = new TitleViewHolder();
            holder.titleView = (ListTitleA) convertView.findViewById(R.id.ltaTitle);
            convertView.setTag(holder);
        } else {
            holder = (TitleViewHolder) convertView.getTag();
        }
        PhoneContactData titleData = items.get(position);
        holder.titleView.setTitle(titleData.name);
        return convertView;
    }

    private View getContactView(View convertView, int position) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.adapter_phone_contact_item, null);
            holder = new ItemViewHolder();
            holder.avatarView = (CustomerHeadPortraitView) convertView.findViewById(R.id.chpvAvatar);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
            holder.ivSelect = (ImageView) convertView.findViewById(R.id.ivSelect);
            holder.rlContent = (RelativeLayout) convertView.findViewById(R.id.rlContent);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        PhoneContactData customerData = items.get(position);
        holder.avatarView.setIcon(customerData.name, "", position);
        holder.tvName.setText(customerData.name);
        holder.tvPhone.setText(customerData.mobile);
        // Views are reused, so both branches set the icon to avoid showing a previous row's state.
        if (customerData.isSelect) {
            holder.ivSelect.setBackgroundResource(R.drawable.icon_choice_n);
        } else {
            holder.ivSelect.setBackgroundResource(R.drawable.btn_select_n);
        }
        // Only contact rows get the click listener, so title rows cannot be toggled by clicking.
        holder.rlContent.setTag(position);
        holder.rlContent.setOnClickListener(mOnClickListener);
        return convertView;
    }

    public List<PhoneContactParam> getSelectedParams() {
        // Copies the name, mobile and initial of each selected item in list order; title rows are
        // left out because they are never selected.
        List<PhoneContactParam> params = new ArrayList<>();
        for (PhoneContactData data : items) {
            if (data.isSelect) {
                PhoneContactParam param = new PhoneContactParam();
                param.name = data.name;
                param.mobile = data.mobile;
                param.initial = data.initial;
                params.add(param);
            }
        }
        return params;
    }

    class ItemViewHolder {
        public CustomerHeadPortraitView avatarView;
        public TextView tvName;
        public TextView tvPhone;
        public ImageView ivSelect;
        public RelativeLayout rlContent;
    }

    class TitleViewHolder {
        public ListTitleA titleView;
    }

    public boolean hasTooManyItems() {
        // Counts title rows as well as contacts.
        return items.size() > 1000;
    }

    public void setSelectChangeListener(SelectChangeListener selectChangeListener) {
        this.selectChangeListener = selectChangeListener;
    }

    public void setSelectSingleListener(SelectSingleListener selectSingleListener) {
        this.selectSingleListener = selectSingleListener;
    }
}
