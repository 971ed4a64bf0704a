/*
 * Shows a list of GiveInsuranceListResult items on top of the base list activity. This class
 * supplies the layout, the list view id, the adapter and the presenter. The presenter pushes
 * loaded items back through showItems into the adapter. title is kept across state saves under the
 * "title" key.
 */
package com.raldedor.jiebao.kotlin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListAdapter
import com.elrinex.utils.safe.InflaterService
import com.raldedor.jiebao.R
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity
import com.raldedor.jiebao.modules.main.tab.index.tool.giveInsurance.GiveInsuranceListResult

class TestKotlinActivity : ZJBaseListFragmentActivity<TestKotlinPresenter>(), TestKotlinContract.View {

    /**
     * Starts as an empty string and becomes null when onInitData gets no saved state or no "title"
     * entry.
     */
    var title: String? = ""
    /**
     * showItems throws UninitializedPropertyAccessException if it runs before createAdapter has
     * assigned this field.
     */
    lateinit var adapter: TestKotlinAdapter

    companion object {
        fun start(context: Context, title: String) {
            val intent: Intent = Intent(context, TestKotlinActivity::class.java);

            // This is the same "title" key that onSaveInstanceData and onInitData use.
            intent.putExtra("title", title);

            context.startActivity(intent);
        }
    }

    override fun initViews() {
        getNavigationBar().setBottomLineVisible(View.GONE);
        this.addBackButton();
        setTitleTextRes(R.string.activity_give_insurance_list_title);
    }

    override fun createContentView(): View {
        return InflaterService.getInstance().inflate(context, R.layout.activity_give_insurance_list, null);
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        super.onInitData(savedInstanceState);

        title = savedInstanceState?.getString("title");
    }

    override fun onSaveInstanceData(needToSaveState: Bundle?) {
        super.onSaveInstanceData(needToSaveState);

        needToSaveState?.putString("title", title)
    }

    override fun initData3(initialData: Bundle?) {
        refreshList();
    }

    override fun showItems(items: List<GiveInsuranceListResult.Item>) {
        adapter.updateItems(items);
    }

    override fun createAdapter(): ListAdapter {
        adapter = TestKotlinAdapter(this);

        return adapter;
    }

    /**
     * Passing this lets the presenter call showItems on this activity as its View.
     */
    override fun createListPresenter(): TestKotlinPresenter {
        return TestKotlinPresenter(this);
    }

    override fun getListViewId(): Int {
        return R.id.activity_give_ins_list_view;
    }

}
