/*
 * Shows a year's week plans as tabbed pages, one WeekPlanDetailFragment per week, or a single page
 * in edit mode. onInitData fills date, mid, isEdit and selectedPosition from the bundle. onCreate
 * derives totalWeeks from date, then setupPager builds the adapter, whose page titles depend on
 * totalWeeks. In browse mode, fragments are cached by page index so onActivityResult can forward
 * OK results to the page on screen.
 */
package com.raldedor.jiebao.kotlin.journal.week

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.raldedor.jiebao.R
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity
import com.raldedor.jiebao.utils.time.TimeUtils
import com.raldedor.jiebao.view.PagerSlidingTabStripHelper

import kotlinx.android.synthetic.main.activity_week_plan_home.*

class WeekPlanHomeActivity : ZJBaseFragmentActivity() {
    lateinit var date: String
    lateinit var mid: String
    var isEdit: Boolean = false
    // Page index passed by startForResult; -1 means none was given, and onSaveInstanceData then
    // skips it.
    var selectedPosition = -1

    // 周计划总个数
    var totalWeeks: Int = 0

    companion object {
        fun start(context: Context, date: String, mid: String, isEdit: Boolean) {
            val intent = Intent(context, WeekPlanHomeActivity::class.java)
            intent.putExtra(WeekPlanHomeActivity.dateKey, date)
            intent.putExtra(WeekPlanHomeActivity.midKey, mid)
            intent.putExtra(WeekPlanHomeActivity.isEditKey, isEdit)
            context.startActivity(intent)
        }

        /**
         * Unlike start, this needs an Activity context, since the cast throws otherwise. It also
         * passes the page position, which onInitData reads into selectedPosition.
         */
        fun startForResult(context: Context, date: String, mid: String, isEdit: Boolean, position: Int, requestCode: Int) {
            var intent = Intent(context, WeekPlanHomeActivity::class.java)
            intent.putExtra(WeekPlanHomeActivity.dateKey, date)
            intent.putExtra(WeekPlanHomeActivity.midKey, mid)
            intent.putExtra(WeekPlanHomeActivity.isEditKey, isEdit)
            intent.putExtra(WeekPlanHomeActivity.positionKey, position)
            (context as Activity).startActivityForResult(intent, requestCode)
        }

        var dateKey = "DATE"
        var midKey = "MID"
        var isEditKey = "ISEDIT"
        var positionKey = "POSITION"

    }

    var label: String? = null

    // Fragments built by the adapter in browse mode, keyed by zero-based page index; edit-mode
    // fragments are never stored here.
    val fragmentCache = LinkedHashMap<Int, Fragment>()


    private fun setupPager() {
        viewPager.adapter = FragmPagerAdapter(supportFragmentManager)
        viewPager.offscreenPageLimit = 3

        // 绑定tab
        PagerSlidingTabStripHelper.applyViewPagerStyle(context, this.tab, this.viewPager)


        // getWeekOfYear is one-based and pages are zero-based, so week 5 of the date opens page 4.
        if (isEdit) {
            this.viewPager.currentItem = selectedPosition
        } else {
            // 默认本周
            this.viewPager.currentItem = TimeUtils.getWeekOfYear(date) - 1
        }

        if (isEdit) {
            this.tab.visibility = View.GONE
        }
    }

    // On a cache miss, the fragment is found by the tag that FragmentPagerAdapter gives its
    // fragments, made from the pager id and page index.
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // -1 is Activity.RESULT_OK. Only that result reaches a fragment, and only the one shown
        // on the current page. Super is not called.
        if (-1 == resultCode) {
            (fragmentCache[viewPager.currentItem]
                    ?: supportFragmentManager.findFragmentByTag("android:switcher:" + viewPager.id + ":" + viewPager.currentItem))
                    ?.onActivityResult(requestCode, resultCode, data)
        }
    }


    // date must already be set here, because reading the lateinit otherwise throws. totalWeeks
    // must be set before setupPager creates the adapter, whose init builds the titles.
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_week_plan_home)
        setTitleTextRes(R.string.journal_week_home_title)
        addBackButton()

        // 生成有几周的数据
        totalWeeks = TimeUtils.getMaxWeekOfYear(date)

        // 设置标签
        setupPager()
    }

    inner class FragmPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // In edit mode each call builds a new fragment for the week held in selectedPosition,
            // bypassing the cache.
            if (isEdit) {
                return WeekPlanDetailFragment.newInstance(this@WeekPlanHomeActivity,
                        date, selectedPosition.toString(), mid, isEdit)
            }

            if (fragmentCache.containsKey(position)) {
                return fragmentCache[position]!!
            }

            // Page index is zero-based and week numbers are one-based, so position 0 asks for week
            // "1".
            val fragmentDetail = WeekPlanDetailFragment.newInstance(this@WeekPlanHomeActivity,
                    date, (position + 1).toString(), mid, isEdit)
            fragmentCache[position] = fragmentDetail

            return fragmentDetail
        }

        override fun getCount(): Int {
            if (isEdit) {
                return 1
            }

            // One page per week, so the count equals totalWeeks as it was when the adapter was
            // built.
            return pageTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return pageTitles[position]
        }

        val pageTitles = mutableListOf<String>()

        // 内部类,初始化一年有多少个周
        init {
            // Titles run from 第1周 to 第N周 for N = totalWeeks; with totalWeeks 0 the list stays
            // empty.
            for (i in 1..totalWeeks) {
                pageTitles.add("第" + i + "周")
            }
        }

    }


    override fun onInitData(bundle: Bundle?) {
        super.onInitData(bundle)
        // A missing string becomes the text "null" through toString rather than null. The bundle
        // itself must not be null, since the !! below throws.
        date = bundle?.getString(WeekPlanHomeActivity.dateKey).toString()
        mid = bundle?.getString(WeekPlanHomeActivity.midKey).toString()
        isEdit = bundle!!.getBoolean(WeekPlanHomeActivity.isEditKey, false)
        if (bundle.containsKey(WeekPlanHomeActivity.positionKey)) {
            selectedPosition = bundle.getInt(WeekPlanHomeActivity.positionKey)
        }
    }


    override fun onSaveInstanceData(bundle: Bundle?) {
        super.onSaveInstanceData(bundle)
        bundle?.putString(WeekPlanHomeActivity.dateKey, date)
        bundle?.putString(WeekPlanHomeActivity.midKey, mid)
        bundle?.putBoolean(WeekPlanHomeActivity.isEditKey, isEdit)
        // Written only when set, matching onInitData, which reads it only if the key is present.
        if (selectedPosition != -1) {
            bundle?.putInt(WeekPlanHomeActivity.positionKey, selectedPosition)
        }
    }

}
