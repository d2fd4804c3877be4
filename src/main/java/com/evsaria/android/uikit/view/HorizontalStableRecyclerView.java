/*
 * A RecyclerView that decides, gesture by gesture, whether its parent may intercept touches. It
 * sums the absolute movement on each axis since ACTION_DOWN and locks into horizontal handling
 * once horizontal travel is greater. The state lives in the five fields and is reset by DOWN, UP
 * and CANCEL.
 */
package com.evsaria.android.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class HorizontalStableRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect patchRedirect;

    public HorizontalStableRecyclerView(Context context) {
        super(context);
    }

    public HorizontalStableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalStableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean horizontalLocked = false;
    private float totalDx = 0.0f;
    private float totalDy = 0.0f;
    private float lastX = 0.0f;
    private float lastY = 0.0f;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{ev}, this, patchRedirect, false, 80741);
        if (fix.isSupported) {
            return (boolean) fix.result;
        }

        // Every event first blocks parent interception. A MOVE that is not yet locked may release
        // it again below.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                float y = ev.getY();
                float dx = x - lastX;
                float dy = y - lastY;

                // Sums of absolute steps, so back-and-forth motion still counts toward its axis.
                totalDx += Math.abs(dx);
                totalDy += Math.abs(dy);

                lastX = x;
                lastY = y;

                // Once locked, later moves skip this check and the parent stays blocked until UP
                // or CANCEL. Example: from DOWN, a move of dx 10 and dy 4 gives totalDx 10 >
                // totalDy 4, so the gesture locks. A move of dx 3 and dy 5 lets the parent
                // intercept; ties also count as vertical.
                if (!horizontalLocked) {
                    if (totalDy < totalDx) {
                        horizontalLocked = true;
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        horizontalLocked = false;
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }

                break;
            }
            // DOWN resets the totals and the start point. horizontalLocked is cleared on UP and
            // CANCEL instead.
            case MotionEvent.ACTION_DOWN:
                totalDy = 0f;
                totalDx = 0f;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                horizontalLocked = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                horizontalLocked = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
