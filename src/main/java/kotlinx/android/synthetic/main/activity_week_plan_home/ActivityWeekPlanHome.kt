// Stands in for the view properties that the Kotlin Android Extensions plugin generated for
// layout/activity_week_plan_home.xml: each looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_week_plan_home

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.raldedor.jiebao.view.PagerSlidingTabStrip
import com.raldedor.jiebao.R

val Activity.tab: PagerSlidingTabStrip get() = findViewById(R.id.tab)
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
