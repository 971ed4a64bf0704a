/*
 * Feeds the exam center list, which mixes section title rows and exam rows in one flat list. Each
 * item's type field selects the row layout through getItemViewType. bindTitleView and bindItemView
 * reuse views through holders kept in their tags. Both kinds of row store their item on the
 * clickable layout, and the shared click listener opens the section's detail list for a title row
 * or the exam's web page for an exam row.
 */
package com.raldedor.jiebao.modules.train.examination;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.train.examination.list.ExaminationDetailListActivity;

import java.util.ArrayList;
import java.util.List;

public class ExaminationAdapter extends BaseAdapter {

    public final String TAG = ExaminationAdapter.class.getSimpleName();
    public Context mContext;
    /**
     * Starts empty, and setItems replaces it by reference.
     */
    public List<ExaminationResult.Item> mItems = new ArrayList<ExaminationResult.Item>();

    public ExaminationAdapter(Context context) {
        this.mContext = context;
    }

    public void setItems(List<ExaminationResult.Item> items) {
        // A null list leaves the current rows untouched.
        if(items == null) return;
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ExaminationResult.Item getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ItemViewHolder {
        public TextView tvTitle;
        public TextView tvContent;
        public TextView bottomText;
        public TextView extraTextOne;
        public TextView extraTextTwo;
        public RelativeLayout rlContent;
    }

    class TitleViewHolder {
        public TextView title;
        public TextView rightText;
        public RelativeLayout rlContent;
        public View viewLien;
    }

    @Override
    public int getItemViewType(int position) {
        if (mItems.isEmpty()) {
            return 0;
        } else {
            return mItems.get(position).type;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {

        // A type that matches neither constant returns the given view unchanged.
        if (getItemViewType(i) == ExaminationResult.EXAMINATION_ITEM_TYPE_TITLE) {
            return bindTitleView(i, v);
        } else if (getItemViewType(i) == ExaminationResult.EXAMINATION_ITEM_TYPE_ITEM) {
            return bindItemView(i, v);
        }
        return v;

    }

    /**
     * Builds the holder once per inflated view and rebinds on every call, because a recycled row
     * may show a different exam.
     */
    private View bindItemView(int i, View v) {
        ItemViewHolder itemViewHolder = null;
        if (v == null) {
            itemViewHolder = new ItemViewHolder();
            v = InflaterService.getInstance().inflate(mContext,
                    R.layout.item_examination_tab_adapter, null);
            itemViewHolder.tvTitle = (TextView) v
                    .findViewById(R.id.item_news_test_exam_num_tv);
            itemViewHolder.tvContent = (TextView) v
                    .findViewById(R.id.item_news_test_topic_num_tv);
            itemViewHolder.rlContent = (RelativeLayout) v.findViewById(R.id.rlContent);
            itemViewHolder.bottomText = (TextView) v.findViewById(R.id.tv_Bottom);
            v.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) v.getTag();
        }

        ExaminationResult.Item item = getItem(i);

        itemViewHolder.tvTitle.setText(item.title);
        // The format string takes the completed count first and then the total, for example 3 and
        // 10. Html.fromHtml lets the string resource carry markup.
        itemViewHolder.tvContent.setText(Html.fromHtml(mContext.getString(R.string.examination_item_content_format, item.completed_qst_num,
                item.qst_num)));
        // Only the last adapter row shows the bottom text. The else branch hides it again on a
        // recycled view that was last before.
        if (i == getCount() - 1){
            itemViewHolder.bottomText.setVisibility(View.VISIBLE);
        }else {
            itemViewHolder.bottomText.setVisibility(View.GONE);
        }

        itemViewHolder.rlContent.setTag(item);
        itemViewHolder.rlContent.setOnClickListener(mOnClickListener);

        return v;
    }

    /**
     * Uses the same holder scheme as bindItemView, with the shared title-row layout.
     */
    private View bindTitleView(int i, View v) {
        TitleViewHolder titleViewHolder = null;
        if (v == null) {
            titleViewHolder = new TitleViewHolder();
            v = InflaterService.getInstance().inflate(mContext,
                    R.layout.item_document_tab_list_title, null);
            titleViewHolder.title = (TextView) v
                    .findViewById(R.id.view_main_item_lift_tv);
            titleViewHolder.rightText = (TextView) v
                    .findViewById(R.id.view_main_item_right_tv);
            titleViewHolder.rlContent = (RelativeLayout) v.findViewById(R.id.rlContent);
            titleViewHolder.viewLien = v.findViewById(R.id.viewLien);
            v.setTag(titleViewHolder);
        } else {
            titleViewHolder = (TitleViewHolder) v.getTag();
        }

        ExaminationResult.Item item = mItems.get(i);

        // The right-hand text appears only when the item's hasMore returns true.
        if (item.hasMore()) {
            titleViewHolder.rightText.setVisibility(View.VISIBLE);
        } else {
            titleViewHolder.rightText.setVisibility(View.GONE);
        }
        // The divider is hidden only at adapter position 0, and every later title row shows it.
        // Both branches set the visibility because views are recycled.
        if (i == 0){
            titleViewHolder.viewLien.setVisibility(View.GONE);
        }else {
            titleViewHolder.viewLien.setVisibility(View.VISIBLE);
        }

        titleViewHolder.title.setText(item.mod_name);
        titleViewHolder.rlContent.setTag(item);
        titleViewHolder.rlContent.setOnClickListener(mOnClickListener);

        return v;
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views with no attached item are ignored.
            if(v.getTag() == null) return;
            ExaminationResult.Item item = (ExaminationResult.Item) v.getTag();
            // Title rows open the detail list for their module, passing mod_id as a string and an
            // empty last argument. Exam rows open their url in the web page activity, and other
            // types do nothing.
            if (item.type == ExaminationResult.EXAMINATION_ITEM_TYPE_TITLE) {
                ExaminationDetailListActivity.start(mContext, item.mod_name,
                        item.mod_id + "", "");
            } else if (item.type == ExaminationResult.EXAMINATION_ITEM_TYPE_ITEM){
                H5Activity.start(mContext , item.title , item.url );
            }
        }
    };
}
