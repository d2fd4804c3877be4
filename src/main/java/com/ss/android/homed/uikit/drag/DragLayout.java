/*
 * LinearLayout whose children can be dragged downward through a ViewDragHelper; on release it
 * either reports a dismissal or springs the child back. The dismissal distance comes from a styled
 * attribute and defaults to 200 dp; the velocity threshold starts at 1000. An inner callback
 * clamps each drag at top 0, keeps the last top in capturedTop, and reports to an optional
 * DragListener. onDrag receives each clamped top during a drag, and onPositionChanged fires
 * whenever the child actually moves, including during the spring-back. Touch reaches the helper
 * through onInterceptTouchEvent and onTouchEvent, and computeScroll drives the settle.
 */
package com.ss.android.homed.uikit.drag;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.customview.widget.ViewDragHelper;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class DragLayout extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    //最小滑动距离 所有可滑动距离
    public int dismissDistance;
    //最小滑动速度
    public float dismissVelocity = 1000f;

    /**
     * Created once in the constructor; the touch handlers use it without a null check.
     */
    public ViewDragHelper dragHelper;
    /**
     * Checked when a drag tries to capture a child; clearing it blocks new drags but not one
     * already captured.
     */
    public boolean dragEnabled = true;
    //滑动Listener
    public OnDismissListener dismissListener;
    /**
     * Optional; both of its methods are skipped while it is null.
     */
    public DragListener dragListener;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes no styled lookup is made, and the 200 dp default applies directly.
        if (attrs != null) {
            // Index 0 of the returned array corresponds to the single attribute requested here.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{2130969337});
            try {
                // Falls back to 200 dp when the attribute is absent, which is 600 px at density 3.
                // The dip value is cast to int, so any fraction is dropped.
                dismissDistance = typedArray.getDimensionPixelSize(0, (int) DimenUtils.dip2Px(getContext(), 200));
            } finally {
                // Recycling in finally releases the array even if the lookup throws.
                typedArray.recycle();
            }
        } else {
            dismissDistance = (int) DimenUtils.dip2Px(getContext(), 200);
        }
        // Built last in the constructor; onInterceptTouchEvent and onTouchEvent need it non-null.
        initDragHelper();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    private void initDragHelper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69482).isSupported) {
            return;
        }
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {

            public static ChangeQuickRedirect changeQuickRedirect;
            private int capturedTop;

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{child, new Integer(pointerId)}, this, changeQuickRedirect, false, 69477);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return dragEnabled;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{child, new Integer(top), new Integer(dy)}, this, changeQuickRedirect, false, 69476);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // Negative tops become 0, so the child never moves above its start. The listener
                // sees the clamped value, so a requested -30 is reported as 0.
                if (top < 0) {
                    top = 0;
                }
                capturedTop = top;
                // onDrag fires while the helper computes each new position, before the child is
                // moved; onPositionChanged follows after the move.
                if (dragListener != null) {
                    dragListener.onDrag(top);
                }
                return top;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if (PatchProxy.proxy(new Object[]{releasedChild, new Float(xvel), new Float(yvel)}, this, changeQuickRedirect, false, 69479).isSupported) {
                    return;
                }
                // The test below is the negation of "distance or velocity exceeded". With
                // dismissDistance 600 px, a release at top 500 moving at 800 px/s springs back,
                // while a release at top 650, or at a speed of 1200 px/s, dismisses.
                super.onViewReleased(releasedChild, xvel, yvel);

                //判断是否满足滑动的最小距离或最小速度
                if (capturedTop <= dismissDistance && yvel <= dismissVelocity) {
                    //弹回原地
                    dragHelper.settleCapturedViewAt(0, 0);
                    // Invalidation starts computeScroll's settle loop, which moves the child back
                    // to (0, 0).
                    invalidate();
                } else if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{changedView, new Integer(left), new Integer(top), new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 69478).isSupported) {
                    return;
                }
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // Also called for each settle step, so the listener sees the child returning
                // toward 0 after a spring-back.
                if (dragListener != null) {
                    dragListener.onPositionChanged(top);
                }
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // Any positive range lets the helper begin vertical drags when it intercepts.
                return 1;
            }
        });
    }


    public interface OnDismissListener {
        void onDismiss();
    }

    public interface DragListener {
        void onDrag(int top);

        void onPositionChanged(int top);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 69481);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 69483);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True once a drag begins on a capturable child, which takes the gesture away from the
        // children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 69484);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returning true keeps the whole gesture here; exceptions from the helper are printed and
        // swallowed.
        try {
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69480).isSupported) {
            return;
        }
        // Each frame advances the settle and requests another frame, until continueSettling
        // reports that it has finished.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

}
