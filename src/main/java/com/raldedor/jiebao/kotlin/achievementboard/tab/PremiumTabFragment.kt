/*
 * Runs one company's premium tab as a refreshable list. handleArguments reads companyId, asks the
 * presenter to load it and starts a refresh. showData then builds or updates up to four header
 * views: presale, underwriting, company ratio and company info. Each header is inflated and added
 * to the ListView the first time its section arrives, and later calls update it in place. Headers
 * therefore appear in the order their sections first show up. The company list and its max are
 * passed to the adapter, which draws the rows below the headers.
 */
package com.raldedor.jiebao.kotlin.achievementboard.tab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.raldedor.jiebao.R
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment
import com.raldedor.jiebao.kotlin.achievementboard.bean.AchievementPremiumResult
import com.raldedor.jiebao.kotlin.view.Chart.ChartView
import com.raldedor.jiebao.kotlin.view.progressbar.BaseBarView
import com.raldedor.jiebao.utils.time.TimeUtils

import java.io.IOException

class PremiumTabFragment: ZJBaseListFragment<PremiumTabContract.PremiumTabPresenter>(),PremiumTabContract.PremiumTabView {
    /**
     * Each header field stays null until its section first arrives. A non-null value means the
     * header has already been added to the list.
     */
    var yuShouHeader: View? = null
    var chengBaoHeader: View? = null
    var extraView: View? = null
    var companyId: String? = null
    var companyPercentHeader: View? = null
    var companyInfoHeader: View? = null
    var mAdapter: PremiumTabAdapter?=null

    companion object{
        /**
         * The id is stored under "companyId", the key handleArguments reads back.
         */
        fun newInstance(context: Context, companyId: String): PremiumTabFragment {
            var bundle = Bundle()
            bundle.putString("companyId", companyId)
            return Fragment.instantiate(context, PremiumTabFragment::class.java.name, bundle) as PremiumTabFragment
        }
    }



