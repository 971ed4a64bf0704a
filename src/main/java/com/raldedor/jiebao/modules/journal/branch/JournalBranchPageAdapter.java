/*
 * Gives the subordinate journal pager its single page, a JournalBranchFragment created on the
 * first getItem(0) call. It is cached in branchFragment so later calls return the same instance,
 * and any other position yields null.
 */
package com.raldedor.jiebao.modules.journal.branch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class JournalBranchPageAdapter extends FragmentPagerAdapter {

    public JournalBranchFragment branchFragment;


    public JournalBranchPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (branchFragment == null) {
                branchFragment = JournalBranchFragment.newInstance();
            }
            return branchFragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
