/*
 * Shows information items as image-and-title cards in a two-column vlayout grid. Views are created
 * here and filled by the inner holder. The holder receives each item as Object and casts it to
 * Information, so the list data must be of that type. A tap opens the item's url in H5Activity
 * with its title when an account is logged in, and otherwise opens the login screen.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.infomation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabInfoResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class IndexInformationAdapter extends BaseVlayoutAdapter {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns with autoExpand off, so an odd last item keeps one column's width instead of
        // stretching across the row.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setVGap(11);
        gridLayoutHelper.setPaddingLeft(20);
        gridLayoutHelper.setPaddingRight(20);
        return gridLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflate(viewGroup.getContext(), R.layout.fragment_index_news, null));
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.sdvImg)
        SimpleDraweeView sdvImg;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void updateView(BaseViewHolder holder, Object data, int position) {
            bindInformation(holder, (IndexNewTabInfoResult.Information) data, position);
        }

        protected void bindInformation(BaseViewHolder holder, IndexNewTabInfoResult.Information data, int position) {
            // A null item returns early, so a recycled card keeps the image and title it showed
            // before.
            if (data == null) {
                return;
            }
            sdvImg.setImageURI(data.thumb);
            tvTitle.setText(data.title + "\n");
        }

        @Override
        public void onClick(View view, Object data) {
            openInformation(view, (IndexNewTabInfoResult.Information) data);
        }

        // Opens the article page when logged in, otherwise asks the user to log in
        public void openInformation(View view, IndexNewTabInfoResult.Information data) {
            super.onClick(view, data);
            // Login state is read on each tap rather than when the card is bound, so logging in
            // later takes effect on the next tap.
            if (AccountManager.getInstance().isLoggedIn()) {
                H5Activity.start(getContext(), data.title, data.url);
            } else {
                AccountManager.getInstance().openLogin(false);
            }

        }
    }
}
