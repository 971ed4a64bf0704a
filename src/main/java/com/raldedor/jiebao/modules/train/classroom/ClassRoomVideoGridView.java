/*
 * Lays out the views of a BaseAdapter as a two-column grid. init inflates the container layout
 * into this view and must run before setAdapter, which reads rowContainer. setAdapter clears old
 * rows, fills row layouts with two equal-width cells each, and pads an odd last row with an empty
 * cell so its single item keeps half the width. The grid is built once for each call; later
 * adapter changes do not show until setAdapter is called again.
 */
package com.raldedor.jiebao.modules.train.classroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;

public class ClassRoomVideoGridView extends LinearLayout {

    public LinearLayout rowContainer;
    public Context mContext;

    public ClassRoomVideoGridView(Context context) {
        super(context);
        init(context);
    }

    public ClassRoomVideoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClassRoomVideoGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        // The layout is inflated with this view as parent and attached, so rootView is found among
        // this view's own children.
        InflaterService.getInstance().inflateWithRetry(mContext, R.layout.view_class_room_grad_view,this,true);
        rowContainer = (LinearLayout) findViewById(R.id.rootView);
    }

    public void setAdapter(BaseAdapter adapter){
        rowContainer.removeAllViews();
        int size = adapter.getCount();
        // An empty adapter leaves the grid with no rows.
        if (size <= 0){
            return;
        }
        LinearLayout lineView = (LinearLayout) InflaterService.getInstance().inflate(mContext, R.layout.view_class_room_grad_view_item, null);
        int margin = mContext.getResources().getDimensionPixelOffset(R.dimen.ds10);
        for (int i = 0; i < size; i++) {
            // getView gets no convertView and no parent, so every cell is a new view and nothing
            // is recycled.
            View itemView = adapter.getView(i, null, null);
            itemView.setPadding(margin,0,margin,0);
            // Width 0 with weight 1 splits the row width equally between its two cells.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            lineView.addView(itemView,params);

            // Example: with 3 items, the row is added at i = 1, then item 2 is padded and added at
            // i = 2. With 4 items, the second row is added by this branch, and the fresh row
            // inflated afterwards is never attached.
            if (lineView.getChildCount() == 2){
                rowContainer.addView(lineView);
                lineView = (LinearLayout) InflaterService.getInstance().inflate(mContext,R.layout.view_class_room_grad_view_item,null);
            } else if (i == size -1){
                // pad an odd last row with an empty cell
                TextView emptyView = new TextView(mContext);
                emptyView.setPadding(margin,0,margin,0);

                lineView.addView(emptyView,params);
                rowContainer.addView(lineView);
            }

        }
    }
}