    @Throws(IOException::class)
    override fun showData(data: AchievementPremiumResult.Data) {

        // The presale header is skipped entirely when this section is null.
        data.beforehand_premium?.also { beforehand_premium ->
            if(yuShouHeader == null ){
                yuShouHeader = LayoutInflater.from(context).inflate(R.layout.fragment_premium_tab_header_yushou, null, false )
                (mList!!.getRefreshableView() as ListView).addHeaderView(yuShouHeader)
            }

            yuShouHeader?.findViewById<TextView>(R.id.tvDay)?.text = beforehand_premium.day
            yuShouHeader?.findViewById<TextView>(R.id.tvMonth)?.text = beforehand_premium.month

            val chartView = yuShouHeader?.findViewById<ChartView>(R.id.chartView)

            // The ticks are 6, 12, 18, 24 and the number of days in the current month.
            // Calendar.MONTH is 0-based, so in February it is 1 and 2 is passed.
            chartView?.xAxisValue = intArrayOf(6,12,18,24,TimeUtils.getMaxDayOfMonth(java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1))
            chartView?.xAxisProportion = 30
            chartView?.setData(beforehand_premium.month_detail.changeData("日","￥","月"))
        }


        data.premium ?.also { premium ->
            if(chengBaoHeader == null ){
                chengBaoHeader = LayoutInflater.from(context).inflate(R.layout.fragment_premium_tab_header_chengbao, null, false)
                (mList!!.getRefreshableView() as ListView).addHeaderView(chengBaoHeader)
            }

            chengBaoHeader?.findViewById<TextView>(R.id.tvMonth)?.text = premium.month
            // The month and year completion ratios share one format string.
            chengBaoHeader?.findViewById<TextView>(R.id.tvMonthComplete)?.text = getString(R.string.fragment_premium_month_complete,premium.month_complete_ratio)

            chengBaoHeader?.findViewById<TextView>(R.id.tvYear)?.text = premium.year
            chengBaoHeader?.findViewById<TextView>(R.id.tvYearComplete)?.text = getString(R.string.fragment_premium_month_complete,premium.year_complete_ratio)

            chengBaoHeader?.findViewById<ChartView>(R.id.chartView)?.also {
                // Ticks fall at every third month across twelve.
                it.xAxisValue = intArrayOf(3,6,9,12)
                it.xAxisProportion = 12
                it.setData(premium.month_detail.changeData("月","￥","年"))
            }
        }

        // The header is added only for a non-empty list. If a later list is empty, the header is
        // removed and its field cleared, so a following non-empty list inflates a fresh one.
        data.company_ratio ?.also {
            if(companyPercentHeader == null && it.size>0){
                companyPercentHeader = LayoutInflater.from(context).inflate(R.layout.fragment_premium_tab_header_company_precent, null )
                (mList!!.getRefreshableView() as ListView).addHeaderView(companyPercentHeader)
            }

            companyPercentHeader?.run {

                val bbViewOne = findViewById<BaseBarView>(R.id.bbViewOne)
                val tvTitleOne = findViewById<TextView>(R.id.tvTitleOne)


                if(it.size>0) {

                    it[0].run {
                        tvTitleOne?.text = describe
                        // A ratio such as "45.5%" becomes 45.5f for the bar, while the text keeps
                        // the original string. A non-numeric ratio makes toFloat throw.
                        bbViewOne?.setPorgress(ratio.replace("%", "").toFloat())
                        bbViewOne?.setText(ratio)
                    }
                }else{
                    (mList!!.getRefreshableView() as ListView).removeHeaderView(companyPercentHeader)
                    companyPercentHeader = null
                }

                val bbViewTwo = findViewById<BaseBarView>(R.id.bbViewTwo)
                val tvTitleTwo = findViewById<TextView>(R.id.tvTitleTwo)

                // Rows two and three are hidden when the list is too short, so values from an
                // earlier call do not linger.
                if(it.size > 1) {
                    tvTitleTwo?.visibility = View.VISIBLE
                    bbViewTwo?.visibility = View.VISIBLE

                    it[1].run {
                        tvTitleTwo?.text = describe
                        bbViewTwo?.setPorgress(ratio.replace("%", "").toFloat())
                        bbViewTwo?.setText(ratio)
                    }
                }else{
                    tvTitleTwo?.visibility = View.GONE
                    bbViewTwo?.visibility = View.GONE
                }

                val bbViewThree = findViewById<BaseBarView>(R.id.bbViewThree)
                val tvTitleThree = findViewById<TextView>(R.id.tvTitleThree)

                if( it.size > 2) {
                    tvTitleThree?.visibility = View.VISIBLE
                    bbViewThree?.visibility = View.VISIBLE
                    it[2].run {
                        tvTitleThree?.text = describe
                        bbViewThree?.setPorgress(ratio.replace("%", "").toFloat())
                        bbViewThree?.setText(ratio)
                    }
                }else{
                    tvTitleThree?.visibility = View.GONE
                    bbViewThree?.visibility = View.GONE
                }
            }
        }

        // The company header is added only when the list is non-empty. setMax runs before setItems
        // so that the rebind uses the new max. An empty list leaves the earlier rows untouched.
        data.company ?.also { company->
            if(companyInfoHeader == null && company.size>0){
                companyInfoHeader = LayoutInflater.from(context).inflate(R.layout.fragment_premium_tab_header_company_info, null )
                (mList!!.getRefreshableView() as ListView).addHeaderView(companyInfoHeader)
            }

                mAdapter?.run {
                    setMax(data.companyMax)
                    setItems(company)
                }
        }

    }


    override fun createView(context: Context?, bundle: Bundle?): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_achievement_board_tab, null, false)
    }

    /**
     * Without arguments, loadCompany is skipped but startRefresh still runs.
     */
    override fun handleArguments(arguments: Bundle?) {
        arguments?.also {
            companyId = it.getString("companyId")
            // companyId is null when the bundle lacks the key, and it is passed on unchanged.
            mPresenter.loadCompany(companyId)
        }
        startRefresh()
    }

    /**
     * The reference is kept so that showData can push the max and items into the adapter.
     */
    override fun createAdapter(): ListAdapter {
        mAdapter = PremiumTabAdapter(context)
        return mAdapter!!
    }

    override fun createPresenter(): PremiumTabContract.PremiumTabPresenter {
        return PremiumTabPresenter(this)
    }

    override fun getListViewId(): Int {
        return R.id.list
    }

    override fun initViews() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
