/*
 * Shows a company's manpower statistics as a refreshable list screen. handleArguments reads the
 * company id from the fragment arguments, passes it to the presenter and then starts a refresh,
 * whose request carries that id. When the result arrives, the presenter hands its data to
 * showData. showData builds or reuses up to four ListView headers: survey totals with a daily
 * chart, active figures with a monthly chart, up to three company ratio bars, and a company info
 * header. It also fills the adapter with the company list, and each header view is kept in a field
 * so later refreshes update it in place rather than adding a duplicate.
 */
package com.raldedor.jiebao.kotlin.achievementboard.tab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.raldedor.jiebao.R
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment
import com.raldedor.jiebao.kotlin.achievementboard.bean.ManPowerResult
import com.raldedor.jiebao.kotlin.view.Chart.ChartView
import com.raldedor.jiebao.kotlin.view.progressbar.BaseBarView
import com.raldedor.jiebao.utils.time.TimeUtils

class ManPowerTabFragment : ZJBaseListFragment<ManPowerTabContract.ManPowerTabPresenter>(), ManPowerTabContract.ManPowertabView {
    private var mAdapter: ManPowerTabAdapter? = null

    private var contentView4: View? = null
    private var companyId: String? = null

    private  var totalHeaderView: View?=null
    private  var activeHeaderView: View?=null
    private var companyInfoHeaderView:View?=null
    private  var companyRatioHeaderView:View?=null

    companion object {
        /**
         * The id is stored under the "companyId" key, which is the same key handleArguments reads
         * back, so the two must change together.
         */
        fun newInstance(context: Context, companyId: String): ManPowerTabFragment {
            val bundle = Bundle()
            bundle.putString("companyId", companyId)
            return Fragment.instantiate(context, ManPowerTabFragment::class.java.name,
                bundle) as ManPowerTabFragment
        }
    }

    override fun createView(context: Context?, bundle: Bundle?): View {
        return LayoutInflater.from(context)
                .inflate(R.layout.fragment_achievement_board_tab,null,false)
    }

    override fun handleArguments(bundle: Bundle?) {
        if (bundle!=null){
            companyId = bundle.getString("companyId")
            // Because this is a plain let rather than ?.let, it runs even when the key is missing
            // and passes null to loadPowerData; the presenter then keeps whatever id it already
            // held.
            companyId.let {
                mPresenter.loadPowerData(it)
            }
        }
        // The id is handed to the presenter before startRefresh(); getExtraParams sends whatever
        // companyId holds when the request is built.
        startRefresh()
    }

    override fun getListViewId(): Int {
        return R.id.list
    }

    override fun initViews() {
    }

    /**
     * The adapter is kept in mAdapter so that showData can push the company list into it through
     * setItems.
     */
    override fun createAdapter(): ListAdapter {
        mAdapter = ManPowerTabAdapter(context)
        return mAdapter as ManPowerTabAdapter
    }

    override fun createPresenter(): ManPowerTabContract.ManPowerTabPresenter {
        return ManPowerTabPresenter(this)
    }

