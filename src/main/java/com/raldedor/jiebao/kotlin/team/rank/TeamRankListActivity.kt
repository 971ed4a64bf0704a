/*
 * Shows the current user's team hierarchy as an expandable list. onCreate builds the RecyclerView
 * and adapter, then creates the presenter and asks it to load data; the presenter answers through
 * showTitle, showItems and refreshList. Taps on rows that have child teams come back through
 * onItemClick and go to the presenter, which edits the row list the adapter already holds.
 */
package com.raldedor.jiebao.kotlin.team.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldedor.jiebao.R
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder
import com.raldedor.jiebao.modules.main.user.AccountManager
import kotlinx.android.synthetic.main.activity_team_rank_list.*

class TeamRankListActivity: ZJBaseFragmentActivity(), TeamRankListContract.TeamRankListView,
                            TeamRankListAdapter.ItemClick {
    private var mAdapter: TeamRankListAdapter? = null
    private var mPresenter: TeamRankListPresenter? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, TeamRankListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun showTitle(title: String) {
        setTitleText(title)
    }

    override fun refreshList() {
        // A full refresh is used because the presenter inserts and removes rows in the shared list
        // without reporting which positions changed.
        mAdapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_team_rank_list)

        addBackButton()
        setTitleTextRes(R.string.activity_team_home_title)

        rvList.layoutManager = LinearLayoutManager(getContext())
        // The adapter is attached before the presenter is created, so showItems and refreshList
        // have an adapter to update once the presenter calls back.
        mAdapter = TeamRankListAdapter(getContext())
        rvList.adapter = mAdapter

        mPresenter = TeamRankListPresenter(this)
        mPresenter?.loadData(AccountManager.getInstance().user.mobile)

        mAdapter?.setItemClickListener(this)
    }

    override fun onNoDataPageView(): View = ZJBaseNoDataViewBuilder(getContext())
        .setTitle(resources.getString(R.string.activity_team_rank_list_no_data_error))
        .setIcon(R.drawable.img_lookup_green)
        .build()

    override fun showItems(items: MutableList<TeamRankListAdapter.TeamRankRecyclerViewData>) {
        mAdapter?.setData(items)
    }

    override fun onItemClick(view: View, position: Int) {
        // position is the value captured when the row was bound, and the presenter uses it as an
        // index into its own row list.
        mPresenter?.onToggleNode(position)
    }

}
