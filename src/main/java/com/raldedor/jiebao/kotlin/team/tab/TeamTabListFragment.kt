/*
 * Hosts one team tab list: it reads type and mid from its arguments, builds a TeamTabAdapter for
 * that type, and passes both values to a TeamTabPresenter before asking it to refresh. Results
 * come back through showItems into the adapter, and an empty result turns the adapter into its
 * placeholder row.
 */
package com.raldedor.jiebao.kotlin.team.tab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ListAdapter
import androidx.fragment.app.Fragment
import com.raldedor.jiebao.R
import com.raldedor.jiebao.framework.ui.ZJBaseNestedListFragment

internal class TeamTabListFragment : ZJBaseNestedListFragment<TeamTabContract.TeamTabPresenter>(),
    TeamTabContract.TeamTabView {

    private var rootView2: View? = null
    private var mAdapter: TeamTabAdapter? = null
    private var mid: String? = null
    private var type: String? = null

    override fun showItems(items: List<TeamTabResult.Item>) {
        mAdapter?.setItems(items)
    }

    override fun createView(context: Context?, bundle: Bundle?): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_team_tab, null, false)
    }

    override fun initViews() {}

    /**
     * type and mid are filled only in createAdapter, so they reach the presenter here only if that
     * method ran first; a null value skips its setter, and the presenter keeps its empty default.
     */
    override fun initArguments(bundle: Bundle?) {
        type?.run { mPresenter.setType(this) }
        mid?.run { mPresenter.setMid(this) }
        refreshData()
    }

    /**
     * Returns null, so no separate empty page is supplied; the list itself shows the placeholder
     * row instead.
     */
    override fun onNoDataPageView(): View? {
        mAdapter?.showEmptyPlaceholder()
        return null
    }

    override fun createAdapter(): ListAdapter? {
        arguments?.let {
            type = it.getString("type")
            mid = it.getString("mid")
        }
        mAdapter = TeamTabAdapter(context, type)
        return mAdapter
    }

    override fun createPresenter(): TeamTabContract.TeamTabPresenter {
        return TeamTabPresenter(this)
    }

    override fun getListViewId(): Int {
        return R.id.list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * @param type 1代表邀请，2代表团队列表，3代表育成列表 4代表我的
         */
        fun newInstance(context: Context, type: String, mid: String): TeamTabListFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putString("mid", mid)
            return Fragment.instantiate(context, TeamTabListFragment::class.java.name, args) as TeamTabListFragment
        }
    }
}
