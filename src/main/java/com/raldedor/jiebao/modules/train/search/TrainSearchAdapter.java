/*
 * Renders search results as one flat list that mixes section headers with four kinds of rows. Each
 * item's itemType picks the row kind, and each kind has its own layout and holder. Every row
 * stores its item in the clickable view's tag, and one shared listener per kind reads that tag to
 * open the matching screen, so a recycled row always opens the item it was last bound to. The
 * keyword given with updateItems is kept for highlighting titles and for the header's more link.
 */
package com.raldedor.jiebao.modules.train.search;

import android.content.Context;
import android.net.Uri;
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
import com.raldedor.jiebao.html.PDFReadActivity;
import com.raldedor.jiebao.modules.train.classroom.detail.NewsVideoActivity;
import com.raldedor.jiebao.modules.train.search.more.SearchMoreActivity;

import java.util.ArrayList;
import java.util.List;

public class TrainSearchAdapter extends BaseAdapter {

    public Context mContext;
    /**
     * Holds the list passed to updateItems itself, not a copy, so clear() empties that caller's
     * list object too.
     */
    public List<TrainSearchResult.TrainItem> mItems = new ArrayList<>();
    /**
     * Set along with the items and null until the first update, so highlightKeyword shows plain
     * titles until then.
     */
    public String keyword;

    public TrainSearchAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null list is ignored and the previous rows stay on screen, while an empty list replaces
     * them.
     */
    public void updateItems(final List<TrainSearchResult.TrainItem> items, String keyword) {
        if (items == null) {
            return;
        }

        this.mItems = items;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public TrainSearchResult.TrainItem getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Android requires every getItemViewType result to fall within 0 to getViewTypeCount() - 1, so
     * each itemType must be 0 to 4 for the five layouts.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).itemType;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The view-type contract hands each builder a convertView of its own kind only, which is
        // what makes the holder casts in the builders below hold.
        View v = view;
        if (getItemViewType(i) == TrainSearchResult.VIEW_TYPE_TITLE) {
            v = getTitleView(i, view);
        } else if (getItemViewType(i) == TrainSearchResult.VIEW_TYPE_ITEM_ARTICLE) {
            v = getArticleView(i, view);
        } else if (getItemViewType(i) == TrainSearchResult.VIEW_TYPE_ITEM_COURSE) {
            v = getCourseView(i, view);
        } else if (getItemViewType(i) == TrainSearchResult.VIEW_TYPE_ITEM_DATUM) {
            v = getDatumView(i, view);
        } else if (getItemViewType(i) == TrainSearchResult.VIEW_TYPE_ITEM_PAPER) {
            v = getPaperView(i, view);
        }

