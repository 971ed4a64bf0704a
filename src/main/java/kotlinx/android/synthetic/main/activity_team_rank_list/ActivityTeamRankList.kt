// Stands in for the view properties that the Kotlin Android Extensions plugin generated for
// layout/activity_team_rank_list.xml: each looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_team_rank_list

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.raldedor.jiebao.R

val Activity.rvList: RecyclerView get() = findViewById(R.id.rvList)
