/*
 * Binds the phone verification page's views by id into the activity's fields and wires the submit
 * button to onClickSubmit. The one-argument constructor searches the window's decor view, and
 * unbind clears every bound field and the click listener.
 */
package com.raldedor.jiebao.modules.bindcard.verify;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class VerificationPhoneActivity_ViewBinding implements Unbinder {

	public VerificationPhoneActivity target;

	public View submitView;

	@UiThread
	public VerificationPhoneActivity_ViewBinding(VerificationPhoneActivity activity) {
		this(activity, activity.getWindow().getDecorView());
	}

	@UiThread
	public VerificationPhoneActivity_ViewBinding(final VerificationPhoneActivity target, View source) {
		this.target = target;

		View view;
		target.tvVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvVerifyCode, "field 'tvVerifyCode'", TextView.class);
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);

		view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickSubmit'");
		target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
		submitView = view;
		// The debouncing listener ignores taps that come right after one it has accepted, so a
		// quick burst of clicks calls onClickSubmit only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClickSubmit();
			}
		});

		target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		VerificationPhoneActivity target = this.target;
		// A second unbind finds target null and throws, so a binding can be cleared only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvVerifyCode = null;
		target.tvContent = null;
		target.btnSubmit = null;
		target.etInput = null;

		// The button is reached through submitView because the target's btnSubmit field has
		// already been cleared above.
		submitView.setOnClickListener(null);
		submitView = null;
	}
}
