/*
 * Pager adapter whose pages come from a list that the subclass owns and exposes through getItems.
 * Adding and clearing change that list in place and then notify the pager, and a null list is
 * treated as empty. Returning POSITION_NONE makes the pager rebuild its pages after each notify.
 * The identity-based item id keeps fragment tags tied to fragment instances rather than to
 * positions.
 */
package com.raldedor.jiebao.framework.now.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.raldedor.jiebao.framework.now.ui.base.BaseFragment;

import java.util.List;

public abstract  class BaseFragmentAdapter<T extends BaseFragment> extends FragmentPagerAdapter {

    public BaseFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract List<T> getItems();

    public void addAllItems(List<T> list){
        List<T> items = getItems();
        if (items == null) return;
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return getItems() == null ? 0 : getItems().size();
    }

    public void clearItems() {
        List<T> items = getItems();
        if (items == null) return;
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    @Nullable
    public T getItem(int position){
        List<T> items = getItems();
        // Positions past the end yield null rather than throwing, so a pager asking during a
        // shrink gets no fragment.
        if (items == null || position >= items.size()) return null;
        return items.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Ties the fragment tag to the fragment instance rather than its position, so a rebuilt page
     * shows the current item instead of reattaching a previous fragment.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(getItem(position));
    }
}
