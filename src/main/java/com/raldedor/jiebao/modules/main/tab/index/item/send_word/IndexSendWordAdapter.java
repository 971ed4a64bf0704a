/*
 * Supplies one section of a vlayout list that shows a rotating banner of send-word entries.
 * onCreateViewHolder inflates the banner layout into a ViewHolder. When that holder is bound with
 * a News item, updateView passes the item's send_word list to an IndexSendWordContentAdapter,
 * attaches a click listener and starts the banner. Clicking an entry opens its url in H5Activity
 * for a logged-in user and asks everyone else to log in.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.send_word;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.elrinex.utils.safe.InflaterService;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabInfoResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class IndexSendWordAdapter extends BaseVlayoutAdapter {


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays this section out as a single item.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout is not attached here and the RecyclerView
        // attaches the item view itself.
        return new ViewHolder(
                InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_index_send_word_banner, null));
    }

    class ViewHolder extends BaseViewHolder<IndexNewTabInfoResult.News> {

        @BindView(R.id.cybBanner)
        Banner banner;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(BaseViewHolder baseViewHolder, final IndexNewTabInfoResult.News news, int position) {

            // With no News item, the banner keeps whatever adapter and listener it already had.
            if (news == null) {
                return;
            }

            banner.setAdapter(new IndexSendWordContentAdapter(news.send_word)).setOnBannerListener(new OnBannerListener<IndexNewTabInfoResult.SendWord>() {
                @Override
                public void OnBannerClick(IndexNewTabInfoResult.SendWord data, int position) {
                    // Logged-in users open the page, others are sent to log in
                    if (AccountManager.getInstance().isLoggedIn()) {
                        H5Activity.start(ViewHolder.this.getContext(), data.title, data.url);
                    } else {
                        AccountManager.getInstance().openLogin(false);
                    }

                }
            }).start();
        }
    }
}
