/*
 * Connects CompanyRankListActivity to its layout: the constructor looks up the search layout,
 * search field and list by id and stores them in the activity's fields, and attaches a debounced
 * click handler to the close view that calls onClicks. unbind clears those fields and the handler,
 * and throws if called a second time.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.company.CompanyRankList;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.edit.ClearEditText;

public class CompanyRankListActivity_ViewBinding implements Unbinder {
    public CompanyRankListActivity target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    public View closeButton;

    @UiThread
    public CompanyRankListActivity_ViewBinding(CompanyRankListActivity target) {
        // With only the activity given, views are looked up from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyRankListActivity_ViewBinding(final CompanyRankListActivity target, View source) {
        this.target = target;

        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.act_insurance_search_layout, "field 'mSearchLayout'", RelativeLayout.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.act_news_search_et, "field 'mSearchEt'", ClearEditText.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_company_rank_list_view, "field 'mListView'", PullToRefreshListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.act_news_close_tv, "method 'onClicks'");
        closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyRankListActivity target = this.target;
        // target is set to null on the first unbind, which is how a repeated call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchLayout = null;
        target.mSearchEt = null;
        target.mListView = null;

        closeButton.setOnClickListener(null);
        closeButton = null;
    }
}
