/*
 * Shows one day's plan for a user and lets the viewer step between days, pick a date, and jump to
 * the week, month and edit screens. The screen state is held in logId, mid and date, where date is
 * a string of epoch seconds; they come from the launch extras and are saved again on instance
 * save. Every navigation sends the three values to DayDetailPresenter.loadDayDetail, with date
 * reformatted through TimeUtils.FORMAT_DATE. The presenter answers through showDayDetail, which
 * stores the result in dataResult and picks a no-data view or the full form by status. Screens
 * opened with request codes 100, 101 and 102 lead back to onActivityResult, which reloads the day.
 */
package com.raldedor.jiebao.kotlin.journal.day

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.raldedor.jiebao.R
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder
import com.raldedor.jiebao.kotlin.setSingleClickListener
import com.raldedor.jiebao.kotlin.journal.CalendarActivity
import com.raldedor.jiebao.kotlin.journal.month.MonthPlanDetailActivity
import com.raldedor.jiebao.kotlin.journal.month.SetMonthTargetActivity
import com.raldedor.jiebao.kotlin.journal.week.WeekPlanHomeActivity
import com.raldedor.jiebao.modules.main.user.AccountManager
import com.raldedor.jiebao.utils.time.TimeUtils
import kotlinx.android.synthetic.main.activity_day_detail.*
import java.util.Calendar

class DayDetailActivity : ZJBaseFragmentActivity(), DayDetailContract.DayDetailView {

    lateinit var mPresenter: DayDetailPresenter

    /**
     * Assigned only in showDayDetail, so code that runs before the first response must check
     * isInitialized first.
     */
    lateinit var dataResult: DayDetailResult

    /**
     * Both start helpers and the save and restore hooks use the same three keys, so the extras
     * always round-trip.
     */
    companion object {
        private val EXTRA_LOG_ID = "LOG_ID"
        val EXTRA_MID = "MID"
        private val EXTRA_DATE = "DATE"

        /**
         * 启动日计划详情页
         * @param logId 传入的logId
         * @param date 选中的日期
         */
        fun start(context: Context, logId: String, mid: String, date: String) {
            // The date passed in must be a numeric string of epoch seconds, since every later use
            // calls toLong() on it.
            val intent = Intent(context, DayDetailActivity::class.java)
            intent.putExtra(getLogIdExtraKey(), logId)
            intent.putExtra(getMidExtraKey(), mid)
            intent.putExtra(getDateExtraKey(), date)
            context.startActivity(intent)
        }


        /**
         * 启动日计划详情页
         * @param logId 传入的logId
         * @param date 选中的日期
         */
        fun startForResult(
            context: Context,
            logId: String,
            mid: String,
            date: String,
            requestCode: Int
        ) {
            // Unlike start, this casts context to Activity, so a non-Activity context throws
            // ClassCastException here.
            val intent = Intent(context, DayDetailActivity::class.java)
            intent.putExtra(getLogIdExtraKey(), logId)
            intent.putExtra(getMidExtraKey(), mid)
            intent.putExtra(getDateExtraKey(), date)
            (context as Activity).startActivityForResult(intent, requestCode)
        }

        fun getLogIdExtraKey(): String {
            return EXTRA_LOG_ID
        }

        fun getMidExtraKey(): String {
            return EXTRA_MID
        }

        fun getDateExtraKey(): String {
            return EXTRA_DATE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 100 is the calendar opened from timepicker, and its result comes back as the "date"
        // extra in epoch seconds.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            //如果是选择时间返回的
            val result = data?.getStringExtra("date")

            // dataResult is set here because timepicker gets its listener only inside
            // showDayDetail. The picked date is taken only when TimeUtils.isAfter accepts the
            // loaded record's time against it; otherwise the pick is ignored.
            if (TimeUtils.isAfter(dataResult.data.time.toString().toLong(), result.toString().toLong())) {
                date = result.toString()
                mPresenter.loadDayDetail(logId, mid, TimeUtils.formatSeconds(date.toLong(), TimeUtils.FORMAT_DATE))
            }

        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // Code 101 comes back from SetMonthTargetActivity or MonthPlanDetailActivity, which
            // are opened from the no-data buttons. Reloading the same date picks up the newly
            // submitted target or plan.
            mPresenter.loadDayDetail(logId, mid, TimeUtils.formatSeconds(date.toLong(), TimeUtils.FORMAT_DATE))
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            //从日计划编辑页面返回 用result返回一个状态
            setResult(257)
            // The result code is set before reloading, so the caller gets it even if the user
            // leaves before the new data arrives.
            mPresenter.loadDayDetail(logId, mid, TimeUtils.formatSeconds(date.toLong(), TimeUtils.FORMAT_DATE))
        }
    }

