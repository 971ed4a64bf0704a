/*
 * Supplies a ViewPager with one CustomerGroupFragment, built from the type given to the
 * constructor and true as its second argument. The fragment is created on the first getItem call
 * and reused after that.
 */
package com.raldedor.jiebao.modules.customer.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.raldedor.jiebao.modules.customer.fragment.CustomerGroupFragment;

public class CustomerSearchAdapter extends FragmentPagerAdapter {

    public int mType;
    public CustomerGroupFragment mFragment;

    public CustomerSearchAdapter(FragmentManager fm, int type) {
        super(fm);
        // Read only when getItem first creates the fragment, so changing it later has no effect on
        // a fragment that already exists.
        mType = type;
    }

    @Override
    public Fragment getItem(int pos) {
        if(mFragment == null)
            mFragment = CustomerGroupFragment.newInstance(mType, true);
        return mFragment;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
