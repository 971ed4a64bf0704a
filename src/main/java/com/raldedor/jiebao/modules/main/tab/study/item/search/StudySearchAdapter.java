/*
 * Supplies one row, a search entry showing the user's avatar, to a vlayout list.
 * onCreateViewHolder inflates the row and keeps the holder in mViewHolder, so refreshAvatar and
 * getViewHolder can reach the row after it is created. The holder's updateView sets the avatar
 * from the login state. A tap on the avatar asks for login when signed out, and a tap on the row
 * opens the train search screen.
 */
package com.raldedor.jiebao.modules.main.tab.study.item.search;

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
import com.raldedor.jiebao.modules.main.tab.service.ServicesTabInfoResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.train.search.TrainSearchActivity;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

/**
 * 要点课程搜索入口
 */
public class StudySearchAdapter extends BaseVlayoutAdapter {
    /**
     * Assigned only in onCreateViewHolder. It is null until the list creates the row, and
     * afterwards holds the most recently created holder.
     */
    public ViewHolder mViewHolder;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }


    /**
     * Does nothing before the row exists. Otherwise it shows the account's avatar URI when logged
     * in and the default avatar drawable when not.
     */
    public void refreshAvatar() {
        if (mViewHolder != null) {
            if (AccountManager.getInstance().isLoggedIn()) {
                mViewHolder.sdvIcon.setImageURI(AccountManager.getInstance().getUser().avatar);
            } else {
                mViewHolder.sdvIcon.setImageResource(R.drawable.ic_default_avatars);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mViewHolder = new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_service_search, null));
        return mViewHolder;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class ViewHolder extends BaseViewHolder<ServicesTabInfoResult.ServicesBanner> {
        @BindView(R.id.sdvIcon)
        public SimpleDraweeView sdvIcon;
        @BindView(R.id.etSearchContent)
        public TextView etSearchContent;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(BaseViewHolder viewHolder, ServicesTabInfoResult.ServicesBanner data, int position) {
            if (AccountManager.getInstance().isLoggedIn()) {
                // Writes through this bound holder, using the same avatar rule as
                // refreshAvatar.
                sdvIcon.setImageURI(AccountManager.getInstance().getUser().avatar);
            } else {
                sdvIcon.setImageResource(R.drawable.ic_default_avatars);
            }
            sdvIcon.setOnClickListener(v -> {
                // When the user is already logged in, the avatar tap does nothing.
                if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().openLogin(true);
                }
            });
        }

        @Override
        public void onClick(View view, ServicesTabInfoResult.ServicesBanner data) {
            // Opens the search screen whatever the login state, unlike the avatar tap.
            TrainSearchActivity.start(getContext());
        }
    }

    /**
     * Returns the saved holder, which is null before the row has been created.
     */
    public static ViewHolder getViewHolder(StudySearchAdapter adapter) {
        return adapter.mViewHolder;
    }

}
