/*
 * A WebView subclass that joins AndroidX nested scrolling as a child and reports read progress as
 * its content scrolls vertically. Every method first calls PatchProxy.proxy with its arguments and
 * a per-method id, and if the result reports isSupported it returns that result instead of running
 * its own body. Standard nested-scroll calls are forwarded to one lazily built
 * NestedScrollingChildHelper. consumeNestedScroll takes vertical scroll that another view did not
 * use, compares this view's window position with that view's, and scrolls the page by whatever
 * share fits. onMeasure caps the view's height at the screen height.
 */
package com.ss.android.homed.pm_webview.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 配合NestedRecyclerView嵌套滑动的WebView
 */
public class NestedScrollWebView extends BridgeWebView implements NestedScrollingChild, NestedScrollingChild2, NestedRecyclerView.NestedScrollConsumer {

    /**
     * Passed together with a fixed int id into every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only through getNestedScrollingChildHelper, which creates it on first use.
     */
    private NestedScrollingChildHelper nestedScrollingChildHelper;
    private ReadProgressListener readProgressListener;
    /**
     * Last value sent to onReadProgress. It starts at 0, so a first computed progress of exactly 0
     * is never reported.
     */
    private float lastReadProgress;
    /**
     * Starts true and is set false only after super.onAttachedToWindow. consumeNestedScroll
     * refuses to scroll while it is true.
     */
    private volatile boolean isDetached = true;

    /**
     * onScrollOffset receives the raw vertical offset on every vertical scroll change.
     * onReadProgress receives only changed progress values, capped at 1.
     */
    public interface ReadProgressListener {
        void onReadProgress(float progress);
        void onScrollOffset(int offset);
    }

