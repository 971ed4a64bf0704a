/*
 * Hosts a TeamDetailListFragment for one mid; start passes the mid as an intent extra, onInitData
 * reads it and onSaveInstanceData writes it back under the same "mid" key.
 */
package com.raldedor.jiebao.kotlin.team.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.raldedor.jiebao.R
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity

class TeamDetailActivity : ZJBaseFragmentActivity() {

    companion object {
        fun start(context: Context, mid: String) {
            var intent = Intent(context, TeamDetailActivity::class.java)
            intent.putExtra("mid", mid)
            context.startActivity(intent)
        }
    }

    var mid: String? = ""

    override fun onInitData(bundle: Bundle?) {
        super.onInitData(bundle)
        // mid becomes null here when the bundle or its "mid" key is missing, replacing the empty
        // default.
        mid = bundle?.getString("mid")
    }

    override fun onSaveInstanceData(outState: Bundle?) {
        super.onSaveInstanceData(outState)
        outState?.putString("mid", mid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_detail)
        setTitleTextRes(R.string.activity_team_detail_title)
        addBackButton()

        // The list fragment is created with the current mid; commitAllowingStateLoss lets the
        // commit go through even after state has been saved.
        supportFragmentManager
                .beginTransaction()
                .replace(
                        R.id.content_container,
                        TeamDetailListFragment.newInstance(context, mid)
                ).commitAllowingStateLoss()
    }

}
