/*
 * Grid adapter for the videos inside one classroom block. Each cell shows a cover, title, tag
 * marker, view count and comment count, and is sized to one of two columns across the screen.
 * Tapping a cell opens the video screen with that item's id, video URL and cover.
 */
package com.raldedor.jiebao.modules.train.classroom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.UIUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.train.classroom.detail.NewsVideoActivity;

import java.util.List;

public class ClassRoomChildAdapter extends BaseAdapter {
    public Context mContext;
    /**
     * Kept by reference from the caller, not copied.
     */
    public List<ClassRoomResult.ClassRoomDetailItem> items;
    public int itemWidth;    //view宽
    public int itemHeight;   //view高

    public ClassRoomChildAdapter(Context mContext, List<ClassRoomResult.ClassRoomDetailItem> mainItems) {
        this.mContext = mContext;
        items = mainItems;
        // Width of one of two columns: the screen width minus two ds30 side margins and one ds20
        // gap, halved. With a 1080px screen, 45px and 30px this is (1080 - 90 - 30) / 2 = 480.
        itemWidth = (UIUtils.getScreenWidth(mContext)
                - mContext.getResources().getDimensionPixelOffset(R.dimen.ds30) * 2
                - mContext.getResources().getDimensionPixelOffset(R.dimen.ds20)) / 2;
        // Keeps a 16:11 width-to-height ratio using integer maths: 11 * 480 / 16 = 330.
        itemHeight = 11 * itemWidth / 16;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ClassRoomResult.ClassRoomDetailItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.item_class_room_list_view, null);
            holder.sdImg = (SimpleDraweeView) convertView.findViewById(R.id.item_news_class_banner_icon);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.item_news_class_title_tv);
            holder.tagIv = (ImageView) convertView.findViewById(R.id.item_news_class_news_iv);
            holder.personTv = (TextView) convertView.findViewById(R.id.item_news_class_person_tv);
            holder.messageTv = (TextView) convertView.findViewById(R.id.item_news_class_message_tv);
            holder.rlView = (RelativeLayout) convertView.findViewById(R.id.rlView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        ClassRoomResult.ClassRoomDetailItem item = getItem(position);
        holder.sdImg.setImageURI(item.cover);
        holder.tvTitle.setText(item.title);
        ViewGroup.LayoutParams params = holder.tvTitle.getLayoutParams();
        // The height is reset to one-line size on every bind, so a recycled cell does not keep a
        // two-line height.
        params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.ds40);
        // Titles longer than 9 characters get the double height ds80; a 12-character title, for
        // example, gets ds80.
        if (!TextUtils.isEmpty(item.title) && item.title.length() > 9) {
            params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.ds80);
        }

        holder.tvTitle.setLayoutParams(params);

        // tag_text only decides whether the marker image is shown; its text is never displayed.
        if (TextUtils.isEmpty(item.tag_text)) {
            holder.tagIv.setVisibility(View.GONE);
        } else {
            holder.tagIv.setVisibility(View.VISIBLE);
        }

        // + runs left to right, so if both counts are numeric they are summed before becoming
        // text: 100 and 23 give "123".
        String person = item.base_views + item.real_views + "";
        holder.personTv.setText(person);
        holder.messageTv.setText(item.comments + "");

        // The params variable is reused for the cell container, which gets the width and height
        // worked out in the constructor.
        params = holder.rlView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        holder.rlView.setLayoutParams(params);

        // The tag carries this item to the shared listener below.
        holder.rlView.setTag(item);
        holder.rlView.setOnClickListener(mOnClickListener);
        return convertView;
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views with no tag are ignored.
            if (v.getTag() == null) {
                return;
            }

            ClassRoomResult.ClassRoomDetailItem resultItem = (ClassRoomResult.ClassRoomDetailItem) v.getTag();
            // id + "" passes the id as a String, together with the video URL and cover.
            NewsVideoActivity.start(mContext, resultItem.id + "", resultItem.video_url, resultItem.cover);
        }
    };

    class ItemViewHolder {
        public SimpleDraweeView sdImg;
        public TextView tvTitle;
        public ImageView tagIv;
        public TextView personTv;
        public TextView messageTv;
        public RelativeLayout rlView;
    }
}
