/*
 * Pager adapter that lazily creates one CustomerGroupFragment for page 0 and one for page 1,
 * caches both and builds them with the same arguments. The page count and tab titles come from
 * items. Positions other than 0 and 1 get null, so only two pages ever have a fragment.
 */
package com.raldedor.jiebao.modules.customer.target;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.raldedor.jiebao.modules.customer.fragment.CustomerGroupFragment;

public class CustomerTargetAdapter extends FragmentPagerAdapter {

    public CustomerGroupFragment firstFragment;
    public CustomerGroupFragment secondFragment;

    public String[] items;

    public void setItems(String[] items) {
        this.items = items;
    }

    public CustomerTargetAdapter(FragmentManager fm, String[] items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Fragment getItem(int i) {
        // The cached fields make repeated getItem calls for the same position return the same
        // instance instead of a new fragment.
        if (i == 0) {
            if (firstFragment == null) {
                firstFragment = CustomerGroupFragment.newInstance(1,false);
            }
            return firstFragment;
        } else if (i == 1) {
            if (secondFragment == null) {
                secondFragment = CustomerGroupFragment.newInstance(1,false);
            }
            return secondFragment;
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items[position];
    }
}
