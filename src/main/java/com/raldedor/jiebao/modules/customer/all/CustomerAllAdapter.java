/*
 * Backs a list of customers in which each entry is either a section title row or a customer row,
 * chosen by the entry's itemType. Rows are recycled through holder objects stored as view tags.
 * Each clickable child of a customer row is tagged with its list position, and three shared click
 * listeners read that tag back to find the customer. Tapping the row content opens the detail
 * screen. Delete asks for confirmation before handing the customer to the registered delete
 * listener. Call records the customer id in BaseCustomerActivity.callCustomerId and then dials the
 * customer's mobile number.
 */
package com.raldedor.jiebao.modules.customer.all;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.api.ui.dialog.APPDialogHelper;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.elrinex.uimvp.dialog.CommonDialogListener;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.customer.BaseCustomerActivity;
import com.raldedor.jiebao.modules.customer.data.CustomerResult;
import com.raldedor.jiebao.modules.customer.detail.CustomerDetailActivity;
import com.raldedor.jiebao.modules.customer.fragment.CustomerHeadPortraitView;
import com.raldedor.jiebao.utils.CallManager;
import com.raldedor.uistore.ListTitleA;

import java.util.ArrayList;
import java.util.List;

public class CustomerAllAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before setCustomers is called; setCustomers stores the
     * caller's list itself rather than a copy.
     */
    private List<CustomerResult.Info> customers = new ArrayList<>();
    private Activity mActivity;

    public CustomerAllAdapter( Activity activity) {
        mActivity = activity;
    }

    /**
     * Caches the child views of a customer row so a recycled row skips the findViewById lookups.
     */
    class ItemViewHolder {
        public CustomerHeadPortraitView headPortraitView;
        public TextView tvName, tvDelete, tvCall;
        public SwipeMenuLayout rootView;
        public RelativeLayout rlContent;
    }

    class TitleViewHolder {
        public ListTitleA titleView;
    }

    /**
     * Inflates the title layout only when no recycled view is given; otherwise it reuses the
     * holder from the view's tag. getItemViewType makes ListView hand back only views of the same
     * type, so the cast is to the title holder. The entry's name is used as the section heading
     * text.
     */
    private View getTitleView(View convertView, int position) {
        TitleViewHolder holder;
        if (convertView == null) {
            convertView = InflaterService.getInstance().inflate(mActivity,
                    R.layout.adapter_customer_all_title_item, null);
            holder = new TitleViewHolder();
            holder.titleView = (ListTitleA) convertView.findViewById(R.id.ltaTitle);
            convertView.setTag(holder);
        } else {
            holder = (TitleViewHolder) convertView.getTag();
        }

        final CustomerResult.Info customer = customers.get(position);

        holder.titleView.setTitle(customer.name);

        return convertView;
    }

    /**
     * Binds a customer row and hands each clickable child its position, so the shared listeners
     * below can look the customer up when clicked.
     */
    private View getItemView(View convertView, int position) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = InflaterService.getInstance().inflate(mActivity,
                    R.layout.adapter_customer_all_item, null);
            holder = new ItemViewHolder();
            holder.headPortraitView = convertView.findViewById(R.id.ivHeadPortrait);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvDelete = (TextView) convertView.findViewById(R.id.tvDelete);
            holder.tvCall = (TextView) convertView.findViewById(R.id.tvCall);
            holder.rlContent = (RelativeLayout) convertView.findViewById(R.id.rlContent);
            holder.rootView = convertView.findViewById(R.id.rootView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        final CustomerResult.Info customer = customers.get(position);

        // Position is passed along with the name and image so the portrait view gets the row index
        // as well.
        holder.headPortraitView.setIcon(customer.name, customer.img, position);
        holder.tvName.setText(customer.name);
        // Collapses any swipe menu left open on a recycled row, so a new customer does not appear
        // with the delete and call buttons already showing.
        holder.rootView.quickClose();
        // The position is stored as an Integer tag; the listeners turn it back into an int by
        // going through its string form.
        holder.rlContent.setTag(position);
        holder.rlContent.setOnClickListener(itemClickListener);
        holder.tvDelete.setTag(position);
        holder.tvDelete.setOnClickListener(deleteClickListener);

        holder.tvCall.setTag(position);
        holder.tvCall.setOnClickListener(callClickListener);

        return convertView;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // For example, tag 3 becomes "3" and then 3. The customer is looked up in the list
            // held at click time, not the one the row was bound with.
            final int position = Integer.valueOf(v.getTag() + "");
            final CustomerResult.Info customer = customers.get(position);
            CustomerDetailActivity.start(mActivity, customer.id, position);
        }
    };

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int position = Integer.valueOf(v.getTag() + "");
            // The customer is fetched only after the dialog reports which == 1. Any other value
            // does nothing, and nothing happens if no delete listener is set.
            APPDialogHelper.showTwoButtonIdsDialog(mActivity,
                    R.string.prompt,
                    R.string.adapter_customer_target_item_dialog,
                    R.string.no,
                    R.string.ok,
                    true,
                    1, new CommonDialogListener() {
                        @Override
                        public boolean onResult(int id, int which) {
                            switch (which) {
                                case 1:
                                    final CustomerResult.Info customer = customers.get(position);
                                    if (deleteListener != null) {
                                        deleteListener.onDeleteCustomer(customer);
                                    }
                                    break;
                            }
                            return false;
                        }
                    });

        }
    };

    private View.OnClickListener callClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // Uses toString() where the other listeners append "", but for an Integer tag both
            // give the same number.
            final int position = Integer.valueOf(v.getTag().toString());
            final CustomerResult.Info customer = customers.get(position);

            // 记录拨打的id
            BaseCustomerActivity.callCustomerId = customer.id;
            // Both callbacks are empty, so the outcome of the call is not passed back to this
            // adapter.
            CallManager.getInstance().callPhone(mActivity, customer.mobile, new CallManager.PhoneCallback() {
                @Override
                public void onCallStarted() {
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                }
            });
        }
    };

    /**
     * A null list is ignored and the current list is kept.
     */
    public void setCustomers(List<CustomerResult.Info> customers) {
        if (customers == null) return;

        this.customers = customers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return customers.size();
    }

    @Override
    public CustomerResult.Info getItem(int position) {
        return customers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever the list is replaced.
        return position;
    }

    /**
     * Two layouts, title and customer; every itemType must be 0 or 1, because ListView requires
     * view types below this count.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return customers.get(position).itemType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any itemType other than TYPE_TITLE is drawn as a customer row.
        if (getItemViewType(position) == CustomerResult.TYPE_TITLE) {
            return getTitleView(convertView, position);
        } else {
            return getItemView(convertView, position);
        }
    }

    /**
     * Null until setDeleteListener is called; until then, a confirmed delete has no effect.
     */
    private OnDeleteCustomerListener deleteListener;

    interface OnDeleteCustomerListener {
        void onDeleteCustomer(CustomerResult.Info customer);
    }

    public void setDeleteListener(OnDeleteCustomerListener listener) {
        deleteListener = listener;
    }
}
