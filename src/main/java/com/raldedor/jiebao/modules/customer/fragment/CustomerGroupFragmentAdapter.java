/*
 * Binds customer rows to a swipe list: an avatar, name, tips line and time, plus call and delete
 * actions in the swipe menu. getView writes each row's position into the tags of its clickable
 * views, and the shared listeners read it back to find the item in mItems. Delete asks for
 * confirmation, then hands the customer id to the listener set by the fragment. The fragment later
 * calls removeItemById once the server confirms.
 */
package com.raldedor.jiebao.modules.customer.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.api.ui.dialog.APPDialogHelper;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.elrinex.uimvp.dialog.CommonDialogListener;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.customer.BaseCustomerActivity;
import com.raldedor.jiebao.modules.customer.detail.CustomerDetailActivity;
import com.raldedor.jiebao.utils.CallManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter
 */

public class CustomerGroupFragmentAdapter extends BaseAdapter {
    public Activity mActivity;
    public int mType;
    /**
     * Holds the list passed to setItems itself, not a copy, so removeItemById also changes that
     * caller's list.
     */
    public List<CustomerGroupResult.Item> mItems = new ArrayList<>();
    /**
     * Set by the fragment; while it is null, confirmed deletes do nothing.
     */
    public DeleteCustomerListener deleteListener;

    public void setItems(List<CustomerGroupResult.Item> items) {
        // A null list is ignored and the current rows are kept.
        if (null == items) {
            return;
        }
        mItems = items;
        notifyDataSetChanged();
    }

    public CustomerGroupFragmentAdapter(Activity context, int type) {
        mActivity = context;
        mType = type;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public CustomerGroupResult.Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position, not the customer id; lookups by id go through item.id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled. A new row is inflated and its views are cached in a ViewHolder tag,
        // while a reused row reads the holder back.
        if (convertView == null) {
            convertView = InflaterService.getInstance().inflate(mActivity, R.layout.adapter_customer_target_item, null);
            holder = new ViewHolder();
            holder.rlContent = (RelativeLayout) convertView.findViewById(R.id.rlContent);
            holder.sdIcon = (CustomerHeadPortraitView) convertView.findViewById(R.id.sdIcon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvTips = (TextView) convertView.findViewById(R.id.tvTips);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvCall = (TextView) convertView.findViewById(R.id.tvCall);
            holder.tvDelete = (TextView) convertView.findViewById(R.id.tvDelete);
            holder.ivInsure = (ImageView) convertView.findViewById(R.id.ivInsure);
            holder.rootView = (SwipeMenuLayout) convertView.findViewById(R.id.rootView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CustomerGroupResult.Item item = getItem(position);
        // Closes any swipe menu left open on a recycled row, so the reused row starts closed.
        holder.rootView.quickClose();
        holder.sdIcon.setIcon(item.name, item.img, position);
        holder.tvName.setText(item.name);

        //处理保险区域
        if (mType == CustomerGroupFragment.typeInsured) {
            // Insured lists show the title, and show the insure icon only when ins_type is 1.
            // Other types show follow_des and always hide the icon.
            holder.tvTips.setText(item.title);
            //是否显示保障的图标
            if (1 == item.ins_type) {
                holder.ivInsure.setVisibility(View.VISIBLE);
            } else {
                holder.ivInsure.setVisibility(View.GONE);
            }
        } else {
            holder.tvTips.setText(item.follow_des);
            holder.ivInsure.setVisibility(View.GONE);
        }


        holder.tvTime.setText(item.create_at);
        // Tags are reset on every bind because a recycled row would otherwise keep its previous
        // position.
        holder.rlContent.setTag(position);
        holder.tvCall.setTag(position);
        holder.tvDelete.setTag(position);
        holder.rlContent.setOnClickListener(itemClickListener);
        holder.tvCall.setOnClickListener(callClickListener);
        holder.tvDelete.setOnClickListener(deleteClickListener);
        return convertView;
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object object = v.getTag();
            // The tag is the Integer set in getView, parsed back through its string form.
            int position = Integer.valueOf(object.toString());
            CustomerGroupResult.Item item = mItems.get(position);
            CustomerDetailActivity.start(mActivity, item.id, position);
        }
    };

    public View.OnClickListener callClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object object = v.getTag();
            int position = Integer.valueOf(object.toString());
            CustomerGroupResult.Item customerInfo = mItems.get(position);

            // The customer id goes into the static BaseCustomerActivity.callCustomerId before
            // dialing; both call callbacks do nothing.
            BaseCustomerActivity.callCustomerId = customerInfo.id;
            CallManager.getInstance().callPhone(mActivity, customerInfo.mobile, new CallManager.PhoneCallback() {
                @Override
                public void onCallStarted() {

                }

                @Override
                public void onError(int code, String message) {

                }
            });
        }
    };

    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object object = v.getTag();
            // The item is captured at tap time, so a list change before confirmation does not
            // change which customer is deleted.
            final int position = Integer.valueOf(object.toString());
            final CustomerGroupResult.Item tappedItem = mItems.get(position);
            APPDialogHelper.showTwoButtonIdsDialog(mActivity, R.string.prompt, R.string.adapter_customer_target_item_dialog, R.string.no, R.string.ok, true, 1, new CommonDialogListener() {
                @Override
                public boolean onResult(int status, int content) {
                    // Deletes only when the dialog reports content 1 and a listener is set; the id
                    // comes from the item captured at tap time.
                    if (content == 1 && deleteListener != null) {
                        CustomerGroupResult.Item item = tappedItem;
                        deleteListener.onDeleteCustomer(item.id);
                    }
                    return false;
                }
            });
        }
    };

    class ViewHolder {
        public RelativeLayout rlContent;
        public CustomerHeadPortraitView sdIcon;
        public TextView tvName;
        public TextView tvTips;
        public TextView tvTime;
        public TextView tvCall;
        public TextView tvDelete;
        public SwipeMenuLayout rootView;
        public ImageView ivInsure;
    }

    public void removeItemById(long id) {
        // Stops at the first match, because removing from the list and then continuing the
        // for-each loop would throw ConcurrentModificationException. Example: ids [5, 8, 5] with
        // id 5 leave [8, 5]. An unknown id removes nothing but still notifies.
        for (CustomerGroupResult.Item item : mItems) {
            if (item.id == id) {
                mItems.remove(item);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Implemented by the fragment, which stores the id and asks the presenter to delete it.
     */
    interface DeleteCustomerListener {
        void onDeleteCustomer(long id);
    }

    public void setDeleteListener(DeleteCustomerListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
