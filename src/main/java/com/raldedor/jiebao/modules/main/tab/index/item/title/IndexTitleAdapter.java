/*
 * A vlayout section that always holds exactly one row. The row shows the account's display name,
 * or a login prompt when logged out, plus an unread badge. Its background is transparent while
 * atTop holds and opaque white otherwise. Each setter stores its state and redraws; setAtTop
 * redraws only on a change.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.title;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

/**
 * The old home tab's title row: the greeting with the agent's name and the unread-message badge;
 * its background shows while the list is scrolled away from the top.
 */
public class IndexTitleAdapter extends BaseVlayoutAdapter<Object> {

    /**
     * Starts true, so the row is transparent before any scroll is reported.
     */
    private boolean atTop = true;
    private int unreadCount = 0;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void setAtTop(boolean atTop) {
        if (this.atTop != atTop) {
            // Redraws only on a real change, so repeated calls with the same value cost nothing.
            this.atTop = atTop;
            notifyDataSetChanged();
        }
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        notifyDataSetChanged();
    }

    /** The badge shows only for a logged-in user, so it is redrawn when the login may have changed. */
    public void refreshUnreadVisibility() {
        // Does the same redraw as refresh; updateView re-reads the login state each time.
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_index_title, null));
    }

    class ViewHolder extends BaseViewHolder<Object> {

        private final TextView nameView;
        private final TextView unreadView;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_index_title_name);
            unreadView = itemView.findViewById(R.id.tvUnreadCount);
        }

        @Override
        protected void updateView(BaseViewHolder holder, Object itemData, int position) {
            AccountManager account = AccountManager.getInstance();
            // Read from AccountManager on every bind, not cached.
            nameView.setText(account.isLoggedIn() ? account.getDisplayName() : getContext().getString(R.string.click_login_regist));
            // Alpha 0x00 makes the white fully transparent; 0xFF makes it opaque.
            itemView.setBackgroundColor(atTop ? 0x00FFFFFF : 0xFFFFFFFF);
            boolean showBadge = account.isLoggedIn() && unreadCount > 0;
            // INVISIBLE rather than GONE keeps the badge's space, so the name does not shift when
            // it toggles.
            unreadView.setVisibility(showBadge ? View.VISIBLE : View.INVISIBLE);
            // For example, 120 shows as dots and 7 shows as "7"; the text is set even while the
            // badge is hidden.
            unreadView.setText(unreadCount > 99 ? "•••" : String.valueOf(unreadCount));
        }
    }
}
