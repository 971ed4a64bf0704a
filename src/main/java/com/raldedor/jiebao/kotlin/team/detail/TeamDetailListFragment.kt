/*
 * Lists team detail items for one mid. newInstance stores the mid in the arguments,
 * handleArguments passes it to the presenter and starts a refresh, and showItems forwards loaded
 * items to the adapter made in createAdapter.
 */
package com.raldedor.jiebao.kotlin.team.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ListAdapter
import androidx.fragment.app.Fragment
import com.raldedor.jiebao.R
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder

class TeamDetailListFragment : ZJBaseListFragment<TeamDetailContract.TeamDetailAbstractPresenter>(), TeamDetailContract.TeamDetailView {

    companion object {
        fun newInstance(context: Context, mid: String?): TeamDetailListFragment {
            val bundle = Bundle()
            bundle.putString("mid", mid)
            // Created through Fragment.instantiate so the bundle becomes the fragment's arguments.
            return Fragment.instantiate(context, TeamDetailListFragment::class.java.name, bundle) as TeamDetailListFragment
        }
    }

    var mAdapter: TeamDetailAdapter? = null
    var emptyView: View? = null

    override fun createView(context: Context?, bundle: Bundle?): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_team_detail, null, false)
    }

    override fun handleArguments(bundle: Bundle?) {
        if (bundle != null) {
            // The mid reaches the presenter before startRefresh is called below; a null or missing
            // "mid" makes the !! throw a NullPointerException.
            mPresenter.setMid(bundle.getString("mid")!!)
        }
        startRefresh()
    }

    override fun showItems(datas: List<TeamDetailResult.Item>) {
        mAdapter?.updateItems(datas)
    }

    /**
     * Builds the no-data view once, registers it as the list's empty view, and always returns
     * null.
     */
    override fun onNoDataPageView(): View? {
        if (null == emptyView) {
            emptyView = ZJBaseNoDataViewBuilder(context).setIcon(R.drawable.img_lookup_green).setTitle("暂时没有增员").setSubTitle("亲，你还没有任何增员哦~").build()
            mList.setEmptyView(emptyView)
        }
        return null
    }

    override fun createAdapter(): ListAdapter? {
        // The adapter is kept in mAdapter so showItems can update it.
        mAdapter = TeamDetailAdapter(context)
        return mAdapter
    }

    override fun getListViewId(): Int {
        return R.id.list
    }

    override fun createPresenter(): TeamDetailContract.TeamDetailAbstractPresenter {
        return TeamDetailPresenter(this)
    }

    override fun initViews() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
