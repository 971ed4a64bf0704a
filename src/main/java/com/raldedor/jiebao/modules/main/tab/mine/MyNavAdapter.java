/*
 * Shows navigation entries as a grid of cells, each an image above a title, laid out four per row
 * through vlayout. Each holder fills its cell from a list bean. On click, it either opens the
 * entry's web page with the signed-in user's codes appended or shows a not-yet-open notice.
 */
package com.raldedor.jiebao.modules.main.tab.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.baseui.ui.MDFToast;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class MyNavAdapter extends BaseVlayoutAdapter {


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
        // With auto-expand off, a last row holding fewer than four items keeps each item at one
        // column's width instead of stretching them to fill the row.
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_index_icon, null);
        return new ViewHolder(convertView);
    }

    class ViewHolder extends BaseViewHolder<MyNavResult.ListBean> {
        @BindView(R.id.sdvImg)
        SimpleDraweeView sdvImg;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View convertView) {
            super(convertView);
        }

        protected void bindData(BaseViewHolder holder, MyNavResult.ListBean element, int position) {
            // A null element returns early, so the cell keeps whatever image and title it showed
            // before.
            if (element == null) return;
            sdvImg.setImageURI(element.getNav_image());
            tvTitle.setText(element.getNav_name());
        }

        @Override
        protected void updateView(BaseViewHolder holder, MyNavResult.ListBean element, int position) {
            bindData(holder, element, position);
        }

        public void openNavItem(View view, MyNavResult.ListBean element) {
            // The base handler runs first, even for clicks that the debounce check then drops.
            super.onClick(view, element);
            if (!NoDoubleClickUtils.isFastDoubleClick()) {
                // Checks run in order: debounce, then login, then status. A logged-out user is
                // sent to login even for an entry whose status is not 1.
                if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().openLogin(false);
                    return;
                }
                if (element.getStatus() == 1) {
                    // Appends query parameters to the entry URL: a base U with work_no A1 and mid
                    // 7 yields U?brokerCode=A1&mid=7.
                    H5Activity.start(getContext(), element.getNav_name(), element.getUrl() +
                            "?brokerCode=" + AccountManager.getInstance().getUser().work_no + "&mid=" + AccountManager.getInstance().getUser().mid);
                } else {
                    MDFToast.showToast(getContext(), 1, "暂未开放，敬请期待");
                }
            }
        }

        @Override
        public void onClick(View view, MyNavResult.ListBean mActionEntity) {
            openNavItem(view, mActionEntity);
        }

    }
}
