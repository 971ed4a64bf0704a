/*
 * Binds list item views for adapter-style recycling: get either inflates a new item layout with a
 * fresh holder attached as its tag, or takes the holder back off a recycled view and updates its
 * position. getView finds child views by id and caches each one found, so later binds skip
 * findViewById. Every setter goes through getView and returns the holder, so calls can be chained.
 */
package com.raldedor.jiebao.bean.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the item view and caches its child views; stored as the item view's tag.
 */
public class ViewHolder {

    private View convertView; // item view
    private SparseArray<View> viewCache; // sparse array view cache
    /**
     * Position of the item this view currently shows; get rewrites it on each recycle.
     */
    private int mPos; // view position

    public ViewHolder(Context context, int position, View itemView) {
        mPos = position;
        convertView = itemView;
        viewCache = new SparseArray<View>();
        // Storing the holder as the tag is what lets get find it again when this view comes back
        // as convertView.
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, int position, View convertView, int layoutId) {
        ViewHolder holder = null;
        if (convertView == null) {
            View itemView = View.inflate(context, layoutId, null);
            holder = new ViewHolder(context, position, itemView);
        } else {
            // A non-null convertView must have been built through this class, since a tag that is
            // not a ViewHolder makes this cast throw ClassCastException.
            holder = (ViewHolder) convertView.getTag(); // recycle old view
            holder.mPos = position; // update position
        }
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * The cast is unchecked and T is inferred from the caller's variable, so a mismatched view
     * type throws ClassCastException at the caller.
     */
    public <T extends View> T getView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            // A missing id stores null, which the check above treats as uncached, so it is
            // searched again next call.
            viewCache.put(id, view);
        }
        return (T) view;
    }

    public int getPos() {
        return mPos;
    }

    public ViewHolder setTag(int id, Object tag) {
        View view = getView(id);
        view.setTag(tag);
        return this;
    }

    public ViewHolder setSelected(int id, boolean selected) {
        View view = getView(id);
        view.setSelected(selected);
        return this;
    }

    public ViewHolder setEnabled(int id, boolean enabled) {
        View view = getView(id);
        view.setEnabled(enabled);
        return this;
    }

    public ViewHolder setBackgroundRes(int id, int resId) {
        View view = getView(id);
        view.setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setBackgroundColor(int id, int color) {
        View view = getView(id);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * Does the same as setBackgroundRes.
     */
    public ViewHolder setBackgroundResource(int id, int resid) {
        View view = getView(id);
        view.setBackgroundResource(resid);
        return this;
    }

    public ViewHolder setVisibility(int id, int visibility) {
        View view = getView(id);
        view.setVisibility(visibility);
        return this;
    }

    public ViewHolder setTextRes(int viewId, int strId) {
        TextView tv = getView(viewId);
        tv.setText(strId);
        return this;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int id, int color) {
        TextView tv = getView(id);
        tv.setTextColor(color);
        return this;
    }

    public ViewHolder setImageRes(int viewId, int resId) {
        ImageView iv =  getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView iv = getView(viewId);
        iv.setImageBitmap(bm);
        return this;
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView iv = getView(viewId);
        iv.setImageDrawable(drawable);
        return this;
    }
}
