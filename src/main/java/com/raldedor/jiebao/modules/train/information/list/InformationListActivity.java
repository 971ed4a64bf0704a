/*
 * Shows the articles of one news category, titled with the category name. launch puts the title
 * and category id into the Intent; onInitData reads them back and onSaveInstanceData writes them
 * out. initData3 gives the id to the presenter before refreshList, and the parsed result comes
 * back through showResult into the shared news adapter.
 */
package com.raldedor.jiebao.modules.train.information.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;
import com.raldedor.jiebao.modules.train.information.InformationAdapter;
import com.raldedor.jiebao.modules.train.information.InformationResult;

/**
 * 资讯分类列表
 *
 */
public class InformationListActivity extends ZJBaseListFragmentActivity<InformationListContract.AbstractPresenter>
        implements InformationListContract.View {

    /**
     * These keys serve both as Intent extra keys in launch and as Bundle keys for saved state.
     */
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_INFORMATION_ID = "extra_information_id";

    public String mTitle;
    public String informationId;
    public InformationAdapter mAdapter;

    @Override
    public void initViews() {
        addBackButton();
        setTitleText(mTitle);
    }

    @Override
    public View createContentView() {
        return InflaterService.getInstance().inflate(this, R.layout.fragment_information, null);
    }

    @Override
    public void showResult(InformationResult result) {
        mAdapter.setItems(result.getElements());
    }

    public static void launch(Context context, String title, String informationId) {
        Intent intent = new Intent(context, InformationListActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_INFORMATION_ID, informationId);
        context.startActivity(intent);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Reads the title and id under the same keys that launch and onSaveInstanceData use.
        mTitle = savedInstanceState.getString(EXTRA_TITLE);
        informationId = savedInstanceState.getString(EXTRA_INFORMATION_ID);
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        outState.putString(EXTRA_TITLE, mTitle);
        outState.putString(EXTRA_INFORMATION_ID, informationId);
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        // The id must be set before refreshList, because getExtraParams reads it when it builds
        // the request.
        mPresenter.setInformationId(informationId);
        refreshList();
    }

    @Override
    public ListAdapter createAdapter() {
        // Unlike the other news screens, this passes the activity itself as the adapter's context.
        mAdapter = new InformationAdapter(this);
        return mAdapter;
    }

    @Override
    public int getListViewId() {
        return R.id.fragment_information_lv;
    }

    @Override
    public InformationListContract.AbstractPresenter createListPresenter() {
        return new InformationListPresenter(this);
    }
}
