/*
 * Supplies a single-column vlayout section. Each holder receives a StudyResult.LiveList and
 * rebuilds its llContent container with one inflated row per live entry. Each row shows the cover
 * image and a status icon. Tapping a row goes through a fast-double-tap guard and a login check
 * before opening the live's URL in H5Activity. The rows are plain child views, not RecyclerView
 * items, so the whole list redraws inside one holder on every bind.
 */
package com.raldedor.jiebao.modules.main.tab.study.item.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.tab.study.StudyResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class StudyLiveAdapter extends BaseVlayoutAdapter {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = InflaterService.getInstance().inflate(viewGroup.getContext(), R.layout.fragment_study_live, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.llContent)
        LinearLayout llContent;

        ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void updateView(BaseViewHolder holder, Object data, int position) {
            // The bound object must be a LiveList or null; any other type fails the cast.
            bindLives(holder, (StudyResult.LiveList) data, position);
        }

        protected void bindLives(BaseViewHolder holder, StudyResult.LiveList data, int position) {
            if (data == null) {
                return;
            }

            // Holders are reused, so the previous binding's rows are cleared first; without this,
            // rows would pile up on each rebind.
            llContent.removeAllViews();
            // An empty lists leaves llContent empty; lists itself must be non-null.
            for (int i = 0; i < data.lists.size(); i++) {
                final StudyResult.Live live = data.lists.get(i);
                View view = InflaterService.getInstance().inflate(getContext(), R.layout.fragment_study_live_item, null);

                SimpleDraweeView sdvImage = view.findViewById(R.id.sdvImage);
                sdvImage.setImageURI(live.live_cover);
                ImageView ivStatus = view.findViewById(R.id.ivStatus);
                // The checks run in order and the first match sets the icon; if none matches,
                // ivStatus keeps whatever the row layout gives it.
                if(live.isAnnounce()){
                    ivStatus.setImageResource(R.mipmap.icon_livebroadcast_notice);
                }else if(live.isLive()){
                    ivStatus.setImageResource(R.mipmap.icon_livebroadcast_live);
                }else if(live.isHistory()){
                    ivStatus.setImageResource(R.mipmap.icon_livebroadcast_playback);
                }

                // Each listener captures its own live entry, so a tap always opens the row it
                // belongs to.
                view.setOnClickListener(v -> {
                    onLiveClick(live, v);
                });
                llContent.addView(view);
            }
        }

        private void onLiveClick(StudyResult.Live item, View v) {
            if (NoDoubleClickUtils.isFastDoubleClick()) {
                return;
            }

            // A logged-out user gets the login screen and the tap is dropped; they must tap again
            // after logging in.
            if (!AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().openLogin(true);
                return;
            }

            // The live name becomes the page title, and the URL goes through appendMid before
            // loading.
            H5Activity.start(getContext(), item.live_name, H5Activity.appendMid(item.url));
        }
    }
}
