/*
 * Lists the documents of one module; the screen is launched with a title and a module id as intent
 * extras. It supplies a DocumentListAdapter and a DocumentListPresenter to the base list activity.
 * It hands the id to the presenter before the first refresh, and it passes loaded items from the
 * presenter into the adapter.
 */
package com.raldedor.jiebao.modules.train.document.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;

import java.util.List;

public class DocumentListFragmentActivity
        extends ZJBaseListFragmentActivity<DocumentListContract.AbstractPresenter>
        implements DocumentListContract.View {

    public static final String KEY_TITLE = "document_list_title";
    public static final String KEY_ID = "document_list_id";

    /**
     * Both extras are stored under the keys that onInitData reads back.
     */
    public static void start(Context context, String title, String id) {
        Intent i = new Intent(context, DocumentListFragmentActivity.class);
        i.putExtra(KEY_TITLE, title);
        i.putExtra(KEY_ID, id);
        context.startActivity(i);
    }

    public DocumentListAdapter mAdapter;

    public String mTitle;
    public String documentListId;

    @Override
    public int getListViewId() {
        return R.id.fragment_document_lv;
    }

    /**
     * mTitle is set only in onInitData, so the title is correct only when that has already run.
     */
    @Override
    public void initViews() {
        addBackButton();
        setTitleText(mTitle);
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new DocumentListAdapter(this);
        return mAdapter;
    }

    @Override
    public DocumentListContract.AbstractPresenter createListPresenter() {
        return new DocumentListPresenter(this);
    }

    @Override
    public void showItems(List<DocumentListResult.Item> items) {
        mAdapter.setItems(items);
    }

    @Override
    public View createContentView() {
        return InflaterService.getInstance().inflate(this, R.layout.activity_document_detail_list,
                null);
    }

    @Override
    public void onInitData(Bundle arguments) {
        super.onInitData(arguments);
        // Reads the same keys that start and onSaveInstanceData write; a missing key gives null.
        mTitle = arguments.getString(KEY_TITLE);
        documentListId = arguments.getString(KEY_ID);
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        outState.putString(KEY_TITLE, mTitle);
        outState.putString(KEY_ID, documentListId);
    }

    /**
     * The id must reach the presenter before refreshList, because getExtraParams builds the
     * module_id parameter from it.
     */
    @Override
    public void initData3(Bundle savedInstanceState) {
        mPresenter.setListId(documentListId);
        refreshList();
    }
}
