/*
 * Binds ButterKnife fields to the item view and keeps its root view and context. It can apply the
 * theme's selectable background to the row. Subclasses render items in updateView and may react to
 * row taps in onClick.
 */
package com.raldedor.jiebao.view.list;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.raldedor.jiebao.R;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private View mRootView;
    private Context mContext;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mRootView = itemView;
        mContext = itemView.getContext();

        // Called from the constructor, so an override runs before subclass fields are initialized
        // and must not depend on them.
        if (isDefaultBackground()) {
            TypedValue typedValue = new TypedValue();
            itemView.getContext().getTheme().resolveAttribute(
                    R.attr.selectableItemBackground, typedValue, true);
            mRootView.setBackgroundResource(typedValue.resourceId);
        }

    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * 是否要默认背景色
     */
    protected boolean isDefaultBackground() {
        return false;
    }

    public void onClick(View view, T item) {

    }

    protected Context getContext() {
        return mContext;
    }

    protected abstract void updateView(BaseViewHolder holder, T itemData, int position);
}
