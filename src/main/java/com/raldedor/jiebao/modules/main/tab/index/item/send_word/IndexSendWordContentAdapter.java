/*
 * Feeds the banner in IndexSendWordAdapter with its pages, one for each SendWord in the list
 * passed to the constructor. The banner library calls onCreateHolder to inflate a page and
 * onBindView to fill it. onBindView forwards to the holder's updateView, which loads the thumbnail
 * and sets the title and subtitle text.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.send_word;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.youth.banner.adapter.BannerAdapter;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabInfoResult;
import com.raldedor.jiebao.view.list.BaseViewHolder;

import java.util.List;

public class IndexSendWordContentAdapter extends BannerAdapter<IndexNewTabInfoResult.SendWord, IndexSendWordContentAdapter.ViewHolder> {


    public IndexSendWordContentAdapter(List<IndexNewTabInfoResult.SendWord> datas) {
        super(datas);
    }

    @Override
    public void onBindView(ViewHolder holder, IndexNewTabInfoResult.SendWord data, int position, int size) {
        // The holder itself is passed as the BaseViewHolder argument that updateView expects.
        holder.updateView(holder, data, position);
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Unlike the outer adapter, this inflates against the parent with attachToRoot false, so
        // the page's layout params come from the parent.
        return new ViewHolder(
                InflaterService.getInstance().inflateWithRetry(parent.getContext(), R.layout.fragment_index_send_word, parent, false));
    }

    class ViewHolder extends BaseViewHolder<IndexNewTabInfoResult.SendWord> {

        @BindView(R.id.sdvImg)
        SimpleDraweeView sdvImg;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tv_sub_title)
        TextView tv_sub_title;


        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(BaseViewHolder baseViewHolder, IndexNewTabInfoResult.SendWord word, int position) {

            // A null entry leaves the page's views unchanged.
            if (word == null) {
                return;
            }

            sdvImg.setImageURI(word.thumb);

            tvTitle.setText(word.title);

            tv_sub_title.setText(word.mini_title);

        }
    }

}
