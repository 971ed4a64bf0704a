package com.raldedor.jiebao.kotlin

/**
 * Kotlin 对象
 */
object ViewClickDelay{
    /**
     * Hash code of the view whose click last ran; 0 before any click.
     */
    var hash: Int = 0
    //默认间隔3000毫秒
    var clickDelay = 3000L
    //上次点击的时间
    var lastClickTime: Long = 0
}
