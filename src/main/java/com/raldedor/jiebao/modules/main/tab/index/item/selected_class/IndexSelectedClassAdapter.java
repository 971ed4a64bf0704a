/*
 * Renders one row of the index page's selected-class block as up to four image tiles taken from a
 * ClassList, where the first tile can be a live-broadcast slot with a status badge. The adapter
 * supplies a linear vlayout helper and inflates one layout per holder. liveEnabled decides whether
 * slot 0 is used. updateView hides every tile and then maps list items onto slots. A tap on any
 * tile goes through openPage, which requires login before starting one of two web activities.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.selected_class;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.html.XTJsBridgeActivity;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabInfoResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

import java.util.List;

public class IndexSelectedClassAdapter extends BaseVlayoutAdapter {

    /**
     * Read on every bind, not only when the holder is created, so a change affects rows bound
     * afterwards. While it is false, slot 0 and its live container stay hidden and at most three
     * items are shown.
     */
    private boolean liveEnabled = false;

    public void setLiveEnabled(boolean liveEnabled) {
        this.liveEnabled = liveEnabled;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflateWithRetry(parent.getContext(),
                R.layout.fragment_index_selected_class, parent, false));
    }

    /**
     * Holds the live container, the status badge, a divider and four tiles. sdv1 is the live slot;
     * sdv2 to sdv4 are the other slots.
     */
    class ViewHolder extends BaseViewHolder<IndexNewTabInfoResult.ClassList> {

        @BindView(R.id.rlLive)
        RelativeLayout rlLive;
        @BindView(R.id.sdv1)
        SimpleDraweeView sdv1;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.viewLine)
        View viewLine;
        @BindView(R.id.sdv2)
        SimpleDraweeView sdv2;
        @BindView(R.id.sdv3)
        SimpleDraweeView sdv3;
        @BindView(R.id.sdv4)
        SimpleDraweeView sdv4;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(BaseViewHolder holder, IndexNewTabInfoResult.ClassList data, int position) {
            // 默认全部隐藏
            sdv1.setVisibility(View.GONE);
            sdv2.setVisibility(View.GONE);
            sdv3.setVisibility(View.GONE);
            sdv4.setVisibility(View.GONE);
            // Every tile is already GONE before this return, so a recycled row with no data shows
            // none of the four images.
            if (data == null) return;

            final List<IndexNewTabInfoResult.ClassListItem> list = data.list;
            if (list == null || list.isEmpty()) return;
            int index = 0;
            int listSize = list.size();
            // Without live, counting starts at 1 and the bound grows by one, so slot i shows list
            // item i minus 1. For a list of 2, listSize becomes 3, slots 1 and 2 get items 0 and
            // 1, and sdv4 stays INVISIBLE.
            if (!liveEnabled) {
                index = 1;
                listSize += 1;
                rlLive.setVisibility(View.GONE);
                // INVISIBLE rather than GONE means unused slots still take up their space in the
                // layout.
                sdv2.setVisibility(View.INVISIBLE);
                sdv3.setVisibility(View.INVISIBLE);
                sdv4.setVisibility(View.INVISIBLE);
                viewLine.setVisibility(View.GONE);
            } else {
                rlLive.setVisibility(View.VISIBLE);
                // With only the live item, the other slots stay GONE and no divider is shown. With
                // more items, the divider appears and empty trailing slots are INVISIBLE.
                if (listSize > 1) {
                    sdv2.setVisibility(View.INVISIBLE);
                    sdv3.setVisibility(View.INVISIBLE);
                    sdv4.setVisibility(View.INVISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                } else {
                    viewLine.setVisibility(View.GONE);
                }
            }


            // 槽位 0 为直播位；关闭直播时从槽位 1 开始填充
            for (int i = index; i < listSize && i < 4; i++) {
                int position1 = i - index;
                if (position1 < 0) position1 = 0;
                final IndexNewTabInfoResult.ClassListItem item = list.get(position1);
                switch (i) {
                    case 0:
                        sdv1.setImageURI(item.pic);
                        // item is a new final local on each iteration, so each listener opens the
                        // entry it was bound with.
                        sdv1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openPage(item.title, item.url);
                            }
                        });
                        sdv1.setVisibility(View.VISIBLE);
                        // The badge shows the first state that matches, checked in the order
                        // announce, living, history. A live item that matches none of them hides
                        // the badge.
                        if (!item.isLive()) {
                            ivStatus.setVisibility(View.GONE);
                        } else {
                            ivStatus.setVisibility(View.VISIBLE);
                            if (item.isAnnounce()) {
                                ivStatus.setImageResource(R.mipmap.icon_livebroadcast_notice);
                            } else if (item.isLiving()) {
                                ivStatus.setImageResource(R.mipmap.icon_livebroadcast_live);
                            } else if (item.isHistory()) {
                                ivStatus.setImageResource(R.mipmap.icon_livebroadcast_playback);
                            } else {
                                ivStatus.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 1:
                        sdv2.setImageURI(item.pic);
                        sdv2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openPage(item.title, item.url);
                            }
                        });
                        sdv2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        sdv3.setImageURI(item.pic);
                        sdv3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openPage(item.title, item.url);
                            }
                        });
                        sdv3.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        sdv4.setImageURI(item.pic);
                        sdv4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openPage(item.title, item.url);
                            }
                        });
                        sdv4.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        /**
         * Opens an entry's url (passed as msg) under its title. If not logged in, openLogin(true) is
         * called and nothing opens. Otherwise wa(msg) picks XTJsBridgeActivity when true and
         * H5Activity when false.
         */
        private void openPage(String title, String msg) {
            // The login check happens at tap time, not bind time, so after the user logs in the
            // same tile opens without a rebind.
            if (!AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().openLogin(true);
                return;
            }
            if (H5Activity.isOpenModeUrl(msg)) {
                XTJsBridgeActivity.start(getContext(), title, msg);
            } else {
                H5Activity.start(getContext(), title, msg);
            }
        }
    }
}
