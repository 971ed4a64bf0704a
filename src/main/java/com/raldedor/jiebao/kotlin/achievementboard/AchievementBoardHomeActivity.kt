/*
 * Shows a board with two tab fragments for one company id, premium and manpower, and swaps them
 * inside content_container by hiding and showing rather than replacing. start() passes the title
 * and id as intent extras. onInitData reads them back and onSaveInstanceData stores them again.
 * initViews adds the first fragment and ties each tab view to its fragment through the view tag.
 * It also records where the underline view sits once it is laid out. Each tap then runs
 * showFragment, selectTabView and animateTabLine in that order, and lastTranslationX carries the
 * underline's offset from one tap to the next.
 */
package com.raldedor.jiebao.kotlin.achievementboard

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.raldedor.jiebao.R
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity
import com.raldedor.jiebao.kotlin.achievementboard.tab.ManPowerTabFragment
import com.raldedor.jiebao.kotlin.achievementboard.tab.PremiumTabFragment
import kotlinx.android.synthetic.main.activity_achievement_board_home.*

class AchievementBoardHomeActivity : ZJBaseFragmentActivity() {
    companion object {
        const val TITLE_KEY = "title"
        const val COMPANY_ID_KEY = "companyId"
        /**
         * A null title or id is written as a null extra, so onInitData falls back to the default
         * title resource and an empty id.
         */
        fun start(context: Context, title: String?, companyId: String?) {
            val intent = Intent(context, AchievementBoardHomeActivity::class.java)
            intent.putExtra(TITLE_KEY, title)
            intent.putExtra(COMPANY_ID_KEY, companyId)
            context.startActivity(intent)
        }
    }

    private var mCurrentItem = 0
    private var transaction: FragmentTransaction? = null
    private var fragmentManager: FragmentManager? = null
    private var currentFragment: Fragment? = null
    // Holds the underline's current translationX. It is passed back in as the start value of the
    // next animation, so each slide begins where the last one stopped.
    private var lastTranslationX = 0.0f
    // Stays 0 until the posted layout callback in initViews runs, so a tap before then measures
    // the offset from x = 0.
    private var tabLineStartX = 0.0f //tab线位置
    // Index 0 is the premium fragment on tvTabOne, and index 1 is the manpower fragment on
    // tvTabTwo.
    private var fragments: MutableList<Fragment> = ArrayList()

    var mTitle = ""
    var companyId = ""

    override fun onInitData(bundle: Bundle?) {
        super.onInitData(bundle)
        mTitle = bundle?.getString(TITLE_KEY) ?: getString(R.string.activity_achievement_home_title)
        // A missing id becomes an empty string (the whole board).
        companyId = bundle?.getString(COMPANY_ID_KEY) ?: ""
    }

    override fun onSaveInstanceData(bundle: Bundle?) {
        super.onSaveInstanceData(bundle)
        //Activity被回收的时候缓存参数
        bundle?.putString(TITLE_KEY, mTitle)
        bundle?.putString(COMPANY_ID_KEY, companyId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_achievement_board_home)
        addBackButton()
        setTitleText(mTitle)
        initViews()
    }

    private fun initViews() {
        fragments.add(PremiumTabFragment.newInstance(context, companyId))
        fragments.add(ManPowerTabFragment.newInstance(context, companyId))
        currentFragment = fragments[0]
        // Only the first fragment is added here. The second is added by showFragment on its first
        // tab tap.
        supportFragmentManager.beginTransaction().add(R.id.content_container, currentFragment as Fragment).commitAllowingStateLoss()

        tvTabOne.setOnClickListener(tabClickListener)
        tvTabOne.isSelected = true
        // The click listener casts this tag back to a Fragment, so every view given
        // tabClickListener needs a Fragment tag.
        tvTabOne.tag = fragments[0]

        tvTabTwo.setOnClickListener(tabClickListener)
        tvTabTwo.tag = fragments[1]

        // post waits until after layout, when getLocationInWindow returns real coordinates instead
        // of zeros.
        tvTabLine.post {
            val location = IntArray(2)
            tvTabLine.getLocationInWindow(location)
            tabLineStartX = location[0].toFloat()
        }
    }

    var tabClickListener: View.OnClickListener = View.OnClickListener { v ->
        val targetFragment = v.tag as Fragment
        showFragment(targetFragment)
        selectTabView(v)
        // The returned offset is stored so the next animation starts from the line's present
        // position.
        lastTranslationX = animateTabLine(v, lastTranslationX, tabLineStartX, tvTabLine)
    }

    private fun selectTabView(tabView: View) {
        val tabParent = tabView.parent as ViewGroup
        // Every sibling is cleared and then the tapped view is selected, so exactly one tab in the
        // row stays selected.
        for (i in 0 until tabParent.childCount) {
            (tabView.parent as ViewGroup).getChildAt(i).isSelected = false
        }
        tabView.isSelected = true
    }

    private fun showFragment(targetFragment: Fragment) {
        transaction = supportFragmentManager.beginTransaction()
        val fromFragment: Fragment? = currentFragment
        // A fragment is added the first time it is shown and only shown after that, so each tab
        // keeps its state across switches. With no current fragment nothing is committed, yet
        // currentFragment still moves to the target.
        if (!targetFragment.isAdded) {
            if (fromFragment != null) {
                transaction?.hide(fromFragment)?.add(R.id.content_container, targetFragment)?.commitAllowingStateLoss()
            }
        } else {
            if (fromFragment != null) {
                transaction?.hide(fromFragment)?.show(targetFragment)?.commitAllowingStateLoss()
            }
        }
        currentFragment = targetFragment
    }

    private fun setTextWithSmallSuffix(textView: TextView, text: String) {
        val spannableString = SpannableString(text)
        spannableString.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.fontsize26), false), text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableString
    }

    // Example: the line starts at window x 40 and the tapped tab sits at x 220, so it slides from
    // the stored offset to 180 over 100 ms. Tapping the first tab again returns it to 0.
    private fun animateTabLine(tab: View, fromX: Float, lineStartX: Float, tabLine: View): Float {
        val location = IntArray(2)
        tab.getLocationInWindow(location)
        //目标偏移 = 选中tab的位置 - tab线初始位置
        val translationX: Float = location[0] - lineStartX
        ObjectAnimator.ofFloat(tabLine, "translationX", fromX, translationX).setDuration(100).start()
        return translationX
    }
}
