// Stands in for the view properties that the Kotlin Android Extensions plugin generated for
// layout/activity_achievement_board_home.xml: each looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_achievement_board_home

import android.app.Activity
import android.widget.TextView
import com.raldedor.jiebao.R

val Activity.tvTabOne: TextView get() = findViewById(R.id.tvTabOne)
val Activity.tvTabTwo: TextView get() = findViewById(R.id.tvTabTwo)
val Activity.tvTabLine: TextView get() = findViewById(R.id.tvTabLine)
