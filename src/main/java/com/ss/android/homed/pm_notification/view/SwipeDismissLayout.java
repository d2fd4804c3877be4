/*
 * Lets the user drag a child of this FrameLayout sideways and tells a DismissListener whether the
 * drag ended past a threshold to the left or right. Every touch event goes to a ViewDragHelper
 * built in the constructor. onInterceptTouchEvent asks it whether to take the gesture,
 * onTouchEvent feeds it each event, and its callback records where the child started and where it
 * is now. On release the callback either settles the child back to its start, which computeScroll
 * animates frame by frame, or hands the final left edge to the listener, which also hears when
 * dragging starts and stops.
 */
package com.ss.android.homed.pm_notification.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class SwipeDismissLayout extends FrameLayout {

    /**
     * Passed to each PatchProxy.proxy call; when a call reports isSupported, the method returns
     * that result or does nothing instead of running its own body.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Compared against the child's left edge when it is released. Field initializers run after
     * super(...) returns, so getContext() already holds the constructor's context here.
     */
    public float dismissThreshold = com.bytedance.android.standard.tools.b.a.b(getContext(), 100.0F);
    public ViewDragHelper dragHelper;
    /**
     * May be null; each callback checks it before use, so with no listener a swipe past the
     * threshold just leaves the child where it was released.
     */
    public DismissListener cancelListener;

    public SwipeDismissLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeDismissLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The touch and scroll overrides below all go through dragHelper, so it must exist before
        // the first touch.
        initDragHelper();
    }

    public void setOnCancelListener(DismissListener listener) {
        cancelListener = listener;
    }

    private void initDragHelper() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 49498).isSupported) {
            return;
        }
        // The callback's startLeft and currentLeft live only inside this helper and are shared
        // across one gesture: they are set while capturing and dragging, and read on release.
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            public static ChangeQuickRedirect redirect;

            // Left position of the child when the drag started
            private int startLeft;

            // Latest horizontal position of the dragged child
            private int currentLeft;

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{child, new Integer(pointerId)}, this, redirect, false, 49493);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Recorded again here because tryCaptureView can run on each touch; skipped while
                // settling back so the original start is kept.
                if (SwipeDismissLayout.this.dragHelper.getViewDragState() != ViewDragHelper.STATE_SETTLING) {
                    this.startLeft = child.getLeft();
                }
                return true;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Records each proposed position and returns it unchanged, so horizontal movement
                // has no bound; onViewReleased reads the last value.
                this.currentLeft = left;
                return left;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if (PatchProxy.proxy(new Object[]{releasedChild, new Float(xvel), new Float(yvel)}, this, redirect, false, 49494).isSupported) {
                    return;
                }
                super.onViewReleased(releasedChild, xvel, yvel);
                // Tests the absolute left edge, not the distance from startLeft. With a threshold
                // of 300 px, a release at -120 settles back, -350 calls onSwipedLeft(-350) and 420
                // calls onSwipedRight(420); a release at exactly 300 still settles back because
                // the test is <=.
                if (Math.abs(this.currentLeft) <= SwipeDismissLayout.this.dismissThreshold) {
                    // settleCapturedViewAt only starts the animation; invalidate leads to
                    // computeScroll, which keeps stepping it until the child reaches startLeft.
                    SwipeDismissLayout.this.dragHelper.settleCapturedViewAt(this.startLeft, 0);
                    SwipeDismissLayout.this.invalidate();
                } else if (this.currentLeft < (-SwipeDismissLayout.this.dismissThreshold)) {
                    if (SwipeDismissLayout.this.cancelListener != null) {
                        SwipeDismissLayout.this.cancelListener.onSwipedLeft(this.currentLeft);
                    }
                } else if (this.currentLeft > SwipeDismissLayout.this.dismissThreshold && SwipeDismissLayout.this.cancelListener != null) {
                    SwipeDismissLayout.this.cancelListener.onSwipedRight(this.currentLeft);
                }
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                if (PatchProxy.proxy(new Object[]{capturedChild, new Integer(activePointerId)}, this, redirect, false, 49495).isSupported) {
                    return;
                }
                super.onViewCaptured(capturedChild, activePointerId);
                // Also runs for captures that don't go through tryCaptureView, such as
                // captureChildView, so startLeft is set for those too.
                if (SwipeDismissLayout.this.dragHelper.getViewDragState() != ViewDragHelper.STATE_SETTLING) {
                    this.startLeft = capturedChild.getLeft();
                }
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, redirect, false, 49496).isSupported) {
                    return;
                }
                // 1 is ViewDragHelper.STATE_DRAGGING; STATE_IDLE and STATE_SETTLING both report
                // false, so a settle-back animation counts as not dragging.
                if (state == 1) {
                    if (SwipeDismissLayout.this.cancelListener != null) {
                        SwipeDismissLayout.this.cancelListener.onDraggingChanged(true);
                    }
                } else if (SwipeDismissLayout.this.cancelListener != null) {
                    SwipeDismissLayout.this.cancelListener.onDraggingChanged(false);
                }
            }

            @Override // androidx.customview.widget.ViewDragHelper.Callback
            public int getViewHorizontalDragRange(View child) {
                // A range above zero lets the helper capture the child once the horizontal touch
                // slop is passed, even when the child consumes touches itself.
                return 1;
            }

            @Override // androidx.customview.widget.ViewDragHelper.Callback
            public int getViewVerticalDragRange(View child) {
                // Lets vertical movement past the slop start a capture as well; the child's top is
                // still held at 0 by the default clampViewPositionVertical.
                return 1;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, redirect, false, 49499);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Returns true once the helper starts dragging a child, which takes the rest of the
        // gesture away from the children.
        return this.dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, redirect, false, 49500);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.dragHelper.processTouchEvent(event);
        // Returning true keeps the remaining events of a gesture coming here after ACTION_DOWN.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) moves the child one step and returns true while more steps
        // remain; invalidating then schedules another computeScroll on the next frame. The null
        // check covers calls before dragHelper exists.
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 49497).isSupported && this.dragHelper != null && this.dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    /**
     * The swipe callbacks receive the child's left edge at release, negative for a left swipe;
     * onDraggingChanged gets true on entering the dragging state and false on any other state
     * change.
     */
    public interface DismissListener {
        void onSwipedRight(float left);

        void onDraggingChanged(boolean dragging);

        void onSwipedLeft(float left);
    }
}
