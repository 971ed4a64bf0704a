/*
 * Inflates the shared ui_base_page_layout frame and switches among its three stacked areas: the
 * business container with the caller's content, the error layout and the loading layout. Each
 * public show method makes one area visible and hides the other two, and hideAllViews hides all
 * three. The inner classes look up their views in pageLayout when they are constructed, so
 * initViews inflates pageLayout before creating them. Error-button clicks either open system
 * settings or go back to the listener passed to the constructor.
 */
package com.elrinex.uimvp;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrinex.baseui.ui.widget.CircleLoadingView;
import com.elrinex.baseui.ui.widget.NavigationBar;
import com.elrinex.uimvp.utils.PullRefreshLayout;
import com.elrinex.utils.NoProguard;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.safe.InflaterService;

public final class MDFUIBaseViewHolder {
	/**
	 * Each type carries the image shown on the error page: NoData and DataError share one image,
	 * and NoNetwork and NoNetworkEnable share another.
	 */
	public enum ErrorType {
		NoData(R.drawable.pic_empty_c),
		NoNetwork(R.drawable.img_network_green),
		NoNetworkEnable(R.drawable.img_network_green),
		DataError(R.drawable.pic_empty_c);

		public int mImageResId = -1;

		private ErrorType(int imageResId) {
			mImageResId = imageResId;
		}
	}

	public static interface OnButtonInErrorLayoutClickedListener {
		public void onErrorButtonClicked(ErrorType type);
	}

	/**
	 * Wraps view_pullable_page or view_page, chosen at construction; each method returns silently
	 * when that view was not found.
	 */
	private class BusinessContainer implements NoProguard {
		public ViewGroup root = null;

		private void gone() {
			if (root == null) {
				return;
			}
			root.setVisibility(View.GONE);
		}

		private void setBusinessView(View contentView, ViewGroup.LayoutParams params) {
			if (root == null) {
				return;
			}
			// A pull-refresh root takes the content through addContentView and ignores params. A
			// plain root is emptied first, so a repeated call replaces the content instead of
			// stacking it.
			if (root instanceof PullRefreshLayout) {
				((PullRefreshLayout) root).addContentView(contentView);
			} else {
				if (root.getChildCount() > 0) {
					root.removeAllViews();
				}
				root.addView(contentView, params);
			}
		}

		private void setPullRefreshListener(PullRefreshLayout.OnPullRefreshListener listener) {
			if (root == null) {
				return;
			}
			if (root instanceof PullRefreshLayout) {
				((PullRefreshLayout) root).setOnPullRefreshListener(listener);
			}
		}

		private void show() {
			if (root == null) {
				return;
			}
			root.setVisibility(View.VISIBLE);
		}

		private void stopPullRefresh() {
			if (root == null) {
				return;
			}
			if (root instanceof PullRefreshLayout) {
				((PullRefreshLayout) root).stopPullRefresh();
			}
		}

		public ViewGroup getRootView() {
			return root;
		}

		private BusinessContainer(boolean usePullRefresh) {
			if (usePullRefresh) {
				root = (ViewGroup) findViewFromLayout(R.id.view_pullable_page);
			} else {
				root = (ViewGroup) findViewFromLayout(R.id.view_page);
			}
		}
	}
	
	private class ErrorLayout implements NoProguard {
		public RelativeLayout root = null;
		public ImageView imageView = null;
		public TextView textView1 = null;
		public TextView textView2 = null;
		public TextView button = null;
		public RelativeLayout mErrorContent;
		public RelativeLayout mNoDataContent;

		/**
		 * Clears texts, image and listener, so an old click handler cannot fire after a later
		 * show.
		 */
		private void gone() {
			root.setVisibility(View.GONE);
			textView1.setText("");
			textView2.setText("");
			imageView.setImageBitmap(null);
			button.setOnClickListener(null);
		}

		private void gotoSetting() {
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			getActivityOf(MDFUIBaseViewHolder.this).startActivity(intent);
		}

