/*
 * Collects the title, message, button labels and click listeners into a DialogTopView. create then
 * picks a one-button or two-button BaseDialog from the top view's type and wires its command
 * listener back to the stored DialogInterface listeners. The same top view object is handed to the
 * dialog through setTopViewHolder.
 */
package com.elrinex.uimvp.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.elrinex.uimvp.R;

public class DialogAdapter
{
    public Context mContext;
    public boolean cancelable = true;
    public DialogTopView topView;
    public BaseDialog dialog;
    public DialogAdapter(Context context)
    {
        mContext = context;
        topView = new DialogTopView(mContext);
    }
    
    public DialogAdapter setCancelable(boolean cancel)
    {
        cancelable = cancel;
        return this;
    }
    public DialogAdapter setMessage(int id)
    {
        topView.setContent(id);
        return this;
    }
    
    public DialogAdapter setMessage(String message)
    {
        topView.setContent(message);
        return this;
    }
    
    public DialogAdapter setTitle(int id)
    {
        topView.setDialogTitle(id);
        return this;
    }
    
    public DialogAdapter setTitle(String title)
    {
        topView.setDialogTitle(title);
        return this;
    }
    
    /**
     * The negative button is stored as secondButton and the positive button as firstButton; create
     * places them on the left and right respectively.
     */
    public DialogAdapter setNegativeButton(int id,final DialogInterface.OnClickListener listener)
    {
        topView.secondButton = new DialogTopView.DialogBtn(mContext.getString(id), listener);
        return this;
    }
    
    public DialogAdapter setNegativeButtonText(String text,final DialogInterface.OnClickListener listener)
    {
        topView.secondButton = new DialogTopView.DialogBtn(text,listener);
        return this;
    }
    
    public DialogAdapter setPositiveButton(int id,final DialogInterface.OnClickListener listener)
    {
        topView.firstButton = new DialogTopView.DialogBtn(mContext.getString(id), listener);
        return this;
    }
    
    public DialogAdapter setPositiveButtonText(String text,final DialogInterface.OnClickListener listener)
    {
        topView.firstButton = new DialogTopView.DialogBtn(text,listener);
        return this;
    }
    
    public BaseDialog create()
    {
        final int type;
        // The type depends on which buttons the top view holds. A type matching neither case
        // leaves dialog unset, so create returns whatever the field already held, which is null on
        // a first call.
        type = topView.getType();
        switch(type){
            case DialogTopView.TYPE_ONE_BUTTON:
            {
                dialog = new OneButtonDialog(mContext, R.style.BaseDialogTheme);
                final DialogTopView.DialogBtn oneButton = topView.getOneButton();
                ((OneButtonDialog)dialog).setButtonText(oneButton.text);
                // Only a CMD_CLICK on the left button (index 0) is forwarded to the stored
                // listener, together with this dialog and that index; other commands or indexes
                // are ignored.
                dialog.setCommandListener(BaseDialog.CMD_CLICK,new CommonDialogListener(){
                    @Override
                    public boolean onResult(int cmd, int buttonIndex) {
                        switch(cmd){
                            case BaseDialog.CMD_CLICK:
                            {
                                if(buttonIndex == BaseDialog.BUTTON_INDEX_LEFT){
                                    if(oneButton.listener != null){
                                        oneButton.listener.onClick(dialog, buttonIndex);
                                    }
                                }
                            }
                        }
                        return false;
                    } 
                });
            }
            break;
            case BaseDialog.TYPE_DOUBLE:
            {
                // The left button shows the negative (secondButton) label and the right button the
                // positive (firstButton) label. For example, a negative Cancel and a positive OK
                // put Cancel on the left.
                dialog = new TwoButtonDialog(mContext,R.style.BaseDialogTheme);
                ((TwoButtonDialog)dialog).setFirstButtonText(topView.secondButton.text);
                ((TwoButtonDialog)dialog).setSecondButtonText(topView.firstButton.text);
                dialog.setCommandListener(BaseDialog.CMD_CLICK,new CommonDialogListener(){
                    @Override
                    public boolean onResult(int cmd, int buttonIndex) {
                        switch(cmd){
                            case BaseDialog.CMD_CLICK:
                            {
                                // Index 0 (left) fires the negative listener and index 1 (right)
                                // fires the positive one. The listeners are read from topView at
                                // click time, so replacing a button after create changes which
                                // listener runs.
                                if(buttonIndex == BaseDialog.BUTTON_INDEX_LEFT){
                                    if(topView.secondButton.listener != null){
                                        topView.secondButton.listener.onClick(dialog, buttonIndex);
                                    }
                                }else if(buttonIndex == BaseDialog.BUTTON_INDEX_RIGHT){
                                    if(topView.firstButton.listener != null){
                                        topView.firstButton.listener.onClick(dialog, buttonIndex);
                                    }
                                }
                            }
                        }
                        return false;
                    } 
                });
            }
            break;
            default:
            break;
        }
        
        // Attaching the shared top view and the cancelable flag here covers both dialog types.
        if(dialog != null){
            dialog.setTopViewHolder(topView);
            dialog.setCancelable(cancelable);
        }
        return dialog;
    }
    
    

}