    /**
     * Each section below runs only when its part of data is non-null. A section missing from a
     * later result leaves any header built from an earlier result on screen with its old values.
     */
    override fun showData(data: ManPowerResult.Data) {
        data.run {
            manpower?.run {
                // The header is inflated and added only on the first result that has this section,
                // and later results rewrite the same views. Headers appear in the order they were
                // first added, so on a first full load the order is totals, active, ratio and then
                // company info.
                if (totalHeaderView == null) {
                    totalHeaderView = LayoutInflater.from(context).inflate(R.layout.fragment_man_power_tab_header, null, false)
                    mList.refreshableView.addHeaderView(totalHeaderView)
                }
                totalHeaderView?.findViewById<TextView>(R.id.tvTitle)?.run {
                    text = this@ManPowerTabFragment.context?.resources?.getString(R.string.fragment_man_power_survey_header_title)
                    this@ManPowerTabFragment.context?.let {
                        val drawable = ContextCompat.getDrawable(it, R.drawable.icon_stick_man)
                        // Explicit bounds are needed because setCompoundDrawables, unlike the
                        // WithIntrinsicBounds variant, draws nothing for a drawable that has no
                        // bounds; here the icon is ds30 by ds30.
                        drawable?.setBounds(0, 0,
                                it.resources.getDimensionPixelOffset(R.dimen.ds30),
                                it.resources.getDimensionPixelOffset(R.dimen.ds30)
                        )
                        setCompoundDrawables(drawable, null, null, null)
                    }
                }
                totalHeaderView?.findViewById<TextView>(R.id.tvTitleOne)?.run {
                    text = this@ManPowerTabFragment.context?.resources?.getString(R.string.fragment_man_power_survey_header_today_new)
                }
                totalHeaderView?.findViewById<TextView>(R.id.tvValueOne)?.run {
                    text = manpower.day
                }

                totalHeaderView?.findViewById<TextView>(R.id.tvTitleTwo)?.run {
                    text = this@ManPowerTabFragment.context?.resources?.getString(R.string.fragment_man_power_survey_header_month_new)
                }
                totalHeaderView?.findViewById<TextView>(R.id.tvValueTwo)?.run {
                    text = manpower.month
                }
                totalHeaderView?.findViewById<TextView>(R.id.tvTitleThree)?.run {
                    text = this@ManPowerTabFragment.context?.resources?.getString(R.string.fragment_man_power_survey_header_total)
                }
                totalHeaderView?.findViewById<TextView>(R.id.tvValueThree)?.run {
                    text = manpower.total
                }
                totalHeaderView?.findViewById<TextView>(R.id.tvCVTitle)?.run {
                    text = this@ManPowerTabFragment.context?.resources?.getString(R.string.fragment_man_power_survey_header_chart_title)
                }
                totalHeaderView?.findViewById<TextView>(R.id.tvCVSubTitle)?.run {
                    text = this@ManPowerTabFragment.context?.resources?.getString(R.string.fragment_man_power_survey_header_chart_subtitle)
                }
                totalHeaderView?.findViewById<ChartView>(R.id.chartView)?.run {
                    // The first four ticks are every 6 days; the last tick is the current month's
                    // last day.
                    xAxisValue = intArrayOf(6, 12, 18, 24, TimeUtils.getMaxDayOfMonth(java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1))
                }
                // This chart gets 30, while the active chart below gets 12, which is also the last
                // tick of its axis.
                totalHeaderView?.findViewById<ChartView>(R.id.chartView)?.run {
                    xAxisProportion = 30
                }
                totalHeaderView?.findViewById<ChartView>(R.id.chartView)?.run {
                    // The daily detail is converted with the day and month characters, and the
                    // active chart below passes the month and year characters to changeData
                    // instead.
                    setData(manpower.day_detail.changeData("日", "", "月"))
                }
            }
            manpower_active?.run{
                // This header reuses the same layout as the totals header, with different strings,
                // icon and chart axis, and it follows the same add-once rule.
                if (activeHeaderView == null) {
                    activeHeaderView = LayoutInflater.from(context).inflate(R.layout.fragment_man_power_tab_header, null, false)
                    mList.refreshableView.addHeaderView(activeHeaderView)
                }
                activeHeaderView?.findViewById<TextView>(R.id.tvTitle)?.run {
                    text = this@ManPowerTabFragment.context?.resources?.getString(R.string.fragment_man_power_real_header_title)
                    this@ManPowerTabFragment.context?.let {
                        val drawable = ContextCompat.getDrawable(it, R.drawable.icon_orientation)
                        // This icon's bounds are ds26 wide and ds30 high, unlike the square ds30
                        // icons used by the other headers.
                        drawable?.setBounds(0, 0,
                                it.resources.getDimensionPixelOffset(R.dimen.ds26),
                                it.resources.getDimensionPixelOffset(R.dimen.ds30))
                        setCompoundDrawables(drawable, null, null, null)
                    }
                }
                activeHeaderView?.findViewById<TextView>(R.id.tvTitleOne)?.run {
                    text = this@ManPowerTabFragment.context?.resources?.getString(R.string.fragment_man_power_real_header_month_new)
                }
                activeHeaderView?.findViewById<TextView>(R.id.tvValueOne)?.run {
                    text = month_add
                }

                activeHeaderView?.findViewById<TextView>(R.id.tvTitleTwo)?.run {
                    text = this@ManPowerTabFragment.context?.resources?.getString(R.string.fragment_man_power_real_header_month)
                }
                activeHeaderView?.findViewById<TextView>(R.id.tvValueTwo)?.run {
                    text = month_active
                }

                activeHeaderView?.findViewById<TextView>(R.id.tvTitleThree)?.run {
                    text = this@ManPowerTabFragment.context?.resources?.getString(R.string.fragment_man_power_real_header_monht_percent)
                }
                activeHeaderView?.findViewById<TextView>(R.id.tvValueThree)?.run {
                    text = month_active_ratio
                }
                activeHeaderView?.findViewById<TextView>(R.id.tvCVTitle)?.run {
                    text = this@ManPowerTabFragment.context?.resources?.getString(R.string.fragment_man_power_real_header_chart_title)
                }
                activeHeaderView?.findViewById<TextView>(R.id.tvCVSubTitle)?.run {
                    text = this@ManPowerTabFragment.context?.resources?.getString(R.string.fragment_man_power_real_header_chart_subtitle)
                }

                activeHeaderView?.findViewById<ChartView>(R.id.chartView)?.run {
                    // The ticks fall every three months, ending at twelve.
                    xAxisValue = intArrayOf(3, 6, 9, 12)
                }
                activeHeaderView?.findViewById<ChartView>(R.id.chartView)?.run {
                    xAxisProportion = 12
                }
                activeHeaderView?.findViewById<ChartView>(R.id.chartView)?.run {
                    setData(month_active_detail.changeData("月", "", "年"))
                }
            }
            if (company_ratio!=null){
                // The header is created only when the list has at least one entry. An empty list
                // on the first load creates nothing, so every lookup below finds null and no view
                // is touched.
                if (companyRatioHeaderView == null&&company_ratio.size>0) {
                    companyRatioHeaderView = LayoutInflater.from(context).inflate(R.layout.fragment_man_power_tab_header_company_precent, null, false)
                    mList.refreshableView.addHeaderView(companyRatioHeaderView)
                }
                companyRatioHeaderView?.findViewById<TextView>(R.id.tvCompanyInfo)?.run {
                    this@ManPowerTabFragment.context?.let {
                        val drawable = ContextCompat.getDrawable(it, R.drawable.icon_stick_man)
                        drawable?.setBounds(0, 0,
                                it.resources.getDimensionPixelOffset(R.dimen.ds30),
                                it.resources.getDimensionPixelOffset(R.dimen.ds30)
                        )
                        setCompoundDrawables(drawable, null, null, null)
                    }
                }
                // The first bar decides whether the whole ratio header stays. If it is re-added
                // later, it lands after the company info header, because headers are appended.
                companyRatioHeaderView?.findViewById<BaseBarView>(R.id.bbViewOne)?.run{
                    if (company_ratio.size>0){
                        companyRatioHeaderView?.findViewById<TextView>(R.id.tvTitleOne)?.run {
                            text = company_ratio[0].describe
                        }
                        // A ratio such as "45.5%" loses its percent sign and becomes 45.5f for the
                        // bar, while setText shows the raw "45.5%". Any other non-numeric content
                        // makes toFloat throw.
                        setPorgress(company_ratio[0].ratio.replace("%","").toFloat())
                        setText(company_ratio[0].ratio)
                    }else{
                        // A later empty list takes the header back out of the ListView;
                        // the next non-empty list inflates and adds a fresh one.
                        mList.refreshableView.removeHeaderView(companyRatioHeaderView)
                        // Clearing the field makes the bbViewTwo and bbViewThree lookups below
                        // find nothing, so those bars are not touched for an empty list.
                        companyRatioHeaderView = null
                    }

                }
                // Bars two and three are shown or hidden by the list size. With two entries, bar
                // two and its title are visible while bar three and its title are GONE, and
                // entries past the third are never shown.
                companyRatioHeaderView?.findViewById<BaseBarView>(R.id.bbViewTwo)?.run {
                    if (company_ratio.size>1){
                        companyRatioHeaderView?.findViewById<TextView>(R.id.tvTitleTwo)?.run {
                            text = company_ratio[1].describe
                            visibility = View.VISIBLE
                        }
                        visibility = View.VISIBLE
                        setPorgress(company_ratio[1].ratio.replace("%","").toFloat())
                        setText(company_ratio[1].ratio)
                    }else{
                        companyRatioHeaderView?.findViewById<TextView>(R.id.tvTitleTwo)?.run {
                            visibility = View.GONE
                        }
                        visibility = View.GONE
                    }
                }
                companyRatioHeaderView?.findViewById<BaseBarView>(R.id.bbViewThree)?.run {
                    if (company_ratio.size>2){
                        companyRatioHeaderView?.findViewById<TextView>(R.id.tvTitleThree)?.run {
                            text = company_ratio[2].describe
                            visibility = View.VISIBLE
                        }
                        visibility = View.VISIBLE
                        setPorgress(company_ratio[2].ratio.replace("%","").toFloat())
                        setText(company_ratio[2].ratio)
                    }else{
                        companyRatioHeaderView?.findViewById<TextView>(R.id.tvTitleThree)?.run {
                            visibility = View.GONE
                        }
                        visibility = View.GONE
                    }
                }
            }
            // 公司列表
            company?.let {
                // The company info header is added on the first non-empty company list and is
                // never removed here. The adapter still receives the list when it is empty.
                if (companyInfoHeaderView == null&&it.size>0) {
                    companyInfoHeaderView = LayoutInflater.from(context).inflate(R.layout.fragment_man_power_tab_header_company_info, null, false)
                    mList.refreshableView.addHeaderView(companyInfoHeaderView)
                }
                mAdapter?.setItems(company)
            }
        }


    }

    /**
     * Returning null means this fragment supplies no dedicated empty-page view of its own.
     */
    override fun onNoDataPageView(): View? {
        return null
    }

}
