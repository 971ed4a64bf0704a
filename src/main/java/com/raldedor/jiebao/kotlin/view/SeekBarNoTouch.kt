/*
 * A SeekBar whose touch handler returns false without calling the superclass, so touches don't
 * move the thumb; the two shorter constructors pass null and 0 to the three-argument one.
 */
package com.raldedor.jiebao.kotlin.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar

class SeekBarNoTouch : SeekBar {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null, 0)

    // Swallows all touches so the user cannot drag the bar
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

}
