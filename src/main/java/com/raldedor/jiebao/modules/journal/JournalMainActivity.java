/*
 * Hosts the journal home screen: onCreate inflates the layout, binds the pager through
 * ButterKnife, sets up the title bar and fills the pager with JournalMainAdapter. Users whose
 * account has a branch get a right-hand text button that opens SubordinateListActivity. Activity
 * results whose request and result codes are both 257 are forwarded to the adapter's first page.
 */
package com.raldedor.jiebao.modules.journal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.kotlin.journal.subordinate.SubordinateListActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;

public class JournalMainActivity extends ZJBaseFragmentActivity {

    @BindView(R.id.mainPager)
    public ViewPager viewPager;

    public JournalMainAdapter adapter;

    /**
     * Launches this screen from any context with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, JournalMainActivity.class);
        context.startActivity(starter);
    }

    private void initPager() {
        adapter = new JournalMainAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this exact code pair is passed on; getItem(0) returns the adapter's cached mine
        // fragment once it exists, so the result reaches that instance rather than a new one.
        if (requestCode == 257 && resultCode == 257) {
            adapter.getItem(0).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal_main);
        // Binding must follow setContentView and come before initPager, which reads viewPager.
        ButterKnife.bind(this);
        addBackButton();
        setTitleTextRes(R.string.activity_journal_main_title);
        // The branch-list button appears only for users whose account has a branch, so
        // onRightButtonClicked only fires for them.
        if (AccountManager.getInstance().getUser().hasBranch) {
            addRightTextButton(R.string.journal_branch_list_title);
        }

        initPager();
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        SubordinateListActivity.Companion.start(this);
    }
}
