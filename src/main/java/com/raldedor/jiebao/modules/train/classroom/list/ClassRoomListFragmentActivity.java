/*
 * Screen that lists the classroom entries of one module. start packs the module id and title into
 * the intent, and onInitData reads them back. initViews shows the title and hands the id to the
 * presenter, and initData3 triggers the first load. Results come back through showResult into the
 * adapter built by createAdapter.
 */
package com.raldedor.jiebao.modules.train.classroom.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;

public class ClassRoomListFragmentActivity extends ZJBaseListFragmentActivity<ClassRoomListContract.AbstractPresenter> implements ClassRoomListContract.View {
    public static final String EXTRA_MODULE_ID = "extra_module_id";
    public static final String EXTRA_MODULE_TITLE = "extra_module_title";
    public ClassRoomListAdapter mAdapter;
    public String moduleId;
    public String mTitle;

    public static void start(Context context, String moduleId, String title) {
        Intent intent = new Intent(context, ClassRoomListFragmentActivity.class);
        intent.putExtra(EXTRA_MODULE_ID, moduleId);
        intent.putExtra(EXTRA_MODULE_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        addBackButton();
        setTitleText(mTitle);

        // The presenter reads this id when it builds the request parameters; without it, module_id
        // is sent as null.
        mPresenter.setModuleId(moduleId);
    }

    @Override
    public ClassRoomListContract.AbstractPresenter createListPresenter() {
        return new ClassRoomListPresenter(this);
    }

    @Override
    public View createContentView() {
        return InflaterService.getInstance().inflate(this, R.layout.activity_class_room_list, null);
    }

    @Override
    public void showResult(ClassRoomListResult result) {
        // The adapter ignores a null list, so the rows already shown stay in place.
        mAdapter.setItems(result.data.list);
    }

    @Override
    public void onInitData(Bundle fragmentArgs) {
        super.onInitData(fragmentArgs);
        // Reads the same keys that start writes into the intent.
        moduleId = fragmentArgs.getString(EXTRA_MODULE_ID);
        mTitle = fragmentArgs.getString(EXTRA_MODULE_TITLE);
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        // Saved under the same keys, so onInitData finds them again in a restored bundle.
        outState.putString(EXTRA_MODULE_ID, moduleId);
        outState.putString(EXTRA_MODULE_TITLE, mTitle);
    }

    @Override
    public void initData3(Bundle fragmentArgs) {
        refreshList();
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new ClassRoomListAdapter(this);
        return mAdapter;
    }

    @Override
    public int getListViewId() {
        return R.id.fragment_classroom_list_lv;
    }
}
