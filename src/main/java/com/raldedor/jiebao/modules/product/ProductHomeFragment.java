/*
 * Shows one of two child product lists in R.id.content and switches between them when either tab
 * view is tapped. onViewCreated builds the fragments array, commits the first child synchronously
 * and records it as currentFragment. The tab handler then calls switchFragment, which hides
 * currentFragment and either adds or shows the target. The selected state of image_view records
 * the active tab: unselected means fragments[0] and selected means fragments[1]. The tags
 * "product_2" and "product_1" must agree between onViewCreated and switchFragment, so that a
 * recreated view finds the children it already added.
 */
package com.raldedor.jiebao.modules.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragment;
import com.raldedor.jiebao.utils.SPUtils;

public class ProductHomeFragment extends ZJBaseFragment {

    @BindView(R.id.view_jd)
    public View view_jd;
    @BindView(R.id.view_wx)
    public View view_wx;
    @BindView(R.id.image_view)
    public ImageView image_view;

    /**
     * Begun afresh for each change, because a transaction can be committed only once.
     */
    public FragmentTransaction transaction;
    public FragmentManager fragmentManager;
    /**
     * switchFragment hides this before showing the target, so onViewCreated must set it before any
     * tab tap.
     */
    public Fragment currentFragment;

    public Fragment[] fragments = null;// 切换的Fragment

    public static ProductHomeFragment newInstance() {
        return new ProductHomeFragment();
    }

    /**
     * The first switch to a child adds it under its tag; later switches only toggle visibility, so
     * each child keeps its state instead of being rebuilt. commitAllowingStateLoss lets a tap that
     * arrives after state saving still switch, but that change is not kept in the saved state.
     */
    private void switchFragment(Fragment targetFragment) {
        transaction = fragmentManager.beginTransaction();
        if (!targetFragment.isAdded()) {
            transaction.hide(currentFragment)
                    .add(R.id.content, targetFragment,
                            targetFragment == fragments[0] ? "product_2" : "product_1")
                    .commitAllowingStateLoss();
        } else {
            transaction.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
        }
        // Updated only after the commit, so the next switch hides the child that is now visible.
        currentFragment = targetFragment;
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not by this call.
        return layoutInflater.inflate(R.layout.fragment_home_product, viewGroup, false);
    }

    /**
     * Tapping the tab that is already active returns early, so switchFragment never hides and
     * shows the same child. The instanceof test also rejects null, and applySearchText runs on the
     * target before the switch is committed.
     */
    @OnClick({R.id.view_jd, R.id.view_wx})
    public void onClickTabView(View view) {
        Fragment targetFragment = null;
        switch (view.getId()) {
            case R.id.view_jd:
                // An unselected image means the first tab is already showing, so there is nothing
                // to do.
                if (!image_view.isSelected())
                    return;
                targetFragment = fragments[0];
                image_view.setSelected(false);
                if (fragments[0] != null && fragments[0] instanceof ProductUpgradeFragment) {
                    ((ProductUpgradeFragment) fragments[0]).applySearchText();
                }
                break;
            case R.id.view_wx:
                if (image_view.isSelected())
                    return;
                targetFragment = fragments[1];
                image_view.setSelected(true);
                if (fragments[1] != null && fragments[1] instanceof ProductUpgradeFragment) {
                    ((ProductUpgradeFragment) fragments[1]).applySearchText();
                }
                break;
        }
        // targetFragment cannot stay null here, because the binding routes only the two tab ids to
        // this method.
        switchFragment(targetFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both children are created when the view is created, unless the child manager already
        // holds them. Only fragments[0] is added up front; fragments[1] is added on its first switch.
        fragmentManager = getChildFragmentManager();
        // Looking up the tags used when adding lets a restored child manager hand back its
        // existing children. For example, after recreation both lookups return fragments, and no
        // new ProductUpgradeFragment is created.
        Fragment restored0 = fragmentManager.findFragmentByTag("product_2");
        Fragment restored1 = fragmentManager.findFragmentByTag("product_1");
        fragments = new Fragment[]{
                restored0 != null ? restored0 : ProductUpgradeFragment.newInstance(getContext(), "2"),
                restored1 != null ? restored1 : ProductUpgradeFragment.newInstance(getContext(), "1")
        };
        transaction = fragmentManager.beginTransaction();
        if (!fragments[0].isAdded()) {
            transaction.add(R.id.content, fragments[0], "product_2");
        } else {
            transaction.show(fragments[0]);
        }
        // A restored second child may still be visible, and hiding it leaves fragments[0] as the
        // only one on screen.
        if (fragments[1].isAdded()) {
            transaction.hide(fragments[1]);
        }
        // commitNow applies the changes before returning, so fragments[0] is already added when
        // the first tab tap reaches switchFragment.
        transaction.commitNowAllowingStateLoss();
        currentFragment = fragments[0];
        // This runs on every view creation, including recreation, so the promotion-fee preference
        // is reset to false each time.
        SPUtils.setShowPromotionFee(false);
    }
}
