/*
 * Callback receiving a clicked item and its position.
 */
package com.raldedor.jiebao.view.list;

public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
