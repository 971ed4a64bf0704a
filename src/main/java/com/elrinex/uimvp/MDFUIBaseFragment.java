/*
 * Wraps a subclass's content view in an MDFUIBaseViewHolder page frame that has a navigation bar,
 * a loading page, an error page and an optional pull-to-refresh container, and implements the
 * IMDFView calls by switching between those pages. The final createRootView builds the holder,
 * installs createContentView's result as the business view, shows it, and links pull-to-refresh to
 * onPullRefresh. Bar helpers add title, back, text and icon controls whose clicks go to
 * onBackClicked or onRightButtonClicked. Error buttons return through onErrorButtonClicked. The
 * holder exists only after onCreateView, so the page and bar methods need the view created first.
 */
package com.elrinex.uimvp;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrinex.baseui.MDFBaseFragmentActivity;
import com.elrinex.baseui.ui.widget.NavigationBar;
import com.elrinex.uimvp.mvp.IMDFView;
import com.elrinex.uimvp.utils.PullRefreshLayout;

public abstract class MDFUIBaseFragment extends MDFBaseFragment implements IMDFView, MDFUIBaseViewHolder.OnButtonInErrorLayoutClickedListener {
	/**
	 * The subclass's own view; getRootView returns this, not the page frame that onCreateView
	 * returns.
	 */
	public View contentView;

	/**
	 * Null until createRootView runs.
	 */
	public MDFUIBaseViewHolder mViewHolder = null;

	public MDFBaseFragmentActivity getBaseActivity() {
		return (MDFBaseFragmentActivity) getActivity();
	}

	/**
	 * A bar hidden with GONE is made visible first, so a page built without a navigation bar still
	 * shows the title.
	 */
	public TextView addTextAction(final String text) {
		NavigationBar bar = getNavigationBar();
		if (bar.getVisibility() == View.GONE) {
			bar.setVisibility(View.VISIBLE);
		}
		return bar.setTitle(text);
	}

	public boolean hasNavigationBar() {
		return false;
	}

	public void closeHostPage() {
		MDFBaseFragmentActivity activity = getStandardActivity();
		if (activity == null) {
			return;
		}
		activity.exitPage();
	}

