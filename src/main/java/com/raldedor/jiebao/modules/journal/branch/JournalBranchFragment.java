/*
 * Displays the subordinate journal list. It inflates fragment_journal_branch, connects a
 * JournalBranchAdapter to the list with id journalList and creates a JournalBranchPresenter. When
 * the presenter delivers items through showItems, the fragment turns them into title and date rows
 * before handing them to the adapter.
 */
package com.raldedor.jiebao.modules.journal.branch;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class JournalBranchFragment extends ZJBaseListFragment<JournalBranchContract.AbstractPresenter> implements JournalBranchContract.View {

    public JournalBranchAdapter mAdapter;
    public static JournalBranchFragment newInstance() {
        return new JournalBranchFragment();
    }

    @Override
    public int getListViewId() {
        return R.id.journalList;
    }

    @Override
    public void initViews() {
        initListView();
    }

    @Override
    public View createView(Context context, Bundle savedInstanceState) {
        return InflaterService.getInstance().inflate(context, R.layout.fragment_journal_branch, null);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // Loading starts here through startRefresh.
        startRefresh();
    }

    @Override
    public void showItems(List<JournalBranchResult.Item> items) {
        // Builds a new row list; for example, types 1,1,2 become title 1, item, item, title 2,
        // item. Only consecutive runs are grouped, so types 1,2,1 yield three titles.
        List<JournalBranchResult.Item> list = new ArrayList<>();
        int lastType = -1;

        // Insert a title row before each run of items with the same type
        for (JournalBranchResult.Item item : items) {
            if (item.type != lastType) {
                // The title row is a fresh Item with only itemType and type set; date, week and
                // submit_num keep their defaults.
                JournalBranchResult.Item fakeItem = new JournalBranchResult.Item();
                fakeItem.itemType = JournalBranchResult.JOURNAL_BRANCH_TITLE;
                fakeItem.type = item.type;
                list.add(fakeItem);
                lastType = item.type;
            }

            // Incoming items are marked as date rows in place.
            item.itemType = JournalBranchResult.JOURNAL_BRANCH_ITEM;
            list.add(item);
        }

        mAdapter.setItems(list);
    }

    @Override
    public ListAdapter createAdapter() {
        // mAdapter is kept so showItems can push rows into it.
        mAdapter = new JournalBranchAdapter(getContext());
        return mAdapter;
    }

    @Override
    public JournalBranchContract.AbstractPresenter createPresenter() {
        return new JournalBranchPresenter(this);
    }
}
