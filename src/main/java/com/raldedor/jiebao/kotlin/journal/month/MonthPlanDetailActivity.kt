/*
 * Shows one month's plan for the member `mid`, covering the monthly targets, their split across
 * weeks and a list of plan items, and lets the owner edit and resubmit it. `date` holds seconds
 * since the epoch. Every fetch and submit formats it to "yyyy-MM" and sends it to
 * `MonthPlanDetailPresenter`, which calls back into `showMonthPlanDetail` or
 * `onMonthPlanSubmitSuccess`. In view mode the calendar pager moves month by month, and each page
 * change rewrites `date` and fetches again. In edit mode `showMonthPlanDetail` registers the
 * editable fields in lists that `submitPlan` later validates and turns into JSON. Launchers that
 * pass request code 100 get `RESULT_OK` back after a successful submit, so they can refresh.
 */
package com.raldedor.jiebao.kotlin.journal.month

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ldf.calendar.component.CalendarAttr
import com.ldf.calendar.component.CalendarViewAdapter
import com.ldf.calendar.model.CalendarDate
import com.ldf.calendar.view.MonthPager
import com.elrinex.utils.gson.Gson
import com.raldedor.jiebao.R
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity
import com.raldedor.jiebao.kotlin.setSingleClickListener
import com.raldedor.jiebao.modules.daka.record.CustomDayView
import com.raldedor.jiebao.modules.main.user.AccountManager
import com.raldedor.jiebao.utils.time.TimeUtils
import kotlinx.android.synthetic.main.activity_month_plan_detail.*
import java.util.Calendar

/**
 * The same screen works in two modes chosen by the `editKey` extra: read-only paging through
 * months, or editing a single month's plan.
 */
class MonthPlanDetailActivity : ZJBaseFragmentActivity(), MonthPlanDetailContract.MonthPlanDetailView {


    companion object {
        var dateKey = "DATE"
        var midKey = "MID"
        var currentDateKey = "CURRENTDATE"
        var editKey = "EDIT"
        var resultKey = "RESULT"

        /**
         * The caller must be an `Activity` or the cast fails. Passing `result` lets the edit
         * screen render from that object straight away instead of fetching again.
         */
        fun startForEdit(context: Context, mid: String, result: MonthPlanDetailResult, date: String, currentDate: String, requestCode: Int, isEdit: Boolean) {
            val intent = Intent(context, MonthPlanDetailActivity::class.java)
            intent.putExtra(resultKey, result)
            intent.putExtra(midKey, mid)
            intent.putExtra(dateKey, date)
            intent.putExtra(currentDateKey, currentDate)
            intent.putExtra(editKey, isEdit)
            (context as Activity).startActivityForResult(intent, requestCode)
        }

        /**
         * Unlike `startForEdit`, no result is passed, so the opened screen always fetches its
         * data.
         */
        fun startForResult(context: Context, mid: String, date: String, currentDate: String, requestCode: Int, isEdit: Boolean) {
            val intent = Intent(context, MonthPlanDetailActivity::class.java)
            intent.putExtra(midKey, mid)
            intent.putExtra(dateKey, date)
            intent.putExtra(currentDateKey, currentDate)
            intent.putExtra(editKey, isEdit)
            (context as Activity).startActivityForResult(intent, requestCode)
        }

        fun start(context: Context, mid: String, date: String, currentDate: String, isEdit: Boolean) {
            val intent = Intent(context, MonthPlanDetailActivity::class.java)
            intent.putExtra(midKey, mid)
            intent.putExtra(dateKey, date)
            intent.putExtra(currentDateKey, currentDate)
            intent.putExtra(editKey, isEdit)
            context.startActivity(intent)
        }

        /**
         * The labels are indexed by a week number minus one, so week numbers from 1 to 6 are the
         * only ones that can be shown.
         */
        val weekLabels = arrayOf("第一周", "第二周", "第三周", "第四周", "第五周", "第六周")
    }


