/*
 * Shows the invited-people list inside the base list fragment, wiring an IncreaseTabAdapter to an
 * IncreaseTabPresenter. Every onResume calls startRefresh, so the list reloads each time the page
 * comes back into view. A delete starts at the adapter's delete text and reaches onClick, which
 * shows a two-button confirmation dialog. A confirmed delete calls the presenter's deleteItem, and
 * the result comes back through onItemDeleted, which removes the row from the adapter.
 */
package com.raldedor.jiebao.modules.increase.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import androidx.core.content.ContextCompat;

import com.app.api.ui.dialog.APPDialogHelper;
import com.elrinex.uimvp.dialog.CommonDialogListener;
import com.elrinex.uimvp.dialog.TwoButtonDialog;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;

import java.util.ArrayList;
import java.util.List;

public class IncreaseTabFragment extends ZJBaseListFragment<IncreaseTabContract.AbstractPresenter>
        implements IncreaseTabContract.View, View.OnClickListener {
    public static final String FRAGMENT_TYPE_KEY = "fragment_type";

    private IncreaseTabAdapter mAdapter;
    public View emptyView;

    public static IncreaseTabFragment newInstance(String type) {
        return new IncreaseTabFragment();
    }

    @Override
    public int getListViewId() {
        return R.id.listview;
    }

    @Override
    public void handleArguments(Bundle bundle) {

    }

    /**
     * Registers this fragment as the rows' delete listener, which is why it implements
     * View.OnClickListener.
     */
    @Override
    public ListAdapter createAdapter() {
        mAdapter = new IncreaseTabAdapter(getActivity());
        mAdapter.setOnDeleteClickListener(this);
        return mAdapter;
    }

    @Override
    public IncreaseTabContract.AbstractPresenter createPresenter() {
        return new IncreaseTabPresenter(this);
    }

    @Override
    public void initViews() {
        initListView();
    }

    /**
     * Turns null into an empty list so the adapter clears its rows; setItems would otherwise
     * return early and keep stale rows.
     */
    @Override
    public void showItems(List<IncreaseTabResult.Item> data) {
        if (data == null){
            data = new ArrayList<>();
        }
        mAdapter.setItems(data);
    }


    @Override
    public View createView(Context context, Bundle savedInstanceState) {
        return InflaterService.getInstance().inflate(context, R.layout.fragment_increase_tab_view, null);
    }


    @Override
    public void onItemDeleted(int position) {
        mAdapter.removeItem(position);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvDelete) {
            // The adapter stored the row position in this tag during getView; it is captured here,
            // when the delete text is clicked.
            final int position = (int) v.getTag();

            TwoButtonDialog dialog = (TwoButtonDialog) APPDialogHelper.showTwoButtonDialog(getActivity(),
                    R.string.activity_increase_del_dialog_content,
                    R.string.cancel, R.string.delete, true, 1, new CommonDialogListener() {
                        @Override
                        public boolean onResult(int which, int button) {
                            // Deletes only when the result carries the dialog id 1 passed above
                            // and button index 1. The row's mobile number is sent as the record
                            // key, and its position comes back later through onItemDeleted.
                            if (1 == which && 1 == button) {
                                mPresenter.deleteItem(mAdapter.getItem(position).user_mobile, position);
                            }
                            return false;
                        }
                    });

            // Tints the dialog's second button with the main red color resource.
            dialog.getSecondButton().setTextColor(
                    ContextCompat.getColor(getContext(), R.color.c_main_red_n));
        }
    }

    @Override
    public View onNoDataPageView() {
        // Builds the empty-state view only once and registers it with the list as its empty view.
        if (emptyView == null) {
            emptyView = new ZJBaseNoDataViewBuilder(getContext())
                            .setTitle(getResources().getString(R.string.activity_increase_no_data_title))
                            .setIcon(R.drawable.img_news_green)
                            .build();
            mList.setEmptyView(emptyView);
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs a fresh load on every resume, including the first one after creation.
        startRefresh();
    }
}
