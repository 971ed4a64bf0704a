/*
 * Lets the user edit one day's journal figures and send them back to the screen that opened it.
 * start() packs a log id, a DayDetailResult and a date string into the intent. onSaveInstanceData
 * and onInitData write and read the same three values through a Bundle under the same keys.
 * onCreate lays out the screen, enables the inputs and fills them from data. The submit button
 * copies every input into the day record, rejects the first blank one, and passes the result to
 * DayEditPresenter. The presenter's success callback returns the updated record with RESULT_OK.
 */
package com.raldedor.jiebao.kotlin.journal.day

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.raldedor.jiebao.R
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity
import com.raldedor.jiebao.utils.time.TimeUtils

/**
 *
 *     desc   : 操作日编辑界面
 */
class DayEditActivity : ZJBaseFragmentActivity(), DayEditContract.DayEditView  {

    /**
     * These keys are shared by the intent extras and the saved-state Bundle, so a key changed here
     * changes both paths at once; the public getters only expose the private strings.
     */
    companion object {

        private val logIdKey = "LOG_ID"

        val logIdExtraKey: String
            get() = logIdKey

        private val dataKey = "DATA"

        val dataExtraKey: String
            get() = dataKey

        private val dateKey = "DATE"

        val dateExtraKey: String
            get() = dateKey

        /**
         * The context is cast to Activity, so calling this from a non-Activity context throws
         * ClassCastException; requestOpt comes back to the caller's onActivityResult together with
         * the result set in onSubmitSuccess.
         */
        fun start(context: Context, logId: String, date: String, data:DayDetailResult, requestOpt: Int) {
            val intent = Intent(context, DayEditActivity::class.java)
            intent.putExtra(logIdExtraKey, logId)
            // DayDetailResult travels as a Serializable extra, matching the getSerializable read
            // in onInitData.
            intent.putExtra(dataExtraKey, data)
            intent.putExtra(dateExtraKey, date)
            (context as Activity).startActivityForResult(intent, requestOpt)
        }
    }

    /**
     * These lateinit fields must be assigned before onCreate reaches bindData(data) and before
     * submit is tapped; reading one unassigned throws UninitializedPropertyAccessException.
     */
    private lateinit var logId: String
    private lateinit var data: DayDetailResult
    private lateinit var date:String
    private lateinit var mPresenter: DayEditPresenter

    /**
     * The order matters: initViews enables the inputs and installs the submit listener, then
     * bindData copies the stored values into them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_day_detail_e)
        addBackButton()
        setTitleTextRes(R.string.journal_day_detail_title_edit)
        // The presenter is created before the listener can fire, because the listener calls
        // mPresenter.submitDayEdit.
        mPresenter = DayEditPresenter(this)
        initViews()
        bindData(data)
    }

    /**
     * Restores the values written by onSaveInstanceData, and only when a Bundle is present; each
     * !! throws NullPointerException if a key is absent.
     */
    override fun onInitData(savedInstanceState: Bundle?) {
        super.onInitData(savedInstanceState)
        if (savedInstanceState != null) {
            logId = savedInstanceState.getString(logIdKey)!!
            data = savedInstanceState.getSerializable(dataKey)!! as DayDetailResult
            date = savedInstanceState.getString(dateKey)!!
        }
    }

