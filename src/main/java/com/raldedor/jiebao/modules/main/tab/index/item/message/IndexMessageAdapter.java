/*
 * Shows a single-row list section with the newest entry of a message group, showing its icon,
 * title and creation time. Tapping the row sends a logged-in user to an H5 page built from their
 * member id, or opens login otherwise. clearUnreadNum resets every group's unread count in place
 * and redraws the section.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabInfoResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

import java.util.List;

public class IndexMessageAdapter extends BaseVlayoutAdapter<IndexNewTabInfoResult.Message> {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_index_message, null));
    }

    /**
     * Sets unread_num to 0 on each Message object returned by getList, then redraws; a null or
     * empty list returns without notifying.
     */
    public void clearUnreadNum(boolean isClose) {
        List<IndexNewTabInfoResult.Message> list = getList();
        if (list == null || list.isEmpty()) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            list.get(i).unread_num = 0;
        }

        // A full refresh is used since any of the changed items may be on screen.
        notifyDataSetChanged();
    }


    class ViewHolder extends BaseViewHolder<IndexNewTabInfoResult.Message> {
        @BindView(R.id.sdvIcon)
        SimpleDraweeView sdbIcon;

        @BindView(R.id.tvTitle)
        TextView tvTitle;


        @BindView(R.id.tvTime)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(BaseViewHolder baseViewHolder, IndexNewTabInfoResult.Message data, int position) {
            if (data == null) {
                return;
            }

            // A group with no entries returns early, leaving the views with whatever they showed
            // before.
            if (data.lists == null || data.lists.isEmpty()) {
                return;
            }

            // Only the first entry of the group is displayed.
            IndexNewTabInfoResult.MessageItem item = data.lists.get(0);

            sdbIcon.setImageURI(item.img);
            tvTitle.setText(item.title);
            tvTime.setText(item.create_at);
        }

        @Override
        public void onClick(View v, IndexNewTabInfoResult.Message item) {
            // Logged-out users get the login screen and nothing else. Logged-in users go to the
            // page from NetworkConfig.getH5Visitor with an empty title, so every message row leads
            // to the same page regardless of item.
            if (!AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().openLogin(true);
                return;
            }

            // 跳转
            H5Activity.start(getContext(), "", NetworkConfig.getH5Visitor(AccountManager.getInstance().getMid()));
        }
    }
}
