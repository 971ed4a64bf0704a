/*
 * Feeds a grouped RecyclerView list of events, each row showing name, type, description, date and
 * an avatar image. setData places every event under one fixed heading and hands the group map and
 * heading order to the base GroupRecyclerAdapter through resetGroups. The overridden
 * onCreateDefaultViewHolder and onBindViewHolder build and fill each row through
 * ArticleViewHolder.
 */
package com.raldedor.jiebao.modules.main.tab.business;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.tab.business.group.GroupRecyclerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ArticleAdapter extends GroupRecyclerAdapter<String, EventData> {

    public ArticleAdapter(Context context) {
        super(context);
        // Starts with an empty map and order list, so no groups exist until setData is called.
        resetGroups(new LinkedHashMap<String, List<EventData>>(), new ArrayList<>());
    }

    @Override
    public RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself; parent only
        // supplies layout parameters.
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_list_article, parent, false));
    }

    /**
     * Replaces all groups with one: a list of five events becomes a single group keyed by the
     * fixed heading, holding those five.
     */
    public void setData(List<EventData> eventDatas) {
        LinkedHashMap<String, List<EventData>> groups = new LinkedHashMap<>();
        ArrayList<String> groupOrder = new ArrayList<>();
        groups.put("今日推荐", eventDatas);
        groupOrder.add("今日推荐");
        resetGroups(groups, groupOrder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, EventData data, int position) {
        ArticleViewHolder viewHolder = (ArticleViewHolder) holder;
        viewHolder.mTextTitle.setText(data.getZj_EventName());
        viewHolder.tv_type.setText(data.getZj_EventTypeName());
        viewHolder.tv_des.setText(data.getZj_EventDescription());
        viewHolder.tv_time.setText(data.getDate());
        viewHolder.fragment_main_mine_portrait_iv.setImageURI(data.getAvatar());
    }

    /**
     * Looks each view up once at creation, so binding only sets text and image.
     */
    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextTitle;
        public TextView tv_type;
        public TextView tv_des;
        public TextView tv_time;
        public SimpleDraweeView fragment_main_mine_portrait_iv;

        private ArticleViewHolder(View view) {
            super(view);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            mTextTitle = (TextView) view.findViewById(R.id.tv_name);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_des = (TextView) view.findViewById(R.id.tv_des);
            fragment_main_mine_portrait_iv = (SimpleDraweeView) view.findViewById(R.id.fragment_main_mine_portrait_iv);
        }
    }
}
