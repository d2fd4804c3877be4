/*
 * Extends ViewPager and decides, per touch gesture, whether the parent may intercept. Down resets
 * the summed x and y movement and the reference point; each move adds the absolute steps and,
 * while not yet locked, keeps the gesture when vertical travel stays under half the horizontal
 * travel, otherwise allowing the parent to intercept. Up and cancel clear the lock. The public
 * constructors pass straight to ViewPager, and the fields carry state only across the events of
 * one gesture.
 */
package com.evsaria.android.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class DecoratorViewPager extends ViewPager {
    public static ChangeQuickRedirect sPatchRedirect;
    private float totalDeltaX;
    private float totalDeltaY;
    private float lastX;
    private float lastY;
    private boolean disallowIntercept;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, sPatchRedirect, false, 80614);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Each event starts by blocking parent interception; an unlocked move that fails the
        // horizontal test is the only path that releases it.
        getParent().requestDisallowInterceptTouchEvent(true);
        int action = ev.getAction();
        // Actions are compared without masking: 0 down, 1 up, 2 move, 3 cancel; pointer actions
        // leave every field unchanged.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action == 3) {
                        disallowIntercept = false;
                    }
                } else {
                    float tempLastX = ev.getX();
                    float tempLastY = ev.getY();
                    // Totals sum absolute steps; for example, moves of (10, 2) and (10, 6) give x
                    // 20 and y 8, and since 8 < 10 the lock is set and later moves skip the test.
                    totalDeltaX += Math.abs(tempLastX - lastX);
                    totalDeltaY += Math.abs(tempLastY - lastY);
                    lastX = tempLastX;
                    lastY = tempLastY;
                    if (!disallowIntercept) {
                        // Keep the gesture while it is mostly horizontal
                        if (totalDeltaY < totalDeltaX * 0.5) {
                            disallowIntercept = true;
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            disallowIntercept = false;
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            } else {
                // Up clears the lock so the next gesture is judged again from scratch.
                disallowIntercept = false;
            }
        } else {
            // Down starts a fresh gesture with zero totals and this point as the reference.
            totalDeltaX = 0;
            totalDeltaY = 0;
            lastX = ev.getX();
            lastY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    protected DecoratorViewPager() {
        super(null);
    }

    public DecoratorViewPager(Context context) {
        super(context);
    }

    public DecoratorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
