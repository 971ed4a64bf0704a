/*
 * Lists the user's collected articles and videos and lets them delete several at once. The base
 * list activity gets its adapter from createAdapter, and showList feeds loaded items to
 * CollectListAdapter. The right title button switches the adapter into select mode and shows the
 * delete bar. The adapter reports chosen items through DelCollectNum, and the delete bar sends
 * their ids to the presenter as one comma list. onDeleteSuccess resets select mode and reloads the
 * list.
 */
package com.raldedor.jiebao.modules.main.tab.mine.collect;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectListActivity extends ZJBaseListFragmentActivity<CollectListPresenter> implements CollectListCountract.View {

    private TextView rightButton;
    /**
     * Saved once, before any recolouring, so showList can restore the original colours after
     * greying the button.
     */
    private ColorStateList rightButtonColors;
    @BindView(R.id.activity_collect_del_tv)
    TextView mDelTv;

    private CollectListAdapter adapter;
    private CollectListCountract.AbstractPresenter mPresenter;
    /**
     * Starts as an empty map; after the first selection change it is the adapter's own map, so
     * adapter.clearSelection empties it too.
     */
    private Map<String, CollectListResult.Item> dataMap = new HashMap<String, CollectListResult.Item>();
    /**
     * Buffer reused for the id list and emptied after each send.
     */
    private StringBuilder selectedIds = new StringBuilder();

    public static void start(Context context) {
        Intent intent = new Intent(context, CollectListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View createContentView() {
        return InflaterService.getInstance().inflate(getContext(), R.layout.activity_collect_list, null);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        addBackButton();
        setTitleTextRes(R.string.activity_collect_list_title);

        // Right button toggles the selection mode used for deleting items
        rightButton = addRightTextButton(R.string.activity_collect_list_right_title01);
        rightButtonColors = rightButton.getTextColors();
        // Flips the toggle's selected state, which is the only record of select mode on this side,
        // then syncs the label, the delete bar and the adapter to it.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightButton.setSelected(!rightButton.isSelected());
                if (rightButton.isSelected()) {
                    rightButton.setText(R.string.activity_collect_list_right_title02);
                    mDelTv.setVisibility(View.VISIBLE);
                    adapter.setSelectMode(true);
                } else {
                    rightButton.setText(R.string.activity_collect_list_right_title01);
                    mDelTv.setVisibility(View.GONE);
                    adapter.setSelectMode(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // This presenter handles deletes; the list itself is loaded by the one createListPresenter
        // returns.
        mPresenter = new CollectListPresenter(this);
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        refreshList();
    }

    @OnClick({
            R.id.activity_collect_del_tv
    })
    public void onClicks(View v) {
        // Builds "id,id," from the selected items, e.g. ids 5 and 9 give "5,9," and are sent as
        // "5,9". Order follows the map's iteration, so the id order is not fixed.
        for (CollectListResult.Item item : dataMap.values()) {
            selectedIds.append(item.collect_id);
            selectedIds.append(",");
        }
        // With nothing selected the buffer stays empty, so only the toast appears and no request
        // is made.
        if (TextUtils.isEmpty(selectedIds)) {
            showLongToastRes(R.string.activity_collect_list_delete_hint);
            return;
        }
        // Drop the trailing comma
        mPresenter.deleteCollects(selectedIds.substring(0, selectedIds.length() - 1));
        selectedIds.setLength(0);
    }

    @Override
    public CollectListPresenter createListPresenter() {
        return new CollectListPresenter(this);
    }

    @Override
    public View onNoDataPageView() {
        return new ZJBaseNoDataViewBuilder(getContext())
                .setTitle(getResources().getString(R.string.activity_collect_list_no_data_title))
                .setSubTitle(getResources().getString(R.string.activity_collect_list_no_data_subtitle))
                .setIcon(R.drawable.img_lookup_green)
                .build();
    }

    @Override
    public void showList(List<CollectListResult.Item> list) {
        // An empty list disables and greys the select toggle, so select mode can't be entered with
        // nothing to pick.
        if (list.size() == 0) {
            rightButton.setTextColor(Color.parseColor("#afb0b3"));
            rightButton.setEnabled(false);
        } else {
            rightButton.setTextColor(rightButtonColors);
            rightButton.setEnabled(true);
        }
        adapter.setItems(list);
    }

    @Override
    public ListAdapter createAdapter() {
        adapter = new CollectListAdapter(this);
        // The adapter calls this listener on every toggle, so it is attached as soon as the
        // adapter exists.
        adapter.setDelCollectListener(new DelCollectNum() {
            @Override
            public void onSelectionChanged(Map<String, CollectListResult.Item> selectedMap) {
                // Keeps the adapter's map itself, not a copy, and shows the count on the delete
                // bar, e.g. two picks show 删除(2).
                dataMap = selectedMap;
                mDelTv.setText("删除(" + dataMap.size() + ")");
            }
        });
        return adapter;
    }

    @Override
    public void onDeleteSuccess() {
        // Returns to browse mode with the same steps as switching the toggle off, clears the
        // shared selection, resets the count text, then reloads the list.
        showShortToastRes(R.string.activity_collect_list_delete_success_hint);
        rightButton.setText(R.string.activity_collect_list_right_title01);
        mDelTv.setVisibility(View.GONE);
        mDelTv.setText("删除(0)");
        rightButton.setSelected(false);
        adapter.setSelectMode(false);
        adapter.clearSelection();
        adapter.notifyDataSetChanged();
        refreshList();
    }

    @Override
    public int getListViewId() {
        return R.id.list_view;
    }

    public interface DelCollectNum {
        void onSelectionChanged(Map<String, CollectListResult.Item> selectedMap);
    }
}
