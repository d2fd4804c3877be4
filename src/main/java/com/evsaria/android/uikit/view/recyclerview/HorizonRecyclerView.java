/*
 * A RecyclerView that claims touch gestures moving at least as far sideways as up or down, so a
 * parent does not take them over. It records where the touch went down and compares each move with
 * that point. On a mostly horizontal move it intercepts and asks its parents not to intercept the
 * rest of the gesture.
 */
package com.evsaria.android.uikit.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class HorizonRecyclerView extends RecyclerView{
    public static ChangeQuickRedirect quickRedirect;

    public HorizonRecyclerView(Context context) {
        super(context);
    }

    public HorizonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizonRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Touch-down position, the origin for the distances measured in later move events.
     */
    private float downX;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, quickRedirect, false, 81666);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // The base class decision stands unless one of the cases below overrides it.
        boolean result = super.onInterceptTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = Math.abs(event.getX() - downX);
                float moveY = Math.abs(event.getY() - downY);
                // Any nonzero move whose horizontal distance is at least the vertical one counts,
                // exact diagonals included. A 5 by 5 move intercepts; 3 across by 6 down does not.
                if ((moveX > 0 ||  moveY > 0) && (moveX >= moveY)) {
                    result = true;
                    requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Releasing never intercepts, whatever the base class decided.
                result = false;
                break;
        }
        return result;
    }
}