		private void show(final ErrorType type, String msg1, String msg2, String buttonMsg) {
			mErrorContent.setVisibility(View.VISIBLE);
			mNoDataContent.setVisibility(View.GONE);
			imageView.setImageResource(type.mImageResId);
			root.setVisibility(View.VISIBLE);
			textView1.setText(msg1);
			textView2.setText(msg2);
			// Without button text the button is hidden and no listener is attached.
			if (StringUtils.isEmpty(buttonMsg)) {
				button.setVisibility(View.GONE);
			} else {
				button.setVisibility(View.VISIBLE);
				button.setText(buttonMsg);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// NoNetworkEnable opens system settings directly. Every other type goes to
						// the listener, and a null listener makes the click do nothing.
						if (type == ErrorType.NoNetworkEnable) {
							gotoSetting();
						} else {
							if (getErrorClickListener(MDFUIBaseViewHolder.this) != null) {
								getErrorClickListener(MDFUIBaseViewHolder.this).onErrorButtonClicked(type);
							}
						}
					}
				});
			}

		}

		private void showNoDataView(View noDataView) {
			root.setVisibility(View.VISIBLE);
			mErrorContent.setVisibility(View.GONE);
			mNoDataContent.setVisibility(View.VISIBLE);
			// Replaces any earlier no-data view and makes the new one fill the area.
			mNoDataContent.removeAllViews();
			mNoDataContent.addView(noDataView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}

		private ErrorLayout() {
			root = (RelativeLayout) findViewFromLayout(R.id.view_error_layout);
			imageView = (ImageView) findViewFromLayout(R.id.image);
			textView1 = (TextView) findViewFromLayout(R.id.tv1Title);
			textView2 = (TextView) findViewFromLayout(R.id.tv2Title);
			button = (TextView) findViewFromLayout(R.id.button);
			mErrorContent = (RelativeLayout) findViewFromLayout(R.id.rlErrorContent);
			mNoDataContent = (RelativeLayout) findViewFromLayout(R.id.rlNoDataContent);
		}
	}

	private class Initing implements NoProguard {
		public RelativeLayout root = null;
		public CircleLoadingView mLoading = null;

		private void gone() {
			root.setVisibility(View.GONE);
			mLoading.setVisibility(View.GONE);
		}

		/**
		 * The msg argument is not displayed; only the area and its spinner are shown.
		 */
		private void show(String msg) {
			root.setVisibility(View.VISIBLE);
			mLoading.setVisibility(View.VISIBLE);
		}

		private Initing() {
			root = (RelativeLayout) findViewFromLayout(R.id.view_initing);
			mLoading = (CircleLoadingView) findViewFromLayout(R.id.progress);
		}
	}

	public ErrorLayout errorLayout = null;

	public Initing initingLayout = null;

	public BusinessContainer businessContainer = null;

	public Activity mActivity = null;

	public ViewGroup rootView = null;

	public LinearLayout topContentGroup;

	public RelativeLayout pageLayout = null;

	public NavigationBar navigationBar = null;

	public View placeholderView = null;

	public OnButtonInErrorLayoutClickedListener errorClickListener = null;

	public MDFUIBaseViewHolder(Activity activity, OnButtonInErrorLayoutClickedListener listener, boolean hasNavigationBar, boolean usePullRefresh) {
		mActivity = activity;
		errorClickListener = listener;
		initViews(hasNavigationBar, usePullRefresh);
	}

	/**
	 * The static accessors let the inner classes reach the holder's activity, views and listener.
	 */
	public static Activity getActivityOf(MDFUIBaseViewHolder holder) {
		return holder.mActivity;
	}

	private View findViewFromLayout(int id) {
		// Returns null until initViews has inflated pageLayout.
		if (pageLayout == null) { return null; }
		return pageLayout.findViewById(id);
	}

	public static View findViewInHolder(MDFUIBaseViewHolder holder, int id) {
		return holder.findViewFromLayout(id);
	}

	public static OnButtonInErrorLayoutClickedListener getErrorClickListener(MDFUIBaseViewHolder holder) {
		return holder.errorClickListener;
	}

	private void initViews(boolean hasNavigationBar, boolean usePullRefresh) {
		// Inflated with no parent; the fragment returns it as its view.
		pageLayout = (RelativeLayout) InflaterService.getInstance().inflate(mActivity, R.layout.ui_base_page_layout, null);
		navigationBar = (NavigationBar) pageLayout.findViewById(R.id.view_navigation_bar);
		topContentGroup = (LinearLayout) pageLayout.findViewById(R.id.top_content_group);
		rootView = (ViewGroup) pageLayout.findViewById(R.id.rootView);
		if (hasNavigationBar) {
			navigationBar.setVisibility(View.VISIBLE);
		} else {
			navigationBar.setVisibility(View.GONE);
		}

		// Created after inflation because their constructors look up views in pageLayout; the
		// container type is fixed here.
		businessContainer = new BusinessContainer(usePullRefresh);
		errorLayout = new ErrorLayout();
		initingLayout = new Initing();
	}

	public void setRootBackgroundColor(int color) {
		if (rootView != null) {
			// color is a resource id resolved through the activity's resources, not a colour
			// value.
			rootView.setBackgroundColor(mActivity.getResources().getColor(color));
		}
	}

	/**
	 * Null is ignored; each other call appends one more view and reveals the group.
	 */
	public void addTopContent(View view) {
		if (view == null) {
			return;
		}
		topContentGroup.setVisibility(View.VISIBLE);
		topContentGroup.addView(view);
	}

	public void showBusinessPage() {
		businessContainer.show();
		errorLayout.gone();
		initingLayout.gone();
	}

	public void showDataError(String errorMessage) {
		// Shows the message, an empty subtitle and a refresh button that reports DataError.
		errorLayout.show(ErrorType.DataError, errorMessage, "", mActivity.getString(R.string.ui_base_view_holder_refresh));
		businessContainer.gone();
		initingLayout.gone();
	}

	public void showInitingPage() {
		initingLayout.show(mActivity.getString(R.string.ui_base_view_holder_loading));
		businessContainer.gone();
		errorLayout.gone();
	}

	public void showNetworkError(String errorMessage) {
		errorLayout.show(ErrorType.NoNetwork, errorMessage,
				mActivity.getString(R.string.ui_base_view_holder_subtitle_reload_tips), mActivity.getString(R.string.ui_base_view_holder_refresh));
		businessContainer.gone();
		initingLayout.gone();
	}

	public void showNetworkSettingError(String errorMessage) {
		// The button's click opens system settings instead of calling the listener.
		errorLayout.show(ErrorType.NoNetworkEnable, errorMessage,
				mActivity.getString(R.string.ui_base_view_holder_subtitle_setting_tips), mActivity.getString(R.string.ui_base_view_holder_go_setting));
		businessContainer.gone();
		initingLayout.gone();
	}

	public void showNoData(String title, String description, String buttonText) {
		// Empty title or description becomes "" so the texts are cleared. buttonText passes
		// unchanged, and an empty one hides the button.
		if (StringUtils.isEmpty(title)) {
			title = "";
		}
		if (StringUtils.isEmpty(description)) {
			description = "";
		}
		errorLayout.show(ErrorType.NoData, title, description, buttonText);
		businessContainer.gone();
		initingLayout.gone();
	}

	public void showNoDataView2(View view) {
		errorLayout.showNoDataView(view);
		businessContainer.gone();
		initingLayout.gone();
	}

	public void hideAllViews() {
		errorLayout.gone();
		businessContainer.gone();
		initingLayout.gone();
	}

	public View getRootView() {
		if (pageLayout == null)
			return null;
		return pageLayout;
	}

	public void setBusinessView2(View contentView, ViewGroup.LayoutParams params) {
		// Missing params default to filling the container in both directions.
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		businessContainer.setBusinessView(contentView, params);
	}

	public NavigationBar getNavigationBar() {
		return navigationBar;
	}

	public void startNavigationBarLoading() {
		navigationBar.startLoading();
	}

	public void stopNavigationBarLoading() {
		navigationBar.stopLoading();
	}

	public void setPullRefreshListener(PullRefreshLayout.OnPullRefreshListener onPullRefresh) {
		businessContainer.setPullRefreshListener(onPullRefresh);
	}

	/**
	 * Has no effect unless the container is a pull-refresh layout.
	 */
	public void stopPullRefresh() {
		businessContainer.stopPullRefresh();
	}

	public ViewGroup getBusinessRootView() {
		return businessContainer.getRootView();
	}
}