    public NestedScrollWebView(Context context) {
        super(context);
        init();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Turns nested scrolling on at construction, so the helper can link to a parent as soon as
     * startNestedScroll is called.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64512).isSupported) {
            return;
        }
        setFocusableInTouchMode(false);
        setNestedScrollingEnabled(true);
    }

    /**
     * Building the helper here instead of in a field initializer means any override that runs
     * before this class's fields are set still gets a helper, for example a call from a superclass
     * constructor.
     */
    public NestedScrollingChildHelper getNestedScrollingChildHelper() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64518);
        if (proxy.isSupported) {
            return (NestedScrollingChildHelper) proxy.result;
        }
        if (nestedScrollingChildHelper == null) {
            nestedScrollingChildHelper = new NestedScrollingChildHelper(this);
        }
        return nestedScrollingChildHelper;
    }

    /**
     * 阅读进度
     * @return 进度比例
     */
    public float getReadProgress() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64516);
        if (proxy.isSupported) {
            return (float) proxy.result;
        }
        // Progress is the share of content whose bottom edge is visible: extent 1000, offset 500
        // and range 3000 give (1000+500)/3000 = 0.5.
        final int extent = computeVerticalScrollExtent();
        final int offset = computeVerticalScrollOffset();
        final int range = computeVerticalScrollRange();
        // Without this check, dividing by a zero range would return Infinity or NaN.
        if (range == 0) return 0.f;
        return 1.f * (extent + offset) / range;
    }

    public void setOnReadProgressChange(ReadProgressListener listener) {
        this.readProgressListener = listener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 64528).isSupported) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);

        // Horizontal-only scroll changes leave t equal to oldt and are skipped.
        if (readProgressListener != null && t != oldt) {
            final int extent = computeVerticalScrollExtent();
            final int offset = computeVerticalScrollOffset();
            final int range = computeVerticalScrollRange();
            readProgressListener.onScrollOffset(offset);
            float readProgress;
            if (range == 0) {
                readProgress = 0.f;
            } else {
                readProgress = 1.f * (extent + offset) / range;
                // The nudge and the cap let the bottom of the page report exactly 1.0. For
                // example, extent 1000, offset 1985 and range 3000 give 0.995, which becomes 1.0.
                // Any larger raw value is clamped to 1.0 as well.
                readProgress = readProgress + 0.005f;
                if (readProgress > 1.0f) {
                    readProgress = 1.0f;
                }

            }

            // An exact float comparison, so scrolling within the same computed progress sends no
            // callback.
            if (lastReadProgress != readProgress) {
                readProgressListener.onReadProgress(readProgress);
                lastReadProgress = readProgress;
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64510).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Cleared only after the superclass finishes attaching.
        isDetached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64533).isSupported) {
            return;
        }
        // Set before the superclass detaches, so nested scroll consumption stops for the rest of
        // detachment.
        isDetached = true;
        super.onDetachedFromWindow();
    }

    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(ow), new Integer(oh)}, this, changeQuickRedirect, false, 64519).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, ow, oh);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (PatchProxy.proxy(new Object[]{changedView, new Integer(visibility)}, this, changeQuickRedirect, false, 64514).isSupported) {
            return;
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    public int getScreenHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64531);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        WindowManager windowManager = (WindowManager)getContext().getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 64522).isSupported) {
            return;
        }
        // A height spec of 0 is MeasureSpec UNSPECIFIED, so the superclass measures the height as
        // it sees fit, ignoring the parent's height limit.
        super.onMeasure(widthMeasureSpec, 0);
        int measuredHeight = getMeasuredHeight();
        int screenHeight = getScreenHeight();
        // Any measured height taller than the display is cut down to the display height. The width
        // stays as measured.
        if (measuredHeight > screenHeight) {
            setMeasuredDimension(getMeasuredWidth(), screenHeight);
        }
    }

    // ===================================== implements NestedScrollingChild ============================================================
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 64520).isSupported) {
            return;
        }
        // The helper only dispatches nested scroll events while this flag is on.
        getNestedScrollingChildHelper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64530);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return getNestedScrollingChildHelper().isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(axes)}, this, changeQuickRedirect, false, 64526);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // The helper walks up the view hierarchy and records a parent that accepts these axes. The
        // dispatch methods below reach only that recorded parent.
        return getNestedScrollingChildHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64532).isSupported) {
            return;
        }
        getNestedScrollingChildHelper().stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64524);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return getNestedScrollingChildHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow}, this, changeQuickRedirect, false, 64517);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return getNestedScrollingChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow}, this, changeQuickRedirect, false, 64511);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return getNestedScrollingChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 64521);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return getNestedScrollingChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 64523);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return getNestedScrollingChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * The typed overloads track touch-driven and non-touch scrolling (such as flings) separately,
     * each with its own parent.
     */
    @Override
    public boolean startNestedScroll(int axes, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(axes), new Integer(type)}, this, changeQuickRedirect, false, 64534);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return getNestedScrollingChildHelper().startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 64525).isSupported) {
            return;
        }
        getNestedScrollingChildHelper().stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 64529);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return getNestedScrollingChildHelper().hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow, new Integer(type)}, this, changeQuickRedirect, false, 64515);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return getNestedScrollingChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow, new Integer(type)}, this, changeQuickRedirect, false, 64513);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return getNestedScrollingChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    /**
     * Scrolls this page by whatever part of dyUnused fits between the edges of target and the
     * page's own scroll range. It writes that amount to consumed[1] and returns true only if it
     * scrolled. Outside the early return, consumed is written without a null check, so callers
     * must pass an array. consumed[0] is never touched.
     */
    @Override
    public boolean consumeNestedScroll(View target, int dxUnused, int dyUnused, int[] consumed, int[] offsetInWindow, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target, new Integer(dxUnused), new Integer(dyUnused), consumed, offsetInWindow, new Integer(type)}, this, changeQuickRedirect, false, 64527);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // Detached or zero input: nothing is written to consumed, and no scroll happens.
        if (isDetached || dyUnused == 0) {
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
            return false;
        }

        // extent, offset and range use the same scroll units as getReadProgress. They bound how
        // far the page can move.
        int extent = computeVerticalScrollExtent();
        int offset = computeVerticalScrollOffset();
        int range = computeVerticalScrollRange();

        // Both positions are window coordinates, so this view's edges and target's edges can be
        // compared directly.
        int[] viewLoc = new int[2];
        getLocationInWindow(viewLoc);
        int[] targetLoc = new int[2];
        target.getLocationInWindow(targetLoc);

        int viewTop = viewLoc[1];
        int viewBottom = viewLoc[1] + getHeight();
        int targetTop = targetLoc[1];
        int targetBottom = targetLoc[1] + target.getHeight();

        // This view's top is above target's top. Only a scroll with dyUnused below viewTop -
        // targetTop counts. The gap is removed first: viewTop 100, targetTop 300 and dyUnused -500
        // give -300, and with offset 200 the top clamp then makes it -200.
        if (viewTop < targetTop) {
            if (viewTop - dyUnused > targetTop) {
                dyUnused -= viewTop - targetTop;
                // This caps the scroll at the end of the content. Setting dyUnused to range -
                // extent - offset lands exactly at the bottom. This check runs before the top
                // clamp.
                if (extent + offset + dyUnused >= range) {
                    dyUnused -= extent + offset + dyUnused - range;
                } else if (offset + dyUnused <= 0) {
                    // This caps the scroll at the start of the content, so it stops exactly at
                    // offset 0.
                    dyUnused = -offset;
                }
            } else {
                // The scroll is too small to get past the gap, so none of it is consumed.
                dyUnused = 0;
            }
        } else if (viewBottom > targetBottom) {
            // The mirror case for the bottom edge. viewBottom 1200, targetBottom 1000 and dyUnused
            // 500 give 300. With extent 800, offset 1000 and range 2000, the end clamp then
            // reduces it to 200.
            if (viewBottom - dyUnused < targetBottom) {
                dyUnused -= viewBottom - targetBottom;
                if (extent + offset + dyUnused >= range) {
                    dyUnused -= extent + offset + dyUnused - range;
                } else if (offset + dyUnused <= 0) {
                    dyUnused = -offset;
                }
            } else {
                dyUnused = 0;
            }
        } else if (viewTop == targetTop || viewBottom == targetBottom) {
            // 在target内
            if (extent + offset + dyUnused >= range) {
                // An edge lines up with target's, so only the content range limits the scroll. Any
                // other layout falls through to zero.
                dyUnused -= extent + offset + dyUnused - range;
            } else if (offset + dyUnused <= 0) {
                dyUnused = -offset;
            }
        } else {
            dyUnused = 0;
        }
        // Reports the exact amount this view will scroll, which is 0 when nothing fits.
        consumed[1] = dyUnused;

        // Always zeroed, because this method does not track whether this view moved in the window.
        if (offsetInWindow != null) {
            offsetInWindow[0] = 0;
            offsetInWindow[1] = 0;
        }

        // A true result means the page really moved by consumed[1].
        if (dyUnused != 0) {
            scrollBy(0, dyUnused);
            return true;
        } else {
            return false;
        }
    }
}
