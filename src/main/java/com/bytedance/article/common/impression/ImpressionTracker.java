/*
 * Watches one View and decides whether it is on screen enough to count as seen, then forwards show
 * and hide changes to the callbacks held by an ImpressionState. updateVisibility tests the view's
 * global visible rect against the screen size, the root view bounds and an optional minimum
 * visible fraction, and passes any change to dispatchVisibility. A show is reported at once or
 * after minValidDuration through notifyRunnable on a main-thread handler, while a hide reaches the
 * callbacks straight away. Lifecycle calls add or remove the scroll listener and start or stop
 * tracking, and markPendingRecheck makes the next stop wait 300 ms before hiding. The visible flag
 * is the shared state that keeps the same change from being dispatched twice.
 */
package com.bytedance.article.common.impression;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 曝光、可见性检测跟踪器
 */
public class ImpressionTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 被监测的目标 view
     */
    private View view;
    /**
     * Bound to the main looper; every delayed runnable below is posted here and removed before it
     * is posted again.
     */
    private Handler handler;
    /**
     * 是否处于跟踪中
     */
    private boolean attached;
    /**
     * target 是否已经是可见的
     */
    private boolean visible;
    /**
     * Copied from the config's monitorLevel (0 without a config); 0 lets view visibility changes
     * clear visible, and 0 or 2 lets onStart and onStop re-check or hide.
     */
    private int visibilityType;
    /**
     * 曝光配置
     */
    public ImpressionState impressionConfig;
    /**
     * Guards the listener so it is added at most once and removed only when it was added.
     */
    private boolean scrollListening;
    private boolean pendingRecheck;
    /**
     * True while delayedHideRunnable is posted; stopTracking returns early while it is set, so a
     * second stop does not post the hide again.
     */
    public boolean hidePending;
    private View rootView;
    /**
     * Screen size is read from display metrics in the constructor and re-read in onLayoutChanged.
     */
    private int screenWidth;
    private int screenHeight;
    private ViewTreeObserver.OnScrollChangedListener scrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollChanged() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5165).isSupported) {
                        return;
                    }
                    updateVisibility();
                }
            };
    /**
     * Posted by dispatchVisibility with a delay of minValidDuration and removed on every dispatch,
     * so a hide within that delay cancels the report.
     */
    private Runnable notifyRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5166).isSupported) {
                return;
            }
            reportImpression();
        }
    };
    /**
     * 延迟的离开检测：0.3s 后再停止跟踪，期间重新开始跟踪则取消，确认离开了才分发 false 事件
     */
    private Runnable delayedHideRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5167).isSupported) {
                return;
            }
            // Cleared before calling stopTracking, which would otherwise return early;
            // pendingRecheck was already cleared when this was posted, so stopTracking dispatches
            // the hide if the view is still visible.
            hidePending = false;
            stopTracking();
        }
    };

    /**
     * 用于可见性的转发
     */
    private ImpressionExtraCallback visibilityListener = new ImpressionExtraCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onVisibilityChanged(boolean isVisible) {
            if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5168).isSupported) {
                return;
            }
            // Drives the config's own start and pause timing, and only for a reportable config.
            if (impressionConfig != null && impressionConfig.isReportable()) {
                if (isVisible) {
                    impressionConfig.start();
                } else {
                    impressionConfig.pause();
                }
            }
        }
    };

    /**
     * The handler uses the main looper, so the posted runnables run on the UI thread whichever
     * thread builds the tracker.
     */
    public ImpressionTracker(View view) {
        this.view = view;
        handler = new Handler(Looper.getMainLooper());

        screenWidth = this.view.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.view.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 检测目标 view 是否对用户可见，可见性变化时进行分发
     */
    private void updateVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5170).isSupported) {
            return;
        }
        // A view that is gone or unattached returns without changing visible; hides for such views
        // come from stopTracking, onVisibilityChanged or onStop instead.
        if (view.getVisibility() != View.VISIBLE || view.getParent() == null || !view.isShown()) {
            return;
        }
        if (!isEnabled()) {
            return;
        }

        // When getGlobalVisibleRect returns false, no part of the view is visible and isVisible
        // stays false.
        boolean isVisible = false;
        Rect rect = new Rect();
        if (view.getGlobalVisibleRect(rect)) {
            int rectTop = rect.top;
            int rectBottom = rect.bottom;
            int rectLeft = rect.left;
            int rectRight = rect.right;
            // 重置缓存的根视图，本次检测重新获取
            rootView = null;
            // The rect must overlap both the screen and the root view bounds; the right edge is
            // the only side compared with <= rather than <.
            isVisible = rectBottom > 0 && rectBottom > getRootView().getTop() && rectTop < screenHeight
                    && rectTop < getRootView().getBottom() && rectRight > 0
                    && rectRight > getRootView().getLeft() && rectLeft < screenWidth
                    && rectLeft <= getRootView().getRight();
            if (impressionConfig != null) {
                if (impressionConfig.minViewabilityPercentage > 0) {
                    float minPer = impressionConfig.minViewabilityPercentage;
                    // Takes the smaller of the width and height fractions: a 300x200 visible part
                    // of a 300x400 view gives min(1.0, 0.5) = 0.5, which fails a minimum of 0.5
                    // because the test below is strict.
                    float per = Math.min(((float) rect.width()) / view.getWidth(),
                            ((float) rect.height()) / view.getHeight());
                    isVisible = isVisible && per > minPer;
                }
            }

        }

        // Only a change is dispatched, so repeated scroll callbacks with the same result report
        // nothing.
        if (visible != isVisible) {
            visible = isVisible;
            dispatchVisibility(visible);
        }
    }

    /**
     * With no config this returns true, so tracking still runs; a config turned off by
     * reportImpression blocks both checks and dispatches.
     */
    private boolean isEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5181);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (impressionConfig != null) {
            return impressionConfig.isActive();
        }
        return true;
    }

    private View getRootView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5179);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (rootView == null) {
            rootView = view.getRootView();
        }
        return rootView;
    }

    /**
     * Refreshes the cached screen size so later checks use the current display metrics.
     */
    public void onLayoutChanged(int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this,
                changeQuickRedirect, false, 5183).isSupported) {
            return;
        }
        // 重新获取屏幕宽高
        screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        screenHeight = view.getResources().getDisplayMetrics().heightPixels;
    }

    private void registerScrollListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5186).isSupported) {
            return;
        }
        if (!scrollListening) {
            scrollListening = true;
            view.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }

    private void unregisterScrollListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5188).isSupported) {
            return;
        }
        if (scrollListening) {
            scrollListening = false;
            view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
    }

    /**
     * onAttach and onResume do the same work, as do onDetach and onPause.
     */
    public void onAttach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5169).isSupported) {
            return;
        }
        registerScrollListener();
        startTracking();
    }

    public void onDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5187).isSupported) {
            return;
        }
        unregisterScrollListener();
        stopTracking();
    }

    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5178).isSupported) {
            return;
        }
        unregisterScrollListener();
        stopTracking();
    }

    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5189).isSupported) {
            return;
        }
        registerScrollListener();
        startTracking();
    }

    /**
     * Cancels any pending delayed hide, so detaching and re-attaching within 300 ms after
     * markPendingRecheck never dispatches a hide.
     */
    private void startTracking() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5176).isSupported) {
            return;
        }
        attached = true;
        handler.removeCallbacks(delayedHideRunnable);
        hidePending = false;
        pendingRecheck = false;
        if (!visible) {
            updateVisibility();
        }
    }

    /**
     * Has three outcomes: nothing when a hide is already pending, a hide posted 300 ms later when
     * a recheck was marked, and otherwise an immediate hide if the view was visible.
     */
    private void stopTracking() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5184).isSupported) {
            return;
        }
        attached = false;
        if (hidePending) {
            return;
        }
        handler.removeCallbacks(delayedHideRunnable);
        if (pendingRecheck) {
            handler.postDelayed(delayedHideRunnable, 300);
            pendingRecheck = false;
            hidePending = true;
            return;
        }
        if (visible) {
            visible = false;
            dispatchVisibility(visible);
        }
    }

    /**
     * 注册到的 Tracker 可见性发生改变
     */
    public void onVisibilityChanged(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 5177).isSupported) {
            return;
        }
        // The scroll listener follows the view's visibility for any visibilityType, but the
        // visible flag is only updated here when visibilityType is 0.
        if (visibility == View.VISIBLE && view.isShown()) {
            registerScrollListener();
            if (visibilityType == 0) {
                if (!visible) {
                    updateVisibility();
                }
            }
        } else {
            unregisterScrollListener();
            if (visibilityType == 0) {
                if (visible) {
                    visible = false;
                    dispatchVisibility(visible);
                }
            }
        }
    }

    /**
     * A hide, or any change while there is no config, takes the second branch; with no config only
     * visibilityListener runs there, and it ignores a null config.
     */
    private void dispatchVisibility(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5172).isSupported) {
            return;
        }
        if (!isEnabled()) {
            return;
        }
        handler.removeCallbacks(notifyRunnable);
        if (impressionConfig != null && isVisible) {
            if (impressionConfig.minValidDuration == 0) {
                reportImpression();
            } else {
                // With minValidDuration of 1000 the report runs 1 s later, unless another dispatch
                // removes it first.
                handler.postDelayed(notifyRunnable, impressionConfig.minValidDuration);
            }
        } else {
            if (impressionConfig != null && impressionConfig.extraCallback != null) {
                impressionConfig.extraCallback.onVisibilityChanged(isVisible);
            }
            // visibilityListener 是给内部使用的
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(isVisible);
            }
        }
    }

    /**
     * The callback gets true only on the first report, while shown is still false, and false on
     * every later one.
     */
    private void reportImpression() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5173).isSupported) {
            return;
        }
        if (impressionConfig != null) {
            if (impressionConfig.extraCallback != null) {
                impressionConfig.extraCallback.onVisibilityChanged(true);
            }
            if (impressionConfig.callback != null) {
                impressionConfig.callback.onVisibilityChanged(!impressionConfig.shown);
                impressionConfig.shown = true;
            }
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(true);
            }
            // 无需上报且没有外部回调时，停用该配置
            if (!impressionConfig.isReportable() && impressionConfig.callback == null && impressionConfig.extraCallback == null) {
                impressionConfig.setEnabled(false);
                visible = false;
            }
        }
    }

    /**
     * 设置 impressionConfig，并重新进行可见性检测
     */
    public void setImpressionConfig(ImpressionState impressionConfig) {
        if (PatchProxy.proxy(new Object[]{impressionConfig}, this, changeQuickRedirect, false, 5174).isSupported) {
            return;
        }
        // When the config is replaced, a pending show is cancelled and the old config gets the
        // hide; visibilityListener still reads the old field here, because the assignment comes
        // after it.
        if (this.impressionConfig != impressionConfig) {
            handler.removeCallbacks(notifyRunnable);
            if (visible) {
                if (this.impressionConfig != null && this.impressionConfig.extraCallback != null) {
                    this.impressionConfig.extraCallback.onVisibilityChanged(false);
                }
                visibilityListener.onVisibilityChanged(false);
                visible = false;
            }
            this.impressionConfig = impressionConfig;
            visibilityType = impressionConfig != null ? impressionConfig.monitorLevel : 0;
        }
        // Runs even when the same config is passed again.
        updateVisibility();
    }

    /**
     * 恢复曝光配置，并更新可见性跟踪
     */
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5182).isSupported) {
            return;
        }
        // The config is unpaused before the re-check, so a show found by the re-check reaches a
        // config that is not paused.
        if (impressionConfig != null) {
            impressionConfig.setPaused(false);
        }
        if (visibilityType == 0 || visibilityType == 2) {
            updateVisibility();
        }
    }

    /**
     * 更新可见性跟踪，并暂停曝光配置
     */
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5175).isSupported) {
            return;
        }
        // The hide is dispatched before the config is paused; visible is cleared even when a
        // disabled config makes dispatchVisibility return early.
        if (visibilityType == 0 || visibilityType == 2) {
            if (visible) {
                dispatchVisibility(false);
                visible = false;
            }
        }
        if (impressionConfig != null) {
            impressionConfig.setPaused(true);
        }
    }

    /**
     * 下次停止跟踪时，延迟 0.3s 再进行不可见判断。
     */
    public void markPendingRecheck() {
        // One-shot flag, used up by the next stopTracking or cleared by startTracking.
        pendingRecheck = true;
    }

}
