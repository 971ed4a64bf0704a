/*
 * Counts quick taps on a view and reports the total once tapping stops. Each ACTION_UP raises the
 * count and restarts a timer of getMultiClickInterval milliseconds. When the timer fires and no
 * newer tap has arrived, onMultiClick receives the count and the count resets to 0.
 */
package com.elrinex.baseui.ui;

import android.view.MotionEvent;
import android.view.View;

import com.elrinex.utils.context.ApplicationProxy;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Touch Listener, 自动判断被点击的View是第几次被点击
 */
public abstract class OnMultiTouchListener implements View.OnTouchListener {

	/**
	 * 最后一次点击的时间
	 */
	public long lastTouchTime = 0;

	/**
	 * 多次点击的次数统计
	 */
	public AtomicInteger clickCount = new AtomicInteger(0);
	
	/**
	 * 延迟任务
	 */
	public Runnable pendingClickTask = null;
	

	/**
	 * 默认重置多次点击计数状态的时间间隔, 超过这个时间重置计数
	 */
	public int getMultiClickInterval(){
		return 400;
	}
	
	@Override
	public boolean onTouch(final View v,final MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {

			// touchTime captures this tap's time so the delayed task can tell whether a later tap
			// replaced it.
			final long touchTime = lastTouchTime = System.currentTimeMillis();
			clickCount.incrementAndGet();

			cancelPendingClick();
			
			// Copied because the original MotionEvent may be reused after dispatch, while the task
			// runs later.
			final MotionEvent eventCopy = MotionEvent.obtain(event);
			pendingClickTask = new Runnable() {

				@Override
				public void run() {
					
					if (touchTime == lastTouchTime) {
						onMultiClick(v, eventCopy, clickCount.get());
						clickCount.set(0);
					}
				}
			};

			ApplicationProxy.getInstance().postDelayed(pendingClickTask,
					getMultiClickInterval());
		}

		// Consuming every event keeps the following events, including ACTION_UP, coming to this
		// listener.
		return true;
	}

	
	public void cancelPendingClick(){
		
		if(pendingClickTask != null){
			ApplicationProxy.getInstance().getHandler()
			.removeCallbacks(pendingClickTask);
			pendingClickTask = null;
		}
		
	}
	
	public abstract void onMultiClick(View v, MotionEvent event, int clickCount);
}
