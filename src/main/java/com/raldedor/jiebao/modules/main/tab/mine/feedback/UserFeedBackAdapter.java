/*
 * Renders each feedback type row as its title and a check icon chosen by the item's isSelect flag.
 */
package com.raldedor.jiebao.modules.main.tab.mine.feedback;

import android.content.Context;
import android.widget.ImageView;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.adapter.BaseListAdapter;
import com.raldedor.jiebao.bean.adapter.ViewHolder;

import java.util.List;

public class UserFeedBackAdapter extends BaseListAdapter<UserFeedBackResult.Data> {
    public UserFeedBackAdapter(Context context, List<UserFeedBackResult.Data> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public void setViewData(ViewHolder viewHolder, UserFeedBackResult.Data data) {
        viewHolder.setText(R.id.view_user_feed_back_title_tv, data.title);
        ImageView mCheckIv = (ImageView) viewHolder.getView(R.id.view_user_feed_back_title_iv);
        // Both branches set an image, so a row shown for an unselected item never keeps an icon
        // set for a selected one.
        if (data.isSelect) {
            mCheckIv.setImageResource(R.drawable.icon_choice_n);
        }else {
            mCheckIv.setImageResource(R.drawable.icon_me_feedback_normal);
        }
    }
}
