/*
 * Base fragment that sends the framework lifecycle into overridable no-op hooks and routes toasts
 * and loading dialogs through the host MDFUIStandardFragmentActivity. onActivityCreated records
 * startTime and calls initData. The final onStart, onStop, onPause and onSaveInstanceState forward
 * to start, stop, pause and saveState, so subclasses change behaviour through those hooks. The
 * primary flag comes from setUserVisibleHint or setPrimary and decides whether a shown resume
 * calls lazyLoad. Hiding or showing the fragment replays onPause or onResume, and the host-facing
 * helpers return silently when there is no host activity.
 */
package com.elrinex.uimvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elrinex.net.network.http.VolleyError;
import com.elrinex.utils.MessageSequenceId;
import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.log.LogUtils;

public abstract class MDFBaseFragment extends Fragment {
	public final static String TAG = "MDFBaseFragment";

	/**
	 * True while this fragment is the one shown to the user; a shown resume calls lazyLoad only
	 * while it is true.
	 */
	public boolean primary = false;
	public long startTime;
	/**
	 * Stays 0 until the first shown resume in debug mode, so the cost is logged once per instance;
	 * with startTime 1000 and that resume at 1350, the log reads 350ms.
	 */
	public long uiReadyTime;

	public View mContainerView;
	/**
	 * Created by getUniqueId on first use and reused afterwards.
	 */
	public MessageSequenceId mId = null;

	/**
	 * Stored by setOnShowListener and returned by getOnShowListener; nothing in this class calls
	 * its methods.
	 */
	public static interface OnShowListener {
		public boolean isShowAllowed();
		public void onShowStart();
		public boolean isHideAllowed();
		public void onShowEnd();
	}

	/**
	 * The cast assumes the host is an MDFUIStandardFragmentActivity; before attach getActivity
	 * returns null, and the helpers below check for that.
	 */
	public MDFUIStandardFragmentActivity getStandardActivity() {
		return (MDFUIStandardFragmentActivity)getActivity();
	}

	public OnShowListener onShowListener;

	public OnShowListener getOnShowListener() {
		return onShowListener;
	}

	public void showToast(String message) {
		MDFUIStandardFragmentActivity parent = getStandardActivity();
		if (parent == null) {
			return;
		}
		parent.showShortToast(message);
	}

	/**
	 * Uses the host's long toast, where showToast uses the short one.
	 */
	public void showSuccessToast(String message) {
		MDFUIStandardFragmentActivity parent = getStandardActivity();
		if (parent == null) {
			return;
		}
		parent.showLongToast(message);
	}

	public void showToastById(int resId) {
		MDFUIStandardFragmentActivity parent = getStandardActivity();
		if (parent == null) {
			return;
		}
		parent.showShortToastRes(resId);
	}

	public void showErrorToastById(int resId) {
		MDFUIStandardFragmentActivity parent = getStandardActivity();
		if (parent == null) {
			return;
		}
		parent.showLongToastRes(resId);
	}

	/**
	 * If the fragment is already resumed and becomes primary, the load runs at once; otherwise it
	 * waits for the next onResume. Two true calls while resumed call lazyLoad twice.
	 */
	public void setPrimary(boolean primary) {
		this.primary = primary;
		if (isResumed() && this.primary) {
			lazyLoad();
		}
	}

