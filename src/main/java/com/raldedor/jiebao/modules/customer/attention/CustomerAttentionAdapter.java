/*
 * Pager adapter with exactly one page, a CustomerGroupFragment built for group 2 and created
 * without the second option.
 */
package com.raldedor.jiebao.modules.customer.attention;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.raldedor.jiebao.modules.customer.fragment.CustomerGroupFragment;

public class CustomerAttentionAdapter extends FragmentPagerAdapter {
    public CustomerGroupFragment mFragment;

    public CustomerAttentionAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Builds the fragment on the first request and returns the same instance after that, so
        // position is never checked.
        if(mFragment==null){
            mFragment = CustomerGroupFragment.newInstance(
                    2,false);
        }
        return mFragment;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
