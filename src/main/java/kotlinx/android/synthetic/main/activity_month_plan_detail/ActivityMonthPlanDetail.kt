// Stands in for the view properties that the Kotlin Android Extensions plugin generated for
// layout/activity_month_plan_detail.xml: each looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_month_plan_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ldf.calendar.view.MonthPager
import com.raldedor.jiebao.R

/**
 * Like the day-detail properties, these look their view up on every read and depend on the month
 * plan layout being the activity's content.
 */
val Activity.titleTV: TextView get() = findViewById(R.id.titleTV)
val Activity.tvUp: TextView get() = findViewById(R.id.tvUp)
val Activity.tvNext: TextView get() = findViewById(R.id.tvNext)
val Activity.tvDate: TextView get() = findViewById(R.id.tvDate)
val Activity.submit: TextView get() = findViewById(R.id.submit)
/**
 * Same names as in the day-detail package; which one applies depends on the import.
 */
val Activity.addUser: TextView get() = findViewById(R.id.addUser)
val Activity.results: TextView get() = findViewById(R.id.results)
/**
 * This id is policy_num, not the policyNum used on the day-detail screen.
 */
val Activity.policy_num: TextView get() = findViewById(R.id.policy_num)
val Activity.monthEdit: TextView get() = findViewById(R.id.monthEdit)
val Activity.monthPager: MonthPager get() = findViewById(R.id.monthPager)
val Activity.activity_my_card_back_iv: ImageView get() = findViewById(R.id.activity_my_card_back_iv)
val Activity.showLayout: LinearLayout get() = findViewById(R.id.showLayout)
val Activity.monthPlan: LinearLayout get() = findViewById(R.id.monthPlan)
val Activity.contentLayout: LinearLayout get() = findViewById(R.id.contentLayout)
