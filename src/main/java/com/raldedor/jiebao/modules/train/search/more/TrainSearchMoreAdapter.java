/*
 * Adapts the flattened search rows to a ListView, picking one of four row layouts by each row's
 * itemType and reusing recycled views through per-layout holder objects. Each row's container gets
 * its item as a tag and a shared click listener that reads the tag back. Courses open the video
 * screen; the other three sections open the in-app web page for the item's url. Titles are drawn
 * through highlightKeyword, which colors the first match of searchKey. setItems replaces the list
 * by reference and refreshes the view.
 */
package com.raldedor.jiebao.modules.train.search.more;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.train.classroom.detail.NewsVideoActivity;

import java.util.ArrayList;
import java.util.List;

public class TrainSearchMoreAdapter extends BaseAdapter {

    public Context mContext;
    public String searchKey;

    /**
     * Starts empty so that getCount works before the first setItems; after setItems, this field
     * holds the caller's list object rather than a copy.
     */
    public List<TrainSearchMoreResult.TrainItem> mItems = new ArrayList<>();

    public TrainSearchMoreAdapter(Context ctx) {
        mContext = ctx;
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void setSearchKey(String key) {
        this.searchKey = key;
    }

    /**
     * A null list is ignored, leaving the earlier rows in place; any other list replaces mItems
     * outright.
     */
    public void setItems(List<TrainSearchMoreResult.TrainItem> mItems) {
        if (null == mItems) {
            return;
        }
        this.mItems = mItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    /**
     * ListView requires every value returned by getItemViewType to lie between 0 and this count
     * minus 1, so itemType codes 0 to 4 fit; a new row type would need this count raised.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * The row type comes straight from the item, and ListView only recycles a view into a row of
     * the same type, which keeps the holder casts in the builders consistent.
     */
    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).itemType;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public TrainSearchMoreResult.TrainItem getItem(int position) {
        return mItems.get(position);
    }

    /**
     * Picks the builder by row type; for any other type, the recycled view passed in is returned
     * unchanged.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (getItemViewType(position) == TrainSearchMoreResult.VIEW_TYPE_ITEM_ARTICLE) {
            view = createArticleView(position, convertView);
        } else if (getItemViewType(position) == TrainSearchMoreResult.VIEW_TYPE_ITEM_COURSE) {
            view = createCourseView(position, convertView);
        } else if (getItemViewType(position) == TrainSearchMoreResult.VIEW_TYPE_ITEM_DATUM) {
            view = createDatumView(position, convertView);
        } else if (getItemViewType(position) == TrainSearchMoreResult.VIEW_TYPE_ITEM_PAPER) {
            view = createPaperView(position, convertView);
        }

        return view;
    }

    /**
     * The four listeners are shared by all rows; each one reads the row's item from the clicked
     * view's tag set by the builders and does nothing when that tag is null.
     */
    public View.OnClickListener articleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TrainSearchMoreResult.TrainItem item = (TrainSearchMoreResult.TrainItem) v.getTag();
            if (null != item) {
                // Opens the web page with an empty title and the item's url.
                H5Activity.start(mContext, "", item.url);
            }
        }
    };

    public View.OnClickListener courseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TrainSearchMoreResult.TrainItem item = (TrainSearchMoreResult.TrainItem) v.getTag();
            if (null != item) {
                // The course id is passed as text, e.g. 42 becomes "42", together with the video
                // url and the cover image.
                NewsVideoActivity.start(mContext, "" + item.id, item.url, item.thumb);
            }
        }
    };

    public View.OnClickListener datumClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TrainSearchMoreResult.TrainItem item = (TrainSearchMoreResult.TrainItem) v.getTag();
            if (null != item) {
                H5Activity.start(mContext, "", item.url);
            }
        }
    };

    public View.OnClickListener paperClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TrainSearchMoreResult.TrainItem item = (TrainSearchMoreResult.TrainItem) v.getTag();
            if (null != item) {
                H5Activity.start(mContext, "", item.url);
            }
        }
    };

    /**
     * Inflates the layout and looks up its views only when no recycled view is given; otherwise it
     * reuses the holder saved as the view's tag, which avoids calling findViewById on every bind.
     */
    public View createArticleView(int position, View convertView) {
        ViewArticleHolder holder;
        if (convertView == null) {
            holder = new ViewArticleHolder();
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.item_information_adapter_view, null);

            holder.sdImg = (SimpleDraweeView) convertView.findViewById(R.id.sdImg);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvSource = (TextView) convertView.findViewById(R.id.tvSource);
            holder.tvComments = (TextView) convertView.findViewById(R.id.tvComments);
            holder.rlContainer = (RelativeLayout) convertView.findViewById(R.id.rlContainer);
            convertView.setTag(holder);
        } else {
            holder = (ViewArticleHolder) convertView.getTag();
        }

        TrainSearchMoreResult.TrainItem item = getItem(position);
        // Every field is set on each call, because a recycled view still shows the previous row's
        // values.
        holder.sdImg.setImageURI(item.thumb);
        highlightKeyword(holder.tvTitle, item.title);
        holder.tvSource.setText(item.source);
        // Concatenating with an empty string turns commentCount into text, whatever its type.
        holder.tvComments.setText(item.commentCount + "");

        // The item goes on the container rather than the root view, because the root's tag already
        // holds the holder.
        holder.rlContainer.setTag(item);
        holder.rlContainer.setOnClickListener(articleClickListener);

        return convertView;
    }

    private View createCourseView(int position, View convertView) {
        ViewCourseHolder holder;
        if (convertView == null) {
            holder = new ViewCourseHolder();
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.item_class_room_adapter_view, null);

            holder.sdImg = (SimpleDraweeView) convertView.findViewById(R.id.item_news_view_cover);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.item_news_view_title);
            holder.tvReadCount = (TextView) convertView.findViewById(R.id.tvRead);
            holder.tvFrom = (TextView) convertView.findViewById(R.id.item_news_view_from);
            holder.rlView = (RelativeLayout) convertView.findViewById(R.id.rlContent);
            convertView.setTag(holder);
        } else {
            holder = (ViewCourseHolder) convertView.getTag();
        }

        TrainSearchMoreResult.TrainItem item = getItem(position);
        holder.sdImg.setImageURI(item.thumb);
        highlightKeyword(holder.tvTitle, item.title);
        holder.tvReadCount.setText(item.readCount);
        // In the course layout, the source text view shows the comment count.
        holder.tvFrom.setText(item.commentCount);

        holder.rlView.setTag(item);
        holder.rlView.setOnClickListener(courseClickListener);

        return convertView;
    }

    private View createDatumView(int position, View convertView) {
        ViewDatumHolder holder;
        if (convertView == null) {
            holder = new ViewDatumHolder();
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.item_document_tab_list_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.item_news_test_exam_num_tv);
            holder.tips = (TextView) convertView.findViewById(R.id.item_news_test_topic_num_tv);
            holder.rlContent = (LinearLayout) convertView.findViewById(R.id.rlContent);
            convertView.setTag(holder);
        } else {
            holder = (ViewDatumHolder) convertView.getTag();
        }

        // Reads mItems directly, which gives the same item as getItem(position).
        TrainSearchMoreResult.TrainItem item = mItems.get(position);
        highlightKeyword(holder.title, item.title);
        holder.tips.setText(item.date);
        holder.rlContent.setTag(item);
        holder.rlContent.setOnClickListener(datumClickListener);
        return convertView;
    }

    private View createPaperView(int position, View convertView) {
        ViewPaperHolder holder;
        if (convertView == null) {
            holder = new ViewPaperHolder();
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.item_examination_tab_adapter, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.item_news_test_exam_num_tv);
            holder.tvContent = (TextView) convertView.findViewById(R.id.item_news_test_topic_num_tv);
            holder.rlContent = (RelativeLayout) convertView.findViewById(R.id.rlContent);
            convertView.setTag(holder);
        } else {
            holder = (ViewPaperHolder) convertView.getTag();
        }

        TrainSearchMoreResult.TrainItem item = getItem(position);
        highlightKeyword(holder.tvTitle, item.title);
        // Progress text, e.g. 3 completed out of 10 gives 您已经完成3题/总共10题.
        holder.tvContent.setText("您已经完成" + item.completed_qst_num + "题/总共" + item.qst_num + "题");
        holder.rlContent.setTag(item);
        holder.rlContent.setOnClickListener(paperClickListener);
        return convertView;
    }

    /**
     * Leaves the text plain when either the text or searchKey is null or empty. Only the first
     * occurrence is colored, and the match is case-sensitive. Example: text "safety training" with
     * key "train" colors characters 7 to 11, since the end index 12 is exclusive.
     */
    private void highlightKeyword(TextView textView, String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(searchKey)) {
            textView.setText(text);
        } else {
            SpannableString spannableText = new SpannableString(text);
            ForegroundColorSpan textColor = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_main_blue_n));

            if (text.contains(searchKey)) { //找到文字中的索引
                int index = text.indexOf(searchKey);
                // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of the match takes the
                // color, while text inserted at its end does not.
                spannableText.setSpan(textColor, index, index + searchKey.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(spannableText);
            } else {
                textView.setText(text);
            }

        }
    }

    /**
     * Holders cache the child views looked up for each layout and are stored as the row root's
     * tag.
     */
    class ViewArticleHolder {
        public SimpleDraweeView sdImg;
        public TextView tvTitle;
        public TextView tvSource;
        public TextView tvComments;

        public RelativeLayout rlContainer;
    }

    class ViewCourseHolder {
        public SimpleDraweeView sdImg;
        public ImageView icon;
        public TextView tvTitle;
        public TextView tvReadCount;
        public TextView tvFrom;

        public RelativeLayout rlView;
    }

    /**
     * In the datum layout, rlContent is a LinearLayout, while the article, course and paper
     * holders use a RelativeLayout, so the casts differ.
     */
    class ViewDatumHolder {
        public TextView title;
        public TextView tips;
        public LinearLayout rlContent;
    }

    class ViewPaperHolder {
        public TextView tvTitle;
        public TextView tvContent;
        public RelativeLayout rlContent;
    }
}
