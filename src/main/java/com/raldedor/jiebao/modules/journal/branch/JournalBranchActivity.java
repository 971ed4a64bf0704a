/*
 * Shows subordinates' journals in a one-page pager. onCreate reuses the journal home layout for
 * its mainPager, binds it, adds the back button and title, then installs a
 * JournalBranchPageAdapter. Activity results whose codes are both 257 go to the adapter's first
 * page.
 */
package com.raldedor.jiebao.modules.journal.branch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;

public class JournalBranchActivity extends ZJBaseFragmentActivity {

    @BindView(R.id.mainPager)
    public ViewPager viewPager;

    public JournalBranchPageAdapter pageAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, JournalBranchActivity.class);
        context.startActivity(starter);
    }

    private void initPager() {
        pageAdapter = new JournalBranchPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);
        viewPager.setOffscreenPageLimit(1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 257 && resultCode == 257) {
            // getItem(0) hands back the cached JournalBranchFragment once it has been created, so
            // the result reaches that instance.
            pageAdapter.getItem(0).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The home layout is reused here; it must contain mainPager for ButterKnife.bind to
        // succeed.
        setContentView(R.layout.activity_journal_main);
        ButterKnife.bind(this);
        addBackButton();
        setTitleTextRes(R.string.journal_branch_list_title);

        initPager();
    }
}
