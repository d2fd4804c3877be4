/*
 * Hosts a single child that contains a WebView and turns vertical finger drags into nested scroll
 * calls, so a CoordinatorLayout parent using the returned scrolling behavior can move before or
 * after the page scrolls. dispatchTouchEvent tracks the active pointer and offers each move to the
 * parent first. It passes leftover vertical distance up only when the WebView cannot scroll
 * further that way. When the parent takes a vertical move, the child is sent an off-screen
 * ACTION_UP once, and dispatchedCancel makes onInterceptTouchEvent take over the rest of the
 * gesture. The WebView is found lazily by a depth-first search and cached for back navigation and
 * scroll checks.
 */
package com.ss.android.videoweb.sdk.fragment2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.utils.Logger;
import com.ss.android.videoweb.sdk.utils.ViewUtils;
import com.ss.android.videoweb.sdk.widget.VideoLandingAppBarLayout;

public final class NestedWebViewContainer extends BaseNestedViewContainer {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Handed to a parent through getBehavior, and only while nested scrolling is on.
     */
    private CoordinatorLayout.Behavior scrollingBehavior;
    /**
     * Holds the nested scrolling state; every nested scroll override below delegates to it, so it
     * must exist before setNestedScrollingEnabled is first called.
     */
    private NestedScrollingChildHelper scrollingHelper;

    /**
     * Cached result of findWebView; stays null until a search succeeds, and once set it is never
     * searched for again.
     */
    private WebView webView;

    private View.OnTouchListener touchListener;

    /**
     * True once the active pointer has moved more than the touch slop vertically in this gesture;
     * cleared on ACTION_DOWN and by resetDragState.
     */
    private boolean isBeingDragged;
    /**
     * Set once the child has been sent its synthetic up; it makes onInterceptTouchEvent claim the
     * rest of the gesture and is cleared only on ACTION_DOWN or when nested scrolling is off.
     */
    private boolean dispatchedCancel;
    /**
     * -1 means not read yet; it is filled from ViewConfiguration on the first move.
     */
    private int touchSlop = -1;
    private int lastTouchY;
    private int lastTouchX;
    /**
     * Pointer whose coordinates drive the deltas; -1, the same value as INVALID_POINTER_ID, when
     * there is none.
     */
    private int activePointerId = -1;
    /**
     * Reused output arrays for the nested scroll calls. Because of the ViewCompat argument order,
     * nestedOffset receives the distance the parent consumed and scrollConsumed receives this
     * view's shift in the window.
     */
    private int[] nestedOffset = new int[2];
    private int[] scrollConsumed = new int[2];

    public NestedWebViewContainer(Context context) {
        this(context, null);
    }

