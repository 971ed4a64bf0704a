/*
 * Two View extensions: a click listener that drops repeat taps on the same view inside
 * ViewClickDelay.clickDelay, and a lookup that caches findViewById results in a SparseArray kept
 * as the view's tag.
 */
package com.raldedor.jiebao.kotlin

import android.util.SparseArray
import android.view.View

inline fun View.setSingleClickListener(crossinline clickAction: () -> Unit) {
    this.setOnClickListener {
        // All views share one hash and one time, so a tap on a different view always runs and
        // restarts the window.
        if (ViewClickDelay.hash != hashCode()) {
            //不是同一个控件
            ViewClickDelay.hash = hashCode()
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            clickAction.invoke()
        } else if (System.currentTimeMillis() - ViewClickDelay.lastClickTime > ViewClickDelay.clickDelay) {
            //相同控件，但是已经过了频繁点击时间了
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            clickAction.invoke()
        }

    }
}



//-----------------------------findViewById高性能用法----------------------------------------
fun <T : View> View.findViewOften(id: Int): T { //宿主调用时把谁声明为宿主，findViewOften方法就是谁的扩展函数
    @Suppress("UNCHECKED_CAST")
    val viewArray = this.getTag() as? SparseArray<View> ?: SparseArray<View>().apply { tag = this }
    return (viewArray.get(id) ?: (this.findViewById<T>(id)).also { viewArray.put(id, it) }) as T
}

fun <T : View> View.findView(id: Int): T = findViewOften(id)
