/*
 * Lets the user pick a clock-in address from a list of map POIs and hands the choice back to the
 * caller. start packs the POI list and the current selection into the launching intent. onInitData
 * reads them back, onSaveInstanceData writes them under the same keys, and onCreate builds the
 * list from them. Tapping a row moves the selection and redraws the list, and the right title
 * button returns the selection as the activity result.
 */
package com.raldedor.jiebao.modules.daka;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.amap.api.services.core.PoiItem;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡地址选择页面
 */
public class CheckWorkAddressActivity extends ZJBaseFragmentActivity {
    public static final String EXTRA_DATAS_KEY = "EXTRA_DATAS";
    public static final String EXTRA_SELECT_KEY = "EXTRA_SELECT";

    /**
     * datas must be an ArrayList, because it is cast to one before being stored as a parcelable
     * list extra; the choice comes back to the caller's onActivityResult under requestCode.
     */
    public static void start(Activity mActivity, int requestCode, List<PoiItem> datas, PoiItem selected) {
        Intent mIntent = new Intent(mActivity, CheckWorkAddressActivity.class);
        mIntent.putExtra(EXTRA_DATAS_KEY, (ArrayList<? extends Parcelable>) datas);
        mIntent.putExtra(EXTRA_SELECT_KEY, selected);
        mActivity.startActivityForResult(mIntent, requestCode);
    }

    @BindView(R.id.listview)
    public ListView mListView;
    public CheckWorkAddressAdapter mAdapter;
    public List<PoiItem> poiList;
    public PoiItem selectedPoi;

    @Override
    public void onInitData(Bundle mBundle) {
        super.onInitData(mBundle);
        poiList = mBundle.getParcelableArrayList(EXTRA_DATAS_KEY);
        selectedPoi = mBundle.getParcelable(EXTRA_SELECT_KEY);
    }

    @Override
    public void onSaveInstanceData(Bundle mBundle) {
        super.onSaveInstanceData(mBundle);
        mBundle.putParcelableArrayList(EXTRA_DATAS_KEY, (ArrayList<? extends Parcelable>) poiList);
        mBundle.putParcelable(EXTRA_SELECT_KEY, selectedPoi);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_work_address);
        addLeftTextButton(R.string.activity_check_work_address_title_left);
        setTitleTextRes(R.string.activity_check_work_address_title);
        addRightTextButton(R.string.activity_check_work_address_title_right);

        // Relies on poiList and selectedPoi having been filled by onInitData; the activity itself
        // is the click listener, so row taps land in onItemClick below.
        mAdapter = new CheckWorkAddressAdapter(CheckWorkAddressActivity.this, poiList, selectedPoi);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(CheckWorkAddressActivity.this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Both the activity and the adapter hold the selection. The activity's copy is what the
        // right button returns, the adapter's copy decides which row shows the tick, and
        // notifyDataSetChanged redraws the rows so the tick moves.
        selectedPoi = (PoiItem) parent.getItemAtPosition(position);
        mAdapter.setSelectedItem(selectedPoi);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        Intent mIntent = new Intent();
        // If no row was tapped, this returns the selection that was passed in at launch.
        mIntent.putExtra(EXTRA_SELECT_KEY, selectedPoi);
        setResult(RESULT_OK, mIntent);
        finish();
    }
}
