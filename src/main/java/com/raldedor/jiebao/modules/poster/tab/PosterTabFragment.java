/*
 * Shows one tab of posters in a grid, loaded by a PosterTabPresenter for the type string passed to
 * newInstance; that string also serves as the request's module id. For type "4", the adapter is
 * put in add mode and a create entry is appended after the loaded items. Tapping that entry opens
 * an option dialog, the chosen option starts a CImageManager cropped to the grid cell size, and a
 * returned image path launches PosterCreateActivity. onActivityResult first feeds the image
 * manager, then reloads after a create or a changed detail.
 */
package com.raldedor.jiebao.modules.poster.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListAdapter;

import com.elrinex.utils.UIUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseGridFragment;
import com.raldedor.jiebao.modules.poster.create.PosterCreateActivity;
import com.raldedor.jiebao.modules.poster.detail.PosterDetailActivity;
import com.raldedor.jiebao.utils.CImageManager;
import com.raldedor.jiebao.view.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class PosterTabFragment extends ZJBaseGridFragment<PosterTabContract.AbstractPresenter> implements PosterTabContract.View {

    public static final int REQUEST_CODE_CREATE = 0x1001;
    public static final int REQUEST_CODE_DETAIL = 0x1002;

    protected static final String ARG_FRAGMENT_TYPE = "fragment_type";

    public static final String TYPE_FIRST = "1";
    public static final String TYPE_SECOND = "2";
    public static final String TYPE_THIRD = "3";
    public static final String TYPE_FOURTH = "4";

    protected String mType;
    private int itemWidth;

    public static PosterTabFragment newInstance(String type) {
        PosterTabFragment fragment = new PosterTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FRAGMENT_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showItems(List<PosterTabResult.Item> items) {
        // The list is modified in place, so the create entry lands in the caller's list too. A
        // null list becomes an empty one, so the fourth tab still shows the create entry.
        List<PosterTabResult.Item> tempItems = items;

        if (null == tempItems) {
            tempItems = new ArrayList<>();
        }

        if (TextUtils.equals(mType, TYPE_FOURTH)) {
            //第四个是DIY
            PosterTabResult.Item createItem = new PosterTabResult.Item();
            createItem.type = PosterTabResult.POSTER_TYPE_CREATE;
            tempItems.add(createItem);
        }

        mAdapter.setItems(tempItems);
    }

    protected PosterTabAdapter mAdapter;

    @Override
    public View createView(Context context, Bundle savedInstanceState) {
        return InflaterService.getInstance()
                .inflate(context, R.layout.fragment_poster_tab_view, null);
    }

    @Override
    public void initViews() {
        hideNavigationBar();
        // The dialog is built once here; createClickListener later only fills in the options and
        // shows it.
        dialogBuilder = DialogBuilder.create(getActivity(), DialogBuilder.defaultType);
        dialogBuilder.setListener(optionListener);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // Uses mAdapter and mPresenter, so createAdapter and createPresenter must already have
        // run.
        mType = arguments.getString(ARG_FRAGMENT_TYPE);
        if (TextUtils.equals(mType, TYPE_FOURTH)) {
            //第四个是DIY
            mAdapter.setAddMode(true);
        }
        mPresenter.setModuleId(mType);
        mAdapter.setCreateClickListener(createClickListener);
        // One third of the screen width less 30dp. For example, at 1080px wide and density 3:
        // (1080 - 90) / 3 = 330px per cell.
        itemWidth = (UIUtils.getScreenWidth(getContext()) - UIUtils.dip2px(getContext(), 30.0F)) / 3;
        // Loads only after the module id is set, because the presenter sends it as module_id.
        refresh();
    }

    @Override
    public int getGridViewId() {
        return R.id.gvList;
    }

    @Override
    public PosterTabContract.AbstractPresenter createPresenter() {
        return new PosterTabPresenter(this);
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new PosterTabAdapter(getActivity());
        return mAdapter;
    }

    private CImageManager imageManager;
    private static final int PICK_OPTION = 3;
    private static final String[] pickOptions = {"拍照", "从手机相册选择"};

    private DialogBuilder dialogBuilder;

    private DialogBuilder.OnItemOptionListener optionListener = new DialogBuilder.OnItemOptionListener() {
        @Override
        public void onOptionSelected(int requestType, String title, int positon) {
            switch (requestType) {
                case PICK_OPTION:
                    // Builds a new manager on each pick, so onActivityResult only reaches the
                    // latest one. The output is itemWidth by 1.5 times itemWidth (330 by 495 in
                    // the example above), matching the 2:3 aspect.
                    imageManager = new CImageManager.Builder()
                            .setAspectX(2)
                            .setAspectY(3)
                            .setOutputX(itemWidth)
                            .setOutputY(itemWidth * 3 / 2)
                            .setRequestType(PICK_OPTION).build((ZJBaseFragmentActivity) getActivity());
                    imageManager.setOnImageBackListener(imageBackListener);
                    // Option positions follow pickOptions, with 0 for the first entry and 1 for
                    // the second, and each starts the manager with a different argument.
                    if (positon == 0) {
                        // 拍照
                        imageManager.start(16);
                    } else if (positon == 1) {
                        // 从相册选择
                        imageManager.start(18);
                    }
                    break;
            }
        }
    };

    private PosterTabAdapter.PosterCreateClickListener createClickListener = new PosterTabAdapter.PosterCreateClickListener() {

        @Override
        public void onCreateClick() {
            dialogBuilder.setStringOptionsArray(PICK_OPTION, pickOptions).done().show();
        }
    };

    /**
     * 回传拍照对象
     */

    private CImageManager.OnImageBackListener imageBackListener = new CImageManager.OnImageBackListener() {

        @Override
        public void onResult(CImageManager.LocalFile image) {
            // A null image or an empty path means there is nothing to create, so the flow ends
            // here.
            if (image == null || TextUtils.isEmpty(image.path)) {
                return;
            }
            // Passes REQUEST_CODE_CREATE, the code onActivityResult matches to reload after a
            // create.
            PosterCreateActivity.launch(getActivity(), image.path, REQUEST_CODE_CREATE);
        }

        @Override
        public void onImageError(String errorDescription) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The image manager sees every result first, since camera and gallery results arrive
        // through here too. It stays null until an option has been picked.
        if (null != imageManager) {
            imageManager.onActivityResult(requestCode, resultCode, data);
        }

        // Reloads only on the codes the create and detail screens define; any other result reaches
        // only the image manager.
        if (requestCode == REQUEST_CODE_CREATE) {
            if (resultCode == PosterCreateActivity.RESULT_CODE) {
                refresh();
            }
        } else if (requestCode == REQUEST_CODE_DETAIL) {
            if (resultCode == PosterDetailActivity.RESULT_CODE_CHANGED) {
                refresh();
            }
        }
    }
}
