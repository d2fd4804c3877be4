/*
 * Extends RecyclerView and tracks each touch gesture to keep mostly vertical drags away from the
 * parent. On down it resets the summed movement; each move adds the absolute x and y steps and,
 * until locked, keeps the gesture when horizontal travel stays under half the vertical travel,
 * otherwise allowing the parent to intercept. Up and cancel clear the lock, and the fields carry
 * state between events of one gesture.
 */
package com.evsaria.android.uikit.view;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class DecoratorVerticalRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect sPatchRedirect;
    private float totalDeltaX;
    private float totalDeltaY;
    private float lastX;
    private float lastY;
    private boolean disallowIntercept;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, sPatchRedirect, false, 80613);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Each event first blocks parent interception; only an unlocked move that fails the
        // vertical test lets the parent intercept again.
        getParent().requestDisallowInterceptTouchEvent(true);
        int action = ev.getAction();
        // Raw action values are compared: 0 down, 1 up, 2 move, 3 cancel; pointer actions fall
        // through without changing any state.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action == 3) {
                        disallowIntercept = false;
                    }
                } else {
                    float tempLastX = ev.getX();
                    float tempLastY = ev.getY();
                    // Totals sum absolute steps; for example, y steps of 18 and 12 with x steps of
                    // 5 and 7 give 30 and 12, and 12 < 15 locks the gesture as vertical.
                    totalDeltaX += Math.abs(tempLastX - lastX);
                    totalDeltaY += Math.abs(tempLastY - lastY);
                    lastX = tempLastX;
                    lastY = tempLastY;
                    if (!disallowIntercept) {
                        // Keep the gesture while it is mostly vertical
                        if (totalDeltaX < totalDeltaY * 0.5) {
                            disallowIntercept = true;
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            disallowIntercept = false;
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            } else {
                // Up clears the lock for the next gesture.
                disallowIntercept = false;
            }
        } else {
            // Down resets the totals and the reference point so that each gesture is judged on its
            // own.
            totalDeltaX = 0;
            totalDeltaY = 0;
            lastX = ev.getX();
            lastY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    protected DecoratorVerticalRecyclerView() {
        super(null);
    }

}
