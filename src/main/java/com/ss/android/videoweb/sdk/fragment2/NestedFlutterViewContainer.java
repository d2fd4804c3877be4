/*
 * Hosts a single child view under a CoordinatorLayout and splits each vertical drag between that
 * child and the nested-scrolling parents above it. dispatchTouchEvent tracks the active pointer
 * and, on each move, first offers the delta to the parents as pre-scroll. Once a parent takes the
 * vertical motion, the child's gesture is ended with a synthetic release, and isCancelSentToChild
 * makes onInterceptTouchEvent take the rest of the gesture. Past the touch slop, any delta that
 * canHandleScroll refuses is offered back as post-scroll; canHandleScroll asks a FullscreenHost
 * found through VideoWebManager. The nested-scrolling child methods delegate to one
 * NestedScrollingChildHelper.
 */
package com.ss.android.videoweb.sdk.fragment2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.VideoWebController;
import com.ss.android.videoweb.sdk.fragment.VideoWebManager;
import com.ss.android.videoweb.sdk.utils.DisplayUtils;
import com.ss.android.videoweb.sdk.utils.LogUtils;
import com.ss.android.videoweb.sdk.widget.VideoLandingAppBarLayout;

public class NestedFlutterViewContainer extends BaseNestedViewContainer {
    /**
     * Each method below first asks PatchProxy with this field; when the result is supported, it
     * returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect redirector;
    private CoordinatorLayout.Behavior behavior;
    private View.OnTouchListener touchListener;
    /**
     * Set once per gesture after the child has been sent its off-screen release; cleared on the
     * next down and when nested scrolling is off.
     */
    private boolean isCancelSentToChild;
    private boolean isScrolling;
    private int lastTouchX;
    private int lastTouchY;
    private NestedScrollingChildHelper nestedScrollingHelper;
    private FullscreenHost scrollDelegate;
    /**
     * -1 means not yet read; filled lazily from ViewConfiguration on the first move.
     */
    private int touchSlop = -1;
    private int activePointerId = -1;
    /**
     * Reused scratch arrays for the nested-scroll calls, zeroed at the start of every move so
     * values from an earlier move don't leak in.
     */
    private int[] scrollConsumed = new int[2];
    private int[] scrollOffset = new int[2];

    public NestedFlutterViewContainer(Context context) {
        this(context, null);
    }

