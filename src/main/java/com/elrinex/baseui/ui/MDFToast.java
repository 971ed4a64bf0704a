/*
 * Shows styled toasts from static methods that share one Toast instance: an optional icon picked
 * by type, plus a text message. showToastWithDuration builds the toast's layout, icon, position
 * and duration only when it first creates the toast; later calls just replace the text.
 * showTopToast inflates a new layout on every call and places the toast below the top bar.
 * getDurationFor turns the text length into milliseconds, and the show methods use that to choose
 * between the short and long durations.
 */
package com.elrinex.baseui.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrinex.baseui.R;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.safe.InflaterService;

/**
 * 提供预设的Toast样式
 */
public class MDFToast {
    /**
     * Shared by all callers; dismiss cancels whatever this currently holds.
     */
    public static Toast toast;
    
    /**
	 * 状态a
	 */
	public static final int TYPE_READY = 0;
	
	/**
	 * 警告
	 */
	public static final int TYPE_WARNING = 1;

	public static int[] icon = {
		R.drawable.toast_ready, R.drawable.toast_warning
	};
	
	public static void showToastWithDuration(Context context, int type,
			String text, int duration) {

    	if( context == null)
    	{
    		return;
    	}

    	if (StringUtils.isEmpty(text))
    		return;

    	
    	if(toast == null)
    	{
    	
    		// Using the application context keeps the static toast from holding on to an Activity.
    		if (context instanceof Activity) {
    			toast = new Toast(context.getApplicationContext());
    		} else {
    			toast = new Toast(context);
    		}
    	
    		InflaterService inflater = InflaterService.getInstance();
            View layout = inflater.inflate(context.getApplicationContext(), R.layout.toast_layout, null);
            ImageView imgToast = (ImageView) layout.findViewById(R.id.img_toast);
            // A type outside the icon array hides the icon instead of failing.
            if (type < 0 || type >= icon.length) {
                imgToast.setVisibility(View.GONE);
            } else {
                imgToast.setVisibility(View.VISIBLE);
                imgToast.setBackgroundResource(icon[type]);
            }
            // The toast is offset down from the top of the screen by the ds120 dimension.
            int toastHeight = context.getResources().getDimensionPixelSize(R.dimen.ds120);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, toastHeight);
            toast.setView(layout);
            toast.setDuration(duration);
    	}
    	
    	// On later calls only the text changes; the icon, offset and duration set on the first
    	// call remain.
    	TextView txtToast = (TextView) toast.getView().findViewById(R.id.text_toast);
        txtToast.setText(text);
        
        toast.show();
    }
 
	public static void showToastResId(Context context, int iconType,
			int msgRes) {
		
		if(context == null)
			return;

		
		String text = context.getResources().getString(msgRes);
		
		
		showToast(context, iconType, text);
	}

	public static void showToast(Context context, int iconType,
			String text) {
		// Text that needs more than 2000 ms gets LENGTH_LONG.
		int duration = getDurationFor(text) > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
		showToastWithDuration(context, iconType, text, duration);
	}

	public static void dismiss() {
		if(toast != null)
			toast.cancel();
	}
	
	
	 public static void showTopToast(final Context context, int type,
	            String text ) {

	    	if( context == null)
	    	{
	    		return;
	    	}

	    	
	    	// Unlike showToastWithDuration, the view, icon, position and duration are reapplied
	    	// every time, and empty text is still shown.
	    	if(toast == null)
	    	{
	    	
	    		if (context instanceof Activity) {
	    			toast = new Toast(context.getApplicationContext());
	    		} else {
	    			toast = new Toast(context);
	    		}
	    	}
	    	
	    	InflaterService inflater = InflaterService.getInstance();
            View layout = inflater.inflate(context.getApplicationContext(), R.layout.toast_layout, null);
            ImageView imgToast = (ImageView) layout.findViewById(R.id.img_toast);
            if (type < 0 || type >= icon.length) {
                imgToast.setVisibility(View.GONE);
            } else {
                imgToast.setVisibility(View.VISIBLE);
                imgToast.setBackgroundResource(icon[type]);
            }
            TextView txtToast = (TextView) layout.findViewById(R.id.text_toast);
            int topbarHeight = (int) context.getResources().getDimension(R.dimen.topbar_height);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, topbarHeight);
            txtToast.setText(text);
            toast.setView(layout);
            toast.setDuration(getDurationFor(text) > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
	        toast.show();
	}
	 
	 
	 /**
	  * Length times 0.09, times 1.1, plus 0.5 seconds, capped at 5 s. For example, 20 characters
	  * give 2.48 s, or 2480 ms, and 46 or more characters reach the cap. Null gives 0, and empty
	  * text gives 500.
	  */
	 public static int getDurationFor(String text) {
			double duration = 0;
			if(text == null){
				return 0;
			}
			int len = text.length();
			duration = len * 0.09;
			duration = duration * 1.1 + 0.5;

			if(duration > 5) {
				duration = 5;
			}
			return (int)(duration * 1000);
		}

	public static void showTopToastResId(Context context, int iconStatus,
			int msg) {
		if(context == null)
			return;

		
		String text = context.getResources().getString(msg);
		
		showTopToast(context,iconStatus,text);
	}
	 
	 
}
