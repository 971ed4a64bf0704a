/*
 * Fragment form of the document index, using the same layout, adapter and presenter types as
 * DocumentActivity. Loading starts once the arguments are handled, and the rows arrive through
 * showItems.
 */
package com.raldedor.jiebao.modules.train.document;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment;

import java.util.List;

public class DocumentFragment extends ZJBaseListFragment<DocumentContract.AbstractPresenter> implements DocumentContract.View {

    public DocumentAdapter mAdapter;

    @Override
    public void handleArguments(Bundle arguments) {
        // The arguments are not read; this only starts the first load.
        startRefresh();
    }

    @Override
    public View createView(Context context, Bundle savedInstanceState) {
        return InflaterService.getInstance().inflate(context, R.layout.fragment_document, null);
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getListViewId() {
        return R.id.fragment_news_lv;
    }

    @Override
    public ListAdapter createAdapter() {
        // The adapter uses the host activity as its context for inflating rows and starting
        // screens.
        mAdapter = new DocumentAdapter(getZJBaseFragmentActivity());
        return mAdapter;
    }

    @Override
    public DocumentPresenter createPresenter() {
        return new DocumentPresenter(this);
    }

    @Override
    public void showItems(List<DocumentResult.Item> items) {
        mAdapter.setItems(items);
    }

}
