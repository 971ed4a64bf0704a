/*
 * Shows one week's plan entries for a member as a refreshable list, with a header of summary
 * fields, fed by WeekPlanDetailPresenter. handleArguments reads the arguments written by
 * newInstance, copies them into the adapter and the presenter, and starts the first refresh. The
 * presenter's result comes back through showPlanDetail, which fills the header, appends extra rows
 * and hands the list to the adapter. mAdapter is lateinit, so createAdapter has to run before
 * handleArguments. An OK result for request code 100, or the fragment becoming visible, refreshes
 * again; showEmpty closes the host activity with RESULT_OK.
 */
package com.raldedor.jiebao.kotlin.journal.week

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.raldedor.jiebao.R
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment
import com.raldedor.jiebao.kotlin.journal.month.MonthPlanDetailActivity
import com.raldedor.jiebao.kotlin.setSingleClickListener
import com.raldedor.jiebao.modules.main.user.AccountManager
import com.raldedor.jiebao.utils.time.TimeUtils

class WeekPlanDetailFragment : ZJBaseListFragment<WeekPlanDetailContract.WeekPlanDetailAbstractPresenter>(), WeekPlanDetailContract.WeekPlanDetailView {

    private lateinit var week: String
    private lateinit var mAdapter: WeekPlanDetailAdapter

    private var headerView: View? = null

    private lateinit var date: String

    private lateinit var mid: String

    private var isEdit = false

    override fun createView(context: Context?, bundle: Bundle?): View {
        return LayoutInflater.from(context).inflate(R.layout.activity_week_plan_list, null, false)
    }

    /**
     * mAdapter is assigned only when context is non-null; returning an unassigned lateinit throws,
     * so this needs an attached context.
     */
    override fun createAdapter(): ListAdapter {

        context?.let {
            mAdapter = WeekPlanDetailAdapter(it)
        }
        return mAdapter
    }

    override fun createPresenter(): WeekPlanDetailContract.WeekPlanDetailAbstractPresenter {
        return WeekPlanDetailPresenter(this)
    }

    override fun initViews() {
    }

    override fun handleArguments(bundle: Bundle?) {

        // A missing key makes toString() yield the text "null", and week.toInt() and date.toLong()
        // below would then throw; a null bundle throws at the !! on isEdit.
        week = bundle?.getString(weekKey).toString()
        mid = bundle?.getString(midKey).toString()
        date = bundle?.getString(dateKey).toString()
        isEdit = bundle?.getBoolean(isEditKey, false)!!

        mAdapter.date = date
        mAdapter.setEditable(isEdit)
        mAdapter.mid = mid
        // The adapter gets the raw date string, but the presenter gets it reformatted as "yyyy-MM"
        // from a seconds value, so date must parse as a Long.
        mAdapter.week = week.toInt()

        (mPresenter as WeekPlanDetailPresenter).setWeek(week)
        (mPresenter as WeekPlanDetailPresenter).setDate(TimeUtils.formatSeconds(date.toLong(), "yyyy-MM"))
        (mPresenter as WeekPlanDetailPresenter).setMid(mid)

        // The refresh must follow the three setters, because the presenter's getExtraParams sends
        // week, date and mid with each request.
        startRefresh()
    }

