/*
 * Opens a screen whose content is R.layout.activity_test; the companion start builds an explicit
 * Intent for this activity and launches it from whatever Context the caller passes, with no extras
 * attached.
 */
package com.raldedor.jiebao.kotlin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.raldedor.jiebao.R

class TestChartViewKotlinActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context, title: String) {
            val intent: Intent = Intent(context, TestChartViewKotlinActivity::class.java)

            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_test)

    }
}
