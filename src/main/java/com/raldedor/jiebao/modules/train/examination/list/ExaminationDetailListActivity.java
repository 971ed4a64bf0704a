/*
 * Screen listing the examination details of one module, filtered by a state value. start packs the
 * title, module id and state into the intent. onInitData reads them back under the same keys, and
 * onSaveInstanceData writes them out again so they survive a restore. initData3 hands the id and
 * state to the presenter, triggers the first load, and then registers a local receiver that
 * reloads the list whenever an "updata_exam" broadcast arrives. Loaded items go from the presenter
 * through showItems into the adapter that createAdapter made.
 */
package com.raldedor.jiebao.modules.train.examination.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListAdapter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;

import java.util.List;

/**
 * 类描述：考试详情列表
 */

public class ExaminationDetailListActivity extends ZJBaseListFragmentActivity<ExaminationDetailContract.AbstractPresenter>
        implements ExaminationDetailContract.View {

    public static final String EXTRA_LIST_TITLE = "examination_test_list_title";
    public static final String EXTRA_LIST_ID = "examination_test_list_id";
    public static final String EXTRA_LIST_STATE = "examination_test_list_state";

    public String mTitle;
    public String moduleId;
    public String mState;

    public ExaminationDetailAdapter mAdapter;

    public BroadcastReceiver receiver;

    /**
     * Entry point for opening this screen. The three extras it sets are the ones onInitData
     * expects.
     */
    public static void start(Context context, String title,String moduleId,String state) {
        Intent intent = new Intent(context, ExaminationDetailListActivity.class);
        intent.putExtra(EXTRA_LIST_ID, moduleId);
        intent.putExtra(EXTRA_LIST_TITLE, title);
        intent.putExtra(EXTRA_LIST_STATE, state);
        context.startActivity(intent);
    }

    /**
     * 注册通道
     * */
    private void registerReceivers() {
        // The null check keeps the receiver from being created and registered more than once.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Any broadcast with this action reloads the list from the start through
                    // refreshList.
                    if (intent != null && "updata_exam".equals(intent.getAction())) {
                        refreshList();
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("updata_exam");
            // Registered with LocalBroadcastManager, so it only hears broadcasts sent through that
            // manager inside this app's process.
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void initViews() {
        setTitleText(mTitle);
        addBackButton();
    }

    @Override
    public android.view.View createContentView() {
        return InflaterService.getInstance().inflate(this, R.layout.activity_classroom_detail_list, null);
    }

    @Override
    public void onInitData(Bundle data) {
        super.onInitData(data);


        // Reads the same keys that start and onSaveInstanceData write.
        mTitle = data.getString(EXTRA_LIST_TITLE);
        moduleId = data.getString(EXTRA_LIST_ID);
        mState = data.getString(EXTRA_LIST_STATE);
    }

    @Override
    public void onSaveInstanceData(Bundle data) {
        super.onSaveInstanceData(data);

        data.putString(EXTRA_LIST_TITLE, mTitle);
        data.putString(EXTRA_LIST_ID, moduleId);
        data.putString(EXTRA_LIST_STATE, mState);
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        // These must be set before refreshList, because the presenter builds its request params
        // from these fields.
        mPresenter.setModuleId(moduleId);
        mPresenter.setState(mState);
        refreshList();
        registerReceivers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same LocalBroadcastManager used in registerReceivers.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Override
    public android.view.View onNoDataPageView() {
        // Page shown when the list comes back empty, with a fixed title and icon.
        return new ZJBaseNoDataViewBuilder(this).setTitle(getResources().getString(R.string.activity_examination_detail_no_data_title))
                .setIcon(R.drawable.img_lookup_green).build();
    }

    @Override
    public ListAdapter createAdapter() {
        // Kept in a field so that showItems can pass new items to it.
        mAdapter = new ExaminationDetailAdapter(this);
        return mAdapter;
    }

    @Override
    public ExaminationDetailContract.AbstractPresenter createListPresenter() {
        return new ExaminationDetailPresenter(this);
    }

    @Override
    public void showItems(List<ExaminationDetailResult.Item> items) {
        mAdapter.setItems(items);
    }

    @Override
    public int getListViewId() {
        // Id of the list view inside the layout inflated by createContentView.
        return R.id.fragment_classroom_lv;
    }
}
