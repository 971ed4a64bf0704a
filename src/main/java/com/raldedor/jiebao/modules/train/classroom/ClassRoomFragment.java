/*
 * Classroom list as a fragment, mirroring ClassRoomActivity with the same layout, adapter and
 * presenter. The first load starts when arguments are handled, and the blocks from each response
 * are passed to the adapter.
 */
package com.raldedor.jiebao.modules.train.classroom;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment;

//课堂
public class ClassRoomFragment extends ZJBaseListFragment<ClassRoomContract.AbstractPresenter> implements ClassRoomContract.View {

    public ClassRoomAdapter mAdapter;

    @Override
    public void initViews() {

    }

    @Override
    public View createView(Context mContext, Bundle arguments) {
        return InflaterService.getInstance().inflate(mContext, R.layout.fragment_classroom, null);
    }

    @Override
    public ListAdapter createAdapter() {
        // mContext is the base fragment's context; the adapter is kept in a field for showResult.
        mAdapter = new ClassRoomAdapter(mContext);
        return mAdapter;
    }

    @Override
    public void handleArguments(Bundle argsBundle) {
        // The arguments are not read; this is where the first refresh starts.
        startRefresh();
    }

    @Override
    public ClassRoomPresenter createPresenter() {
        return new ClassRoomPresenter(this);
    }

    @Override
    public int getListViewId() {
        return R.id.fragment_classroom_lv;
    }

    @Override
    public void showResult(ClassRoomResult baseListResult) {
        mAdapter.setItems(baseListResult.data.list);
    }
}
