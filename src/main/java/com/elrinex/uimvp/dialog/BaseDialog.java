/*
 * Abstract dialog that, once created, inflates the layout named by getLayoutResource, places a
 * DialogTopView into the container view a subclass supplies, and then calls the onDialogReady
 * hook. The title, content and extra-view setters forward to that top view and return this for
 * chaining. A top view supplied through setTopViewHolder before creation is reused; otherwise
 * onCreate makes a fresh one.
 */
package com.elrinex.uimvp.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.elrinex.uimvp.R;
import com.elrinex.utils.safe.MDFBaseDialog;

public abstract class BaseDialog extends MDFBaseDialog
{
    public Context mContext;
    public DialogTopView topView;
    public ViewGroup top_container;
    public CommonDialogListener listener;
    public int cmd;
    public static final int CMD_CLICK = -1;
    public static final int BUTTON_INDEX_LEFT = 0;
    public static final int BUTTON_INDEX_RIGHT = 1;
    
    public static final int TYPE_DOUBLE = 2;
    
    /**
     * Width in pixels applied to the content view on create; -1, or any value not above zero,
     * keeps the layout's own width.
     */
    public int mWidth = -1;
    
    public BaseDialog(Context context)
    {
        super(context, R.style.BaseDialogTheme);
        mContext = context;
    }
    
    public BaseDialog(Context context, int theme)
    {
        super(context, theme);
        mContext = context;
    }
    
    /**
     * Must run after setContentView, because getContainerView looks up a view in the inflated
     * layout. The container is emptied first so only the top view is shown, and the width and
     * onDialogReady come last so the hook sees finished views.
     */
    private void setupTopView()
    {
        top_container = getContainerView();
        if(topView == null){
            topView = new DialogTopView(mContext);
        }
        top_container.removeAllViews();
        top_container.addView(topView);
        topView.setUp();
        
        setContentWidth(mWidth);
        onDialogReady();
    }
    
    private void setContentWidth(int width)
    {
        View content = getContentView();
        if(content != null && width > 0){
            ViewGroup.LayoutParams params = content.getLayoutParams();
            params.width = width;
            content.setLayoutParams(params);
        }
    }
    
    public abstract ViewGroup getContainerView();
    public abstract View getContentView();
    
    public Activity getActivity()
    {
        if(mContext instanceof Activity){
            return (Activity)mContext;
        }
        return null;
    }
    
    /**
     * A null argument is ignored, so a top view that is already set is kept.
     */
    public BaseDialog setTopViewHolder(DialogTopView v)
    {
        if(v == null){
            return this;
        }
        topView = v;
        return this;
    }
    
    /**
     * Like the other content setters, this forwards straight to topView, which stays null until
     * setTopViewHolder or onCreate sets it; this overload passes -1 as the index.
     */
    public BaseDialog addContentView(View v)
    {
        topView.addContentView(v,-1);
        return this;
    }
    
    public BaseDialog addContentView(View v,int index)
    {
        topView.addContentView(v,index);
        return this;
    }
    
    public BaseDialog setContent(int id)
    {
        return setContent(mContext.getResources().getString(id));
    }
    
    public BaseDialog setDialogTitle(int id)
    {
        topView.setDialogTitle(id);
        return this;
    }
    
    public int getLayoutResource()
    {
        return R.layout.layout_one_btn_dialog;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        setupTopView();
    }
    
    public void onDialogReady(){}
    
    public BaseDialog setContent(String str)
    {
        topView.setContent(str);
        return this;
    }
    
    public BaseDialog setDialogTitle(String str)
    {
        topView.setDialogTitle(str);
        return this;
    }
    
    public BaseDialog setTopView(View v)
    {
        topView.setTopView(v);
        return this;
    }
    
    /**
     * Read only in onCreate, so calling this after the dialog is created does not change the shown
     * width.
     */
    public void setWidth(int width)
    {
        mWidth = width;
    }
    
    public BaseDialog setCommandListener(int cmd,CommonDialogListener l)
    {
        this.cmd = cmd;
        this.listener = l;
        return this;
    }

}
