/*
 * Shows a team member's home screen. onCreate creates the presenter and asks it to load data for
 * the member id in mid. The presenter answers through showTeamHome, which fills the header, the
 * achievement section and the check section. For positiontype other than 1, a row of tab views is
 * built, each holding its list fragment in its tag, and tab clicks swap fragments inside
 * content_container through switchFragment. For positiontype 1 the content view is swapped for a
 * header-only layout. Three sliding indicator lines (tabs, achievement titles, check titles) each
 * keep an initial X, measured after layout, and a last target X, which animateTabLine turns into a
 * translationX animation.
 */
package com.raldedor.jiebao.kotlin.team

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.raldedor.jiebao.R
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity
import com.raldedor.jiebao.kotlin.team.detail.TeamDetailActivity
import com.raldedor.jiebao.kotlin.team.tab.TeamTabListFragment
import com.raldedor.jiebao.modules.customer.fragment.CustomerHeadPortraitView
import com.raldedor.jiebao.modules.life_order.LifeOrderListActivity
import com.raldedor.jiebao.modules.main.user.AccountManager

class TeamHomeActivity : ZJBaseFragmentActivity(), TeamHomeContract.TeamHomeView {
    /**
     * The fragment now visible in content_container. switchFragment hides it before showing the
     * next one and then replaces it, so it must always point at the visible tab's fragment.
     */
    private var currentFragment: Fragment? = null
    /**
     * Created in onCreate with this activity as its view, and null before that.
     */
    var mPresenter: TeamHomePresenter? = null
    private var transaction: FragmentTransaction? = null
    private var mFragmentManager: FragmentManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_home)
        addBackButton()
        setTitleTextRes(R.string.activity_team_home_title)
        mPresenter = TeamHomePresenter(this)
        // mid is a non-null String, so only the presenter check can skip the load. The load runs
        // with whatever onInitData stored.
        if (mid != null && mPresenter != null) mPresenter!!.loadTeamHome(mid)
    }

    private var mCurrentItem = 0

    /**
     * Also written back from animateTabLine's return value, so the next check-title animation
     * starts where the previous one ended.
     */
    private var checkedLineX = 0f //checkinfo切换指示线最终X坐标
    private var checkedLineInitialX = 0f //checkinfo切换指示线初始X坐标

    /**
     * Rebuilds the check table from scratch for one CheckInfoItem. Each inner list of item.data
     * becomes a TableRow, and each string in it becomes one cell.
     */
    private fun showCheckInfo(item: TeamHomeResult.CheckInfoItem) {
        // Stretching every column spreads the table's spare width across all cells instead of
        // leaving it at the end.
        findViewById<TableLayout>(R.id.tlChecked).setStretchAllColumns(true)
        // Old rows are cleared first, so switching between maintain and promotion replaces the
        // table rather than appending to it. An empty data list leaves the table empty.
        findViewById<TableLayout>(R.id.tlChecked).removeAllViews()
        for ((rowIndex, rowData) in item.data.withIndex()) {
            //构建表格行
            val tableRow = TableRow(context)
            if (rowIndex == 0) {
                // Row 0 gets a flat fill colour instead of the stroke drawable, which sets it
                // apart as the header row.
                tableRow.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f7f9ff))
            } else {
                tableRow.setBackgroundResource(R.drawable.table_stroke)
            }
            //构建表格cell
            for (cellItem in rowData) {
                val tv = TextView(context)
                tv.text = cellItem
                tv.gravity = Gravity.CENTER
                tv.setBackgroundResource(R.drawable.table_stroke)
                // The unit is raw pixels because getDimensionPixelOffset has already converted the
                // dimension to pixels.
                tv.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimensionPixelOffset(R.dimen.fontsize24).toFloat()
                )
                // Fresh params for each cell. Only the height is fixed at ds70, so every row is
                // the same height while widths come from the stretched columns.
                val layoutParams = TableRow.LayoutParams()
                layoutParams.height =
                    context.resources.getDimensionPixelOffset(R.dimen.ds70)
                tableRow.addView(tv, layoutParams)
            }
            findViewById<TableLayout>(R.id.tlChecked).addView(tableRow)
        }
    }

    /**
     * The type codes listed match the strings setupTabs passes to TeamTabListFragment.newInstance
     * for the same tabs.
     */
    data class TabBean(
        var title: String,
        var type: String //1:直下，2:团队，3:育成，4:我的
    )

    /**
     * Collects the fragment of each tab setupTabs creates, in tab order. Tab two is skipped for
     * positiontype 2, so the list then holds three fragments.
     */
    private var tabFragments: MutableList<TeamTabListFragment> =
        ArrayList<TeamTabListFragment>()
    /**
     * Id of the member whose team is shown. It is passed to the presenter, to each tab fragment
     * and to TeamDetailActivity, and showAchievement compares it with the logged-in account.
     */
    private var mid = ""
    /**
     * Each tab's fragment is created up front and stored in the tab view's tag, which
     * tabClickListener reads back on a tap. Tab two (type "2") is only filled and shown when
     * positiontype is not 2. Only tab one's fragment is added to the container here; the others
     * are added by switchFragment on their first tap.
     */
    private fun setupTabs(positiontype: Int) {
        val tabOne = findViewById<TextView>(R.id.tvTabOne)
        tabOne.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvTabOne).isSelected = true
        //设置初始线条位置
        findViewById<TextView>(R.id.tvTabLine).post(Runnable {
            // Runs after layout so the window position is real. This value becomes the origin that
            // animateTabLine subtracts, because translationX is relative to the laid-out spot.
            val lineLocation = IntArray(2)
            findViewById<TextView>(R.id.tvTabLine).getLocationInWindow(lineLocation)
            tabLineInitialX = lineLocation[0].toFloat()
        })

        findViewById<TextView>(R.id.tvTabOne).text =
            getString(R.string.activity_team_home_tab_title_zhixia)
        findViewById<TextView>(R.id.tvTabOne).tag = TeamTabListFragment.newInstance(
            context,
            "1",
            mid
        )
        tabFragments.add(findViewById<TextView>(R.id.tvTabOne).tag as TeamTabListFragment)
        if (positiontype != 2) {
            //团队
            findViewById<TextView>(R.id.tvTabTwo).text =
                getString(R.string.activity_team_home_tab_title_team)
            findViewById<TextView>(R.id.tvTabTwo).tag = TeamTabListFragment.newInstance(
                context,
                "2",
                mid
            )
            tabFragments.add(findViewById<TextView>(R.id.tvTabTwo).tag as TeamTabListFragment)
            findViewById<TextView>(R.id.tvTabTwo).visibility = View.VISIBLE
        }
        //育成
        findViewById<TextView>(R.id.tvTabThree).text =
            getString(R.string.activity_team_home_tab_title_yucheng)
        findViewById<TextView>(R.id.tvTabThree).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvTabThree).tag = TeamTabListFragment.newInstance(
            context,
            "3",
            mid
        )
        tabFragments.add(findViewById<TextView>(R.id.tvTabThree).tag as TeamTabListFragment)
        //我的
        findViewById<TextView>(R.id.tvTabFour).text =
            getString(R.string.activity_team_home_tab_title_mine)
        findViewById<TextView>(R.id.tvTabFour).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvTabFour).tag = TeamTabListFragment.newInstance(
            context,
            "4",
            mid
        )
        tabFragments.add(findViewById<TextView>(R.id.tvTabFour).tag as TeamTabListFragment)
        findViewById<TextView>(R.id.tvTabOne).setOnClickListener(tabClickListener)
        findViewById<TextView>(R.id.tvTabTwo).setOnClickListener(tabClickListener)
        findViewById<TextView>(R.id.tvTabThree).setOnClickListener(tabClickListener)
        findViewById<TextView>(R.id.tvTabFour).setOnClickListener(tabClickListener)

        // Tab one starts as current, so the first switchFragment call hides it.
        currentFragment = findViewById<TextView>(R.id.tvTabOne).tag as TeamTabListFragment
        val tabTransaction = supportFragmentManager.beginTransaction()
        // New fragment instances are created on every call, so any TeamTabListFragment already in
        // the manager is removed in the same transaction before tab one is added. Without this,
        // old and new lists would stack in the container.
        for (restored in supportFragmentManager.fragments) {
            if (restored is TeamTabListFragment) tabTransaction.remove(restored)
        }
        // commitAllowingStateLoss lets the commit go through even if the activity's state was
        // already saved; the change is then not part of that saved state.
        tabTransaction.add(
            R.id.content_container,
            currentFragment as TeamTabListFragment
        )
            .commitAllowingStateLoss()
    }

    /**
     * Position 1 gets no tabs. Its content view is replaced by the header-only layout, and this
     * runs first in showTeamHome so that the later view lookups find views in the new layout.
     */
    private fun setupTabsOrHeader(positiontype: Int) {
        if (positiontype != 1) {
            setupTabs(positiontype)
        } else {
            setContentView(R.layout.activity_team_home_header)
        }
    }

    //成就切换指示线最终X坐标
    private var achievementLineX = 0f

    //成就切换指示线初始X坐标
    private var achievementLineInitialX = 0f
    /**
     * Shrinks only the last character of value to fontsize26, given in pixels because dip is
     * false. Callers use this for unit suffixes: in "12.5万", "12.5" keeps the view's size and "万"
     * is drawn at fontsize26. value must be non-empty, since the span starts at value.length - 1;
     * every caller appends a unit, so the length is at least 1.
     */
    private fun setTextWithSmallSuffix(tv: TextView, value: String) {
        val spannableString = SpannableString(value)
        val sizeSpan = AbsoluteSizeSpan(
            context.resources.getDimensionPixelSize(R.dimen.fontsize26),
            false
        )
        spannableString.setSpan(sizeSpan, value.length - 1, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = spannableString
    }

    /**
     * Fed back from animateTabLine's return value, so each tab-line animation starts where the
     * previous one ended.
     */
    private var tabLineX = 0f //左右切换指示线最终X坐标
    private var tabLineInitialX = 0f //左右切换指示线初始X坐标
    /**
     * Single selection among siblings: clears isSelected on every child of view's parent, index 0
     * through childCount - 1 inclusive, then selects view alone. This moves the selected state to
     * the tapped title.
     */
    private fun selectTabView(view: View) {
        var i = 0
        val tagSize =
            (view.parent as ViewGroup).childCount - 1
        while (i <= tagSize) {
            val v = (view.parent as ViewGroup)
                .getChildAt(i)
            v.isSelected = false
            i++
        }
        view.isSelected = true
    }

    /**
     * Shared by all four tab views, and it relies on each tab's tag holding the fragment set in
     * setupTabs. It swaps the content, moves the selection, then slides tvTabLine and stores the
     * new X.
     */
    var tabClickListener: View.OnClickListener = View.OnClickListener { v ->
        switchFragment(v.tag as Fragment)
        selectTabView(v)
        tabLineX =
            animateTabLine(v, tabLineX, tabLineInitialX, findViewById<TextView>(R.id.tvTabLine))
    }


    /**
     * 切换fragment
     */
    private fun switchFragment(target: Fragment) {
        // A fragment not yet added is added after the current one is hidden. One already added is
        // only shown again, so each tab keeps its fragment and view once created. Example: the
        // first tap on tab three hides tab one's fragment and adds tab three's; tapping tab one
        // later hides tab three's and shows tab one's again.
        transaction = supportFragmentManager.beginTransaction()
        if (!target.isAdded) {
            if (currentFragment != null && transaction != null) transaction!!.hide(
                currentFragment!!
            )?.add(
                R.id.content_container, target
            )?.commitAllowingStateLoss()
        } else {
            if (currentFragment != null && transaction != null) {
                transaction!!.hide(currentFragment!!)?.show(target)?.commitAllowingStateLoss()
            }
        }
        // Updated after the commit, so the next switch hides the fragment just shown.
        currentFragment = target
    }

    override fun onInitData(args: Bundle?) {
        super.onInitData(args)
        // Calling toString() on the nullable result turns a missing bundle or key into the text
        // "null", not a Kotlin null.
        mid = args?.getString("mid").toString()
    }

    override fun onSaveInstanceData(outState: Bundle?) {
        super.onSaveInstanceData(outState)
        // Stored under the same key onInitData reads, so a recreated screen loads the same member.
        outState?.putString("mid", mid)
    }

    /**
     * setupTabsOrHeader must run first, because for position 1 it replaces the layout that all
     * later findViewById calls search. The achievement and check sections stay as the layout
     * defines them unless their data is non-null. The click handlers below capture data, so taps
     * redraw from this same result without a reload.
     */
    override fun showTeamHome(data: TeamHomeResult.Data) {
        setupTabsOrHeader(data.userInfo.positiontype)
        //团队长信息
        findViewById<CustomerHeadPortraitView>(R.id.chpIcon).setIcon(
            data.userInfo.name,
            data.userInfo.img,
            1
        )
        findViewById<TextView>(R.id.tvName).text = data.userInfo.name
        // An empty or null invite is replaced by "无" in the data object itself before formatting.
        if (TextUtils.isEmpty(data.userInfo.invite)) {
            data.userInfo.invite = "无"
        }
        findViewById<TextView>(R.id.tvInviteName).text =
            getString(R.string.activity_team_home_userinfo_invite, data.userInfo.invite)
        //设置职称背景图
        var positionCharBack: Int
        // positiontype picks both the badge background and the achievement description. Values 3
        // and 4 share the _other text, and any unknown value falls back to the same choices as 1.
        when (data.userInfo.positiontype) {
            1 -> {
                positionCharBack = R.drawable.pic_tame_jingji
                findViewById<TextView>(R.id.tvAchievementDsc).text =
                    getString(R.string.team_home_header_achievement_dsc_jingji)
            }
            2 -> {
                positionCharBack = R.drawable.pic_tame_jingli
                findViewById<TextView>(R.id.tvAchievementDsc).text =
                    getString(R.string.team_home_header_achievement_dsc_jingli)
            }
            3 -> {
                positionCharBack = R.drawable.pic_tame_gaoji
                findViewById<TextView>(R.id.tvAchievementDsc).text =
                    getString(R.string.team_home_header_achievement_dsc_other)
            }
            4 -> {
                positionCharBack = R.drawable.pic_tame_zongjia
                findViewById<TextView>(R.id.tvAchievementDsc).text =
                    getString(R.string.team_home_header_achievement_dsc_other)
            }
            else -> {
                positionCharBack = R.drawable.pic_tame_jingji
                findViewById<TextView>(R.id.tvAchievementDsc).text =
                    getString(R.string.team_home_header_achievement_dsc_jingji)
            }
        }
        findViewById<TextView>(R.id.tvPositon).setBackgroundResource(positionCharBack)

        findViewById<TextView>(R.id.signDate).text =
            getString(R.string.activity_team_home_userinfo_sign_date, data.userInfo.signDate)
        //成就
        if (data.achievement != null) {
            findViewById<LinearLayout>(R.id.llAchievement).visibility = View.VISIBLE
            //成就标题
            findViewById<ConstraintLayout>(R.id.ctAchievementTitle).visibility = View.VISIBLE
            //成就内容
            findViewById<ConstraintLayout>(R.id.ctAchievementContent).visibility = View.VISIBLE
            findViewById<View>(R.id.divider2).visibility = View.VISIBLE
            // Measures the achievement indicator's initial window X after layout, the same way as
            // the tab line.
            findViewById<TextView>(R.id.tvAchievementTitleLine).post(Runnable {
                val lineLocation = IntArray(2)
                findViewById<TextView>(R.id.tvAchievementTitleLine).getLocationInWindow(lineLocation)
                achievementLineInitialX = lineLocation[0].toFloat()
            })
            //日，月，年
            if (data.achievement.day != null) {
                findViewById<TextView>(R.id.tvAchievementTitleOne).text =
                    getString(R.string.activity_team_home_achievement_title_day)
                findViewById<TextView>(R.id.tvAchievementTitleOne).visibility = View.VISIBLE
                //默认选中”日“
                findViewById<TextView>(R.id.tvAchievementTitleOne).isSelected = true
                // Day is the default period: it is selected and drawn now, while month and year
                // only get click handlers.
                showAchievement(data.achievement.day, data.userInfo.positiontype)
                //itemclick
                findViewById<TextView>(R.id.tvAchievementTitleOne).setOnClickListener { v ->
                    showAchievement(data.achievement.day, data.userInfo.positiontype)
                    // The figures change at once, but the selection and the line slide are posted
                    // 100 ms later. The tapped title's window position is read when the posted
                    // block runs.
                    findViewById<TextView>(R.id.tvAchievementTitleLine).postDelayed({
                        selectTabView(v)
                        achievementLineX = animateTabLine(
                            v,
                            achievementLineX,
                            achievementLineInitialX,
                            findViewById<TextView>(R.id.tvAchievementTitleLine)
                        )
                    }, 100)
                }
            }
            // Month and year follow the day block. A missing period's title keeps its layout
            // visibility and gets no click handler.
            if (data.achievement.month != null) {
                findViewById<TextView>(R.id.tvAchievementTitleTwo).text =
                    getString(R.string.activity_team_home_achievement_title_month)
                findViewById<TextView>(R.id.tvAchievementTitleTwo).visibility = View.VISIBLE
                //itemclick
                findViewById<TextView>(R.id.tvAchievementTitleTwo).setOnClickListener { v ->
                    showAchievement(data.achievement.month, data.userInfo.positiontype)
                    findViewById<TextView>(R.id.tvAchievementTitleLine).postDelayed({
                        selectTabView(v)
                        achievementLineX = animateTabLine(
                            v,
                            achievementLineX,
                            achievementLineInitialX,
                            findViewById<TextView>(R.id.tvAchievementTitleLine)
                        )
                    }, 100)
                }
            }
            if (data.achievement.year != null) {
                findViewById<TextView>(R.id.tvAchievementTitleThree).text =
                    getString(R.string.activity_team_home_achievement_title_year)
                findViewById<TextView>(R.id.tvAchievementTitleThree).visibility = View.VISIBLE
                //itemclick
                findViewById<TextView>(R.id.tvAchievementTitleThree).setOnClickListener { v ->
                    showAchievement(data.achievement.year, data.userInfo.positiontype)
                    findViewById<TextView>(R.id.tvAchievementTitleLine).postDelayed({
                        selectTabView(v)
                        achievementLineX = animateTabLine(
                            v,
                            achievementLineX,
                            achievementLineInitialX,
                            findViewById<TextView>(R.id.tvAchievementTitleLine)
                        )
                    }, 100L)
                }
            }
        }

        //应查
        if (data.checked != null) {
            findViewById<LinearLayout>(R.id.llChecked).visibility = View.VISIBLE
            //应查标题
            findViewById<ConstraintLayout>(R.id.ctCheckedTitle).visibility = View.VISIBLE
            //应查内容
            findViewById<ConstraintLayout>(R.id.ctCheckedContent).visibility = View.VISIBLE
            findViewById<View>(R.id.divider3).visibility = View.VISIBLE

            // Both the maintain and promotion handlers animate this one line and share
            // checkedLineX.
            findViewById<TextView>(R.id.tvMaintainTitleLine).post(Runnable {
                val lineLocation = IntArray(2)
                findViewById<TextView>(R.id.tvMaintainTitleLine).getLocationInWindow(lineLocation)
                checkedLineInitialX = lineLocation[0].toFloat()
            })

            //维持
            if (data.checked.maintain != null) {
                findViewById<TextView>(R.id.tvMaintainTitle).text =
                    getString(R.string.activity_team_home_checked_title_maintain)
                findViewById<TextView>(R.id.tvMaintainTitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvMaintainTitle).isSelected = true
                findViewById<TextView>(R.id.tvCheckPeriod).text =
                    getString(R.string.activity_team_home_checked_period, data.checked.maintain.checkPeriod)
                // Maintain is the default: its table and period text are drawn now and redrawn on
                // each tap.
                showCheckInfo(data.checked.maintain)
                findViewById<TextView>(R.id.tvMaintainTitle).setOnClickListener { v ->
                    findViewById<TextView>(R.id.tvCheckPeriod).text =
                        getString(R.string.activity_team_home_checked_period, data.checked.maintain.checkPeriod)
                    showCheckInfo(data.checked.maintain)
                    findViewById<TextView>(R.id.tvMaintainTitle).postDelayed({
                        selectTabView(v)
                        checkedLineX = animateTabLine(
                            v,
                            checkedLineX,
                            checkedLineInitialX,
                            findViewById<TextView>(R.id.tvMaintainTitleLine)
                        )
                    }, 100)
                }
            }

            //晋升
            if (data.checked.promotion != null) {
                // Promotion has no initial render. Its table and period appear only after a tap,
                // and showCheckInfo's clearing makes them replace the maintain table.
                findViewById<TextView>(R.id.tvPromotionTitle).text =
                    getString(R.string.activity_team_home_checked_title_promotion)
                findViewById<TextView>(R.id.tvPromotionTitle).visibility = View.VISIBLE
                //itemclick
                findViewById<TextView>(R.id.tvPromotionTitle).setOnClickListener { v ->
                    findViewById<TextView>(R.id.tvCheckPeriod).text =
                        getString(R.string.activity_team_home_checked_period, data.checked.promotion.checkPeriod)
                    showCheckInfo(data.checked.promotion)
                    findViewById<TextView>(R.id.tvPromotionTitle).postDelayed({
                        selectTabView(v)
                        checkedLineX = animateTabLine(
                            v,
                            checkedLineX,
                            checkedLineInitialX,
                            findViewById<TextView>(R.id.tvMaintainTitleLine)
                        )
                    }, 100)
                }
            }
        }
    }

    /**
     * The target is v's left edge in the window, plus half its width, minus the line's initial
     * window X, minus a fixed 10. translationX is animated from lineX to that target over 100 ms.
     * The target is returned, and the caller must store it and pass it back as lineX next time.
     * Example: initial X 100, and v at 300 with width 120, gives 300 + 60 − 100 − 10 = 250, so the
     * line slides from a stored 0 to 250.
     */
    private fun animateTabLine(
        v: View,
        lineX: Float,
        lineInitialX: Float,
        line: View
    ): Float {
        val vLocation = IntArray(2)
        v.getLocationInWindow(vLocation) //获取v的x
        val lineFinalX = vLocation[0] + v.width / 2f - lineInitialX - 10 //线条对齐v中心的x
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(line, "translationX",  lineX, lineFinalX)
        animator.duration = 100
        animator.start()
        return lineFinalX
    }

    /**
     * Fills the achievement figures for one period. Position 1 sees the recruit figure, plus the
     * two detail entries only on its own account. All other positions see current and active
     * manpower and no standard-premium detail entry. The listeners are set again on each call,
     * replacing the earlier ones.
     */
    private fun showAchievement(item: TeamHomeResult.AchievmentItem, positiontype: Int) {
        //预估标准保费
        setTextWithSmallSuffix(findViewById<TextView>(R.id.tvEstimateStandard), item.yujibiaobao + "万")
        //实际标准保费
        setTextWithSmallSuffix(findViewById<TextView>(R.id.tvRealityStandard), item.shijibiaobao + "万")

        if (positiontype == 1) {
            findViewById<Group>(R.id.manpowergroup).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llMineZengYuan).visibility = View.VISIBLE
            setTextWithSmallSuffix(findViewById<TextView>(R.id.tvMineZengYuan), item.dangqianrenli + "人")
            //被查者看自己时展示明细入口
            if (AccountManager.getInstance().getMid().equals(mid)) {
                findViewById<TextView>(R.id.tvStandardMingXi).visibility = View.VISIBLE //实际保费，标准保费，明细
                findViewById<TextView>(R.id.tvMineMingXi).visibility = View.VISIBLE //本人增员，个人明细
            } else {
                findViewById<TextView>(R.id.tvStandardMingXi).visibility = View.GONE
                findViewById<TextView>(R.id.tvMineMingXi).visibility = View.GONE
            }
            //查看标准保费明细
            findViewById<TextView>(R.id.tvStandardMingXi).setOnClickListener(View.OnClickListener {
                // Opens the order list with position 1, whatever period is shown.
                LifeOrderListActivity.startWithPosition(context, 1)
            })

            //查看个人明细
            findViewById<TextView>(R.id.tvMineMingXi).setOnClickListener(View.OnClickListener {
                // Opens the detail screen for the viewed member's mid.
                TeamDetailActivity.start(context, mid)
            })
        } else {
            // For positions other than 1, the manpower group replaces the recruit row and the
            // premium detail entry is hidden.
            findViewById<Group>(R.id.manpowergroup).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llMineZengYuan).visibility = View.GONE
            findViewById<TextView>(R.id.tvStandardMingXi).visibility = View.GONE
            //当前人力 活动人力
            setTextWithSmallSuffix(findViewById<TextView>(R.id.tvManpower), item.dangqianrenli + "人")
            setTextWithSmallSuffix(findViewById<TextView>(R.id.tvActiveManpower), item.huodongrenli + "人")
        }
    }

    companion object {
        /**
         * Launches this screen for a member. mid goes under the "mid" extra, the same key
         * onInitData and onSaveInstanceData use.
         */
        fun start(context: Context, mid: String?) {
            val intent = Intent(context, TeamHomeActivity::class.java)
            intent.putExtra("mid", mid)
            context.startActivity(intent)
        }
    }
}
