/*
 * Lists ecosphere articles in two row styles. The row at position 0 uses a compact top layout with
 * a title and a thumbnail. Every other row uses a full layout that adds the date, view count and
 * comment count.
 */
package com.raldedor.jiebao.four.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.base.BaseAdapter;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.Ecosphere;
import com.raldedor.jiebao.four.app.AppAdapter;

public class CliqueEcosphereAdapter extends AppAdapter<Ecosphere.DataDTO.ArticleListDTO.ListsDTO.ListDTO> {

    public CliqueEcosphereAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType equals the position (see getItemViewType), so only position 0 gets the top
        // layout.
        if (viewType == 0) {
            return new ViewHolderV2();
        } else {
            return new ViewHolder();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView never reuses a
        // holder from one position at another.
        return position;
    }

    /**
     * Holder for the first row: title and thumbnail only.
     */
    private final class ViewHolderV2 extends AppAdapter<?>.ViewHolder {

        public TextView titleView;
        public SimpleDraweeView thumbView;

        private ViewHolderV2() {
            super(R.layout.item_clique_ecosphere_top);

            titleView = findViewById(R.id.tv_title);
            thumbView = findViewById(R.id.iv_pic);
        }

        @Override
        public void onBindView(int position) {
            Ecosphere.DataDTO.ArticleListDTO.ListsDTO.ListDTO item = getItem(position);

            titleView.setText(item.getTitle());
            thumbView.setImageURI(item.getThumb());
        }
    }

    /**
     * Holder for every row after the first.
     */
    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        public TextView titleView;
        public TextView createDateView;
        public TextView realChecksView;
        public TextView commentsView;
        public SimpleDraweeView thumbView;

        private ViewHolder() {
            super(R.layout.item_clique_ecosphere);

            titleView = findViewById(R.id.tv_title);
            createDateView = findViewById(R.id.tv_create_date);
            realChecksView = findViewById(R.id.tv_real_checks);
            commentsView = findViewById(R.id.tv_comments);
            thumbView = findViewById(R.id.iv_pic);
        }

        @Override
        public void onBindView(int position) {
            Ecosphere.DataDTO.ArticleListDTO.ListsDTO.ListDTO item = getItem(position);

            titleView.setText(item.getTitle());
            createDateView.setText(item.getCreateDate());
            // Counts are shown with unit suffixes; for example 120 views reads "120浏览" and 3
            // comments reads "3评论".
            realChecksView.setText(item.getRealChecks() + "浏览");
            commentsView.setText(item.getComments() + "评论");
            thumbView.setImageURI(item.getThumb());
        }
    }

}
