/*
 * Runs the subordinate list screen. The base activity does the loading through the presenter from
 * createListPresenter and shows results in the list from createAdapter. showList is where results
 * come back, and it hands both the items and the server date to the adapter.
 */
package com.raldedor.jiebao.kotlin.journal.subordinate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ListAdapter
import com.raldedor.jiebao.R
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity

class SubordinateListActivity : ZJBaseListFragmentActivity<SubordinateListContract.SubordinateListAbstractPresenter>
    (), SubordinateListContract.SubordinateListView {

    /**
     * Stays null until the base class calls createAdapter. If results arrive before then, showList
     * drops them.
     */
    var mAdapter: SubordinateAdapter? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SubordinateListActivity::class.java))
        }
    }


    var date: String? = null

    override fun initData3(bundle: Bundle?) {
    }

    override fun initViews() {
        setTitleTextRes(R.string.journal_branch_list_title)
        addBackButton()
    }

    override fun createContentView(): View {
        return LayoutInflater.from(this).inflate(R.layout.activity_subordinate_list, null)
    }

    override fun getListViewId(): Int {
        return R.id.activity_subordinate_list_view
    }

    override fun createListPresenter(): SubordinateListContract.SubordinateListAbstractPresenter {
        return SubordinateListPresenter(this)
    }

    override fun createAdapter(): ListAdapter? {
        mAdapter = SubordinateAdapter(this)
        return mAdapter
    }

    override fun showList(items: MutableList<SubordinateResult.Item>, date: String) {
        mAdapter?.let {
            it.replaceItems(items)
            // The date is set after the items are swapped. Click handlers read it only when
            // tapped, so they still get the new value.
            it.setDate(date)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen comes to the front, including the first time, so changes
        // made in detail screens show up here.
        refreshList()
    }
}
