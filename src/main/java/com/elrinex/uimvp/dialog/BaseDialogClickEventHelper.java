/*
 * Routes dialog click events to one process-wide callback held in a static field. Each dispatch
 * method does nothing while no callback is set, and setCallback replaces any earlier callback;
 * passing null turns dispatch off.
 */
package com.elrinex.uimvp.dialog;

public class BaseDialogClickEventHelper
{
    public static BaseDialogClickEventCallback callback;
    public static void dispatchClickWithCode(String tag,int code){
        if(callback == null){
            return;
        }
        callback.onClickWithCode(tag,code);
    }
    
    public static void dispatchClick(String tag){
        if(callback == null){
            return;
        }
        callback.onClick(tag);
    }
    
    public static void dispatchClickWithValue(String tag,String value){
        if(callback == null){
            return;
        }
        callback.onClickWithValue(tag,value);
    }
    
    public static void setCallback(BaseDialogClickEventCallback cb){
        callback = cb;
    }
}
