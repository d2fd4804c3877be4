/*
 * Adds a pre-dispatch hook to LinearLayout: when a listener is registered, each touch event
 * reaching dispatchTouchEvent is handed to it before LinearLayout dispatches it as usual. The
 * listener returns nothing, so it only observes; the event always continues to super and the
 * result comes from there.
 */
package com.evsaria.android.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class DispatchLinearLayout extends LinearLayout {

    public static ChangeQuickRedirect sPatchRedirect;
    private LinearTouchEventListener dispatchListener;

    public DispatchLinearLayout(Context context) {
        super(context);
    }

    public DispatchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DispatchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, sPatchRedirect, false, 80619);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The listener runs before children receive the event; when it is null the event simply
        // goes to super.
        if (dispatchListener != null) {
            dispatchListener.dispatchTouchEventPre(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only one listener is held, so a new call replaces the old one, and null removes it.
     */
    public void setDispatchTouchEventPre(LinearTouchEventListener dispatchListener) {
        this.dispatchListener = dispatchListener;
    }

    public interface LinearTouchEventListener {
        void dispatchTouchEventPre(MotionEvent ev);
    }
}
