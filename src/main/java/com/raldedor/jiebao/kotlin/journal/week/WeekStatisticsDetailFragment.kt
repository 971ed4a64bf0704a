/*
 * Shows one week's statistics record and lets the viewer either read it or fill in its text
 * fields. newInstance packs the arguments into a Bundle, and onActivityCreated reads them back. It
 * then asks the presenter for data by member id, the month derived from the date and the week; the
 * presenter answers through showDetail. showDetail branches on isEdit and on whether mid equals
 * the signed-in account's mid: the owner works on harvest and improvement text, anyone else on
 * opinion text. Read mode opens WeekStatisticsHomeActivity for a result and reloads on RESULT_OK.
 */
package com.raldedor.jiebao.kotlin.journal.week

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.raldedor.jiebao.R
import com.raldedor.jiebao.framework.ui.ZJBaseFragment
import com.raldedor.jiebao.kotlin.setSingleClickListener
import com.raldedor.jiebao.modules.main.user.AccountManager
import com.raldedor.jiebao.utils.time.TimeUtils

class WeekStatisticsDetailFragment : ZJBaseFragment(), WeekStatisticsDetailContract.WeekStatisticsDetailView {
    /**
     * Parsed with toLong before formatting, so it must hold a numeric string; a missing argument
     * becomes the text "null" through toString.
     */
    private lateinit var date: String
    /**
     * Converted with toInt when opening the editor, where one is subtracted, e.g. "3" is passed on
     * as 2.
     */
    private lateinit var week: String
    /**
     * Compared against AccountManager's mid to choose between the owner role and the other role in
     * showDetail.
     */
    private lateinit var mid: String
    /**
     * True shows the editable form with a save button; false shows read-only text with a button
     * that opens the editor.
     */
    private var isEdit: Boolean = false
    private lateinit var presenter: WeekStatisticsDetailPresenter

