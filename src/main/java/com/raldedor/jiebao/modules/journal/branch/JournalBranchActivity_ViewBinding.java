/*
 * Binds the mainPager view of JournalBranchActivity into its viewPager field and clears that field
 * on unbind. The one-argument constructor searches the window's decor view.
 */
package com.raldedor.jiebao.modules.journal.branch;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class JournalBranchActivity_ViewBinding implements Unbinder {
    public JournalBranchActivity target;

    @UiThread
    public JournalBranchActivity_ViewBinding(JournalBranchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JournalBranchActivity_ViewBinding(JournalBranchActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.mainPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JournalBranchActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