	public void addLeftText(int textRes) {
		NavigationBar bar = getNavigationBar();
		// The text is resolved from the resource id, and a click goes to onBackClicked, which does
		// nothing unless overridden.
		bar.addTextButtonWithListener(NavigationBar.ControlAlign.HORIZONTAL_LEFT, getString(textRes), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackClicked(v);
			}
		});
	}

	public void onBackClicked(View view) {

	}

	public TextView setTitleResource(final int textRes) {
		NavigationBar bar = getNavigationBar();
		if (bar.getVisibility() == View.GONE) {
			bar.setVisibility(View.VISIBLE);
		}
		return bar.setTitleText(textRes);
	}

	public void addRightIcon(int iconRes) {
		// Wraps the icon in a centred, full-height layout so it sits vertically centred in the
		// bar.
		LinearLayout buttonLayout = new LinearLayout(getContext());
		buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

		ImageView buttonImage = new ImageView(getActivity());
		buttonImage.setImageResource(iconRes);
		buttonLayout.setGravity(Gravity.CENTER);
		buttonLayout.addView(buttonImage);

		NavigationBar bar = getNavigationBar();
		View view = bar.addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, buttonLayout, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRightButtonClicked(v);
			}
		});
		// Right padding of the ds10 dimension, truncated to whole pixels by the int cast.
		int rightpadding = (int) getResources().getDimension(R.dimen.ds10);
		view.setPadding(0, 0, rightpadding, 0);
	}

	public TextView addRightText(int textRes) {
		NavigationBar bar = getNavigationBar();
		return bar.addTextButtonWithListener(NavigationBar.ControlAlign.HORIZONTAL_RIGHT,
				getResources().getString(textRes), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onRightButtonClicked(v);
					}
				});
	}

	public void onRightButtonClicked(View view) {

	}

	public void setContentBackground(int color) {
		// mViewHolder must already exist; only a missing page root is tolerated.
		if (mViewHolder.getRootView() == null) {
			return;
		}
		mViewHolder.getRootView().setBackgroundColor(color);
	}

	@Override
	public final void onErrorButtonClicked(final MDFUIBaseViewHolder.ErrorType type) {
		// NoData closes the page, and DataError and NoNetwork call onErrorRetry. NoNetworkEnable
		// never reaches here because the holder opens system settings for it.
		if (type == MDFUIBaseViewHolder.ErrorType.NoData) {
			closeHostPage();
		} else if (type == MDFUIBaseViewHolder.ErrorType.DataError || type == MDFUIBaseViewHolder.ErrorType.NoNetwork) {
			onErrorRetry();
		}
	}

	public void onErrorRetry() {

	}

	@Override
	public final View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// hasNavigationBar and usePullRefresh are read only here, so overriding them matters only
		// at view creation.
		mViewHolder = new MDFUIBaseViewHolder(getActivity(), this, hasNavigationBar(), usePullRefresh());
		contentView = createContentView(inflater, container, savedInstanceState);
		// Null params make the holder fill its container with the content.
		mViewHolder.setBusinessView2(contentView, null);
		// Starts on the business page; the open* methods switch to loading or error pages later.
		mViewHolder.showBusinessPage();
		mViewHolder.setPullRefreshListener(new PullRefreshLayout.OnPullRefreshListener() {
			@Override
			public void onRefresh() {
				onPullRefresh();
			}
		});
		// Returns the whole page frame, while getRootView returns only contentView.
		return mViewHolder.getRootView();
	}

	public void onPullRefresh() {

	}

	public boolean usePullRefresh() {
		return false;
	}

	@Override
	public void closeLoadingDialog() {
		// Both close methods dismiss the same host loading dialog.
		super.dismissLoadingDialog();
	}

	@Override
	public void closeModalLoadingDialog() {
		super.dismissLoadingDialog();
	}

	public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	@Override
	public Context getContext() {
		return getActivity();
	}

	@Override
	public String getViewID() {
		return null;
	}

	@Override
	public View getRootView() {
		return contentView;
	}

	public NavigationBar getNavigationBar() {
		return mViewHolder != null ? mViewHolder.getNavigationBar() : null;
	}

	@Override
	public boolean isDestroy() {
		// Counts as destroyed when detached or when the host is finishing.
		return getActivity() == null || getActivity().isFinishing();
	}

	public void hideNavigationBar() {
		getNavigationBar().setVisibility(View.GONE);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onEnterAnimation(Animation t) {
	}

	@Override
	public void openBusinessPage() {
		mViewHolder.showBusinessPage();
	}

	@Override
	public void openDataErrorPage(String errorMessage) {
		mViewHolder.showDataError(errorMessage);
	}

	@Override
	public void openInitialPage() {
		mViewHolder.showInitingPage();
	}

	@Override
	public void openNetworkErrorPage(String errorMessage) {
		mViewHolder.showNetworkError(errorMessage);
	}

	@Override
	public void openNoDataPage() {
		// With the default null no-data view nothing changes and the current page stays. The hook
		// is called twice, so an override that builds a new view each time creates two and shows
		// the second.
		if (onNoDataPageView() != null) {
			mViewHolder.showNoDataView2(onNoDataPageView());
		}
	}

	@Override
	public View onNoDataPageView() {
		return null;
	}

	@Override
	public void openNoNetworkErrorPage(String errorMessage) {
		mViewHolder.showNetworkSettingError(errorMessage);
	}

	public void setRightButtonVisibility(int visibility) {
		NavigationBar bar = getNavigationBar();
		bar.setRightButtonVisibility(visibility);
	}

	@Override
	public void showLoadingDialog() {
		super.showLoadingDialog2();
	}

	@Override
	public void showModalLoadingDialog() {
		// An empty, non-actionable dialog whose listener dismisses it and then exits the host
		// page.
		super.showMessageWithAction("", false, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismissLoadingDialog();
				if (getStandardActivity() != null) {
					getStandardActivity().exitPage();
				}
			}
		});
	}

	@Override
	public void showWarningToast(int iconResourceId, String message) {
		super.showWarningToast(iconResourceId, message);
	}

	@Override
	public void startNavigationBarLoading() {
		mViewHolder.startNavigationBarLoading();
	}

	@Override
	public void stopNavigationBarLoading() {
		mViewHolder.stopNavigationBarLoading();
	}

	@Override
	public void stopPullRefresh() {
		mViewHolder.stopPullRefresh();
	}

	public View addBackButton() {
		final NavigationBar bar = getNavigationBar();
		// The back control's clicks go to onBackClicked.
		return bar.addControlWithListener(NavigationBar.ControlAlign.HORIZONTAL_LEFT,
				NavigationBar.ControlType.BACK_BUTTON, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackClicked(v);
					}
				});
	}

}
