/*
 * Renders product rows with a title, subtitle, price, optional tag chips and an optional
 * commission area. The type passed at construction is read once in each holder's constructor to
 * choose the chip background and the icon and text of tv_commission_url. It is read again on every
 * bind to choose which product field decides whether rl_commission is shown. Type "2" pairs with
 * productDesc; every other value pairs with commission_url.
 */
package com.raldedor.jiebao.modules.product.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.newversion.AppAdapter;
import com.hjq.base.BaseAdapter;
import com.raldedor.jiebao.modules.product.upgrade.ProductResult;
import com.raldedor.jiebao.view.LabelsView;

import java.util.List;

public final class RightAdapter extends AppAdapter<ProductResult.ProductData> {

    public int selectedPosition=0;
    /**
     * Compared with "2" both in the holder constructor and in onBindView. Changing it after
     * holders exist would leave already-built rows with the old icon and label while their
     * visibility rule switches.
     */
    public String type;
    public Context mContext;

    public RightAdapter(Context context,String type) {
        super(context);
        mContext = context;
        this.type=type;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }


    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        public TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        public TextView tv_commission_url = (TextView) findViewById(R.id.tv_commission_url);

        public LabelsView tvSubTitle = (LabelsView) findViewById(R.id.tv_sub_title);
        public TextView tvTag = (TextView) findViewById(R.id.tv_tag);
        public TextView tvPrice = (TextView) findViewById(R.id.tv_price);
        public RelativeLayout rl_commission = (RelativeLayout) findViewById(R.id.rl_commission);

        private ViewHolder() {
            super(R.layout.itme_product_right);
            // The chips are display-only, so selection is turned off before any labels are set.
            tvSubTitle.setSelectType(LabelsView.SelectType.NONE);
            if (TextUtils.equals(type, "2")){
                tvSubTitle.setLabelBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_product_des));

                // Icon, padding and label are set once per holder rather than in onBindView,
                // because they depend only on the adapter's type and not on the row's data.
                Drawable drawable=mContext.getResources().getDrawable(R.mipmap.ic_product_commission_jd);
                tv_commission_url.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                tv_commission_url.setCompoundDrawablePadding(8);
                tv_commission_url.setText("投保说明");
            }else {
                tvSubTitle.setLabelBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_product_wx));
                tv_commission_url.setText("佣金");
                Drawable drawable=mContext.getResources().getDrawable(R.mipmap.ic_product_commission);
                tv_commission_url.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                tv_commission_url.setCompoundDrawablePadding(8);
            }
        }

        @Override
        public void onBindView(int position) {
            ProductResult.ProductData productData = getItem(position);
            tvTitle.setText(productData.title);
            tvTag.setText(productData.sub_title);
            List<String> label=productData.tag;
            // A null or empty tag list hides the chip view instead of showing an empty row. For a
            // list ["a","b"], two chips are shown.
            if(label != null && label.size() > 0){
                tvSubTitle.setVisibility(View.VISIBLE);
                tvSubTitle.setLabels(label);
            }else{
                tvSubTitle.setVisibility(View.GONE);
            }
            // The commission area shows only when the field that matches the type is non-empty.
            // With type "2" and an empty productDesc, it stays hidden even if commission_url is
            // set.
            if (TextUtils.equals(type, "2")){
                rl_commission.setVisibility(TextUtils.isEmpty(productData.productDesc) ? View.GONE : View.VISIBLE);
            }else {
                rl_commission.setVisibility(TextUtils.isEmpty(productData.commission_url) ? View.GONE : View.VISIBLE);
            }

            tvPrice.setText(productData.price);
        }
    }

}
