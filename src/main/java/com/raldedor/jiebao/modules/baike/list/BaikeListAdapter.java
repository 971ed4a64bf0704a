/*
 * Renders each item's title in a newly inflated row and opens the item when the row is tapped.
 * setData swaps in the list from the presenter and notifies the list view. getView tags each row
 * with its item, so the single shared click listener can recover it. On a click, a missing
 * downloadUrl falls back to webUrl. A webUrl ending in ".pdf" then opens the PDF reader, and any
 * other opens the image screen.
 */
package com.raldedor.jiebao.modules.baike.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.PDFReadActivity;
import com.raldedor.jiebao.modules.baike.ImageActivity;

import java.util.ArrayList;
import java.util.List;

public class BaikeListAdapter extends BaseAdapter {

    private Context mContext;
    private List<BaikeListResult.Item> data = new ArrayList<>();

    public BaikeListAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list is ignored, so the current rows stay; a non-null list is kept by reference and
     * not copied.
     */
    public void setData(List<BaikeListResult.Item> d) {
        if (d == null) {
            return;
        }
        data = d;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id is not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaikeListResult.Item item = (BaikeListResult.Item) getItem(position);

        // A new row is inflated on every call and convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bai_ke_list, parent, false);

        TextView textView = (TextView) view.findViewById(R.id.content);
        textView.setText(item.title);

        view.setTag(item);
        view.setOnClickListener(itemClickListener);

        return view;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            if (tag == null) {
                return;
            }

            BaikeListResult.Item item = (BaikeListResult.Item) tag;

            // The fallback is written into the item itself, so it stays in place for later taps on
            // the same item.
            if (TextUtils.isEmpty(item.downloadUrl)) {
                item.downloadUrl = item.webUrl;
            }

            // The check is case-sensitive: "guide.pdf" opens PDFReadActivity, but "guide.PDF" goes
            // to ImageActivity.
            if (item.webUrl.endsWith(".pdf")) {
                PDFReadActivity.launchWithShare(mContext, item.title, item.webUrl, item.webUrl, item.downloadUrl);

            } else {
                ImageActivity.start(mContext, item.title, item.webUrl, item.webUrl, item.downloadUrl);
            }
        }
    };
}