    public NestedWebViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedWebViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public NestedWebViewContainer(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Runs after the super constructor and creates the helper before calling
     * setNestedScrollingEnabled, whose override would otherwise use a null helper.
     * setWillNotDraw(true) lets the framework skip this view's own onDraw.
     */
    private void init(Context context, AttributeSet attrs) {
        // When the PatchProxy hook reports support, it has handled the call and the body is
        // skipped; the same guard opens every hooked method below.
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, quickRedirect, false, 74889).isSupported) {
            return;
        }
        scrollingBehavior = new VideoLandingAppBarLayout.ScrollingViewBehavior(context, attrs);
        scrollingHelper = new NestedScrollingChildHelper(this);
        setWillNotDraw(true);
        setNestedScrollingEnabled(true);
    }

    @Override
    public CoordinatorLayout.Behavior getBehavior() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74884);
        if (proxyResult.isSupported) return (CoordinatorLayout.Behavior) proxyResult.result;
        // Only while nested scrolling is on does a caller asking for the behavior get one;
        // otherwise it gets null.
        return scrollingHelper.isNestedScrollingEnabled() ? scrollingBehavior : null;
    }

    @Override
    public boolean canHandleScroll(int dy) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(dy)}, this, quickRedirect, false, 74879);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        // A positive dy asks about scrolling toward the page end and a negative one toward the
        // top; the answer is false when no WebView is found.
        return canWebViewScrollVertically(dy);
    }

    @Override
    public boolean onBackPressed() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74878);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        // Returns true only when the WebView had history to go back to; false lets the caller
        // handle back itself.
        boolean handled = false;
        ensureWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, quickRedirect, false, 74893);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        // The gesture logic needs a child to hand synthetic events to. Without one, or with nested
        // scrolling off, events pass straight through and both flags are cleared so a later
        // gesture starts fresh.
        final View child = getFirstDirectChild();
        if (!ViewCompat.isNestedScrollingEnabled(this) || child == null) {
            isBeingDragged = false;
            dispatchedCancel = false;
            return super.dispatchTouchEvent(ev);
        }

        final int action = ev.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isBeingDragged = false;
                dispatchedCancel = false;
                lastTouchX = (int) ev.getX();
                lastTouchY = (int) ev.getY();
                activePointerId = ev.getPointerId(0);
                // Announces a vertical touch scroll to the nested parent; the matching stop is in
                // resetDragState.
                ViewCompat.startNestedScroll(this, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                break;
            // A new finger becomes the active pointer and its position the new baseline, so deltas
            // do not jump by the distance between fingers.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                lastTouchX = (int) ev.getX(index);
                lastTouchY = (int) ev.getY(index);
                activePointerId = ev.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // If the active pointer is not in this event, the move is logged and ignored for
                // nested scrolling but still reaches super.
                final int activePointerIndex = ev.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    Logger.log("NestedWebViewContainer", "Invalid pointerId=" + activePointerId
                            + " in onTouchEvent");
                    break;
                }

                // Cleared on each move so values from the previous move are never reused.
                nestedOffset[0] = nestedOffset[1] = 0;
                scrollConsumed[0] = scrollConsumed[1] = 0;

                final int x = (int) ev.getX(activePointerIndex);
                final int y = (int) ev.getY(activePointerIndex);
                // Deltas are previous minus current, so a finger moving up gives a positive dy.
                // Example: last y 500 and now 460 gives dy 40.
                int dx = lastTouchX - x;
                int dy = lastTouchY - y;
                // A move counts as vertical only if it is more than twice as tall as wide: dy 40
                // with dx 15 is vertical (40 > 30), but with dx 25 it is not (40 > 50 fails).
                boolean vertical = Math.abs(dy) > Math.abs(dx) * 2;
                // The parent may consume part of the move first. The deltas left for the WebView
                // are reduced by what it consumed.
                if (ViewCompat.dispatchNestedPreScroll(this, dx, dy,
                        nestedOffset, scrollConsumed, ViewCompat.TYPE_TOUCH)) {
                    dx -= nestedOffset[0];
                    dy -= nestedOffset[1];

                    // Updated the nested offset
                    ev.offsetLocation(nestedOffset[0], nestedOffset[1]);

                    // When the parent took the whole vertical move, or this view moved on screen,
                    // a mostly vertical gesture belongs to the parent. The child is told once that
                    // its gesture ended, and the move stops counting as vertical.
                    if ((dy == 0 || scrollConsumed[1] != 0) && vertical) {
                        if (!dispatchedCancel) {
                            dispatchedCancel = true;
                            sendUpToChild(ev);
                        }
                        vertical = false;
                    }
                }

                if (touchSlop == -1) {
                    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                }

                // The first move past the slop starts dragging and loses the slop from its delta
                // so the scroll does not jump: with slop 16, dy 40 becomes 24 and dy -40 becomes
                // -24. Later moves keep their full delta.
                if (!isBeingDragged && Math.abs(dy) > touchSlop) {
                    isBeingDragged = true;
                    if (dy > 0) {
                        dy -= touchSlop;
                    } else if (dy < 0) {
                        dy += touchSlop;
                    }
                }

                if (isBeingDragged) {
                    ViewUtils.requestDisallowIntercept(this, true);

                    // The baseline moves to the current point minus this view's window shift from
                    // the pre-scroll, so the next delta is measured in the view's own frame.
                    lastTouchX = x - scrollConsumed[0];
                    lastTouchY = y - scrollConsumed[1];
                    // Leftover delta goes to the parent only when dy is non-zero and the WebView
                    // cannot scroll further that way, for example at the top of the page.
                    if (dy != 0 && !canWebViewScrollVertically(dy)) {
                        // The web view cannot scroll this way, so hand the delta to the nested parent
                        if (ViewCompat.dispatchNestedScroll(this, nestedOffset[0], nestedOffset[1], dx, dy,
                                scrollConsumed, ViewCompat.TYPE_TOUCH)) {
                            // Subtracting the window shift from the second nested call keeps the
                            // baseline aligned after the parent moved this view.
                            lastTouchX -= scrollConsumed[0];
                            lastTouchY -= scrollConsumed[1];
                            dy -= nestedOffset[1];

                            // Updated the nested offset
                            ev.offsetLocation(nestedOffset[0], nestedOffset[1]);

                            // This is the same one-time hand-off to the parent as after the
                            // pre-scroll, here for distance the parent took after the WebView
                            // reached its edge.
                            if ((dy == 0 || scrollConsumed[1] != 0) && vertical && !dispatchedCancel) {
                                dispatchedCancel = true;
                                sendUpToChild(ev);
                            }
                        }
                    }
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                handlePointerUp(ev);
                break;
            }

            // ACTION_UP ends the gesture: there is no active pointer, the drag is over and the
            // nested scroll stops. dispatchedCancel stays set until the next ACTION_DOWN.
            case MotionEvent.ACTION_UP: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                resetDragState();
                break;
            }

            // ACTION_CANCEL and any other action end the drag the same way but leave
            // activePointerId as it was.
            default: {
                resetDragState();
                break;
            }
        }

        // Every event, including one whose location was offset above, is still passed on to super.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, quickRedirect, false, 74887);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        boolean handled = false;

        // After the synthetic up, intercepting makes the framework send ACTION_CANCEL to the child
        // and deliver the rest of the gesture to onTouchEvent.
        if (dispatchedCancel || super.onInterceptTouchEvent(ev)) {
            handled = true;
        }

        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, quickRedirect, false, 74873);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        boolean handled = false;

        // Claiming events while dragging keeps the gesture coming to this container after it
        // intercepted.
        if (isBeingDragged || super.onTouchEvent(event)) {
            handled = true;
        }

        return handled;
    }

    /**
     * Shared end of a gesture: clears the drag and stops the touch-type nested scroll begun on
     * ACTION_DOWN.
     */
    private void resetDragState() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74882).isSupported) {
            return;
        }
        isBeingDragged = false;
        ViewCompat.stopNestedScroll(this, ViewCompat.TYPE_TOUCH);
    }

    /**
     * When the active pointer lifts, the other pointer takes over. Index 0 leaving picks index 1,
     * any other index picks 0, and that pointer's position becomes the new baseline. Lifting a
     * pointer that is not active changes nothing.
     */
    private void handlePointerUp(MotionEvent ev) {
        if (PatchProxy.proxy(new Object[]{ev}, this, quickRedirect, false, 74872).isSupported) return;
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastTouchX = (int) ev.getX(newPointerIndex);
            lastTouchY = (int) ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    // Sends an ACTION_UP moved far outside the screen so the child drops the current gesture
    private void sendUpToChild(MotionEvent ev) {
        if (PatchProxy.proxy(new Object[]{ev}, this, quickRedirect, false, 74877).isSupported) return;
        final View child = getFirstDirectChild();
        if (child != null) {
            // A copy is changed so the original event is untouched when it goes on to super, and
            // the copy is recycled once dispatched.
            MotionEvent upEvent = MotionEvent.obtain(ev);
            upEvent.setAction(MotionEvent.ACTION_UP);
            // Shifting by twice the screen size puts the up far outside any on-screen bounds of
            // the child.
            upEvent.offsetLocation(ViewUtils.getScreenWidth(getContext()) * 2,
                    ViewUtils.getScreenHeight(getContext()) * 2);
            child.dispatchTouchEvent(upEvent);
            upEvent.recycle();
        }
    }

    /**
     * The direction is passed as-is to View.canScrollVertically. The result is false when no
     * WebView is found, which makes the drag code offer every nonzero move to the parent.
     */
    public boolean canWebViewScrollVertically(int direction) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(direction)}, this, quickRedirect, false, 74883);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        ensureWebView();
        if (webView != null) {
            return webView.canScrollVertically(direction);
        }
        return false;
    }

    private View getFirstDirectChild() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74886);
        if (proxyResult.isSupported) return (View) proxyResult.result;
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void ensureWebView() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74896).isSupported) {
            return;
        }
        // Searches only while nothing is cached, so a WebView added after an earlier miss is found
        // on a later call.
        if (webView == null) {
            webView = findWebView(this);
        }
    }

    /**
     * Depth-first, in child order: the first WebView met is returned, and each child is checked
     * before its own subtree. Returns null for a null root or when there is no WebView.
     */
    private static WebView findWebView(ViewGroup root) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{root}, null, quickRedirect, true, 74881);
        if (proxyResult.isSupported) return (WebView) proxyResult.result;
        if (root == null) {
            return null;
        }

        for (int i = 0, count = root.getChildCount(); i < count; i++) {
            View child = root.getChildAt(i);
            if (child instanceof WebView) {
                return (WebView) child;
            }
            if (child instanceof ViewGroup) {
                WebView result = findWebView((ViewGroup) child);
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{child, new Integer(index), params}, this, quickRedirect, false, 74885).isSupported) {
            return;
        }
        // The other ViewGroup addView overloads end here, so each path is limited to one direct
        // child, which dispatchTouchEvent and sendUpToChild reach as index 0.
        if (getChildCount() > 0) {
            throw new IllegalStateException("NestedWebViewContainer can host only one direct child");
        }
        super.addView(child, index, params);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        if (PatchProxy.proxy(new Object[]{l}, this, quickRedirect, false, 74880).isSupported) {
            return;
        }
        this.touchListener = l;
        super.setOnTouchListener(l);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, quickRedirect, false, 74888).isSupported) {
            return;
        }
        // The helper holds the flag read by isNestedScrollingEnabled, getBehavior and the
        // ViewCompat check in dispatchTouchEvent.
        scrollingHelper.setNestedScrollingEnabled(enabled);

        // Toggle behavior when scrolling status changed
        requestLayout();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74895);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        return scrollingHelper.isNestedScrollingEnabled();
    }

    /**
     * This and the following nested scroll methods only forward to the helper, which finds the
     * parent and reports whether one handled the call.
     */
    @Override
    public boolean startNestedScroll(int axes, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(axes), new Integer(type)}, this, quickRedirect, false, 74898);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        return scrollingHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, quickRedirect, false, 74892).isSupported) return;
        scrollingHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(type)}, this, quickRedirect, false, 74894);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        return scrollingHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow, new Integer(type)}, this, quickRedirect, false, 74876);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        return scrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow, new Integer(type)}, this, quickRedirect, false, 74874);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        return scrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(velocityX), new Float(velocityY)}, this, quickRedirect, false, 74891);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        return scrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : 0)}, this, quickRedirect, false, 74890);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        return scrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    /**
     * Requests from descendants to stop interception are ignored and not passed upward, so
     * onInterceptTouchEvent here keeps running even while the WebView asks to keep its gesture.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        // Do nothing
    }

    @Override
    public WebView getNestedWebView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74875);
        if (proxyResult.isSupported) return (WebView) proxyResult.result;
        // May return null when there is no WebView in the subtree yet.
        ensureWebView();
        return webView;
    }
}
