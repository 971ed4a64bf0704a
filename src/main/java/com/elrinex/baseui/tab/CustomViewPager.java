/*
 * ViewPager that ignores user swipes until setScroll(true) and turns exceptions thrown during
 * touch handling into "not handled". setViewPagerScrollSpeed can fix the page-change animation
 * time by swapping ViewPager's private scroller, through reflection, for one that ignores the
 * requested duration.
 */
package com.elrinex.baseui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {
	
	// 允许左右滑动
	public boolean scrollEnabled = false;

	/**
	 * Reflective handle to ViewPager's private mScroller, cached; it stays null until the first
	 * setViewPagerScrollSpeed call installs a FixedSpeedScroller.
	 */
	public Field mScroller;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
		
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(!scrollEnabled){
			return false;
		}
		
		try{		
			return super.onInterceptTouchEvent(ev);
		}catch(Exception ex){
			return false;
		}		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(!scrollEnabled){
			return false;
		}
		
		try{
			return super.onTouchEvent(ev);
		}catch(Exception ex){
			return false;
		}
	}
	
	public void setScroll(boolean scrollEnabled){
		this.scrollEnabled = scrollEnabled;
	}
	
	
	/**
	 * 设置ViewPage页面切换的动画时长
	 */
	public void setViewPagerScrollSpeed(int duration) {
		if (duration < 0) {
			return;
		}
		try {
			FixedSpeedScroller scroller = null;
			if (mScroller == null) {
				mScroller = ViewPager.class.getDeclaredField("mScroller");
				mScroller.setAccessible(true);
				scroller = new FixedSpeedScroller(getContext(), new AccelerateDecelerateInterpolator());
				mScroller.set(this, scroller);
			} else if (mScroller.get(this) instanceof FixedSpeedScroller) {
				scroller = (FixedSpeedScroller) mScroller.get(this);
			}
			if(duration >= 0 && scroller != null) {
				scroller.setSpeed(duration);
			}
		} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
			// ignored
		}
	}

	private class FixedSpeedScroller extends Scroller {

		/**
		 * Until setSpeed is called, every scroll is started with duration 0.
		 */
		public int speed = 0;

		public FixedSpeedScroller(Context context) {
			super(context);
		}

		public FixedSpeedScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		public FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywheel) {
			super(context, interpolator, flywheel);
		}

		public void setSpeed(int duration) {
			this.speed = duration;
		}

		public int getSpeed() {
			return speed;
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			// Ignore received duration, use fixed one instead
			super.startScroll(startX, startY, dx, dy, speed);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			// Ignore received duration, use fixed one instead
			super.startScroll(startX, startY, dx, dy, speed);
		}
	}

}
