/*
 * Declares the contract for a widget that holds a content ViewGroup and a header View, can be
 * enabled, disabled or triggered, reports one of four State values, and tells an OnRefreshListener
 * when a refresh starts, ends, is cancelled, or changes state.
 */
package com.elrinex.baseui.ui.widget.refreshview;

import android.view.View;
import android.view.ViewGroup;

public interface IRefreshable {

	public void setOnRefreshListener(OnRefreshListener listener);

	public void setEnable(boolean enable);
	
	public boolean isEnabled();

	public void setRefresherContent(ViewGroup refresherContent);

	public View getRefresherContent();

	public void setRefresherHeader(View refresherHeader);

	public View getRefresherHeader();
	
	public void refresh();

	public void onRefreshReset();

	/**
	 * @return 当前刷新状态。
	 */
	public State getState();
	
	/**
	 * 设置空页面
	 */
	public void setEmptyView(View emptyView);
	
	/**
	 * 获取空页面
	 */
	public View getEmptyView();

	/**
	 * 刷新状态定义。
	 */
	public static enum State {
		/**
		 * 初始/松开状态。
		 */
		idle,
		/**
		 * 拖拽状态。
		 */
		pulling_no_refresh,
		/**
		 * 动画中间状态。
		 */
		animating,
		/**
		 * 正在刷新状态。
		 */
		pulling_refresh;
	}

	/**
	 * 刷新行为监听器。
	 */
	public static interface OnRefreshListener {
		public void onRefreshStart();

		public void onRefreshEnd();

		/**
		 * Receives the State the implementation has just moved into.
		 */
		public void onStateChanged(State state);

		public void onRefreshCancel();
	}
}
