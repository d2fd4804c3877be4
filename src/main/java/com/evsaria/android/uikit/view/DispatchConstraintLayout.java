/*
 * Adds a pre-dispatch hook to ConstraintLayout: once a listener is set, each touch event reaching
 * dispatchTouchEvent is passed to it before normal dispatch runs. The listener only observes; its
 * call returns nothing, so the event still goes to super and the return value is unchanged.
 */
package com.evsaria.android.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class DispatchConstraintLayout extends ConstraintLayout {

    public static ChangeQuickRedirect sPatchRedirect;
    private ConstraintTouchEventListener dispatchListener;

    public DispatchConstraintLayout(Context context) {
        super(context);
    }

    public DispatchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, sPatchRedirect, false, 80617);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Without a listener, dispatch behaves exactly like ConstraintLayout; the hook runs before
        // children see the event.
        if (dispatchListener != null) {
            dispatchListener.dispatchTouchEventPre(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Replaces any earlier listener; passing null turns the hook off.
     */
    public void setDispatchTouchEventPre(ConstraintTouchEventListener dispatchListener) {
        this.dispatchListener = dispatchListener;
    }

    public interface ConstraintTouchEventListener {
        void dispatchTouchEventPre(MotionEvent ev);
    }
}