    public NestedFlutterViewContainer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NestedFlutterViewContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews(context, attributeSet);
    }

    public NestedFlutterViewContainer(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        initViews(context, attributeSet);
    }

    /**
     * The helper must exist before setNestedScrollingEnabled runs, because that override writes
     * straight into it.
     */
    private void initViews(Context context, AttributeSet attributeSet) {
        if (!PatchProxy.proxy(new Object[]{context, attributeSet}, this, redirector, false, 74856).isSupported) {
            this.behavior = new VideoLandingAppBarLayout.ScrollingViewBehavior(context, attributeSet);
            this.nestedScrollingHelper = new NestedScrollingChildHelper(this);
            setWillNotDraw(true);
            setNestedScrollingEnabled(true);
        }
    }

    @Override
    public CoordinatorLayout.Behavior getBehavior() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirector, false, 74850);
        if (proxy.isSupported) {
            return (CoordinatorLayout.Behavior) proxy.result;
        }
        if (this.nestedScrollingHelper.isNestedScrollingEnabled()) {
            return this.behavior;
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, redirector, false, 74863);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        View firstDirectChild = getFirstDirectChild();
        // With nested scrolling off or no child, the flags are reset and the event goes through
        // untouched.
        if (!ViewCompat.isNestedScrollingEnabled(this) || firstDirectChild == null) {
            this.isScrolling = false;
            this.isCancelSentToChild = false;
            return super.dispatchTouchEvent(motionEvent);
        }
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != 0) {
            if (actionMasked == 1) {
                // Clearing the pointer makes a stray later move find no index and be skipped.
                // isCancelSentToChild is not cleared here; the next down does that.
                this.activePointerId = -1;
                stopDrag();
            } else if (actionMasked != 2) {
                if (actionMasked == 5) {
                    // A second finger becomes the active pointer, and its position becomes the new
                    // reference, so the delta doesn't jump between fingers.
                    int actionIndex = motionEvent.getActionIndex();
                    this.lastTouchX = (int) motionEvent.getX(actionIndex);
                    this.lastTouchY = (int) motionEvent.getY(actionIndex);
                    this.activePointerId = motionEvent.getPointerId(actionIndex);
                } else if (actionMasked != 6) {
                    // Any other action, such as a cancel, ends the drag the same way as a release.
                    stopDrag();
                } else {
                    handlePointerUp(motionEvent);
                }
            } else {
                int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                if (findPointerIndex == -1) {
                    // The move is only logged and skipped; the event is still dispatched below.
                    LogUtils.log("NestedFlutterViewContainer", "Invalid pointerId=" + this.activePointerId + " in onTouchEvent");
                } else {
                    int[] consumed = this.scrollConsumed;
                    consumed[1] = 0;
                    consumed[0] = 0;
                    int[] offset = this.scrollOffset;
                    offset[1] = 0;
                    offset[0] = 0;
                    int x = (int) motionEvent.getX(findPointerIndex);
                    int y = (int) motionEvent.getY(findPointerIndex);
                    // Deltas are old minus new, so a finger moving up gives positive dy. Example:
                    // lastTouchY 500, y 470 gives dy 30.
                    int dx = this.lastTouchX - x;
                    int dy = this.lastTouchY - y;
                    // The drag counts as vertical when it is clearly steeper than horizontal
                    boolean isVertical = Math.abs(dy) > Math.abs(dx) * 2;
                    if (ViewCompat.dispatchNestedPreScroll(this, dx, dy, this.scrollConsumed, this.scrollOffset, 0)) {
                        dx -= this.scrollConsumed[0];
                        dy -= this.scrollConsumed[1];
                        // Shifts the event by what the parent consumed, so the child sees it
                        // relative to its moved position.
                        motionEvent.offsetLocation((float) this.scrollConsumed[0], (float) this.scrollConsumed[1]);
                        // The child is cancelled when the parent took the whole vertical delta (dy
                        // 30, consumed 30, leaving 0) or the view itself moved in the window.
                        // isVertical is then cleared so the post-scroll step can't send a second
                        // cancel.
                        if ((dy == 0 || this.scrollOffset[1] != 0) && isVertical) {
                            if (!this.isCancelSentToChild) {
                                this.isCancelSentToChild = true;
                                sendCancelToChild(motionEvent);
                            }
                            isVertical = false;
                        }
                    }
                    if (this.touchSlop == -1) {
                        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    }
                    // The slop is taken out of the first scrolling delta only. Example: slop 8 and
                    // dy 20 start scrolling with dy 12; dy -20 gives -12.
                    if (!this.isScrolling && Math.abs(dy) > this.touchSlop) {
                        this.isScrolling = true;
                        if (dy > 0) {
                            dy -= this.touchSlop;
                        } else if (dy < 0) {
                            dy += this.touchSlop;
                        }
                    }
                    if (this.isScrolling) {
                        DisplayUtils.disallowParentIntercept(this, true);
                        int[] scrollOffsetNow = this.scrollOffset;
                        // Subtracting the window offset keeps the reference in this view's own
                        // frame. Example: y 300 with scrollOffset[1] -12 gives lastTouchY 312.
                        this.lastTouchX = x - scrollOffsetNow[0];
                        this.lastTouchY = y - scrollOffsetNow[1];
                        // Post-scroll is offered to the parent only when dy is nonzero and
                        // canHandleScroll refuses dy. A purely vertical move with dx == 0 is
                        // dispatched here as well.
                        if (!(dy == 0 || canHandleScroll(dy))) {
                            // Passes the pre-scroll consumed values as the consumed amounts and
                            // the remaining dx and dy as unconsumed.
                            if (ViewCompat.dispatchNestedScroll(this, this.scrollConsumed[0], this.scrollConsumed[1], dx, dy, this.scrollOffset, 0)) {
                                // If the parent moved this view again, the reference point is
                                // shifted once more by that offset.
                                this.lastTouchX -= this.scrollOffset[0];
                                this.lastTouchY -= this.scrollOffset[1];
                                dy -= this.scrollConsumed[1];
                                motionEvent.offsetLocation((float) this.scrollConsumed[0], (float) this.scrollConsumed[1]);
                                if ((dy == 0 || this.scrollOffset[1] != 0) && isVertical && !this.isCancelSentToChild) {
                                    this.isCancelSentToChild = true;
                                    sendCancelToChild(motionEvent);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Each new gesture starts clean: flags cleared, first pointer recorded, and a
            // vertical, touch-type nested scroll started with the parents.
            this.isScrolling = false;
            this.isCancelSentToChild = false;
            this.lastTouchX = (int) motionEvent.getX();
            this.lastTouchY = (int) motionEvent.getY();
            this.activePointerId = motionEvent.getPointerId(0);
            ViewCompat.startNestedScroll(this, 2, 0);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, redirector, false, 74854);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.isCancelSentToChild || super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, redirector, false, 74857);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.isScrolling && super.onTouchEvent(motionEvent);
    }

    private void stopDrag() {
        // Ends the drag state and the touch-type nested scroll begun on down.
        if (!PatchProxy.proxy(new Object[0], this, redirector, false, 74869).isSupported) {
            this.isScrolling = false;
            ViewCompat.stopNestedScroll(this, 0);
        }
    }

    private void handlePointerUp(MotionEvent motionEvent) {
        // Only acts when the lifted finger was the active one, and then switches to the other of
        // the first two pointers. Example: lifting index 0 moves tracking to index 1.
        if (!PatchProxy.proxy(new Object[]{motionEvent}, this, redirector, false, 74851).isSupported) {
            int actionIndex = motionEvent.getActionIndex();
            if (motionEvent.getPointerId(actionIndex) == this.activePointerId) {
                int newPointerIndex = actionIndex == 0 ? 1 : 0;
                this.lastTouchX = (int) motionEvent.getX(newPointerIndex);
                this.lastTouchY = (int) motionEvent.getY(newPointerIndex);
                this.activePointerId = motionEvent.getPointerId(newPointerIndex);
            }
        }
    }

    // Sends a release far outside the screen so the child ends its own gesture
    private void sendCancelToChild(MotionEvent motionEvent) {
        // Works on a copy made with obtain, so the caller's event keeps its action and location,
        // and the copy is recycled after dispatch. The release is offset by twice the screen size;
        // example: a 1080 by 2340 screen shifts it by 2160 and 4680.
        if (!PatchProxy.proxy(new Object[]{motionEvent}, this, redirector, false, 74864).isSupported) {
            View firstDirectChild = getFirstDirectChild();
            if (firstDirectChild != null) {
                MotionEvent obtain = MotionEvent.obtain(motionEvent);
                obtain.setAction(1);
                obtain.offsetLocation((float) (DisplayUtils.getScreenWidth(getContext()) * 2), (float) (DisplayUtils.getScreenHeight(getContext()) * 2));
                firstDirectChild.dispatchTouchEvent(obtain);
                obtain.recycle();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean canHandleScroll(int deltaY) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(deltaY)}, this, redirector, false, 74865);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        ensureScrollDelegate();
        FullscreenHost fullscreenHost = this.scrollDelegate;
        if (fullscreenHost != null) {
            return fullscreenHost.canSwitchTo(deltaY);
        }
        return false;
    }

    private View getFirstDirectChild() {
        // Only index 0 is used; null when the container is empty.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirector, false, 74853);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        if (getChildCount() > 0) {
            return getChildAt(0);
        }
        return null;
    }

    private void ensureScrollDelegate() {
        // Caches only a found host. A null result is looked up again on the next call, so a
        // controller set later is still picked up.
        if (!PatchProxy.proxy(new Object[0], this, redirector, false, 74870).isSupported && this.scrollDelegate == null) {
            this.scrollDelegate = findScrollDelegate(this);
        }
    }

    private static FullscreenHost findScrollDelegate(ViewGroup viewGroup) {
        // The view group argument is only checked for null; the host comes from the current
        // controller of the VideoWebManager instance.
        VideoWebController controller;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup}, null, redirector, true, 74852);
        if (proxy.isSupported) {
            return (FullscreenHost) proxy.result;
        }
        if (viewGroup == null || (controller = VideoWebManager.getInstance().getController()) == null) {
            return null;
        }
        return controller.getFullscreenHost();
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        // Keeps a reference to the listener and still registers it with the base view, so touch
        // dispatch is unchanged.
        if (!PatchProxy.proxy(new Object[]{onTouchListener}, this, redirector, false, 74866).isSupported) {
            this.touchListener = onTouchListener;
            super.setOnTouchListener(onTouchListener);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (!PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, redirector, false, 74855).isSupported) {
            this.nestedScrollingHelper.setNestedScrollingEnabled(enabled);
            requestLayout();
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirector, false, 74868);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.nestedScrollingHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(axes), new Integer(type)}, this, redirector, false, 74871);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.nestedScrollingHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type)}, this, redirector, false, 74861).isSupported) {
            this.nestedScrollingHelper.stopNestedScroll(type);
        }
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type)}, this, redirector, false, 74867);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.nestedScrollingHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow, new Integer(type)}, this, redirector, false, 74862);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow, new Integer(type)}, this, redirector, false, 74859);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(velocityX), new Float(velocityY)}, this, redirector, false, 74860);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : 0)}, this, redirector, false, 74858);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }
}
