/*
 * Feeds the journal home pager a single page, a JournalMineFragment created on the first
 * getItem(0) call. It is kept in mineFragment so later calls return the same instance.
 */
package com.raldedor.jiebao.modules.journal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.raldedor.jiebao.modules.journal.branch.JournalBranchFragment;
import com.raldedor.jiebao.modules.journal.mine.JournalMineFragment;

public class JournalMainAdapter extends FragmentPagerAdapter {

    public JournalMineFragment mineFragment;
    public JournalBranchFragment branchFragment;

    public JournalMainAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // getCount is 1, so position 0 is the only one requested; any other position yields null.
        if (position == 0) {
            if (mineFragment == null) {
                mineFragment = JournalMineFragment.newInstance();
            }
            return mineFragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
