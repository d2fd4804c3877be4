/*
 * Edit text that reports a back-key press to a registered KeyboardCloseListener before the input
 * method sees the key; ModifyDialog registers itself so that it closes on that press.
 */
package com.ss.android.homed.pm_usercenter.modify.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.view.RandomHintEditText;

public class ModifyEditText extends RandomHintEditText {
    public static ChangeQuickRedirect changeQuickRedirect;
    private KeyboardCloseListener keyboardCloseListener;

    public interface KeyboardCloseListener {
        void onKeyboardClose();
    }

    public ModifyEditText(Context context) {
        super(context);
    }

    public ModifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ModifyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the ACTION_DOWN half of a back press notifies, so one press triggers one callback.
     * Returning false leaves the key to normal handling. A null listener or a supported PatchProxy
     * result skips the callback.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 56885);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Back key pressed while the keyboard is shown
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && this.keyboardCloseListener != null) {
            this.keyboardCloseListener.onKeyboardClose();
        }
        return false;
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setKeyboardCloseListener(KeyboardCloseListener listener) {
        this.keyboardCloseListener = listener;
    }
}