    private lateinit var mPresenter: MonthPlanDetailPresenter
    private lateinit var date: String
    private lateinit var mid: String
    private lateinit var currentDate: String
    private lateinit var calendarAdapter: CalendarViewAdapter
    private var isEditMode = false
    /**
     * In edit mode each week row appends one field to each of the first three lists, so their
     * indices line up by week. `contentEditViews` gets one field per plan item row.
     */
    private val addUserEditViews: MutableList<EditText> by lazy { mutableListOf<EditText>() }
    private val resultsEditViews: MutableList<EditText> by lazy { mutableListOf<EditText>() }
    private val policyEditViews: MutableList<EditText> by lazy { mutableListOf<EditText>() }
    private val contentEditViews: MutableList<EditText> by lazy { mutableListOf<EditText>() }
    /**
     * This is the plan passed in by `startForEdit`, or restored from saved state.
     */
    private var savedResult: MonthPlanDetailResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideNavigationBar()
        setContentView(R.layout.activity_month_plan_detail)
        mPresenter = MonthPlanDetailPresenter(this)
        // `mid`, `date` and `isEditMode` are `lateinit` or defaulted fields read here. They must
        // already have been filled by `onInitData` when `super.onCreate` returns, otherwise the
        // `lateinit` reads throw.
        if (isEditMode) {
            titleTV.text = "编辑月计划"
            tvUp.visibility = View.INVISIBLE
            tvNext.visibility = View.INVISIBLE

            // The edit screen skips the network call when the launcher already supplied the plan.
            if (savedResult == null) {
                mPresenter.requestMonthPlanDetail(mid, TimeUtils.formatSeconds(date.toLong(), "yyyy-MM"))
            } else {
                showMonthPlanDetail(savedResult!!)
            }
        } else {
            mPresenter.requestMonthPlanDetail(mid, TimeUtils.formatSeconds(date.toLong(), "yyyy-MM"))
        }
        initViews()
    }

    /**
     * The bundle is read with the same keys the start methods use for intent extras. Every `!!`
     * throws if the bundle is null or the key is absent, so `DATE`, `CURRENTDATE` and `MID` are
     * required.
     */
    override fun onInitData(savedInstanceState: Bundle?) {
        super.onInitData(savedInstanceState)
        isEditMode = savedInstanceState?.getBoolean(editKey, false)!!
        date = savedInstanceState?.getString(dateKey)!!
        currentDate = savedInstanceState?.getString(currentDateKey)!!
        mid = savedInstanceState?.getString(midKey)!!
        // The result is optional because `onSaveInstanceData` only writes it when it is non-null.
        if (savedInstanceState.containsKey(resultKey)) {
            savedResult = savedInstanceState.getSerializable(resultKey) as MonthPlanDetailResult
        }
    }

    override fun onSaveInstanceData(outState: Bundle?) {
        super.onSaveInstanceData(outState)
        outState?.putBoolean(editKey, isEditMode)
        outState?.putString(dateKey, date)
        outState?.putString(currentDateKey, currentDate)
        outState?.putString(midKey, mid)
        if (savedResult != null) {
            outState?.putSerializable(resultKey, savedResult)
        }
    }

    fun initViews() {
        initCalendar()
        // Swiping is turned off in `initCalendarPager`, so these two labels are the only way to
        // change month.
        tvUp.setOnClickListener { monthPager.setCurrentItem(monthPager.currentPosition-1,true) }
        tvNext.setOnClickListener { monthPager.setCurrentItem(monthPager.currentPosition+1,true) }
        tvDate.text = TimeUtils.formatSeconds(date.toLong(), "yyyy年M月")
        activity_my_card_back_iv.setOnClickListener { finish() }
        updateNextButton()
    }

    private fun initCalendar() {
        val daysOfWeek = CustomDayView(this, R.layout.custom_day)
        calendarAdapter = CalendarViewAdapter(this, null, CalendarAttr.WeekArrayType.Monday, daysOfWeek)

        //初始化月历
        initCalendarPager()

        val calendar = Calendar.getInstance()
        // `date` is in seconds, so it is multiplied by 1000 for `Calendar`. `Calendar.MONTH` is
        // zero-based, so it gets +1: a March timestamp yields month 2, which becomes
        // `CalendarDate(y, 3, d)`.
        calendar.setTimeInMillis(date.toLong() * 1000)
        calendarAdapter.notifyMonthDataChanged(CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)))
    }

    private fun initCalendarPager() {
        monthPager.setAdapter(calendarAdapter)
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX)
        monthPager.setScrollable(false)
        monthPager.addOnPageChangeListener(object : MonthPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // The adapter reuses a small set of pagers, so the page position is reduced modulo
            // their count. For example, with 3 pagers, position 7 maps to pager 1.
            override fun onPageSelected(position: Int) {
                val calendars = calendarAdapter.getPagers()
                if (calendars[position % calendars.size] != null) {
                    val seedDate = calendars[position % calendars.size].getSeedDate()
                    tvDate.text = seedDate.year.toString() + "年" + seedDate.getMonth() + "月"
                    // Replacing `date` makes the next-button state, later fetches and any
                    // submission all refer to the newly selected month.
                    date = seedDate.getTime().toString()
                    updateNextButton()
                    mPresenter.requestMonthPlanDetail(mid, TimeUtils.formatSeconds(date.toLong(), "yyyy-MM"))
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Request code 100 is used both for `SetMonthTargetActivity` and for the edit screen opened
     * from `monthEdit`. Success is passed on to this screen's own caller and the month is fetched
     * again. The refetch uses the logged-in account's id, not `mid`.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            mPresenter.requestMonthPlanDetail(AccountManager.getInstance().mid, TimeUtils.formatSeconds(date.toLong(), "yyyy-MM"))
        }
    }

    fun updateNextButton() {
        // Both values are seconds, so they are converted to milliseconds. When the shown month
        // equals the current month, moving forward is blocked, which keeps the user from paging
        // into future months.
        if (TimeUtils.isSameMonth(date.toLong()*1000,currentDate.toLong()*1000)) {
            tvNext.isEnabled = false
            var drawable = ContextCompat.getDrawable(context, R.drawable.icon_listarrow_touming);
            if (drawable != null) {
                // `setCompoundDrawables` draws using the drawable's own bounds, so the bounds are
                // set to its intrinsic size first. Without that the arrow would have empty bounds.
                drawable.setBounds(Rect(0,0,drawable.intrinsicWidth,drawable.intrinsicHeight));
                tvNext.setCompoundDrawables(null,null,drawable,null);
            }
            tvNext.setTextColor(Color.parseColor("#7fffffff"))
        } else {
            tvNext.isEnabled = true
            var drawable = ContextCompat.getDrawable(context, R.drawable.icon_listarrow_whiter);
            if (drawable != null) {
                drawable.setBounds(Rect(0,0,drawable.intrinsicWidth,drawable.intrinsicHeight));
                tvNext.setCompoundDrawables(null,null,drawable,null);
            }
            tvNext.setTextColor(ContextCompat.getColor(context, R.color.c_white))
        }
    }


    /**
     * The edit screen closes itself after a successful submit. `RESULT_OK` reaches the viewing
     * screen's `onActivityResult`, which then refetches.
     */
    override fun onMonthPlanSubmitSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Whitespace-only text counts as blank.
     */
    fun hasBlankInput(edits: MutableList<EditText>): Boolean {
        for (v in edits) {
            if (v.text.toString().isBlank()) {
                return true
            }
        }
        return false
    }

    fun submitPlan(data: MonthPlanDetailResult) {
        // The blank checks run before `checkSum`, which parses every field with `toInt`. An empty
        // field would make that parse throw.
        if (hasBlankInput(addUserEditViews)) {
            showLongToast("增员拆分不允许为空")
            return
        }
        if (hasBlankInput(resultsEditViews)) {
            showLongToast("寿险业绩拆分不允许为空")
            return
        }
        if (hasBlankInput(policyEditViews)) {
            showLongToast("家庭保单拆分不允许为空")
            return
        }

        // Each week split must add up exactly to its monthly target. For example, a target of 10
        // split as 2, 3, 0 and 5 passes, but 2, 3, 0 and 4 shows the toast and stops the submit.
        if (!checkSum(addUserEditViews, data.data.add_user.toInt(), "增员拆分与月目标不相等")) {
            return
        }
        if (!checkSum(resultsEditViews, data.data.results.toInt(), "寿险业绩拆分与月目标不相等")) {
            return
        }
        if (!checkSum(policyEditViews, data.data.policy_num.toInt(), "家庭保单拆分与月目标不相等")) {
            return
        }

        //构建提交的数据
        val weeks = mutableListOf<MonthPlanDetailResult.Week>()
        // Week numbers come from list position (first row is week 1), not from the `weeks` value
        // that was loaded. Reading all three lists at index `i` relies on them having been filled
        // together.
        for (i in 0 until addUserEditViews.size) {
            val week = MonthPlanDetailResult().Week()
            week.weeks = i + 1
            week.add_user = addUserEditViews.get(i).text.toString()
            week.results = resultsEditViews.get(i).text.toString()
            week.policy_num = policyEditViews.get(i).text.toString()
            weeks.add(week)
        }
        val gson = Gson()

        //添加计划
        val planList = mutableListOf<String>()
        // Only fully empty plan rows are dropped. Rows containing only spaces are still sent.
        for (i in contentEditViews) {
            if (TextUtils.isEmpty(i.text.toString())) {
                continue
            }
            planList.add(i.text.toString())
        }

        // The weeks and the plan items are sent as two JSON array strings, together with the plan
        // id and the "yyyy-MM" month.
        mPresenter.submitMonthPlan(data.data.id, gson.toJson(weeks), gson.toJson(planList), TimeUtils.formatSeconds(date.toLong(), "yyyy-MM"))

    }


    /**
     * The fields are summed as integers and compared with `target`. On a mismatch, `error` is
     * shown as a toast and false is returned.
     */
    fun checkSum(v: MutableList<EditText>, target: Int, error: String): Boolean {
        var realSum = 0
        v.forEach {
            realSum += it.text.toString().toInt()
        }
        if (realSum != target) {
            this.showLongToast(error)
            return false
        }
        return true
    }

    /**
     * `index` is zero-based and shown as `index + 1`. An `at` of -1 appends the row, and any other
     * value inserts it at that child position.
     */
    fun addContentItem(index: Int, content: String, at: Int) {
        val node = LayoutInflater.from(context).inflate(R.layout.item_month_plan_list2, null, false)
        val leftIDTV = node.findViewById<TextView>(R.id.tvID)
        val contentET = node.findViewById<EditText>(R.id.content)
        leftIDTV.text = (index + 1).toString()
        contentET.setText(content)
        if (isEditMode) {
            contentET.background = ContextCompat.getDrawable(context, R.drawable.bg_edit_gray)
            contentET.isEnabled = true
        } else {
            contentET.background = null
            contentET.isEnabled = false
        }
        if (at == -1) {
            contentLayout.addView(node)
        } else {
            contentLayout.addView(node, at)
        }

        contentEditViews.add(contentET)
    }

    /**
     * This is the presenter's callback. It rebuilds the week rows and plan rows from scratch on
     * every call.
     */
    override fun showMonthPlanDetail(result: MonthPlanDetailResult) {

        // An empty id means no target has been set for this month yet. The detail area is hidden
        // and the button instead opens target setup with request code 100.
        if (TextUtils.isEmpty(result.data.id)) { //未提交月计划
            showLayout.visibility = View.GONE

            submit.text = "提交月目标"
            submit.setSingleClickListener {
                SetMonthTargetActivity.start(context, date, 100)
            }
            // Only the logged-in account may set its own target, so the button is hidden when
            // viewing another member.
            if (mid != AccountManager.getInstance().mid) {
                submit.visibility = View.GONE
            }

            return
        }
        showLayout.visibility = View.VISIBLE

        val data = result.data

        //删除所有的
        monthPlan.removeAllViews()
        contentLayout.removeAllViews()

        addUser.text = data.add_user
        results.text = data.results
        policy_num.text = data.policy_num


        //计划按钮的显示
        if (!isEditMode) {
            if (mid == AccountManager.getInstance().mid) {
                monthEdit.visibility = View.VISIBLE
                monthEdit.setSingleClickListener { startForEdit(context, mid, result, date, currentDate, 100, true) }
            } else {
                monthEdit.visibility = View.GONE
            }
        } else {
            monthEdit.visibility = View.GONE
        }

        for ((index, value) in data.week_data.withIndex()) {
            val node = LayoutInflater.from(context).inflate(R.layout.item_month_plan_list, null, false)
            val leftIDTV = node.findViewById<TextView>(R.id.tvID)
            val addUserEdit = node.findViewById<EditText>(R.id.edit1)
            val resultsEdit = node.findViewById<EditText>(R.id.edit2)
            val policyNumEdit = node.findViewById<EditText>(R.id.edit3)

            // `weeks` is 1-based. For example, `weeks` = 3 selects "第三周".
            leftIDTV.text = weekLabels[value.weeks - 1]
            addUserEdit.setText(value.add_user)
            resultsEdit.setText(value.results)
            policyNumEdit.setText(value.policy_num)
            if (isEditMode) {
                addUserEdit.background = ContextCompat.getDrawable(context, R.drawable.bg_edit_gray)
                resultsEdit.background = ContextCompat.getDrawable(context, R.drawable.bg_edit_gray)
                policyNumEdit.background = ContextCompat.getDrawable(context, R.drawable.bg_edit_gray)
                addUserEdit.isEnabled = true
                resultsEdit.isEnabled = true
                policyNumEdit.isEnabled = true

                // Only editable fields are registered, so outside edit mode the lists stay empty.
                addUserEditViews.add(addUserEdit)
                resultsEditViews.add(resultsEdit)
                policyEditViews.add(policyNumEdit)
            } else {
                addUserEdit.background = null
                resultsEdit.background = null
                policyNumEdit.background = null
                addUserEdit.isEnabled = false
                resultsEdit.isEnabled = false
                policyNumEdit.isEnabled = false
            }

            monthPlan.addView(node)

            // The last week row hides its divider.
            if (index == data.week_data.size - 1) {
                node.findViewById<View>(R.id.divider).visibility = View.GONE
            }
        }

        // With no plan items, edit mode gets one empty editable row. View mode instead shows a
        // disabled placeholder prompt.
        if (data.content.isEmpty()) {
            addContentItem(0, if (isEditMode) "" else "还未填写达标计划，请填写", -1)
        } else {
            for ((index, value) in data.content.withIndex()) {
                addContentItem(index, value, -1)
            }
        }


        if (isEditMode) {
            val addNode = LayoutInflater.from(context).inflate(R.layout.item_month_plan_list_add, null, false)
            contentLayout.addView(addNode)
            addNode.setOnClickListener {
                // The add row is always the last child. For example, with two items plus the add
                // row, `childCount` is 3, so the new item is inserted at position 2, just before
                // the add row, and labelled "3".
                addContentItem(contentLayout.childCount - 1, "", contentLayout.childCount - 1)
            }

            //提交按钮的显示
            submit.text = "提交"
            submit.visibility = View.VISIBLE
            // Submission validates against the targets of the `result` this screen was rendered
            // from.
            submit.setOnClickListener { submitPlan(result) }
        } else {
            //提交按钮的显示
            submit.text = "月统计"
            submit.visibility = View.VISIBLE
            // In view mode the button opens the month's statistics for this plan id, member and
            // month.
            submit.setSingleClickListener { MonthStatisticsDetailActivity.start(context,result.data.id, mid, date, false) }
        }

    }
}
