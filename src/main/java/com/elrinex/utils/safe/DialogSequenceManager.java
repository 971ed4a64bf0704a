/*
 * Queues dialogs on one shared instance and shows them one at a time, highest priority first.
 * showWithPriority registers the manager as the dialog's dismiss listener, enqueues the dialog
 * once, re-sorts the queue and tries to show the head. While a dialog is showing, new ones only
 * wait. When a dialog carrying this listener is dismissed, onDismiss clears the showing flag and
 * the queue is tried again, skipping any entry that fails to show.
 */
package com.elrinex.utils.safe;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 对话框序列管理器：用于管理MDFBaseDialog或者Dialog按优先级依次弹出。
 */
public class DialogSequenceManager implements DialogInterface.OnDismissListener {

	public static final DialogSequenceManager instance = new DialogSequenceManager();

	/**
	 * After each insertion this list is sorted by descending priority. An entry leaves the list as
	 * soon as it is tried, whether it was shown or not.
	 */
	public List<DialogBean> pendingDialogs = new ArrayList<DialogBean>();
	/**
	 * True while the last dialog tried actually appeared; it blocks showNextDialog until a dismiss
	 * callback clears it.
	 */
	public boolean showing = false;
	public DialogBean currentBean = null;

	private static class DialogBean {
		// 保存此Dilog的要弹出的所在Activity，目前主要用于根据Activity的状态（如关闭、不可用等）来判断是否弹出Dialog
		public Activity activity;
		// 要弹出的Dialog
		public Dialog dialog;
		// 此Dialog的优先级
		public int priority;

		public DialogBean(int priority, Dialog dialog, Activity activity) {
			super();
			this.priority = priority;
			this.dialog = dialog;
			this.activity = activity;
		}

	}

	private void sortPendingDialogs() {
		Collections.sort(pendingDialogs, new Comparator<DialogBean>() {

			@Override
			public int compare(DialogBean lhs, DialogBean rhs) {
				// The swapped operands give descending order, e.g. priorities 0, 5, 2 sort to 5,
				// 2, 0. The sort is stable, so equal priorities keep their enqueue order.
				return Integer.valueOf(rhs.priority).compareTo(lhs.priority);
			}
		});
	}

	public static DialogSequenceManager getInstance() {
		return instance;
	}

	public boolean show(Dialog dialog, Activity activity) {
		return showWithPriority(dialog, activity, 0);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		showing = false;
		showNextDialog();
	}

	private boolean showNextDialog() {

		while (!showing && !pendingDialogs.isEmpty()) {
			currentBean = pendingDialogs.get(0);
			// showing records whether the dialog really appeared. The bean is removed even when it
			// did not, and then the next queued dialog is tried.
			showing = ShowUtil.showDialogIfAttached(currentBean.dialog,
					currentBean.activity);

			pendingDialogs.remove(currentBean);

			if (showing) {
				return true;
			}
		}
		return false;
	}

	public boolean showWithPriority(Dialog dialog, Activity activity,
			int dialogPriority) {
		if (dialog instanceof MDFBaseDialog) {
			((MDFBaseDialog) dialog).setManagerDismissListener(this);
		} else {
			dialog.setOnDismissListener(this);
		}

		boolean isDialogStored = false;
		// 判断此Dialog是否已经在等待队列，如果不在再添加
		for (DialogBean dialogBean : pendingDialogs) {
			// Compared by identity: re-submitting a dialog that is already queued keeps its first
			// priority and activity.
			if (dialogBean.dialog == dialog) {
				isDialogStored = true;
				break;
			}
		}
		if (!isDialogStored) {
			pendingDialogs.add(new DialogBean(dialogPriority, dialog, activity));
		}

		sortPendingDialogs();

		return showNextDialog();

	}
}