	/**
	 * Restores arguments from the given bundle, or from the intent's extras when no bundle is given.
	 */
	public final void restoreArguments(Bundle savedInstanceState, Intent intent) {
		// A saved bundle takes priority and the intent is ignored. With neither, or with an intent
		// that has no extras, onRestoreArguments is not called.
		if (savedInstanceState == null && intent == null) {
			return;
		}
		try {
			if (savedInstanceState == null) {
				savedInstanceState = intent.getExtras();
			}
			if (savedInstanceState == null) {
				return;
			}
			onRestoreArguments(savedInstanceState);
		} catch (RuntimeException e) {
			// only rethrown in debug mode
			if (ApplicationProxy.getInstance().isDebugMode()) {
				throw e;
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The logged UI cost is measured from here to the first shown resume.
		startTime = System.currentTimeMillis();
		initData(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createRootView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		// clear runs before super.onDestroyView, while the fragment still holds its view.
		clear();
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding or showing a fragment in a transaction does not change its lifecycle state, so
		// this replays it by hand: showing runs onResume and hiding runs onPause.
		if (!hidden) {
			onResume();
		} else {
			onPause();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		resume();
		// A hidden fragment still gets the resume hook but skips lazyLoad and the timing log.
		if (!isShown()) {
			return;
		}
		if (primary) {
			lazyLoad();
		}
		if (ApplicationProxy.getInstance().isDebugMode()) {
			if(uiReadyTime == 0){
				uiReadyTime = System.currentTimeMillis();
				LogUtils.debugLog(TAG, this.getClass().getName() + " UI costs:" + (uiReadyTime - startTime)+"ms");
			}
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			saveState(outState);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		start();
	}

	@Override
	public final void onStop() {
		super.onStop();
		stop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public final void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// The null intent means only saved state is restored; on first creation the bundle is null
		// and nothing happens.
		restoreArguments(savedInstanceState, null);
	}
	
	public void runOnUiThread(Runnable action) {
		// When the fragment is detached, the action is posted to the view instead, and it is
		// dropped when there is no view either.
		if (isAdded()) {
			getActivity().runOnUiThread(action);
		} else {
			if (getView() != null) {
				getView().post(action);
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// setPrimary runs first, so lazyLoad may already have run by the time show is called.
		setPrimary(isVisibleToUser);
		if (isVisibleToUser) {
			show();
		} else {
			onInvisibleToUser();
		}
	}

	public void showWarningToast(int iconResourceId, String message) {
		MDFUIStandardFragmentActivity parent = getStandardActivity();
		if (parent == null) {
			return;
		}
		parent.showWarningToast(iconResourceId, message);
	}

	public boolean isShown() {
		return !isHidden();
	}

	public void sendMessage(Message message) {

	}

	public void show() {

	}

	public void start() {

	}

	public void stop() {

	}

	public abstract View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	public void clear() {

	}

	public void pause() {

	}

	public void resume() {

	}

	public void saveState(Bundle outState) {

	}

	public void onInvisibleToUser() {

	}

	/**
	 * Called from setPrimary and onResume, but only when the fragment is primary and the resume is
	 * shown.
	 */
	public void lazyLoad() {

	}

	public abstract void onEnterAnimation(Animation animation);

	/**
	 * Runs inside restoreArguments' try block, so a RuntimeException thrown here is swallowed
	 * outside debug mode.
	 */
	public void onRestoreArguments(Bundle savedInstanceState) {

	}

	public void initData(Bundle savedInstanceState) {

	}

	public void onRequestError(VolleyError error) {
	}

	public void showMessage(String message) {

	}

	public int getContentLayoutId() {
		return 0;
	}
	
	public void dismissLoadingDialog() {
		MDFUIStandardFragmentActivity activity = getStandardActivity();
		if (activity == null) {
			return;
		}
		activity.dismissLoadingDialog();
	}

	public String getStringById(int id) {
		return ApplicationProxy.getInstance().getApplication().getString(id);
	}

	public MessageSequenceId getUniqueId() {
		// Repeated calls return the same cached id.
		if (mId == null) {
			mId = MessageSequenceId.gen();
		}
		return mId;
	}

	public boolean isPrimary() {
		return primary;
	}

	public void setSwipeBackEnabled(boolean blCanCloseViaGesture) {
		MDFUIStandardFragmentActivity activity = getStandardActivity();
		if (activity == null) {
			return;
		}
		activity.showBlankLoadingDialog(blCanCloseViaGesture);
	}

	public void showMessageWithAction(String message, boolean actionable, final View.OnClickListener listener) {
		MDFUIStandardFragmentActivity activity = getStandardActivity();
		if (activity == null) {
			return;
		}
		// Opens the host's cancelable loading dialog with the message, the actionable flag and the
		// click listener.
		activity.showCancelableLoadingDialog(message, actionable, listener);
	}

	public void showLoadingDialog2() {
		MDFUIStandardFragmentActivity activity = getStandardActivity();
		if (activity == null) {
			return;
		}
		activity.showDefaultLoadingDialog();
	}

	public void setOnShowListener(OnShowListener onShowListener) {
		this.onShowListener = onShowListener;
	}
}
