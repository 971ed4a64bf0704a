/*
 * Shows a member's monthly targets and achievements for added users, results and policy count,
 * plus harvest, improve and opinion text. The isEdit flag chooses the mode: a read-only viewer
 * opened with start, or an editor opened with startEdit that gets the loaded result and so skips
 * the request. The presenter loads data and calls showDetail. In the editor, closeWithResult
 * returns RESULT_OK, and the viewer that launched it with request code 100 reloads the month.
 * Saved state uses the same keys as the launch extras.
 */
package com.raldedor.jiebao.kotlin.journal.month

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.raldedor.jiebao.R
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity
import com.raldedor.jiebao.kotlin.setSingleClickListener
import com.raldedor.jiebao.modules.main.user.AccountManager
import com.raldedor.jiebao.utils.time.TimeUtils

class MonthStatisticsDetailActivity : ZJBaseFragmentActivity(), MonthStatisticsDetailContract.MonthStatisticsDetailView {

    private lateinit var logId: String
    private lateinit var mid: String
    private var isEdit: Boolean = false
    /**
     * Only start supplies date, as a numeric string of seconds. An editor opened by startEdit
     * leaves it uninitialized, so any read must happen in a viewer or check isInitialized first.
     */
    private lateinit var date: String
    /**
     * The full result last passed to showDetail. If it is non-null at onCreate, it is shown
     * directly instead of being requested again.
     */
    private var data: MonthStatisticsDetailResult? = null
    private lateinit var presenter: MonthStatisticsDetailPresenter

