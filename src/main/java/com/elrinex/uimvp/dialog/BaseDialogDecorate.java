/*
 * Static helpers that build and style TextViews for dialog bodies: one switches alignment by line
 * count at draw time, and the others create a full-width text view with the standard color, size
 * and padding.
 */
package com.elrinex.uimvp.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrinex.uimvp.R;

public class BaseDialogDecorate
{
    /**
     * 
     * <p>Description: 使TextView根据行数自适应居左居中<p>
     */
    public static void applyAutoGravity(final TextView textView)
    {
        //可能需要多行显示
        final ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw()
            {
                if(textView.getLineCount() > 1){
                    textView.setGravity(Gravity.LEFT);
                }else{
                    textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                }
                return true;
            }
        };
        
        textView.getViewTreeObserver().addOnPreDrawListener(listener);
    }
    
    /**
     * 
     * <p>Description:创建默认的样式<p>
     */
    public static TextView createPaddedTextView(Context context,int top_id,int bottom_id)
    {
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        tv.setTextColor(context.getResources().getColor(R.color.c_cont_a));
        // The size is given in px because getDimensionPixelSize has already converted the
        // dimension.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.ds28));
        int side = context.getResources().getDimensionPixelSize(R.dimen.ds40);
        // A resource id not above zero means no padding on that side. createDefaultTextView passes
        // -1 for both, which gives zero top and bottom padding and ds40 on the left and right.
        int top = top_id > 0 ? context.getResources().getDimensionPixelSize(top_id) : 0;
        int bottom = bottom_id > 0 ? context.getResources().getDimensionPixelSize(bottom_id) : 0;
        tv.setPadding(side, top, side, bottom);
        return tv;
    }
    
    /**
     * 
     * <p>Description: 获取默认的Dialog文本<p>
     */
    public static TextView createDefaultTextView(Context context)
    {
        return createPaddedTextView(context, -1, -1);
    }
}
