/*
 * Catalog tab fragment. newInstance packs a module id and the current video id into the arguments,
 * and handleArguments unpacks them, gives the module id to the presenter and the video id to the
 * adapter, then starts a refresh. The presenter's list results come back through showCatalog,
 * which passes the items to the adapter.
 */
package com.raldedor.jiebao.modules.train.classroom.detail.tab.catalog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment;

/**
 * 头条-目录
 */
public class NewsCatalogFragment extends ZJBaseListFragment<NewsCatalogContract.AbstractPresenter> implements NewsCatalogContract.View {
    public static final String EXTRA_MODULE_ID = "bundle_extra_module_id";
    public static final String EXTRA_VIDEO_ID = "bundle_extra_video_id";
    public String moduleId;
    public String videoId;
    public View view;
    public NewsCatalogAdapter adapter;

    /**
     * Within this fragment the video id is used only to mark the current entry in the catalog.
     */
    public static NewsCatalogFragment newInstance(String moduleId, String videoId) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_MODULE_ID, moduleId);
        bundle.putString(EXTRA_VIDEO_ID,videoId);
        NewsCatalogFragment catalogFragment = new NewsCatalogFragment();
        catalogFragment.setArguments(bundle);
        return catalogFragment;
    }

    @Override
    public void initViews() {
        hideNavigationBar();
    }

    @Override
    public void showCatalog(NewsCatalogResult result) {
        // A result without a list leaves the current rows untouched instead of clearing them. The
        // result itself must not be null, because it is dereferenced here.
        if(null == result.getElements()) return;
        adapter.setItems(result.getElements());
    }

    @Override
    public View createView(Context context, Bundle arguments) {
        view = InflaterService.getInstance().inflate(getContext(), R.layout.fragment_new_introduce, null);
        return view;
    }

    @Override
    public int getListViewId() {
        // Must name the list view inside the layout inflated in createView.
        return R.id.fragment_news_list_view;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // Expects arguments built by newInstance. The presenter and adapter must already exist
        // here, and the module id must be set before startRefresh sends the request.
        moduleId = arguments.getString(EXTRA_MODULE_ID);
        videoId = arguments.getString(EXTRA_VIDEO_ID);
        mPresenter.setModuleId(this.moduleId);
        adapter.setSelectedVideoId(videoId);
        startRefresh();
    }

    @Override
    public ListAdapter createAdapter() {
        // The adapter is kept in a field so handleArguments and showCatalog can call its typed
        // setters.
        adapter = new NewsCatalogAdapter(getContext());
        return adapter;
    }

    @Override
    public NewsCatalogContract.AbstractPresenter createPresenter() {
        return new NewsCatalogPresenter(this);
    }

}
