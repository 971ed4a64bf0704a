/*
 * Full-screen classroom list. The base list activity uses the layout, adapter and presenter
 * created here and runs the first refresh. showResult passes the blocks from each parsed response
 * to the adapter.
 */
package com.raldedor.jiebao.modules.train.classroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;

public class ClassRoomActivity extends ZJBaseListFragmentActivity<ClassRoomContract.AbstractPresenter> implements ClassRoomContract.View {

    public ClassRoomAdapter mAdapter;

    /**
     * Starts the screen with no extras, since it reads no arguments.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ClassRoomActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        addBackButton();

        setTitleTextRes(R.string.activity_classroom_title);
    }

    @Override
    public View createContentView() {
        // Uses the same fragment_classroom layout as ClassRoomFragment; getListViewId must name
        // the list inside it.
        return InflaterService.getInstance().inflate(this, R.layout.fragment_classroom, null);
    }

    @Override
    public ListAdapter createAdapter() {
        // Kept in a field because showResult writes to this same adapter.
        mAdapter = new ClassRoomAdapter(this);
        return mAdapter;
    }

    @Override
    public ClassRoomContract.AbstractPresenter createListPresenter() {
        return new ClassRoomPresenter(this);
    }

    @Override
    public void initData3(Bundle bundle) {
        // Starts the first load as soon as data setup runs.
        refreshList();
    }

    @Override
    public void showResult(ClassRoomResult baseListResult) {
        // setItems ignores a null list, so the rows already shown stay in place.
        mAdapter.setItems(baseListResult.data.list);
    }

    @Override
    public int getListViewId() {
        return R.id.fragment_classroom_lv;
    }
}
