/*
 * Shows one statistics detail fragment for each week of the year in a tabbed ViewPager, or a
 * single page in edit mode. start and startForResult put the launch parameters into the intent.
 * onInitData reads them back, and onSaveInstanceData writes them to saved state under the same
 * companion keys. onCreate counts the weeks from the date, which onInitData must already have set,
 * since reading an unset lateinit field throws. The adapter caches the fragments it builds by
 * position, so onActivityResult can pass successful results on to the fragment of the current
 * page.
 */
package com.raldedor.jiebao.kotlin.journal.week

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

class WeekStatisticsHomeActivity : ZJBaseFragmentActivity() {

    private lateinit var date: String
    private lateinit var mid: String
    private var isEdit: Boolean = false
    private var weekCount: Int = 0
    private var currentPosition: Int = 0

    // Filled only by the adapter outside edit mode and read by onActivityResult; keys are page
    // positions.
    private val fragments = mutableMapOf<Int, Fragment>()

    private fun setupViewPager() {
        viewPager.adapter = FragmPagerAdapter(supportFragmentManager)
        // Keeps two pages on each side of the current one alive, so their fragments are not
        // rebuilt on every swipe.
        viewPager.offscreenPageLimit = 2
        PagerSlidingTabStripHelper.applyViewPagerStyle(getContext(), tab, viewPager)
        viewPager.currentItem = currentPosition
        if (isEdit) {
            // In edit mode there is only one page, so the tab strip is hidden.
            tab.visibility = View.GONE
        }
    }

    inner class FragmPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val titles = mutableListOf<String>()
        init {
            // One title per week, numbered from 1; when the date's year has 52 weeks, that gives
            // titles 1 to 52.
            for (i in 1..weekCount) {
                titles.add("第$i" + "周")
            }
        }

        override fun getCount(): Int {
            // The page count drops to 1 here, even though titles still holds every week.
            if (isEdit) {
                return 1;
            }
            return titles.size
        }

        override fun getItem(position: Int): Fragment {
            if (isEdit) {
                // The single page is always at position 0, so the week comes from currentPosition
                // instead; for example, position 4 gives week "5". This fragment is not stored in
                // fragments.
                return WeekStatisticsDetailFragment.newInstance(this@WeekStatisticsHomeActivity, date, (currentPosition + 1).toString(), mid, isEdit)
            }
            // Reuses a fragment already built for this position; a new one gets week position + 1,
            // so position 0 becomes "1".
            if (fragments.containsKey(position)) {
                return fragments[position]!!
            }
            val fragment = WeekStatisticsDetailFragment.newInstance(this@WeekStatisticsHomeActivity, date, (position + 1).toString(), mid, isEdit)
            fragments[position] = fragment
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        public fun getTitles(): List<String> {
            return titles
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results are forwarded, and only to the fragment cached for the page now
        // showing.
        if (Activity.RESULT_OK == resultCode) {
            val fragment: Fragment? = fragments[viewPager.currentItem]
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_week_plan_home)
        setTitleTextRes(R.string.journal_week_statistics_home_title)
        addBackButton()
        weekCount = TimeUtils.getMaxWeekOfYear(date)
        setupViewPager()
    }

    override fun onInitData(bundle: Bundle?) {
        super.onInitData(bundle)
        // If the key is missing, toString on null gives the text "null" rather than failing.
        date = bundle?.getString(getDateKey()).toString()
        mid = bundle?.getString(getMidKey()).toString()
        // A null bundle throws here; a missing flag defaults to false, and a missing position,
        // read below, defaults to 0.
        isEdit = bundle!!.getBoolean(getIsEditKey(), false)
        currentPosition = bundle.getInt(getPositionKey())
    }

    override fun onSaveInstanceData(bundle: Bundle?) {
        super.onSaveInstanceData(bundle)
        bundle?.putString(getDateKey(), date)
        bundle?.putString(getMidKey(), mid)
        bundle?.putBoolean(getIsEditKey(), isEdit)
        bundle?.putInt(getPositionKey(), currentPosition)
    }

    companion object {

        /**
         * The same keys are used for intent extras and for saved instance state, so both are read
         * the same way.
         */
        private var DATE_KEY = "DATE"
        private var MID_KEY = "MID"
        private var IS_EDIT_KEY = "ISEDIT"
        private var POSITION_KEY = "POSITION"

        fun getDateKey(): String {
            return DATE_KEY
        }

        fun getMidKey(): String {
            return MID_KEY
        }

        fun getIsEditKey(): String {
            return IS_EDIT_KEY
        }

        fun getPositionKey(): String {
            return POSITION_KEY
        }

        fun start(context: Context, date: String, mid: String, isEdit: Boolean, position: Int) {
            val intent = Intent(context, WeekStatisticsHomeActivity::class.java)
            intent.putExtra(getDateKey(), date)
            intent.putExtra(getMidKey(), mid)
            intent.putExtra(getIsEditKey(), isEdit)
            intent.putExtra(getPositionKey(), position)
            context.startActivity(intent)
        }

        fun startForResult(context: Context, date: String, mid: String, isEdit: Boolean, position: Int, requestCode: Int) {
            val intent = Intent(context, WeekStatisticsHomeActivity::class.java)
            intent.putExtra(getDateKey(), date)
            intent.putExtra(getMidKey(), mid)
            intent.putExtra(getIsEditKey(), isEdit)
            intent.putExtra(getPositionKey(), position)
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }
}