        return v;
    }


    // region 获取视图

    //标题
    public class ViewTitleHolder {
        public RelativeLayout rlContent;
        public TextView tvTitle;
        public TextView tvHasMore;
        public TextView tvLine;
    }


    public View getTitleView(int aIndex, View aConvertView) {
        ViewTitleHolder mViewHolder;

        View itemView = aConvertView;
        // On first inflation the child views are looked up once and stored in the tag, and a
        // recycled view reuses that holder; the other row builders follow the same pattern.
        if (null == itemView) {
            mViewHolder = new ViewTitleHolder();

            itemView = InflaterService.getInstance().inflate(mContext, R.layout.item_train_search_title_view, null);
            mViewHolder.rlContent = itemView.findViewById(R.id.rlContent);
            mViewHolder.tvTitle = itemView.findViewById(R.id.tvTitle);
            mViewHolder.tvHasMore = itemView.findViewById(R.id.tvHasMore);
            mViewHolder.tvLine = itemView.findViewById(R.id.view_main_item_line);

            itemView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewTitleHolder) itemView.getTag();
        }

        TrainSearchResult.TrainItem item = getItem(aIndex);

        mViewHolder.tvTitle.setText(item.title);

        //判断是否有"查看更多"
        if (item.hasMore()) {
            mViewHolder.tvHasMore.setVisibility(View.VISIBLE);
            mViewHolder.rlContent.setTag(item);
            mViewHolder.rlContent.setOnClickListener(titleMoreListener);
        } else {
            mViewHolder.tvHasMore.setVisibility(View.GONE);
            mViewHolder.rlContent.setOnClickListener(null);
        }

        // The divider is hidden only on the header whose title exactly equals the course tab
        // string.
        if (TextUtils.equals(item.title, mContext.getResources().getString(R.string.train_tab_course))) {
            mViewHolder.tvLine.setVisibility(View.GONE);
        } else {
            mViewHolder.tvLine.setVisibility(View.VISIBLE);
        }

        return itemView;
    }

    //查看更多
    public View.OnClickListener titleMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the header item set in getTitleView. Its itemChildType and the current
            // keyword choose what the more screen loads.
            TrainSearchResult.TrainItem item = (TrainSearchResult.TrainItem) view.getTag();
            if (item == null) {
                return;
            }
            SearchMoreActivity.start(mContext, keyword, item.itemChildType);
        }
    };

    //资讯
    class ViewArticleHolder {
        public RelativeLayout rlContainer;
        public SimpleDraweeView sdImg;
        public TextView tvTitle;
        public TextView tvSource;
        public TextView tvComments;
    }


    public View getArticleView(final int position, View convertView) {
        final ViewArticleHolder mViewHolder;

        View itemView = convertView;
        if (null == itemView) {
            mViewHolder = new ViewArticleHolder();
            itemView = InflaterService.getInstance().inflate(mContext, R.layout.item_information_adapter_view, null);
            mViewHolder.sdImg = itemView.findViewById(R.id.sdImg);
            mViewHolder.tvTitle = itemView.findViewById(R.id.tvTitle);
            mViewHolder.tvSource = itemView.findViewById(R.id.tvSource);
            mViewHolder.tvComments = itemView.findViewById(R.id.tvComments);
            mViewHolder.rlContainer = itemView.findViewById(R.id.rlContainer);
            itemView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewArticleHolder) itemView.getTag();
        }

        TrainSearchResult.TrainItem item = getItem(position);

        mViewHolder.sdImg.setImageURI(item.thumb);
        highlightKeyword(mViewHolder.tvTitle, item.title);

        mViewHolder.tvSource.setText(item.source);
        mViewHolder.tvComments.setText(String.valueOf(item.commentCount));

        // The item is stored on the container instead of being captured in a listener, which lets
        // every article row share articleClickListener.
        mViewHolder.rlContainer.setTag(item);
        mViewHolder.rlContainer.setOnClickListener(articleClickListener);


        return itemView;
    }

    //资讯
    public View.OnClickListener articleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TrainSearchResult.TrainItem item = (TrainSearchResult.TrainItem) v.getTag();
            if (item == null) {
                return;
            }
            // Opens the item's url in the web page screen with an empty title.
            H5Activity.start(mContext, "", item.url);
        }
    };


    //视频
    class ViewCourseHolder {
        public SimpleDraweeView sdImg;
        public TextView tvTitle;
        public TextView tvReadCount;
        public TextView tvCommentCount;
        public ImageView ivIcon;
        public RelativeLayout rlView;
    }

    private View getCourseView(final int index, View convertView) {
        ViewCourseHolder mViewHolder;
        View itemView = convertView;
        if (null == itemView) {
            mViewHolder = new ViewCourseHolder();

            itemView = InflaterService.getInstance().inflate(mContext, R.layout.item_class_room_adapter_view, null);
            mViewHolder.sdImg = itemView.findViewById(R.id.item_news_view_cover);
            mViewHolder.tvTitle = itemView.findViewById(R.id.item_news_view_title);
            mViewHolder.tvReadCount = itemView.findViewById(R.id.tvRead);
            mViewHolder.tvCommentCount = itemView.findViewById(R.id.item_news_view_from);
            mViewHolder.rlView = itemView.findViewById(R.id.rlContent);

            itemView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewCourseHolder) itemView.getTag();
        }

        TrainSearchResult.TrainItem item = getItem(index);

        mViewHolder.sdImg.setImageURI(item.thumb);
        highlightKeyword(mViewHolder.tvTitle, item.title);
        mViewHolder.tvReadCount.setText(item.readCount);
        mViewHolder.tvCommentCount.setText(item.commentCount);

        mViewHolder.rlView.setTag(item);
        mViewHolder.rlView.setOnClickListener(videoClickListener);


        return itemView;
    }

    //视频
    public View.OnClickListener videoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TrainSearchResult.TrainItem item = (TrainSearchResult.TrainItem) v.getTag();
            if (item == null) {
                return;
            }
            // The numeric id is turned into a string by concatenation and passed with the url and
            // thumb to the video screen.
            NewsVideoActivity.start(mContext, item.id + "", item.url, item.thumb);
        }
    };

    //资料
    class ViewDatumHolder {
        public LinearLayout rlContent;
        public TextView title;
        public TextView tips;
    }

    private View getDatumView(int aIndex, View aConvertView) {
        ViewDatumHolder mViewHolder;

        View itemView = aConvertView;
        if (null == itemView) {
            mViewHolder = new ViewDatumHolder();

            itemView = InflaterService.getInstance().inflate(mContext, R.layout.item_document_tab_list_item, null);
            mViewHolder.title = itemView.findViewById(R.id.item_news_test_exam_num_tv);
            mViewHolder.tips = itemView.findViewById(R.id.item_news_test_topic_num_tv);
            mViewHolder.rlContent = itemView.findViewById(R.id.rlContent);

            itemView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewDatumHolder) itemView.getTag();
        }

        // Reads mItems directly, which is the same lookup as getItem.
        TrainSearchResult.TrainItem item = mItems.get(aIndex);

        highlightKeyword(mViewHolder.title, item.title);
        mViewHolder.tips.setText(item.date);
        mViewHolder.rlContent.setTag(item);
        mViewHolder.rlContent.setOnClickListener(datumClickListener);


        return itemView;
    }

    //资料
    public View.OnClickListener datumClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TrainSearchResult.TrainItem item = (TrainSearchResult.TrainItem) v.getTag();
            if (item == null) {
                return;
            }

            // Picks a viewer from the url's case-sensitive ending. A url ending in .pdf opens the
            // PDF reader, and one ending in .plain opens as a web page. Any other ending is
            // encoded with Uri.encode and passed as the src parameter of an online document viewer
            // page. All three branches pass the title, the id as a string and true.
            if (item.url.endsWith(".pdf")) {
                PDFReadActivity.launchWithReport(mContext, item.title, item.url, String.valueOf(item.id),true);
            } else if (item.url.endsWith(".plain")){
                H5Activity.startWithReport(mContext, item.title, item.url, "资料", String.valueOf(item.id),true);
            } else {
                // The URL is encoded as the viewer's src parameter.
                H5Activity.startWithReport(mContext, item.title, "https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(item.url), "资料", String.valueOf(item.id),true);
            }
        }
    };

    //试卷
    class ViewPaperHolder {
        public TextView tvTitle;
        public TextView tvContent;
        public RelativeLayout rlContent;
    }

    private View getPaperView(int aIndex, View aConvertView) {
        ViewPaperHolder mViewHolder;
        View itemView = aConvertView;
        if (null == itemView) {
            mViewHolder = new ViewPaperHolder();

            itemView = InflaterService.getInstance().inflate(mContext, R.layout.item_examination_tab_adapter, null);
            mViewHolder.tvTitle = itemView.findViewById(R.id.item_news_test_exam_num_tv);
            mViewHolder.tvContent = itemView.findViewById(R.id.item_news_test_topic_num_tv);
            mViewHolder.rlContent = itemView.findViewById(R.id.rlContent);

            itemView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewPaperHolder) itemView.getTag();
        }

        TrainSearchResult.TrainItem item = getItem(aIndex);


        highlightKeyword(mViewHolder.tvTitle, item.title);
        // Progress text built from the two counts, e.g. completed_qst_num 3 and qst_num 10 give
        // 您已经完成3题/总共10题.
        mViewHolder.tvContent.setText("您已经完成" + item.completed_qst_num + "题/总共" + item.qst_num + "题");

        mViewHolder.rlContent.setTag(item);
        mViewHolder.rlContent.setOnClickListener(paperClickListener);


        return itemView;
    }


    //试题
    public View.OnClickListener paperClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TrainSearchResult.TrainItem item = (TrainSearchResult.TrainItem) v.getTag();
            if (item == null) {
                return;
            }
            // Test paper rows open their url in the web page screen, the same way articles do.
            H5Activity.start(mContext, "", item.url);
        }
    };

    // endregion


    private void highlightKeyword(TextView textView, String text) {
        // Leaves the text unstyled when either the text or the keyword is null or empty.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            textView.setText(text);
            return;
        }

        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_main_blue_n));
        // Matching is case-sensitive and colors only the first occurrence. For example, text "fire
        // safety and safety gear" with keyword "safety" gives start 5 and a span over 5 to 11,
        // leaving the second "safety" plain. INCLUSIVE_EXCLUSIVE means text inserted at the start
        // of the span would take the color, while text inserted at its end would not.
        if (text.contains(keyword)) {
            int start = text.indexOf(keyword);
            spannableString.setSpan(colorSpan, start, start + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            textView.setText(text);
        }

    }


}
