/*
 * An EditText that routes delete-key presses from the soft keyboard to a registered listener. Its
 * input connection is wrapped so that a one-character deleteSurroundingText call becomes a DEL
 * down/up key pair. sendKeyEvent then hands each DEL down to the listener instead of editing the
 * text.
 */
package com.raldedor.jiebao.utils.gridpasswordview.imebugfixer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class ImeDelBugFixedEditText extends EditText {
    /**
     * When null, delete keys edit the text normally; it is read on every key event, so it can be
     * set at any time.
     */
    private OnDelKeyEventListener delKeyListener;

    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new ZanyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public void setDelKeyEventListener(OnDelKeyEventListener delKeyEventListener) {
        this.delKeyListener = delKeyEventListener;
    }

    private class ZanyInputConnection extends InputConnectionWrapper {

        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // 捕捉按下的删除键
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (delKeyListener != null) {
                    delKeyListener.onDelKeyPressed();//回调监听事件
                    // Returning true consumes the DEL down, so this event deletes nothing; the
                    // matching ACTION_UP still falls through to super.
                    return true;
                }
            }
            return super.sendKeyEvent(event);
        }
        @Override
        public boolean deleteSurroundingText(int left, int right) {
            // 删除光标前一个字符时，按删除键的按下和抬起事件处理
            if (left == 1 && right == 0) {
                // The && short-circuits: ACTION_UP is sent only if the down event returned true.
                return this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        &&  this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            // Other counts, such as (2, 0) or (0, 1), pass through unchanged.
            return super.deleteSurroundingText(left, right);
        }
    }

    // OnDelKeyEventListener 按下删除键的监听事件
    public interface OnDelKeyEventListener {
        /**
         * Called once per DEL key-down.
         */
        void onDelKeyPressed();
    }

}
