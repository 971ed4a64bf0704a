/*
 * Backs a poster grid with a list of PosterTabResult items of two kinds. Normal posters show a
 * title and a preview image and open PosterDetailActivity on tap. A create entry instead passes
 * its tap to a PosterCreateClickListener. setItems swaps the list and redraws, getView chooses the
 * row layout by the item's type, and each layout recycles views through its own holder stored as
 * the view's tag. addMode is forwarded to the detail screen when a poster is opened.
 */
package com.raldedor.jiebao.modules.poster.tab;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.poster.detail.PosterDetailActivity;
import com.raldedor.jiebao.modules.poster.tab.PosterTabResult.Item;

import java.util.ArrayList;
import java.util.List;

public class PosterTabAdapter extends BaseAdapter {

    /**
     * Replaced by reference in setItems rather than copied, so later changes to the caller's list
     * show up here after the next redraw.
     */
    List<Item> mItems = new ArrayList<>();

    private Activity mContext;
    protected boolean addMode = false;

    private PosterCreateClickListener createClickListener;

    interface PosterCreateClickListener {
        void onCreateClick();
    }


    public PosterTabAdapter(Activity context) {
        mContext = context;
    }

    public void setAddMode(boolean addMode) {
        this.addMode = addMode;
    }

    public boolean isAddMode() {
        return addMode;
    }

    public void setItems(List<Item> items) {
        // A null list leaves the current items shown, with no redraw.
        if (items == null) {
            return;
        }

        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView requires a type below getViewTypeCount, so every item's type must be
        // POSTER_TYPE_ITEM (0) or POSTER_TYPE_CREATE (1).
        return mItems.get(position).type;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == PosterTabResult.POSTER_TYPE_ITEM) {
            return getItemView(convertView, position);
        } else {
            // Any type other than POSTER_TYPE_ITEM gets the create layout.
            return getAddView(convertView, position);
        }
    }

    class ViewHolder {
        public RelativeLayout rlContent;
        public SimpleDraweeView sdImage;
        public TextView tvTitle;
    }

    private View.OnClickListener addClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (createClickListener != null) {
                createClickListener.onCreateClick();
            }
        }
    };

    class AddViewHolder {
        public LinearLayout llContainer;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the Item bound in getItemView; without one, the click is ignored.
            if (v.getTag() == null) {
                return;
            }

            Item item = (Item) v.getTag();

            // Passes REQUEST_CODE_DETAIL, the code PosterTabFragment.onActivityResult matches to
            // reload after a changed detail.
            PosterDetailActivity.startForResult(mContext, item.id, item.title, item.preview, isAddMode(), PosterTabFragment.REQUEST_CODE_DETAIL);
        }
    };

    private View getItemView(View convertView, int position) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.item_poster_main_view, null);

            viewHolder.rlContent = (RelativeLayout) convertView.findViewById(R.id.rlContent);
            viewHolder.sdImage = (SimpleDraweeView) convertView.findViewById(R.id.sdImage);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(viewHolder);
        } else {
            // The cast holds because ListView recycles a view only into rows of the same view
            // type, and this type always stores a ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Item item = getItem(position);
        viewHolder.tvTitle.setText(item.title);

        viewHolder.sdImage.setImageURI(item.preview);
        viewHolder.rlContent.setTag(item);
        viewHolder.rlContent.setOnClickListener(mOnClickListener);
        return convertView;
    }

    private View getAddView(View convertView, int position) {

        AddViewHolder holder;
        if (convertView == null) {
            holder = new AddViewHolder();
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.item_poster_tab_add_view, null);
            holder.llContainer = (LinearLayout) convertView.findViewById(R.id.llContainer);
            convertView.setTag(holder);
        } else {
            holder = (AddViewHolder) convertView.getTag();
        }
        // The item is stored as a tag, but addClickListener ignores the view and only calls
        // createClickListener when one is set.
        holder.llContainer.setTag(mItems.get(position));
        holder.llContainer.setOnClickListener(addClickListener);
        return convertView;
    }

    public void setCreateClickListener(PosterCreateClickListener createClickListener) {
        this.createClickListener = createClickListener;
    }


}
