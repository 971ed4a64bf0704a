/*
 * Lists custom products vertically on the index page, one row per item, through a
 * LinearLayoutHelper. Each row, inflated from fragment_index_custom_product, shows the image,
 * title, subtitle, price, up to three tags, and a divider that is hidden on the last row. bindTags
 * reuses tag views already in llTagLayout, creates new ones through addTagView only when needed,
 * and hides unused ones. Tapping a row requires login, then opens data.url in XTJsBridgeActivity
 * or H5Activity depending on the title.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.custom_product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.log.LogUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.html.XTJsBridgeActivity;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabInfoResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

import java.util.List;

/**
 * 首页-自定义的产品
 */

public class IndexCustomProductAdapter extends BaseVlayoutAdapter {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(InflaterService.getInstance().inflateWithRetry(parent.getContext(), R.layout.fragment_index_custom_product, parent, false));
    }

    class ViewHolder extends BaseViewHolder<IndexNewTabInfoResult.CustomProduct> {

        /**
         * Tags past this count are never displayed, however many the item carries.
         */
        public static final int MAX_TAG_COUNT = 3;

        @BindView(R.id.sdvImg)
        public SimpleDraweeView sdvImg;

        @BindView(R.id.tvTitle)
        public TextView tvTitle;

        @BindView(R.id.tv_sub_title)
        public TextView tv_sub_title;

        @BindView(R.id.tv_price)
        public TextView tv_price;

        @BindView(R.id.llTagLayout)
        public LinearLayout llTagLayout;

        @BindView(R.id.line)
        public View line;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(BaseViewHolder holder, IndexNewTabInfoResult.CustomProduct itemData, int position) {
            if(itemData == null) {
                return;
            }


            // img is handed to the drawee view as a URI string, and it loads the image.
            sdvImg.setImageURI(itemData.img);
            tvTitle.setText(itemData.title);
            tv_sub_title.setText(itemData.sub_title);
            tv_price.setText(itemData.price);

            // A null or empty tag list hides the whole tag row. bindTags repeats the empty check
            // for its own calls.
            if(itemData.tag!=null &&!itemData.tag.isEmpty()){
                bindTags(itemData.tag);
            }else{
                llTagLayout.setVisibility(View.GONE);
            }



            // With getItemCount() of 5, the row bound at position 4 hides its divider, and rows at
            // positions 0 to 3 show it.
            if(IndexCustomProductAdapter.this.getItemCount()==(position+1)){
                line.setVisibility(View.GONE);
            }else{
                line.setVisibility(View.VISIBLE);

            }

        }

        @Override
        public void onClick(View view, IndexNewTabInfoResult.CustomProduct data) {
            super.onClick(view, data);
            // A logged-out tap opens login with true and returns before any page is opened.
            if (!AccountManager.getInstance().isLoggedIn()) {
                //没登陆跳登陆
                AccountManager.getInstance().openLogin(true);
                return;
            }

            // Routing depends only on the title text. Titles containing 信泰 open in
            // XTJsBridgeActivity, and all others open in H5Activity.
            if(data.title.contains("信泰")){
                XTJsBridgeActivity.start(getContext(), data.title, data.url);
            }else{
                H5Activity.start(getContext(), data.title, data.url);
            }



        }

        private void bindTags(List<String> tags) {
            final int totalCount = tags.size();
            if (totalCount == 0) {
                llTagLayout.setVisibility(View.GONE);
                return;
            }

            llTagLayout.setVisibility(View.VISIBLE);

            // The loop always runs MAX_TAG_COUNT times. With 2 tags and 3 children left from an
            // earlier bind, i=0 and i=1 reuse children and i=2 hides the third. With 5 tags, only
            // the first 3 appear.
            for (int i = 0; i < MAX_TAG_COUNT; ++i) {
                if (i < totalCount) {//需要显示标签
                    // Children are only ever appended in index order, so when i equals the child
                    // count, addTagView places the new view exactly at index i.
                    if (i >= llTagLayout.getChildCount()) {//需要添加view
                        addTagView(tags.get(i));
                    } else {//可以复用view
						final View childView = llTagLayout.getChildAt(i);
                        // A child that is not a TextView is logged and left as it was, so its slot
                        // keeps its old content and visibility.
                        if (childView instanceof TextView) {
                            ((TextView) childView).setText(tags.get(i));
                            childView.setVisibility(View.VISIBLE);
                        } else {
                            LogUtils.log("ProductListAdapter", "view is not TextView");
                        }
                    }
                } else {
                    //隐藏
                    if (i < llTagLayout.getChildCount()) {
                        // Extra tag views are hidden, not removed, so a later bind with more tags
                        // can reuse them.
                        llTagLayout.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            }
        }

        private void addTagView(String text) {
            // The root of view_product_tag must be a TextView, or this cast throws.
            final TextView tagView = (TextView) InflaterService.getInstance().inflate(getContext(), R.layout.view_product_tag, null);
            tagView.setText(text);
            // The tag's wrap-content size and its right margin of R.dimen.ds10 come from these
            // params, which are given with addView.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.ds10);
            llTagLayout.addView(tagView, layoutParams);
        }

    }
}
