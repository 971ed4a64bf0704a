/*
 * Adds a swipe lock to ViewPager. While swipeLocked is true, both touch hooks return false before
 * the pager sees the event, so drags neither steal child touches nor turn pages. setSlide switches
 * the lock on or off.
 */
package com.raldedor.jiebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class UnScrollViewPager extends ViewPager {
    public boolean swipeLocked = false;

    public UnScrollViewPager(Context context) {
        super(context);
    }

    public UnScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The super call runs only when the pager is unlocked, so a locked pager never begins
        // tracking a drag.
        return !swipeLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !swipeLocked && super.onTouchEvent(ev);
    }

    public void setSlide(boolean locked) {
        this.swipeLocked = locked;
    }
}
