/*
 * Supplies a header section for a vlayout list that shows a tag title, an optional action label,
 * an arrow and a divider. The row count starts at 1, and setItemCount changes it and triggers a
 * full refresh. When a holder is bound with an ItemTag, updateView shows only the non-empty texts.
 * It also sets the arrow's visibility from the item and the divider's from showLine, and attaches
 * the optional click listener to the arrow and the action label.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.tag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.tab.index.item.ItemTag;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class IndexTagAdapter extends BaseVlayoutAdapter {

    /**
     * Read on each bind, so a change applies only to rows bound after it.
     */
    private boolean showLine = false;

    /**
     * Null when the adapter is built with the no-argument constructor, in which case no click
     * handling is attached.
     */
    private View.OnClickListener clickListener = null;

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    private int itemCount = 1;

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public IndexTagAdapter() {

    }

    public IndexTagAdapter(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_index_tag, null));
    }

    public void setItemCount(int count) {
        this.itemCount = count;
        notifyDataSetChanged();
    }

    class ViewHolder extends BaseViewHolder<ItemTag> {

        @BindView(R.id.tvTag)
        TextView tvTag;

        @BindView(R.id.tvAction)
        TextView tvAction;

        @BindView(R.id.ivArrow)
        ImageView ivArrow;

        @BindView(R.id.line)
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(BaseViewHolder baseViewHolder, ItemTag tag, int position) {

            if (tag == null) {
                return;
            }

            // Title and action views are only ever made visible here. An empty value leaves that
            // view's text and visibility as they were.
            if (StringUtils.isNotEmpty(tag.title)) {
                tvTag.setText(tag.title);
                tvTag.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isNotEmpty(tag.action)) {
                tvAction.setText(tag.action);
                tvAction.setVisibility(View.VISIBLE);
            }
            // INVISIBLE keeps the arrow's space in the row, whereas the divider uses GONE and
            // takes up no space.
            ivArrow.setVisibility(tag.showArrow ? View.VISIBLE : View.INVISIBLE);
            line.setVisibility(showLine ? View.VISIBLE : View.GONE);
            if (clickListener != null){
                ivArrow.setOnClickListener(clickListener);
                tvAction.setOnClickListener(clickListener);
            }
        }

    }

}
