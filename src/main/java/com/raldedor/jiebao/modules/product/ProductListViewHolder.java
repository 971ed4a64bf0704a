/*
 * Manages the filter bar of ProductListFragment. init looks up the title row, the filter panel,
 * the grids and the parent and child lists in the fragment's root view, then registers click
 * handlers. screenParams holds the current filter values and is handed out by reference through
 * getScreenParams. Selecting filter data or tapping the filter panel runs onScreenDataSelected,
 * which notifies the scroll listener and restores every filter title's arrow icon. updateScreens
 * clears the existing title views when a non-empty filter list arrives.
 */
package com.raldedor.jiebao.modules.product;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.utils.AppMobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductListViewHolder implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * One entry per filter title view; the title click handler does nothing while this list is
     * empty, and resetArrows walks it.
     */
    public List<ScreenViewHolder> screenViewHolders = new ArrayList<>();

    public LinearLayout llScreenTitleContent;
    public LinearLayout listLayout;


    public ListView parentListView;
    public ListView childListView;
    public ProductScreenListAdapter screenListAdapter;
    public ProductScreenChildListAdapter screenChildListAdapter;
    public GridView productGridView;

    public GridView mGridView;
    public ProductScreenResult.ScreenItem selectedScreenItem;
    public ScreenChangeListener screenChangeListener;

    public ProductScreenAdapter screenAdapter;

    /**
     * getScreenParams returns this map without copying, so callers that put values into it change
     * it directly.
     */
    public HashMap<String, String> screenParams = new HashMap<>();

    /**
     * Handles taps on filter titles. Each title view must carry its ScreenData under the
     * product_all_title tag and its click position under product_all_num.
     */
    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            {//获得数据
                ProductScreenResult.ScreenData data = (ProductScreenResult.ScreenData) view.getTag(R.id.product_all_title);
                int rangeClick = (int) view.getTag(R.id.product_all_num);
                // A title without data is ignored.
                if (data == null) {
                    return;
                }

                if (screenViewHolders.isEmpty()) {
                    return;
                }

                onScreenDataSelected(data); //选中数据

                // 打点
                if (rangeClick == 0) {
                    // Position 0 logs one analytics event and position 1 another; any other
                    // position logs nothing.
                    AppMobclickAgent.onEvent(mContext, "productFilterT_click");
                } else if (rangeClick == 1) {
                    AppMobclickAgent.onEvent(mContext, "productFilterC_click");
                }
            }
        }
    };

    public Context mContext;

    public View rootView;

    public LinearLayout llScreenContent;

    /**
     * rootView must be the inflated fragment layout, since init looks up every view inside it.
     */
    public ProductListViewHolder(Context activity, View rootView) {
        this.mContext = activity;
        this.rootView = rootView;
    }

    public HashMap<String, String> getScreenParams() {
        return screenParams;
    }

    public void updateScreens(List<ProductScreenResult.ScreenData> screens) {
        if (screens == null) {
            return;
        }

        clearTitleViews(screens);
    }

    /**
     * Nothing happens for an empty list; otherwise all current title views are removed so no stale
     * titles remain.
     */
    private void clearTitleViews(List<ProductScreenResult.ScreenData> screens) {
        if (screens.size() <= 0) {
            return;
        }

        if (llScreenTitleContent.getChildCount() > 0) {
            llScreenTitleContent.removeAllViews();
        }
    }

    /**
     * Must run before the other methods, because every view field stays null until it is set here.
     */
    public void init() {
        llScreenTitleContent = (LinearLayout) rootView.findViewById(R.id.llScreenTitleContent);

        llScreenContent = (LinearLayout) rootView.findViewById(R.id.llScreenContent);

        mGridView = (GridView) rootView.findViewById(R.id.act_insurance_grid_views);

        listLayout = (LinearLayout) rootView.findViewById(R.id.act_insurance_list_layout);
        parentListView = (ListView) rootView.findViewById(R.id.act_insurance_list_parent);
        childListView = (ListView) rootView.findViewById(R.id.act_insurance_list_child);
        productGridView = (GridView) rootView.findViewById(R.id.act_product_list);

        parentListView.setOnItemClickListener(this);
        childListView.setOnItemClickListener(this);

        // Tapping the filter panel itself resets the selection through onClick.
        llScreenContent.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        reset();
    }

    /**
     * Works like selecting nothing: the scroll listener is told and every arrow goes back to the
     * black icon. The fragment calls this before it refreshes after a filter change.
     */
    public void reset() {
        onScreenDataSelected(null);
    }


    /**
     * The selected data is not read here; only the scroll callback and the arrow reset run.
     */
    private void onScreenDataSelected(ProductScreenResult.ScreenData screenData) {
        if (listScrollChangeListener != null) {
            listScrollChangeListener.onListScrolled();
        }

        resetArrows();
    }

    /**
     * Each holder's itemView must contain an ivArrow image.
     */
    private void resetArrows() {
        for (int i = 0; i < screenViewHolders.size(); i++) {
            ScreenViewHolder holder = screenViewHolders.get(i);
            ImageView iv = (ImageView) holder.itemView.findViewById(R.id.ivArrow);
            iv.setBackgroundResource(R.drawable.ic_arrow_black);

        }
    }

    /**
     * Notified whenever the filter selection is changed or reset.
     */
    interface ListScrollChangeListener {
        void onListScrolled();
    }

    public ListScrollChangeListener listScrollChangeListener;

    /**
     * Receives the full filter map when filters change; the fragment stores that map in the
     * presenter and refreshes the list.
     */
    interface ScreenChangeListener {
        void onScreenChanged(HashMap<String, String> params);
    }

    /**
     * Handed to the filter adapters so they can report a tapped option together with its filter
     * type.
     */
    interface ScreenItemClickListener {
        void onScreenItemClick(String type, ProductScreenResult.ScreenItem screenData);
    }

    public void setListScrollChangeListener(ListScrollChangeListener listScrollChangeListener) {
        this.listScrollChangeListener = listScrollChangeListener;
    }

    public void setScreenChangeListener(ScreenChangeListener listener) {
        screenChangeListener = listener;
    }


    private void bindParam(ScreenViewHolder viewHolder, String s, String s1) {
    }

    /**
     * Ties one filter title view to its position, its option adapter and its data.
     */
    class ScreenViewHolder {
        public int index;
        public ProductScreenAdapter adapter;
        public View itemView;
        public ProductScreenResult.ScreenData data;
    }

    public ScreenItemClickListener mItemClickListener = new ScreenItemClickListener() {
        @Override
        public void onScreenItemClick(String type, ProductScreenResult.ScreenItem screenItem) {
        }
    };

    private void bindItem(final ProductListViewHolder.ScreenViewHolder viewHolder, ProductScreenResult.ScreenItem item) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {

    }
}
