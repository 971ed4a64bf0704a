/*
 * Feeds a ViewPager exactly one page: a CustomerGroupFragment built with type 3 and false as its
 * second argument. The fragment is created on the first request and then reused.
 */
package com.raldedor.jiebao.modules.customer.policy;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.raldedor.jiebao.modules.customer.fragment.CustomerGroupFragment;

public class CustomerPolicyAdapter extends FragmentPagerAdapter {

    public CustomerGroupFragment mFragment;

    public CustomerPolicyAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int pos) {
        // Caches the fragment, so a later getItem call for any position returns the same instance.
        if (mFragment == null)
            mFragment = CustomerGroupFragment.newInstance(3, false);
        return mFragment;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