    override fun showPlanDetail(result: WeekPlanDetailResult, datas: MutableList<WeekPlanDetailResult.Item>) {

        val data = result.data

        if (data != null) {

            // A header is inflated when none exists or the list reports exactly one header view;
            // otherwise the existing header is reused and only its texts are rewritten.
            if (headerView == null || mList.refreshableView.headerViewsCount == 1) {
                headerView = LayoutInflater.from(context).inflate(R.layout.activity_week_plan_list_header, null, false)
                mList.refreshableView.addHeaderView(headerView)
            }

            val mDateTv = headerView?.findViewById<TextView>(R.id.monthText)
            val mTitleTv = headerView?.findViewById<TextView>(R.id.subTitle)
            val mCountTv = headerView?.findViewById<TextView>(R.id.countTv)

            val mEditWeekPlanBtn = headerView?.findViewById<TextView>(R.id.editWeekPaln)

            val rightBtn = headerView?.findViewById<TextView>(R.id.adjust)

            // Both header buttons launch with request code 100, which onActivityResult answers by
            // refreshing; the adjust button passes date as both date arguments.
            rightBtn?.let {
                it.setSingleClickListener {
                    context?.let {
                        MonthPlanDetailActivity.startForResult(it, mid, date, date, 100, true)
                    }
                }
            }

            mEditWeekPlanBtn?.let {
                it.setSingleClickListener {
                    context?.let {
                        WeekPlanHomeActivity.startForResult(it, date, mid, true, week.toInt(), 100)
                    }
                }
            }

            // The buttons are shown only in read mode and only when the viewed mid equals the
            // logged-in account's mid.
            if (isEdit || mid != AccountManager.getInstance().mid) {
                rightBtn?.visibility = View.INVISIBLE
                mEditWeekPlanBtn?.visibility = View.INVISIBLE
            } else {
                rightBtn?.visibility = View.VISIBLE
                mEditWeekPlanBtn?.visibility = View.VISIBLE
            }

            mDateTv?.text = data.add_user

            mTitleTv?.text = data.results

            mCountTv?.text = data.policy_num
        }

        // In edit mode a type-1 row is appended, and the adapter is given the presenter.
        if (isEdit) {
            val item = WeekPlanDetailResult().Item()
            item.type = 1
            datas.add(item)

            mAdapter.mPresenter = mPresenter as WeekPlanDetailPresenter
        } else {
            // In read mode an empty list gets a single type-0 prompt row.
            if (datas.isEmpty()) {
                val item = WeekPlanDetailResult().Item()
                item.text = "还未填写本周活动企划，请填写~"
                item.type = 0
                datas.add(item)
            }

        }

        // trailing row carrying the plan id
        run {
            // A type-2 row always ends the list and carries the plan id when data exists. Example:
            // read mode with no entries gives [type 0, type 2]; edit mode with 3 entries gives 3
            // entries, then type 1, then type 2.
            val item = WeekPlanDetailResult().Item()
            item.type = 2
            if (data != null) item.text = data.id
            datas.add(item)
        }

        mAdapter.setItems(datas)
    }

    override fun getListViewId(): Int {
        return R.id.activity_week_plan_list_view
    }

    /**
     * The presenter calls this after a content submit succeeds, so the host returns RESULT_OK to
     * its caller.
     */
    override fun showEmpty() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * Only RESULT_OK with request code 100, the code used by both header buttons, triggers a
     * refresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 100) {
                startRefresh()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Refreshes when the fragment becomes the user-visible page while already visible.
        if (isVisibleToUser && isVisible) {
            startRefresh()
        }
    }

    companion object {
        private val weekKey = "WEEK"
        private val midKey = "MID"
        private val dateKey = "DATE"
        private val isEditKey = "ISEDIT"

        fun getDateKey(): String {
            return dateKey
        }

        fun getIsEditKey(): String {
            return isEditKey
        }

        fun getMidKey(): String {
            return midKey
        }

        fun getWeekKey(): String {
            return weekKey
        }

        /**
         * The keys written here are the ones handleArguments reads, and context serves only
         * Fragment.instantiate.
         */
        fun newInstance(context: Context, date: String, week: String, mid: String, isEdit: Boolean): WeekPlanDetailFragment {
            val args = Bundle()
            args.putString(getDateKey(), date)
            args.putString(getWeekKey(), week)
            args.putString(getMidKey(), mid)
            args.putBoolean(getIsEditKey(), isEdit)

            return Fragment.instantiate(context, WeekPlanDetailFragment::class.java.name, args) as WeekPlanDetailFragment
        }
    }
}