    private lateinit var logId: String
    private lateinit var mid: String
    private lateinit var date: String
    /**
     * Keeps the current no-data view so showDayDetail can remove it before adding a new one.
     */
    private var noDateView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_day_detail)

        addBackButton()
        setTitleTextRes(R.string.journal_day_detail_title)
        addRightTextButton(R.string.journal_day_detail_title_right).apply {
            setTextColor(ContextCompat.getColor(this@DayDetailActivity, R.color.c_main_blue_n))
        }
        // logId, mid and date must already hold values here; reading an unset lateinit property
        // throws.
        mPresenter = DayDetailPresenter(this)
        mPresenter.loadDayDetail(logId, mid, TimeUtils.formatSeconds(date.toLong(), TimeUtils.FORMAT_DATE))

        initView()

    }

    fun initView() {
        // Only the signed-in user's own plan can be edited; for any other mid the edit button is
        // hidden.
        if (mid != AccountManager.getInstance().mid) {
            edit.visibility = View.GONE
        } else {
            edit.visibility = View.VISIBLE
        }
        edit.setSingleClickListener {
            // Until the first result arrives there is nothing to edit, so clicks are ignored.
            // Request code 102 brings control back to onActivityResult.
            if (::dataResult.isInitialized) DayEditActivity.start(this@DayDetailActivity, logId, date, dataResult, 102)
        }


        yesterday.setOnClickListener {
            // date is updated before the load, so later saves, edits and week navigation all use
            // the shifted day.
            date = shiftDate(date, -1)
            mPresenter.loadDayDetail(logId, mid, TimeUtils.formatSeconds(date.toLong(), TimeUtils.FORMAT_DATE))
        }

        // This button is disabled when the shown day is the same as the server time; see
        // updateTomorrowArrow.
        tomorrow.setOnClickListener {
            date = shiftDate(date, 1)
            mPresenter.loadDayDetail(logId, mid, TimeUtils.formatSeconds(date.toLong(), TimeUtils.FORMAT_DATE))
        }

        weekPlanDetail.setSingleClickListener {
            WeekPlanHomeActivity.start(context, date, mid, false)
        }

    }

    override fun onRightButtonClicked(view: View?) {
        super.onRightButtonClicked(view)
        //查看月计划详情
        if (::dataResult.isInitialized) MonthPlanDetailActivity.start(this, mid, date, dataResult.data.time, false)
    }

    /**
     * 更新tomorrow 右侧箭头样式
     */
    fun updateTomorrowArrow(currentDate: String) {
        // Both values are epoch seconds and are multiplied to milliseconds for isSameDay. When
        // date falls on the same day as currentDate, stepping forward is blocked and the arrow and
        // text are dimmed.
        if (TimeUtils.isSameDay(date.toLong() * 1000, currentDate.toLong() * 1000)) {
            tomorrow.isEnabled = false
            var drawable = ContextCompat.getDrawable(context, R.drawable.icon_listarrow_touming)
            if (drawable != null) {
                drawable.bounds = Rect(
                    0, 0,
                    drawable.intrinsicWidth, drawable.intrinsicHeight
                )
                tomorrow.setCompoundDrawables(null, null, drawable, null);
            }
            // Half-transparent white: alpha 0x7f on white.
            tomorrow.setTextColor(Color.parseColor("#7fffffff"))
        } else {
            tomorrow.isEnabled = true
            var drawable = ContextCompat.getDrawable(context, R.drawable.icon_listarrow_whiter)
            if (drawable != null) {
                drawable.bounds = Rect(
                    0, 0,
                    drawable.intrinsicWidth, drawable.intrinsicHeight
                )
                tomorrow.setCompoundDrawables(null, null, drawable, null);
            }
            tomorrow.setTextColor(ContextCompat.getColor(context, R.color.c_white))
        }

    }

    fun shiftDate(date: String, days: Int): String {
        val calendar = Calendar.getInstance()
        // Uses the default time zone. Adding calendar days keeps the clock time across DST
        // changes, so the step is not always 86400 seconds.
        calendar.timeInMillis = date.toLong() * 1000
        calendar.add(Calendar.DAY_OF_MONTH, days)

        // Truncates milliseconds back to seconds. For example, "1700000000" shifted by 1 with no
        // DST change in between gives "1700086400".
        return (calendar.timeInMillis / 1000).toString()
    }

    override fun onInitData(bundle: Bundle?) {
        super.onInitData(bundle)
        bundle?.apply {
            // The !! makes a missing extra fail at once here, instead of at the first use of an
            // unset lateinit property.
            logId = getString(DayDetailActivity.EXTRA_LOG_ID)!!
            mid = getString(DayDetailActivity.EXTRA_MID)!!
            date = getString(DayDetailActivity.EXTRA_DATE)!!
        }
    }

    override fun onSaveInstanceData(bundle: Bundle?) {
        super.onSaveInstanceData(bundle)

        bundle?.apply {
            // Saves the current date, not the launch date, so a recreated screen reopens on the
            // day the user navigated to.
            putString(DayDetailActivity.EXTRA_LOG_ID, logId)
            putString(DayDetailActivity.EXTRA_MID, mid)
            putString(DayDetailActivity.EXTRA_DATE, date)
        }
    }

    override fun showDayDetail(result: DayDetailResult) {
        dataResult = result

        // 控制无数据视图的显示
        if (noDateView != null) {
            // Without this removal, repeated loads would stack no-data views in detailRootView.
            // The reference is not cleared, so a later status still removes the same view, which
            // is already gone.
            detailRootView.removeView(noDateView)
        }
        // Statuses 1 to 4 show a no-data view. Only 1 and 2 have an action button, and both
        // buttons use request 101 so the day reloads on return. Any other status fills the full
        // form.
        when (result.data.status) {
            1 -> {
                //本月目标未提交(显示本月目标未提交提示)
                noDateView = ZJBaseNoDataViewBuilder(context)
                    .setTitle("尚未提交本月目标")
                    .setSubTitle("请先提交目标，再制定计划")
                    .setIcon(R.drawable.img_news_green)
                    .setButtonText("提交月目标")
                    .setOnButtonClickListener {
                        SetMonthTargetActivity.start(
                            context,
                            date,
                            101
                        )
                    }
                    .build()

                detailRootView.addView(noDateView)
                detailRootView.visibility = View.VISIBLE

            }
            2 -> {
                //本周计划未提交(显示制定计划的提示 跳转到月计划)

                noDateView = ZJBaseNoDataViewBuilder(context)
                    .setTitle("暂无周计划")
                    .setSubTitle("请在月计划中制定本周计划")
                    .setIcon(R.drawable.img_yellow_zhou)
                    .setButtonText("制定计划")
                    .setButtonBackground(R.drawable.bg_btn_yellow_selector)
                    .setOnButtonClickListener {
                        MonthPlanDetailActivity.startForResult(
                            context,
                            mid,
                            date,
                            result.data.time,
                            101,
                            false
                        )
                    }
                    .build()

                detailRootView.addView(noDateView)
                detailRootView.visibility = View.VISIBLE

            }
            // Same text as status 1 but with no button, so the user cannot go on from here.
            3 -> {
                noDateView = ZJBaseNoDataViewBuilder(context)
                    .setTitle("尚未提交本月目标")
                    .setSubTitle("请先提交目标，再制定计划")
                    .setIcon(R.drawable.img_news_green)
                    .build()

                detailRootView.addView(noDateView)
                detailRootView.visibility = View.VISIBLE

            }
            // Same text as status 2 but with no button.
            4 -> {
                noDateView = ZJBaseNoDataViewBuilder(context)
                    .setTitle("暂无周计划")
                    .setSubTitle("请在月计划中制定本周计划")
                    .setIcon(R.drawable.img_yellow_zhou)
                    .build()

                detailRootView.addView(noDateView)
                detailRootView.visibility = View.VISIBLE
            }
            else -> {
                detailRootView.visibility = View.VISIBLE
                //用户信息
                userInfoImg.setImageURI(result.data.user.avatar)
                userInfoName.text = result.data.user.name

                //周数据
                addUser.text = "${result.data.weekData.addUser}\n增员目标"
                results.text = "${result.data.weekData.results}\n寿险业绩"
                policyNum.text = "${result.data.weekData.policyNum}\n家庭保单"

                //今日信息
                timepicker.text = TimeUtils.formatSeconds(date.toLong(), "yyyy年MM月dd日 EEEE")

                timepicker.setSingleClickListener {
                    // Request 100 sends the picked date back to onActivityResult.
                    CalendarActivity.startWithDate(this@DayDetailActivity, 100, date)
                }
                var dayData = result.data.dayData

                // With no day data, the inputs are cleared.
                if (dayData != null) {
                    //今日计划
                    yjInput.setText(dayData.expectNum)
                    sjInput.setText(dayData.realityNum)
                    sxInput.setText(dayData.lifeResults)
                    sgInput.setText(dayData.addMembers)
                    jtInput.setText(dayData.familyPolicy)

                    //执行邀约
                    zyyuInput.setText(dayData.carryoutInvite)
                    //执行面谈
                    zymtInput.setText(dayData.carryoutNterview)
                    //执行计划书
                    zyjhsInput.setText(dayData.insurancePlan)
                    //执行陈述
                    zyccInput.setText(dayData.facilitate)
                    //执行转介绍
                    zyzjsInput.setText(dayData.referral)
                    //优约
                    zyyyuInput.setText(dayData.adduserInvite)
                    //优面谈
                    zyymtInput.setText(dayData.adduserNterview)
                    //优计划
                    zyyjhsInput.setText(dayData.explain)
                    //优陈述
                    zyyccInput.setText(dayData.novice)
                    //优转介绍
                    zyyzjsInput.setText(dayData.mountGuard)
                } else {
                    // This stops values from a previously shown day from staying in the fields.
                    for (input in listOf(yjInput, sjInput, sxInput, sgInput, jtInput, zyyuInput, zymtInput, zyjhsInput, zyccInput, zyzjsInput, zyyyuInput, zyymtInput, zyyjhsInput, zyyccInput, zyyzjsInput)) input.setText("")
                }

                // The server's time is used as "today" to decide whether tomorrow can be opened.
                updateTomorrowArrow(result.data.time)
            }


        }

    }

}
