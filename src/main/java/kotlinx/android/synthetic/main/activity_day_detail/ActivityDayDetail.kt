// Stands in for the view properties that the Kotlin Android Extensions plugin generated for
// layout/activity_day_detail.xml: each looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_day_detail

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.raldedor.jiebao.R

/**
 * Each read runs findViewById again and caches nothing, so the id must be in the activity's
 * current content view at that moment. The type argument is inferred from the declared type, so a
 * view of another class fails where the property is read.
 */
val Activity.edit: TextView get() = findViewById(R.id.edit)
val Activity.yesterday: TextView get() = findViewById(R.id.yesterday)
val Activity.tomorrow: TextView get() = findViewById(R.id.tomorrow)
val Activity.weekPlanDetail: TextView get() = findViewById(R.id.weekPlanDetail)
val Activity.userInfoName: TextView get() = findViewById(R.id.userInfoName)
/**
 * addUser and results also exist with the same names in the month plan package, so a file that
 * imports both packages must qualify them.
 */
val Activity.addUser: TextView get() = findViewById(R.id.addUser)
val Activity.results: TextView get() = findViewById(R.id.results)
val Activity.policyNum: TextView get() = findViewById(R.id.policyNum)
val Activity.timepicker: TextView get() = findViewById(R.id.timepicker)
val Activity.yjInput: TextView get() = findViewById(R.id.yjInput)
val Activity.sjInput: TextView get() = findViewById(R.id.sjInput)
val Activity.sxInput: TextView get() = findViewById(R.id.sxInput)
val Activity.sgInput: TextView get() = findViewById(R.id.sgInput)
val Activity.jtInput: TextView get() = findViewById(R.id.jtInput)
val Activity.zyyuInput: TextView get() = findViewById(R.id.zyyuInput)
val Activity.zymtInput: TextView get() = findViewById(R.id.zymtInput)
val Activity.zyjhsInput: TextView get() = findViewById(R.id.zyjhsInput)
val Activity.zyccInput: TextView get() = findViewById(R.id.zyccInput)
val Activity.zyzjsInput: TextView get() = findViewById(R.id.zyzjsInput)
val Activity.zyyyuInput: TextView get() = findViewById(R.id.zyyyuInput)
val Activity.zyymtInput: TextView get() = findViewById(R.id.zyymtInput)
val Activity.zyyjhsInput: TextView get() = findViewById(R.id.zyyjhsInput)
val Activity.zyyccInput: TextView get() = findViewById(R.id.zyyccInput)
val Activity.zyyzjsInput: TextView get() = findViewById(R.id.zyyzjsInput)
/**
 * The view with this id must be a LinearLayout or a subclass of it.
 */
val Activity.detailRootView: LinearLayout get() = findViewById(R.id.detailRootView)
/**
 * A Fresco drawee view; it is looked up like the others.
 */
val Activity.userInfoImg: SimpleDraweeView get() = findViewById(R.id.userInfoImg)
