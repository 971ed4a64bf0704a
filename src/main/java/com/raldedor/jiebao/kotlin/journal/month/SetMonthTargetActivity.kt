/*
 * Shows a form for setting one month's targets and submits it through SetMonthTargetPresenter.
 * Callers launch it with start, which passes a date string under dateKey and expects a result
 * back. The date is read in onInitData and written again in onSaveInstanceData, and it is used
 * both for the month heading and for the submitted month. When the presenter reports success, the
 * activity returns RESULT_OK and finishes.
 */
package com.raldedor.jiebao.kotlin.journal.month

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.raldedor.jiebao.R
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity
import com.raldedor.jiebao.utils.time.TimeUtils

class SetMonthTargetActivity : ZJBaseFragmentActivity(), SetMonthTargetContract.SetMonthTargetView {

    /**
     * Called by SetMonthTargetPresenter once the month-plan URL replies successfully, so the
     * caller's onActivityResult sees RESULT_OK.
     */
    override fun onSubmitSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private lateinit var mPresenter : SetMonthTargetPresenter

    /**
     * Holds the extra passed under dateKey; it is parsed with toLong before formatting, so it must
     * be a numeric string.
     */
    private lateinit var date:String

    companion object {

        var dateKey = "DATE"

        /**
         * The context must be an Activity because it is cast in order to start for a result, and
         * requestCode comes back to that caller.
         */
        fun start(context: Context, date:String,requestCode:Int){
            val intent = Intent(context, SetMonthTargetActivity::class.java)
            intent.putExtra(dateKey,date)
            (context as Activity).startActivityForResult(intent,requestCode)
        }
    }

    override fun onInitData(bundle: Bundle?) {
        // onCreate reads date after super.onCreate, so this must have set it by then.
        date = bundle?.getString(dateKey).toString()
    }

    override fun onSaveInstanceData(bundle: Bundle?) {
        bundle?.putString(dateKey,date)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_set_month_target)

        setTitleTextRes(R.string.journal_month_target_title)

        addBackButton()

        // Shows the month as a year-and-month heading.
        findViewById<TextView>(R.id.dateMonth).setText(TimeUtils.formatSeconds(date.toLong(),"yyyy年M月"))

        mPresenter = SetMonthTargetPresenter(this)

        // Checks the three fields in order, and the first blank one shows its toast and stops the
        // submit.
        findViewById<TextView>(R.id.submit).setOnClickListener{
            if(findViewById<EditText>(R.id.harvest_text).text.isBlank()){
                showLongToast("增员目标不能为空")
                return@setOnClickListener
            }

            if(findViewById<EditText>(R.id.improve_text).text.isBlank()){
                showLongToast("寿险业绩不能为空")
                return@setOnClickListener
            }

            if(findViewById<EditText>(R.id.opinion_text).text.isBlank()){
                showLongToast("家庭保单不能为空")
                return@setOnClickListener
            }
            val harvest_text = findViewById<EditText>(R.id.harvest_text).text.toString()
            val improve_text = findViewById<EditText>(R.id.improve_text).text.toString()
            val opinion_text = findViewById<EditText>(R.id.opinion_text).text.toString()
            // The server receives the month as yyyy-MM rather than the raw number.
            val dateText = TimeUtils.formatSeconds(date.toLong(),"yyyy-MM")
            // harvest, improve and opinion are sent as add_user, results and policy_num.
            mPresenter.submitMonthPlan(harvest_text,improve_text,opinion_text,dateText)
        }
    }

}