    override fun closeWithResult() {
        // The launching viewer started this editor with request code 100, so RESULT_OK makes its
        // onActivityResult reload the month.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onSaveInstanceData(outState: Bundle?) {
        super.onSaveInstanceData(outState)
        if (outState != null) {
            outState.putBoolean(isEditKey, isEdit)
            outState.putString(logIdKey, logId)
            outState.putString(midKey, mid)
            if (data != null) {
                // 这里的key需要和onInitData里一致
                outState.putSerializable(dataKey, data)
            }
            // This guard is needed because startEdit passes no date, and reading an uninitialized
            // lateinit throws UninitializedPropertyAccessException.
            if (::date.isInitialized) {
                outState.putString(dateKey, date)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 编辑页返回成功后刷新数据
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The reload depends on date, which this viewer received from start. toLong throws
            // NumberFormatException if date is not numeric.
            val datum = TimeUtils.formatSeconds(date.toLong(), "yyyy-MM")
            presenter.requestMonthStatistics(logId, mid, datum)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_month_statistics)
        setTitleTextRes(R.string.journal_month_statistics_title)
        addBackButton()
        presenter = MonthStatisticsDetailPresenter(this)
        // Non-null data, as restored from dataKey, is rendered without a request. Otherwise date
        // must be set, or date.toLong() fails.
        if (data != null) {
            showDetail(data!!)
        } else {
            val datum = TimeUtils.formatSeconds(date.toLong(), "yyyy-MM")
            presenter.requestMonthStatistics(logId, mid, datum)
        }
    }

    /**
     * Reads the same keys that onSaveInstanceData writes. It reads dataKey and dateKey when
     * present. The !! throws if the id keys are missing.
     */
    override fun onInitData(savedInstanceState: Bundle?) {
        super.onInitData(savedInstanceState)
        if (savedInstanceState != null) {
            isEdit = savedInstanceState.getBoolean(isEditKey)
            logId = savedInstanceState.getString(logIdKey)!!
            mid = savedInstanceState.getString(midKey)!!
            if (savedInstanceState.containsKey(dataKey)) {
                data = savedInstanceState.getSerializable(dataKey) as MonthStatisticsDetailResult
            }
            if (savedInstanceState.containsKey(dateKey)) {
                date = savedInstanceState.getString(dateKey)!!
            }
        }
    }

    override fun showDetail(result: MonthStatisticsDetailResult) {
        data = result

        // A result without data stops here, leaving every view and the submit button as the layout
        // defines them.
        val data = result.data ?: return

        findViewById<TextView>(R.id.message).text = data.msg
        findViewById<TextView>(R.id.addUserT).text = data.target.add_user
        findViewById<TextView>(R.id.addUserA).text = data.achieve.add_user
        findViewById<TextView>(R.id.resultsT).text = data.target.results
        findViewById<TextView>(R.id.resultsA).text = data.achieve.results
        findViewById<TextView>(R.id.policy_numT).text = data.target.policy_num
        findViewById<TextView>(R.id.policy_numA).text = data.achieve.policy_num

        if (isEdit) { // 编辑保存状态
            // If context is null, all field setup is skipped, but the submit button below is still
            // configured.
            context?.let { cxt ->
                if (data.harvest_text.isNotBlank()) {
                    findViewById<EditText>(R.id.harvest_text).setText(data.harvest_text)
                }

                if (data.improve_text.isNotBlank()) {
                    findViewById<EditText>(R.id.improve_text).setText(data.improve_text)
                }

                if (data.opinion_text.isNotBlank()) {
                    findViewById<EditText>(R.id.opinion_text).setText(data.opinion_text)
                }

                // When mid equals AccountManager's current mid, the harvest and improve fields
                // become editable. Otherwise only the opinion field does.
                if (mid == AccountManager.getInstance().mid) {
                    findViewById<EditText>(R.id.harvest_text).apply {
                        isEnabled = true
                        background = ContextCompat.getDrawable(cxt, R.drawable.bg_edit_gray)
                    }

                    findViewById<EditText>(R.id.improve_text).apply {
                        isEnabled = true
                        background = ContextCompat.getDrawable(cxt, R.drawable.bg_edit_gray)
                    }

                    findViewById<EditText>(R.id.harvest_text).setText(data.harvest_text)
                    findViewById<EditText>(R.id.improve_text).setText(data.improve_text)
                } else {
                    findViewById<EditText>(R.id.opinion_text).apply {
                        isEnabled = true
                        background = ContextCompat.getDrawable(cxt, R.drawable.bg_edit_gray)
                    }
                    findViewById<EditText>(R.id.opinion_text).setText(data.opinion_text)
                }
            }
            findViewById<TextView>(R.id.submit).run {
                isEnabled = if (data.harvest_text.isNotBlank()) {
                    true
                } else {
                    if (data.improve_text.isNotBlank()) {
                        true
                    } else {
                        false
                    }
                }
                text = "保存"
                isEnabled = true
                setOnClickListener {
                    var harvest_text = ""
                    var improve_text = ""
                    var opinion_text = ""
                    // Validation mirrors which fields are editable: the owner must fill both
                    // harvest and improve, and anyone else must fill opinion. Fields the user
                    // cannot edit are sent as empty strings.
                    if (mid == AccountManager.getInstance().mid) {
                        harvest_text = this@MonthStatisticsDetailActivity.findViewById<EditText>(R.id.harvest_text).text.toString()
                        improve_text = this@MonthStatisticsDetailActivity.findViewById<EditText>(R.id.improve_text).text.toString()

                        if (harvest_text.isBlank()) {
                            showLongToast("主要收获不能为空")
                            return@setOnClickListener
                        }

                        if (improve_text.isBlank()) {
                            showLongToast("改进措施不能为空")
                            return@setOnClickListener
                        }
                    } else {
                        opinion_text = this@MonthStatisticsDetailActivity.findViewById<EditText>(R.id.opinion_text).text.toString()
                        if (opinion_text.isBlank()) {
                            showLongToast("主管意见不能为空")
                            return@setOnClickListener
                        }
                    }
                    // The ids go in mid, logId order, which is the reverse of startEdit's
                    // parameters.
                    presenter.submitInspect(mid, logId, harvest_text, improve_text, opinion_text)
                }

            }
        } else {
            // Viewer mode checks with TextUtils.isEmpty, so whitespace-only text is still copied,
            // unlike the isNotBlank checks in edit mode.
            if (!TextUtils.isEmpty(data.opinion_text)) {
                findViewById<EditText>(R.id.opinion_text).setText(data.opinion_text)
            }

            if (!TextUtils.isEmpty(data.harvest_text)) {
                findViewById<EditText>(R.id.harvest_text).setText(data.harvest_text)
            }

            if (!TextUtils.isEmpty(data.improve_text)) {
                findViewById<EditText>(R.id.improve_text).setText(data.improve_text)
            }

            // All three fields become read-only, with their edit background removed.
            findViewById<EditText>(R.id.harvest_text).apply {
                isEnabled = false
                background = null
            }

            findViewById<EditText>(R.id.improve_text).apply {
                isEnabled = false
                background = null
            }
            findViewById<EditText>(R.id.opinion_text).apply {
                isEnabled = false
                background = null
            }

            findViewById<TextView>(R.id.submit).run {
                if (mid == AccountManager.getInstance().mid) {
                    text = "填写"
                } else {
                    text = "审批"
                }

                // Opens this same activity as an editor with the stored full result. Because
                // startEdit uses request code 100, onActivityResult reloads after a save.
                setSingleClickListener {
                    this@MonthStatisticsDetailActivity.data?.let {
                        startEdit(this@MonthStatisticsDetailActivity.context, it, logId, mid)
                    }
                }
                // inspect_type 0 disables the button for anyone but the owner, and 2 disables it
                // for the owner. Any other value leaves it enabled. For example, with type 0 the
                // owner can press "填写" but another user cannot press "审批".
                when (data.inspect_type) {
                    0 -> {
                        if (mid != AccountManager.getInstance().mid) {
                            isEnabled = false
                        }
                    }
                    2 -> {
                        if (mid == AccountManager.getInstance().mid) {
                            isEnabled = false
                        }
                    }
                }
            }
        }


    }

    companion object {
        /**
         * These keys are shared by the launch extras and the saved instance state, so renaming one
         * affects both paths.
         */
        val dateKey = "DATE"
        val logIdKey = "ID"
        val midKey = "MID"
        val dataKey = "DATA"
        val isEditKey = "ISEDIT"

        /**
         * isEdit false gives the read-only viewer. date must be a string of seconds because it is
         * parsed with toLong.
         */
        fun start(context: Context, logId: String, mid: String, date: String, isEdit: Boolean) {
            val intent = Intent(context, MonthStatisticsDetailActivity::class.java)
            intent.putExtra(dateKey, date)
            intent.putExtra(logIdKey, logId)
            intent.putExtra(midKey, mid)
            intent.putExtra(isEditKey, isEdit)
            context.startActivity(intent)
        }

        /**
         * No date is passed, so the editor's date stays uninitialized. context must be an
         * Activity, or the cast throws ClassCastException.
         */
        fun startEdit(context: Context, data: MonthStatisticsDetailResult, logId: String, mid: String) {
            val intent = Intent(context, MonthStatisticsDetailActivity::class.java)
            intent.putExtra(logIdKey, logId)
            intent.putExtra(midKey, mid)
            intent.putExtra(isEditKey, true)
            intent.putExtra(dataKey, data)
            (context as Activity).startActivityForResult(intent, 100)
        }
    }
}
