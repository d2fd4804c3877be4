/*
 * FrameLayout whose child can be pulled downward by a ViewDragHelper created in the constructor.
 * On release the child is either reported as dismissed or animated back to the top-left. An inner
 * callback works on the layout's fields: it captures only while dragEnabled is true, clamps the
 * top at 0, keeps the last top in capturedTop, and compares it with dismissDistance and
 * dismissVelocity. Touch reaches the helper through onInterceptTouchEvent and onTouchEvent, and
 * computeScroll steps the spring-back animation.
 */
package com.ss.android.homed.uikit.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class DragDownLayout extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    //最小滑动距离
    public float dismissDistance = DimenUtils.dip2Px(getContext(), 50);
    //最小滑动速度
    public float dismissVelocity = 1000f;

    /**
     * Set by initDragHelper during construction; the touch handlers use it without a null check.
     */
    public ViewDragHelper dragHelper;
    /**
     * Read on each capture attempt; setting it to false stops new drags but not one already under
     * way.
     */
    public boolean dragEnabled = true;
    //滑动Listener
    public OnDismissListener dismissListener;

    public DragDownLayout(Context context) {
        this(context, null);
    }

    public DragDownLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragDownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Field initializers run after super returns, so the dip-based dismissDistance can call
        // getContext(); for example, 50 dp is 150 px at density 3.
        super(context, attrs, defStyleAttr);
        // Must run in every constructor, because onInterceptTouchEvent and onTouchEvent
        // dereference dragHelper directly.
        initDragHelper();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    private void initDragHelper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69473).isSupported) {
            return;
        }
        // The callback is an inner class, so on every event it reads the current dragEnabled,
        // thresholds and dismissListener rather than copies of them.
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {

            public static ChangeQuickRedirect changeQuickRedirect;
            // Last clamped top from clampViewPositionVertical. onViewReleased reads it as the drag
            // distance, and it keeps its value between gestures.
            private int capturedTop;

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{child, new Integer(pointerId)}, this, changeQuickRedirect, false, 69469);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return dragEnabled;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Negative tops become 0, so the child only moves down from its start. The
                // horizontal position stays at the Callback default of 0.
                if (top < 0) {
                    top = 0;
                }
                capturedTop = top;
                return top;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // Any positive value lets ViewDragHelper begin a vertical drag when it intercepts;
                // the size also scales the settle duration.
                return 1;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if (PatchProxy.proxy(new Object[]{releasedChild, new Float(xvel), new Float(yvel)}, this, changeQuickRedirect, false, 69470).isSupported) {
                    return;
                }
                // At density 3, dismissDistance is 150 px: a release at top 200 dismisses. A
                // release at top 60 moving down at 1500 px/s also dismisses, because yvel exceeds
                // 1000.
                super.onViewReleased(releasedChild, xvel, yvel);

                //判断是否满足滑动的最小距离或最小速度
                if (capturedTop > dismissDistance || yvel > dismissVelocity) {
                    // Without a listener, a passing release does nothing and leaves the child
                    // where it was dropped.
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                } else {
                    //弹回原地
                    dragHelper.settleCapturedViewAt(0, 0);
                    // Invalidation starts the frame loop in which computeScroll keeps calling
                    // continueSettling until the child reaches (0, 0).
                    invalidate();
                }
            }
        });
    }


    public interface OnDismissListener {
        void onDismiss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 69472);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 69474);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True once the helper detects a drag on a capturable child, which takes the rest of the
        // gesture away from the children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 69475);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Consuming every event keeps the whole gesture routed here; exceptions from the helper
        // are printed and swallowed.
        try {
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69471).isSupported) {
            return;
        }
        // continueSettling(true) moves the child one step and returns true while settling
        // continues, so each frame requests another one.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

}
