/*
 * Adapter for the comment list under the introduce tab. setItems replaces the comments shown, and
 * getView binds each comment's nickname, content, time and avatar into a recycled row. The avatar
 * view is tagged with the commenter's uid and shares one click listener.
 */
package com.raldedor.jiebao.modules.train.classroom.detail.tab.introduce;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条-简介评论列表适配器
 */
public class NewsIntroduceAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 until the first setItems.
     */
    public List<NewsCommentResult.Item> mItems = new ArrayList<>();
    public Context mContext;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
        }
    };


    /**
     * Row view holder stored as the row view's tag, so recycled rows skip findViewById.
     */
    class IntroduceHolder {
        public TextView nameTv;
        public TextView contentTv;
        public TextView timeTv;
        public SimpleDraweeView pictureIv;
    }

    public NewsIntroduceAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public NewsCommentResult.Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IntroduceHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new IntroduceHolder();
            // Inflated with a null parent, so the layout attributes on the row's root in the XML
            // are not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_news_introduce, null);
            holder.pictureIv = (SimpleDraweeView) view.findViewById(R.id.item_news_introduce_picture);
            holder.nameTv = (TextView) view.findViewById(R.id.item_news_introduce_name_tv);
            holder.contentTv = (TextView) view.findViewById(R.id.item_news_introduce_context_tv);
            holder.timeTv = (TextView) view.findViewById(R.id.item_news_introduce_time_tv);
            view.setTag(holder);
        } else {
            holder = (IntroduceHolder) view.getTag();
        }
        NewsCommentResult.Item model = getItem(position);
        holder.nameTv.setText(model.nick_name);
        holder.contentTv.setText(model.content);
        holder.timeTv.setText(model.addtime);
        // SimpleDraweeView loads the avatar from the URI string. A recycled row is given the new
        // URI on each bind, so an old avatar is replaced.
        holder.pictureIv.setImageURI(model.avatar);
        // The uid is a String, which matches the String cast the click listener applies to the
        // tag.
        holder.pictureIv.setTag(model.uid);
        holder.pictureIv.setOnClickListener(clickListener);
        return view;
    }

    public void setItems(List<NewsCommentResult.Item> items) {
        // A null list is ignored and the previous comments stay. The given list is kept by
        // reference, not copied.
        if (null == items) return;
        this.mItems = items;
        notifyDataSetChanged();
    }
}