    /**
     * Changes the layout for editing: clears the root background, sets a ds30 left margin on the
     * three section titles, enables the fifteen inputs and wires the submit button.
     */
    fun initViews() {
        val rootView:ConstraintLayout = findViewById(R.id.editRootView)
        rootView.background = null

        val titleRh = findViewById<TextView>(R.id.rihuiTitle)
        // The LayoutParams object is changed in place, so the new margin applies at the next
        // layout pass without calling setLayoutParams.
        val rhParams = titleRh.layoutParams as ConstraintLayout.LayoutParams
        rhParams.leftMargin = resources.getDimensionPixelOffset(R.dimen.ds30)

        val titleYw = findViewById<TextView>(R.id.yewuTitle)
        val ywParams = titleYw.layoutParams as ConstraintLayout.LayoutParams
        ywParams.leftMargin = resources.getDimensionPixelOffset(R.dimen.ds30)

        val titleYr = findViewById<TextView>(R.id.yiriTitle)
        val yrParams = titleYr.layoutParams as ConstraintLayout.LayoutParams
        yrParams.leftMargin = resources.getDimensionPixelOffset(R.dimen.ds30)
        // 作业
        findViewById<EditText>(R.id.yjInput).isEnabled = true
        findViewById<EditText>(R.id.sjInput).isEnabled = true
        findViewById<EditText>(R.id.sxInput).isEnabled = true
        findViewById<EditText>(R.id.sgInput).isEnabled = true
        findViewById<EditText>(R.id.jtInput).isEnabled = true
        findViewById<EditText>(R.id.zyyuInput).isEnabled = true
        findViewById<EditText>(R.id.zymtInput).isEnabled = true
        findViewById<EditText>(R.id.zyjhsInput).isEnabled = true
        findViewById<EditText>(R.id.zyccInput).isEnabled = true
        findViewById<EditText>(R.id.zyzjsInput).isEnabled = true
        findViewById<EditText>(R.id.zyyyuInput).isEnabled = true
        findViewById<EditText>(R.id.zyymtInput).isEnabled = true
        findViewById<EditText>(R.id.zyyjhsInput).isEnabled = true
        findViewById<EditText>(R.id.zyyccInput).isEnabled = true
        findViewById<EditText>(R.id.zyyzjsInput).isEnabled = true

        // Submitting reads all fifteen inputs, checks them, and only then calls the presenter.
        findViewById<TextView>(R.id.submit).setOnClickListener {

            // With no existing dayData, a fresh DayData is built through the inner-class
            // constructor of a new DayDetailResult; it is attached to data only at the assignment
            // below, after every check passes.
            val dayInfo = data.data.dayData ?: DayDetailResult().DayData()

            // These writes run before validation, so an existing dayData object keeps the typed
            // text even when a later check rejects the submit.
            dayInfo.expectNum = findViewById<EditText>(R.id.yjInput).text.toString()
            dayInfo.realityNum = findViewById<EditText>(R.id.sjInput).text.toString()
            dayInfo.lifeResults = findViewById<EditText>(R.id.sxInput).text.toString()
            dayInfo.addMembers = findViewById<EditText>(R.id.sgInput).text.toString()
            dayInfo.familyPolicy = findViewById<EditText>(R.id.jtInput).text.toString()
            dayInfo.carryoutInvite = findViewById<EditText>(R.id.zyyuInput).text.toString()
            dayInfo.carryoutNterview = findViewById<EditText>(R.id.zymtInput).text.toString()
            dayInfo.insurancePlan = findViewById<EditText>(R.id.zyjhsInput).text.toString()
            dayInfo.facilitate = findViewById<EditText>(R.id.zyccInput).text.toString()
            dayInfo.referral = findViewById<EditText>(R.id.zyzjsInput).text.toString()
            dayInfo.adduserInvite = findViewById<EditText>(R.id.zyyyuInput).text.toString()
            dayInfo.adduserNterview = findViewById<EditText>(R.id.zyymtInput).text.toString()
            dayInfo.explain = findViewById<EditText>(R.id.zyyjhsInput).text.toString()
            dayInfo.novice = findViewById<EditText>(R.id.zyyccInput).text.toString()
            dayInfo.mountGuard = findViewById<EditText>(R.id.zyyzjsInput).text.toString()

            // Checks run in input order and stop at the first failure; isBlank treats
            // whitespace-only text as empty. For example, expectNum "  " shows the first toast and
            // returns, and the presenter is not called.
            if (dayInfo.expectNum.isBlank()) {
                Toast.makeText(this, "预计人数不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (dayInfo.realityNum.isBlank()) {
                Toast.makeText(this, "实际人数不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (dayInfo.lifeResults.isBlank()) {
                Toast.makeText(this, "寿险业绩不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (dayInfo.addMembers.isBlank()) {
                Toast.makeText(this, "今日上岗增员不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (dayInfo.familyPolicy.isBlank()) {
                Toast.makeText(this, "家庭保单不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The invite and interview checks here and the two below show identical messages for
            // different inputs.
            if (dayInfo.carryoutInvite.isBlank()) {
                Toast.makeText(this, "邀约不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (dayInfo.carryoutNterview.isBlank()) {
                Toast.makeText(this, "面谈不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (dayInfo.insurancePlan.isBlank()) {
                Toast.makeText(this, "计划书不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (dayInfo.facilitate.isBlank()) {
                Toast.makeText(this, "促成不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (dayInfo.referral.isBlank()) {
                Toast.makeText(this, "转介绍不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (dayInfo.adduserInvite.isBlank()) {
                Toast.makeText(this, "邀约不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (dayInfo.adduserNterview.isBlank()) {
                Toast.makeText(this, "面谈不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (dayInfo.explain.isBlank()) {
                Toast.makeText(this, "创说会不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (dayInfo.novice.isBlank()) {
                Toast.makeText(this, "新人班不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (dayInfo.mountGuard.isBlank()) {
                Toast.makeText(this, "上岗不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Needed for the new-object case from the elvis above; for an existing dayData this
            // reassigns the same object.
            data.data.dayData = dayInfo

            // date is parsed with toLong and formatted as yyyy-MM-dd by TimeUtils.formatSeconds;
            // non-numeric text throws NumberFormatException before the presenter is reached.
            mPresenter.submitDayEdit(logId, TimeUtils.formatSeconds(date.toLong(), "yyyy-MM-dd"), data)
        }
    }

    /**
     * Saves the three values under the keys onInitData reads back; a null Bundle saves nothing.
     */
    override fun onSaveInstanceData(outState: Bundle?) {
        super.onSaveInstanceData(outState)

        outState?.let {
            it.putString(logIdKey, logId)
            it.putSerializable(dataKey, data)
            it.putString(dateKey, date)
        }
    }

    // activity的data是序列化过来的。
    fun bindData(result: DayDetailResult) {
        // When dayData is null, every input stays empty but is still enabled by initViews, so the
        // user can fill in a new record.
        val dayinfo = result.data.dayData
        if (dayinfo != null) {
            findViewById<EditText>(R.id.yjInput).setText(dayinfo.expectNum)
            // Each input is enabled again right after its text is set, which repeats what
            // initViews already did.
            findViewById<EditText>(R.id.yjInput).isEnabled= true
            findViewById<EditText>(R.id.sjInput).setText(dayinfo.realityNum)
            findViewById<EditText>(R.id.sjInput).isEnabled= true
            findViewById<EditText>(R.id.sxInput).setText(dayinfo.lifeResults)
            findViewById<EditText>(R.id.sxInput).isEnabled= true
            findViewById<EditText>(R.id.sgInput).setText(dayinfo.addMembers)
            findViewById<EditText>(R.id.sgInput).isEnabled= true
            findViewById<EditText>(R.id.jtInput).setText(dayinfo.familyPolicy)
            findViewById<EditText>(R.id.jtInput).isEnabled= true
            findViewById<EditText>(R.id.zyyuInput).setText(dayinfo.carryoutInvite)
            findViewById<EditText>(R.id.zyyuInput).isEnabled= true
            findViewById<EditText>(R.id.zymtInput).setText(dayinfo.carryoutNterview)
            findViewById<EditText>(R.id.zymtInput).isEnabled= true
            findViewById<EditText>(R.id.zyjhsInput).setText(dayinfo.insurancePlan)
            findViewById<EditText>(R.id.zyjhsInput).isEnabled= true
            findViewById<EditText>(R.id.zyccInput).setText(dayinfo.facilitate)
            findViewById<EditText>(R.id.zyccInput).isEnabled= true
            findViewById<EditText>(R.id.zyzjsInput).setText(dayinfo.referral)
            findViewById<EditText>(R.id.zyzjsInput).isEnabled= true
            findViewById<EditText>(R.id.zyyyuInput).setText(dayinfo.adduserInvite)
            findViewById<EditText>(R.id.zyyyuInput).isEnabled= true
            findViewById<EditText>(R.id.zyymtInput).setText(dayinfo.adduserNterview)
            findViewById<EditText>(R.id.zyymtInput).isEnabled= true
            findViewById<EditText>(R.id.zyyjhsInput).setText(dayinfo.explain)
            findViewById<EditText>(R.id.zyyjhsInput).isEnabled= true
            findViewById<EditText>(R.id.zyyccInput).setText(dayinfo.novice)
            findViewById<EditText>(R.id.zyyccInput).isEnabled= true
            findViewById<EditText>(R.id.zyyzjsInput).setText(dayinfo.mountGuard)
            findViewById<EditText>(R.id.zyyzjsInput).isEnabled= true
        }
    }

    /**
     * The DayEditContract view callback: it returns data, whose dayData was updated on submit,
     * under the key "data", not the "DATA" key used for the incoming extra, then closes the
     * screen.
     */
    override fun onSubmitSuccess() {
        var intent = Intent()
        intent.putExtra("data", data)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
