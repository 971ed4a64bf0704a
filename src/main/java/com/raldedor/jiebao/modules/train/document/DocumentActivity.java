/*
 * Standalone screen showing the document index: a title row for each module, followed by that
 * module's documents. The presenter loads the index from initData3 and pushes the flattened rows
 * through showItems into the adapter built by createAdapter.
 */
package com.raldedor.jiebao.modules.train.document;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;

import java.util.List;

public class DocumentActivity extends ZJBaseListFragmentActivity<DocumentContract.AbstractPresenter> implements DocumentContract.View {

    public DocumentAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DocumentActivity.class));
    }

    @Override
    public void initViews() {
        addBackButton();
        setTitleTextRes(R.string.activity_document_title);
    }

    @Override
    public DocumentContract.AbstractPresenter createListPresenter() {
        return new DocumentPresenter(this);
    }

    @Override
    public void initData3(Bundle fragmentArgs) {
        // A single load; the result always reports no further pages.
        refreshList();
    }

    @Override
    public void showItems(List<DocumentResult.Item> items) {
        mAdapter.setItems(items);
    }

    @Override
    public View createContentView() {
        return InflaterService.getInstance().inflate(this, R.layout.fragment_document, null);
    }

    @Override
    public int getListViewId() {
        // Same list id as in the layout shared with DocumentFragment.
        return R.id.fragment_news_lv;
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new DocumentAdapter(this);
        return mAdapter;
    }
}
