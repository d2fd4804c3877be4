/*
 * Adds a pre-dispatch hook to FrameLayout: when a listener is set, every touch event reaching
 * dispatchTouchEvent goes to it first and then to normal FrameLayout dispatch. The listener
 * returns nothing, so it cannot consume the event or change the value that dispatch returns.
 */
package com.evsaria.android.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class DispatchFrameLayout extends FrameLayout {

    public static ChangeQuickRedirect sPatchRedirect;
    private FrameTouchEventListener dispatchListener;

    public DispatchFrameLayout(Context context) {
        super(context);
    }

    public DispatchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DispatchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, sPatchRedirect, false, 80618);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The listener sees the event before any child does; with no listener the event goes
        // straight to super.
        if (dispatchListener != null) {
            dispatchListener.dispatchTouchEventPre(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Replaces any earlier listener; null disables the hook.
     */
    public void setDispatchTouchEventPre(FrameTouchEventListener dispatchListener) {
        this.dispatchListener = dispatchListener;
    }

    public interface FrameTouchEventListener {
        void dispatchTouchEventPre(MotionEvent ev);
    }
}