    override fun createContentView(inflater: LayoutInflater?, group: ViewGroup?, bundle: Bundle?): View {
        return LayoutInflater.from(context).inflate(R.layout.activity_week_statistics, null, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        date = arguments?.getString(dateKey).toString()
        week = arguments?.getString(weekKey).toString()
        mid = arguments?.getString(midKey).toString()
        // The !! throws if the fragment has no arguments at all, while a Bundle lacking this key
        // yields false.
        isEdit = arguments?.getBoolean(isEditKey)!!
        presenter = WeekStatisticsDetailPresenter(this)
        // The request is keyed by the "yyyy-MM" month plus the week, not by the full date.
        val s = TimeUtils.formatSeconds(date.toLong(), "yyyy-MM")
        presenter.requestWeekStatistics(mid, s, week)
    }

    override fun closeWithResult() {
        // The result is set before finish so the launching screen receives RESULT_OK.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 修改状态刷新
        if (Activity.RESULT_OK == resultCode &&
                requestCode == 100) {
            // Code 100 matches the request code passed at the startForResult call below, and the
            // same request as onActivityCreated is repeated to refresh the data.
            val s = TimeUtils.formatSeconds(date.toLong(), "yyyy-MM")
            presenter.requestWeekStatistics(mid, s, week)
        }
    }


    override fun showDetail(result: WeekStatisticsDetailResult) {
        // A response without data leaves every view as it was.
        val detail = result.data ?: return
        requireView().findViewById<TextView>(R.id.message).text = detail.msg
        requireView().findViewById<TextView>(R.id.addUserT).text = detail.target.add_user
        requireView().findViewById<TextView>(R.id.addUserA).text = detail.achieve.add_user
        requireView().findViewById<TextView>(R.id.resultsT).text = detail.target.results
        requireView().findViewById<TextView>(R.id.resultsA).text = detail.achieve.results
        requireView().findViewById<TextView>(R.id.policy_numT).text = detail.target.policy_num
        requireView().findViewById<TextView>(R.id.policy_numA).text = detail.achieve.policy_num
        if (isEdit) {
            context?.also {
                // Only non-blank values are copied, so blank server text keeps the layout's own
                // contents.
                if (!detail.harvest_text.isBlank()) {
                    requireView().findViewById<EditText>(R.id.harvest_text).setText(detail.harvest_text)
                }
                if (!detail.improve_text.isBlank()) {
                    requireView().findViewById<EditText>(R.id.improve_text).setText(detail.improve_text)
                }
                if (!detail.opinion_text.isBlank()) {
                    requireView().findViewById<EditText>(R.id.opinion_text).setText(detail.opinion_text)
                }
                // The owner gets harvest and improvement enabled with the gray edit background;
                // anyone else gets only the opinion field, and the fields of the other role keep
                // their layout state.
                when (mid) {
                    AccountManager.getInstance().mid -> {
                        requireView().findViewById<EditText>(R.id.harvest_text).isEnabled = true
                        requireView().findViewById<EditText>(R.id.harvest_text).background = ContextCompat.getDrawable(it, R.drawable.bg_edit_gray)
                        requireView().findViewById<EditText>(R.id.improve_text).isEnabled = true
                        requireView().findViewById<EditText>(R.id.improve_text).background = ContextCompat.getDrawable(it, R.drawable.bg_edit_gray)
                        requireView().findViewById<EditText>(R.id.harvest_text).setText(detail.harvest_text)
                        requireView().findViewById<EditText>(R.id.improve_text).setText(detail.improve_text)
                    }
                    else -> {
                        requireView().findViewById<EditText>(R.id.opinion_text).isEnabled = true
                        requireView().findViewById<EditText>(R.id.opinion_text).background = ContextCompat.getDrawable(it, R.drawable.bg_edit_gray)
                        requireView().findViewById<EditText>(R.id.opinion_text).setText(detail.opinion_text)
                    }
                }
            }
            if (detail.harvest_text.isBlank()
                    && detail.improve_text.isBlank()) {
                requireView().findViewById<TextView>(R.id.submit).isEnabled = false
            } else {
                requireView().findViewById<TextView>(R.id.submit).isEnabled = true
            }
            requireView().findViewById<TextView>(R.id.submit).text = "保存"
            requireView().findViewById<TextView>(R.id.submit).isEnabled = true
            // Only the current role's fields are read and checked; the rest are sent as empty
            // strings, so the owner submits an empty opinion and a reviewer submits empty harvest
            // and improvement.
            requireView().findViewById<TextView>(R.id.submit).setOnClickListener {
                var harvestText = ""
                var improveText = ""
                var opinionText = ""
                when (mid) {
                    AccountManager.getInstance().mid -> {
                        harvestText = requireView().findViewById<EditText>(R.id.harvest_text).text.toString()
                        improveText = requireView().findViewById<EditText>(R.id.improve_text).text.toString()
                        // A blank entry shows a toast and returns from the listener without
                        // calling the presenter.
                        if (harvestText.isBlank()) {
                            showToast("主要收获不能为空")
                            return@setOnClickListener
                        }
                        if (improveText.isBlank()) {
                            showToast("改进措施不能为空")
                            return@setOnClickListener
                        }
                    }
                    else -> {
                        opinionText = requireView().findViewById<EditText>(R.id.opinion_text).text.toString()
                        if (opinionText.isBlank()) {
                            showToast("主管意见不能为空")
                            return@setOnClickListener
                        }
                    }
                }
                // The record id is passed as text together with mid, so the presenter knows which
                // member and record the texts belong to.
                presenter.submitInspect(mid, detail.id.toString(), harvestText, improveText, opinionText)
            }
        } else {
            // This branch tests with TextUtils.isEmpty instead of isBlank, so whitespace-only text
            // is still shown here.
            if (!TextUtils.isEmpty(detail.opinion_text)) {
                requireView().findViewById<EditText>(R.id.opinion_text).setText(detail.opinion_text)
            }
            if (!TextUtils.isEmpty(detail.harvest_text)) {
                requireView().findViewById<EditText>(R.id.harvest_text).setText(detail.harvest_text)
            }
            if (!TextUtils.isEmpty(detail.improve_text)) {
                requireView().findViewById<EditText>(R.id.improve_text).setText(detail.improve_text)
            }
            // Disabling the fields and removing their backgrounds turns them into plain read-only
            // text.
            requireView().findViewById<EditText>(R.id.harvest_text).isEnabled = false
            requireView().findViewById<EditText>(R.id.harvest_text).background = null
            requireView().findViewById<EditText>(R.id.improve_text).isEnabled = false
            requireView().findViewById<EditText>(R.id.improve_text).background = null
            requireView().findViewById<EditText>(R.id.opinion_text).isEnabled = false
            requireView().findViewById<EditText>(R.id.opinion_text).background = null
            // The button label depends on the role, even though both labels lead to the same
            // editor.
            when (mid) {
                AccountManager.getInstance().mid -> requireView().findViewById<TextView>(R.id.submit).text = "填写"
                else -> requireView().findViewById<TextView>(R.id.submit).text = "审批"
            }
            requireView().findViewById<TextView>(R.id.submit).setSingleClickListener {
                context?.also {
                    // The editor opens in edit mode with request code 100, and onActivityResult
                    // reloads this page when it returns RESULT_OK.
                    WeekStatisticsHomeActivity.startForResult(it, date, mid, true, week.toInt() - 1, 100)
                }
            }
            // Type 0 disables the button for a non-owner and type 2 disables it for the owner; any
            // other value leaves it enabled for both roles.
            when (detail.inspect_type) {
                0 -> {
                    if (mid != AccountManager.getInstance().mid) {
                        requireView().findViewById<TextView>(R.id.submit).isEnabled = false
                    }
                }
                2 -> {
                    if (mid == AccountManager.getInstance().mid) {
                        requireView().findViewById<TextView>(R.id.submit).isEnabled = false
                    }
                }
            }
        }
    }


    companion object {
        /**
         * These keys link newInstance, which writes the Bundle, to onActivityCreated, which reads
         * it.
         */
        val dateKey = "DATE"
        val weekKey = "WEEK"
        val midKey = "MID"
        val isEditKey = "ISEDIT"
        /**
         * The context is used only by Fragment.instantiate; the Bundle becomes the fragment's
         * arguments and must hold all four keys for onActivityCreated to work.
         */
        fun newInstance(context: Context, date: String, week: String, mid: String, isEdit: Boolean): WeekStatisticsDetailFragment {
            val bundle = Bundle()
            bundle.putString(dateKey, date)
            bundle.putString(weekKey, week)
            bundle.putString(midKey, mid)
            bundle.putBoolean(isEditKey, isEdit)

            return Fragment.instantiate(context, WeekStatisticsDetailFragment::class.java.name, bundle) as WeekStatisticsDetailFragment
        }
    }


}
