/*
 * Outer adapter for the classroom list. Each row is one block with a title, an optional "more"
 * label and a grid of videos, whose cells come from a ClassRoomChildAdapter built for that block.
 * Tapping a row's header opens that block's own list screen. setGridViewHeight sets a grid's
 * height to the measured total of its rows.
 */
package com.raldedor.jiebao.modules.train.classroom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.train.classroom.list.ClassRoomListFragmentActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ClassRoomAdapter extends BaseAdapter {

    public Context mContext;
    /**
     * Starts empty, so getCount is zero before the first response.
     */
    public List<ClassRoomResult.ClassRoomBlock> mItems = new ArrayList<>();

    public ClassRoomChildAdapter childAdapter;

    public ClassRoomAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ClassRoomResult.ClassRoomBlock getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (mItems.isEmpty()) {

        } else {

        }
        return 0;
    }

    /**
     * One listener is shared by all headers. The block is read from the tag that getView sets, and
     * a view with no tag is ignored.
     */
    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }
            ClassRoomResult.ClassRoomBlock item = (ClassRoomResult.ClassRoomBlock) v.getTag();
            // mod_id + "" passes the id to the list screen as a String, together with the block
            // name.
            ClassRoomListFragmentActivity.start(mContext, item.mod_id + "", item.mod_name);
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitleViewHolder holder;
        // Views are looked up only when a row is first inflated; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            holder = new TitleViewHolder();
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.item_class_room_list_title_view, null);
            holder.title = (TextView) convertView.findViewById(R.id.view_main_item_lift_tv);
            holder.moreTv = (TextView) convertView.findViewById(R.id.view_main_item_right_tv);
            holder.rlView = (RelativeLayout) convertView.findViewById(R.id.rlContent);
            holder.gridView = (ClassRoomVideoGridView) convertView.findViewById(R.id.item_class_room_grid_view);
            convertView.setTag(holder);
        } else {
            holder = (TitleViewHolder) convertView.getTag();
        }

        ClassRoomResult.ClassRoomBlock item = mItems.get(position);
        // The "more" label is set on every bind, since a recycled row may still carry the previous
        // block's visibility.
        if (item.hasMore()) {
            holder.moreTv.setVisibility(View.VISIBLE);
        } else {
            holder.moreTv.setVisibility(View.GONE);
        }

        holder.title.setText(item.mod_name);
        // The tag is refreshed on every bind, so a recycled header opens the block it now shows.
        holder.rlView.setTag(item);

        // A new child adapter is built on each bind, and the field keeps only the latest one.
        childAdapter = new ClassRoomChildAdapter(mContext, item.list);
        holder.gridView.setAdapter(childAdapter);

        holder.rlView.setOnClickListener(mOnClickListener);
        return convertView;
    }

    class TitleViewHolder {
        public TextView title;
        public TextView moreTv;
        public RelativeLayout rlView;
        public ClassRoomVideoGridView gridView;
    }

    public void setItems(List<ClassRoomResult.ClassRoomBlock> items) {
        if (items == null) {
            return;
        }
        mItems = items;
        notifyDataSetChanged();
    }

    /**
     * Sets the grid's layout height to the heights of one measured item per row plus the spacing
     * between rows. Returns early if the grid has no adapter.
     */
    public static void setGridViewHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        int numColumns = 2;
        int verticalSpacing = 0;
        Class gridClass = GridView.class;
        try {
            // Reads GridView's private requested column count and vertical spacing by reflection.
            // If that fails, the defaults of 2 columns and 0 spacing stay.
            Field numColumnsField = gridClass.getDeclaredField("mRequestedNumColumns");
            numColumnsField.setAccessible(true);
            numColumns = (int) numColumnsField.get(gridView);
            Field verticalSpacingField = gridClass.getDeclaredField("mVerticalSpacing");
            verticalSpacingField.setAccessible(true);
            verticalSpacing = (int) verticalSpacingField.get(gridView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rounds the row count up: 5 items in 2 columns give 5 % 2 = 1, so 5 / 2 + 1 = 3 rows.
        int size = adapter.getCount() % numColumns > 0 ? adapter.getCount()
                / numColumns + 1 : adapter.getCount() / numColumns;
        // Measures items 0 through rows - 1 with unspecified size and counts each as the height of
        // one row.
        for (int i = 0; i < size; i++) {
            View itemView = adapter.getView(i, null, gridView);
            itemView.measure(0, 0);
            totalHeight += itemView.getMeasuredHeight();

        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Example: three rows of 200px with 10px spacing give 600 + 10 * 2 = 620px.
        params.height = totalHeight + verticalSpacing * (size - 1);
        gridView.setLayoutParams(params);
    }

}
