/*
 * Renders product rows for a ListView and opens a product page when a row is tapped. getView
 * reuses rows through a ViewHolder kept in the row's tag and fills the image, title, subtitle,
 * company, tag chips, price and insure icon. It also stores the item in rlContent's tag so the
 * shared click listener can read it back. Commission text appears only for a logged-in user whose
 * user_type is 1, while SPUtils.isShowPromotionFee() is true and the item has commission text.
 * Because that decision is made per row, setShowCommission only triggers a redraw.
 */
package com.raldedor.jiebao.modules.product;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.log.LogUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.html.XTJsBridgeActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表页Adapter
 *
 */
public class ProductListAdapter extends BaseAdapter{
    /**
     * Upper limit on chips per row; tags after the third are not shown.
     */
    public static final int MAX_TAG_COUNT = 3;

    public Context mContext;
    public List<ProductListResult.Item> mItems;

    /**
     * When null or empty, titles are drawn plain; otherwise the first match in each title is
     * coloured.
     */
    public String keyword;

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 进入产品详情
            if (v.getTag() == null) return;
            // The tag is the Item that getView stored on rlContent.
            ProductListResult.Item item = (ProductListResult.Item) v.getTag();
            // Products whose company name contains this fixed substring take the bridge page
            // before shareUrl is checked, so they never go through the share or login path.
            if (item.companyName.contains("信泰")) {
                XTJsBridgeActivity.start(mContext, item.title, item.productUrl);
                return;
            }
            if (TextUtils.isEmpty(item.shareUrl)){
                H5Activity.start(mContext, "", item.productUrl);
            }else {
                // With a shareUrl, opening needs a login, and the member id is appended as param1
                // to both the product and share URLs. Without a login, only openLogin(false) runs,
                // and the user must tap again.
                if (AccountManager.getInstance().isLoggedIn()) {
                    H5Activity.startWithShare(mContext, "",
                            appendParam(item.productUrl, "param1", AccountManager.getInstance().getMid()),
                            appendParam(item.shareUrl, "param1", AccountManager.getInstance().getMid()),
                            item.title, item.subTitle, item.coverImg);
                } else {
                    AccountManager.getInstance().openLogin(false);
                }
            }
        }
    };

    /**
     * Keeps the existing query and encodes the value. For example, "p?a=1" with value "7" becomes
     * "p?a=1&param1=7".
     */
    private String appendParam(String url, String name, String value) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter(name, value);
        return builder.toString();
    }

    public ProductListAdapter(Context ctx){
        mItems = new ArrayList<>();
        this.mContext = ctx;
    }
    /**
     * 设置搜索关键字
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 设置产品列表数据
     */
    public void setItems(List<ProductListResult.Item> items){
        // A null list is ignored and the old items stay. The given list is kept by reference, so
        // later changes to it show on the next redraw.
        if (items == null) return;
        this.mItems = items;
        notifyDataSetChanged();
    }

    /**
     * 刷新列表以更新返佣的显隐
     */
    public void setShowCommission(boolean flag) {
        // The flag is not stored. getView recomputes commission visibility from the account and
        // SPUtils, so only a redraw is needed.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ProductListResult.Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null view means a new row, so its children are looked up once and cached in a
        // ViewHolder on the row's tag. A recycled row reads that holder back.
        if (view == null) {
            view = InflaterService.getInstance().inflate(mContext, R.layout.item_product_tab_list, null);
            viewHolder = new ViewHolder();
            viewHolder.sdImg = view.findViewById(R.id.sdImg);
            viewHolder.tvTitle = view.findViewById(R.id.tvTitle);
            viewHolder.tvContent = view.findViewById(R.id.tvContent);
            viewHolder.amountText = view.findViewById(R.id.tvAmout);
            viewHolder.tvCommission = view.findViewById(R.id.tvCommission);
            viewHolder.rlContent = view.findViewById(R.id.rlContent);
            viewHolder.tvCompanyName = view.findViewById(R.id.tvCompanyName);
            viewHolder.llTagLayout = view.findViewById(R.id.llTagLayout);
            viewHolder.iconDianTou = view.findViewById(R.id.iconDianTou);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        ProductListResult.Item item = getItem(position);
        viewHolder.sdImg.setImageURI(
            item.coverImg);
        if (TextUtils.isEmpty(keyword)) {
            viewHolder.tvTitle.setText(item.title);
        } else {
            highlightKeyword(viewHolder.tvTitle, item.title);
        }
        viewHolder.tvContent.setText(item.subTitle);
        // Every branch sets the visibility because a recycled row may still show the previous
        // item's commission.
        if (AccountManager.getInstance().isLoggedIn()
                && AccountManager.getInstance().getUser().user_type == 1) {
            if (SPUtils.isShowPromotionFee() && !TextUtils.isEmpty(item.commissionText)) {
                viewHolder.tvCommission.setText(item.commissionText);
                viewHolder.tvCommission.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvCommission.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tvCommission.setVisibility(View.GONE);
        }

        bindTags(viewHolder, item.tag);
        // Matches the company label's width to the cover image's width by editing its layout
        // params in place.
        viewHolder.tvCompanyName.getLayoutParams().width = viewHolder.sdImg.getLayoutParams().width;
        viewHolder.tvCompanyName.setText(item.companyName);
        setPriceText(viewHolder.amountText, item.price);

        // Both branches set the visibility so a recycled row does not keep the previous item's
        // icon.
        if (item.isInsure == 1) {
            viewHolder.iconDianTou.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iconDianTou.setVisibility(View.GONE);
        }
        // The tag is set on every bind, so a recycled row opens its current item and not the one
        // it first showed.
        viewHolder.rlContent.setTag(item);
        viewHolder.rlContent.setOnClickListener(mOnClickListener);
        return view;
    }

    /**
     * Applies the fontsize28 size from just after the first '.' to the end. For "12.50", the '.'
     * is at index 2, so the span covers indices 3 to 5, which is "50". With no '.', indexOf gives
     * -1 and the span covers the whole string.
     */
    private void setPriceText(TextView textView, String s) {
        SpannableString ss = new SpannableString(s);
        int textSize = mContext.getResources().getDimensionPixelSize(R.dimen.fontsize28);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize, false);
        ss.setSpan(absoluteSizeSpan, s.indexOf(".") + 1, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(ss);
    }

    // 搜索结果高亮
    private void highlightKeyword(TextView view, String title) {
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(keyword)) {
            SpannableString spannableString = new SpannableString(title);
            int color = ContextCompat.getColor(mContext, R.color.c_main_blue_n);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            if (title.contains(keyword)) {
                int index = title.indexOf(keyword);
                spannableString.setSpan(colorSpan, index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(spannableString);
                return;
            }
        }
        view.setText(title);
    }

    /**
     * Reuses chip views already in llTagLayout, inflating only the missing ones, and hides
     * children beyond the item's tag count. Chips are appended only when the index reaches the
     * child count, so child i always holds tag i. For example, a recycled row that had three chips
     * and is bound with one tag sets child 0 and hides children 1 and 2.
     */
    private void bindTags(ViewHolder viewHolder, List<String> tags) {
        int tagCount = tags.size();
        if (tagCount == 0) {
            viewHolder.llTagLayout.setVisibility(View.GONE);
            return;
        }
        viewHolder.llTagLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < MAX_TAG_COUNT; i++) {
            if (i < tagCount) {
                // to enable
                if (i >= viewHolder.llTagLayout.getChildCount()) {
                    addTagView(viewHolder, tags.get(i));
                } else {
                    View tagView = viewHolder.llTagLayout.getChildAt(i);
                    if (tagView instanceof TextView) {
                        ((TextView) tagView).setText(tags.get(i));
                        tagView.setVisibility(View.VISIBLE);
                    } else {
                        // A child that is not a TextView is logged and left unchanged.
                        LogUtils.debugLog("ProductListAdapter", "view is not TextView");
                    }
                }
            } else {
                // to disable
                if (i < viewHolder.llTagLayout.getChildCount()) {
                    viewHolder.llTagLayout.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
    }

    private void addTagView(ViewHolder viewHolder, String tag) {
        // The chip is inflated without a parent, so its layout params are built here: wrap
        // content, with a ds10 right margin between chips.
        TextView textView = (TextView) InflaterService.getInstance().inflate(mContext, R.layout.view_product_tag, null);
        textView.setText(tag);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.ds10);
        viewHolder.llTagLayout.addView(textView, params);
    }


    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        public TextView tvTitle;
        public TextView tvContent;
        public TextView tvCommission;
        public TextView amountText;
        public SimpleDraweeView sdImg;
        public RelativeLayout rlContent;
        public TextView tvCompanyName;
        public LinearLayout llTagLayout;
        public TextView iconDianTou;
    }
}
