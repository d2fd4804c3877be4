/*
 * Full-screen container that makes itself focusable so it receives key events, and turns the back
 * key into an OnBackListener callback instead of letting it propagate. onKeyDown consumes back and
 * calls the listener if one is set, and onKeyUp consumes the matching release. Other keys go to
 * FrameLayout.
 */
package com.ss.android.adwebview.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class AdFullscreenVideoFrame extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnBackListener listener;

    public AdFullscreenVideoFrame(Context context) {
        super(context);
        initFocusable();
    }

    public AdFullscreenVideoFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFocusable();
    }

    public AdFullscreenVideoFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFocusable();
    }

    private void initFocusable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34311).isSupported) {
            return;
        }
        // It is focusable in touch mode as well, so it can hold focus after touch input and still
        // get onKeyDown.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setListener(OnBackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 34310);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // 4 is the back key
        if (keyCode == 4) {
            OnBackListener onBackListener = this.listener;
            if (onBackListener != null) {
                onBackListener.onBack();
            }
            // Consumed even with no listener, so back does nothing here until one is set.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 34312);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The release of back is also consumed, so it is not handled elsewhere after the press
        // was.
        if (keyCode == 4) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public interface OnBackListener {
        void onBack();
    }
}
