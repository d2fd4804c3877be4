/*
 * Configures the landing page's collapsing app bar from the video model and keeps the title bar,
 * shadow and video container in step with its scroll offset. The constructor takes its views from
 * the root view and runs the layout setup at once. That setup picks a title bar mode and installs
 * an offset listener. After the collapsing bar has laid out, it installs drag and snap callbacks
 * and sets the collapsed minimum height. Each distinct offset report updates scrollState and
 * expanded, then onScrollChanged fades the title bar, resizes the video container and passes the
 * collapsed fraction to an optional listener. A bottom guide bar set later changes both the
 * minimum height and the title fade range.
 */
package com.ss.android.videoweb.sdk.fragment2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.domain.VideoWebModel;
import com.ss.android.videoweb.sdk.fragment.VideoWebManager;
import com.ss.android.videoweb.sdk.utils.DisplayUtils;
import com.ss.android.videoweb.sdk.view.VideoLandingRootView;
import com.ss.android.videoweb.sdk.widget.CollapsingBarLayout;
import com.ss.android.videoweb.sdk.widget.VideoLandingAppBarLayout;
import com.ss.android.videoweb.sdk.widget.VideoLandingTitleBar;
import com.ss.android.videoweb.sdk.widget.bottombar.AbsBottomGuideBar;

public final class LandingAppBarHelper {
    /**
     * Patch hook read by the methods that open with a PatchProxy call; when the proxy reports a
     * call as supported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Context context;
    public final VideoWebModel model;
    public final VideoLandingAppBarLayout appBarLayout;
    public final CollapsingBarLayout collapsingBar;
    public final LandingVideoContainer normalVideoContainer;
    /**
     * Shown only for immersive video; its visibility is set once, at the end of setupLayout.
     */
    private final View immersiveShadow;
    /**
     * Faded with the collapsed fraction, but only for layouts that are neither vertical nor
     * immersive-horizontal.
     */
    private final View alphaShadow;
    private final VideoLandingTitleBar titleBar;

    /**
     * setupLayout runs straight away, so the root view must already supply the title bar, app bar,
     * collapsing bar, container and shadow that the setup uses directly.
     */
    LandingAppBarHelper(VideoLandingRootView rootView, VideoWebModel model) {
        this.context = rootView.getContext();
        this.model = model;
        this.appBarLayout = rootView.getAppBarLayout();
        this.collapsingBar = rootView.getCollapsingBarLayout();
        this.normalVideoContainer = rootView.getNormalVideoContainer();
        this.immersiveShadow = rootView.getImmersiveShadow();
        this.alphaShadow = rootView.getImmersiveShadow();
        this.titleBar = rootView.getTitleBar();
        setupLayout();
    }

    private void setupLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74836).isSupported) {
            return;
        }

        // Title bar mode is 1 for vertical or immersive-horizontal video, 2 for other horizontal
        // video and 0 otherwise; the first matching check wins.
        int titleBarMode = 0;
        if (model.isVerticalVideo() || model.isImmersiveHorizontal()) {
            titleBarMode = 1;
        } else if (model.isHorizonVideo()) {
            titleBarMode = 2;
        }
        titleBar.setTitle(model.getWebTitle());
        titleBar.setTitleBarMode(titleBarMode);
        // The more button is hidden only when the manager holds no ad info; otherwise its
        // visibility is left as the title bar set it.
        if (VideoWebManager.getInstance().getAdInfo() == null) {
            titleBar.setMoreBtnVisibility(false);
        }
        // With a transition the app bar gets a transparent background, so whatever lies behind it
        // shows through.
        if (model.isUseTransition()) {
            appBarLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        appBarLayout.addOnOffsetChangedListener(new IScrollListener());
        // The work below reads sizes that exist only after layout, so it runs once the collapsing
        // bar has been laid out; before that, titleBar.getHeight() would be 0.
        DisplayUtils.runAfterLayout(collapsingBar, new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74829).isSupported) {
                    return;
                }
                // The casts assume the app bar sits in a CoordinatorLayout with a
                // VideoLandingAppBarLayout.Behavior. A null behavior only skips the callbacks; the
                // minimum height and parallax are still set.
                final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                VideoLandingAppBarLayout.Behavior mBehavior = (VideoLandingAppBarLayout.Behavior) params.getBehavior();
                if (mBehavior != null) {
                    mBehavior.setDragCallback(new VideoLandingAppBarLayout.Behavior.DragCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean canDrag(VideoLandingAppBarLayout appBarLayout) {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appBarLayout}, this, changeQuickRedirect, false, 74827);
                            if (proxyResult.isSupported) {
                                return (boolean) proxyResult.result;
                            }
                            // Immersive video refuses drags that start on the app bar itself; all
                            // other kinds allow them.
                            return !model.isImmersiveVideo();
                        }

                        @Override
                        public boolean canScroll(VideoLandingAppBarLayout appBarLayout) {
                            return true;
                        }
                    });
                    mBehavior.setSnapCallback(new VideoLandingAppBarLayout.Behavior.SnapCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        // Touch slop is read from ViewConfiguration on first use and cached; -1
                        // marks it as not yet read.
                        private int touchSlop = -1;

                        @Override
                        public boolean shouldSnapToEnd(int refThreshold, int startOffset, int endOffset) {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{refThreshold, startOffset, endOffset}, this, changeQuickRedirect, false, 74828);
                            if (proxyResult.isSupported) {
                                return (boolean) proxyResult.result;
                            }
                            // The parameters are reused as absolute distances from refThreshold:
                            // startOffset to the start, endOffset to the end.
                            startOffset = Math.abs(refThreshold - startOffset);
                            endOffset = Math.abs(endOffset - refThreshold);
                            // For immersive video, a move beyond the touch slop decides by
                            // direction. From the expanded state, being more than the slop from
                            // the start snaps to the end. From the collapsed state, being more
                            // than the slop from the end snaps back. Smaller moves fall through to
                            // the nearest-end rule.
                            if (model.isImmersiveVideo()) {
                                if (touchSlop == -1) {
                                    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
                                }
                                if (expanded && startOffset > touchSlop) {
                                    return true;
                                } else if (!expanded && endOffset > touchSlop) {
                                    return false;
                                }
                            }
                            // Snaps to the nearer end: start distance 30 and end distance 10 give
                            // 10/40 = 0.25 < 0.5, so it snaps to the end. When both are 0 the
                            // ratio is NaN and the comparison is false.
                            return (float) endOffset / (startOffset + endOffset) < 0.5f;
                        }
                    });
                }
                // The collapsing bar may shrink no further than this height, which is computed now
                // that layout has given the title bar a real height.
                collapsingBar.setMinimumHeight(computeTitleBarHeight());
                ViewGroup.LayoutParams layoutParams = normalVideoContainer.getLayoutParams();
                // Parallax multiplier is 0 for vertical and immersive-horizontal video and 1
                // otherwise. It is set only when the container's params belong to the collapsing
                // bar.
                if (layoutParams instanceof CollapsingBarLayout.CollapsingBarLayoutParams) {
                    CollapsingBarLayout.CollapsingBarLayoutParams param = (CollapsingBarLayout.CollapsingBarLayoutParams) normalVideoContainer.getLayoutParams();
                    param.setParallaxMultiplier((model.isVerticalVideo() || model.isImmersiveHorizontal()) ? 0.0f : 1.0f);
                }
            }
        }, true);
        // Immersive video makes the app bar fill its parent. The params are edited in place, so
        // they take effect on the next layout pass.
        if (model.isImmersiveVideo()) {
            ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        immersiveShadow.setVisibility(model.isImmersiveVideo() ? View.VISIBLE : View.GONE);
    }

    /**
     * Immersive video gets 0. On the new middle page, the guide bar height, if a guide bar is set,
     * is subtracted from the title bar height: title 120 px with a 40 px guide bar gives 80, and a
     * taller guide bar gives a negative result.
     */
    private int computeTitleBarHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74837);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int height = 0;
        if (!model.isImmersiveVideo()) {
            if (model.isNewMiddlePage()) {
                height = titleBar.getHeight() - (bottomGuideBar == null ? 0 : bottomGuideBar.getHeight());
            } else {
                height = titleBar.getHeight();
            }
        }
        return height;
    }

    /**
     * <p>
     * Indicates whether or not this layout is expanded.
     */
    public boolean expanded = true;

    /**
     * <p>
     * Set the expanded state of this appBarLayout container.
     *
     * @param expanded true to expand the layout, false to collapse
     */
    public void setExpanded(boolean expanded) {
        if (PatchProxy.proxy(new Object[]{(byte) (expanded ? 1 : 0)}, this, changeQuickRedirect, false, 74834).isSupported) {
            return;
        }
        // Always animates. The expanded field is not written here; it changes only when the offset
        // listener sees the bar reach an end.
        appBarLayout.setExpanded(expanded, true);
    }

    /**
     * <p>
     * Set the expanded state of this layout.
     *
     * @param expanded true to expand the layout, false to collapse
     * @param animated true to animate the change, false for instant change
     */
    public void setExpanded(boolean expanded, boolean animated) {
        if (PatchProxy.proxy(new Object[]{(byte) (expanded ? 1 : 0), (byte) (animated ? 1 : 0)}, this, changeQuickRedirect, false, 74832).isSupported) {
            return;
        }
        appBarLayout.setExpanded(expanded, animated);
    }

    /**
     * @return true if this appBarLayout is actually expanded
     */
    public boolean isExpanded() {
        // Reads the last reported offset, not the expanded field. It is false before the first
        // report (-1) and at every partly collapsed offset.
        return scrollState == 0;
    }

    /**
     * Holds at most one listener; a second call to setScrollListener replaces the first.
     */
    private ScrollFractionListener scrollListener;

    public void setScrollListener(ScrollFractionListener listener) {
        scrollListener = listener;
    }

    // last vertical offset reported by the app bar, -1 before the first report
    public int scrollState = -1;

    /**
     * Offsets run from 0 when fully expanded down to minus the total scroll range when fully
     * collapsed.
     */
    private class IScrollListener implements VideoLandingAppBarLayout.OnOffsetChangedListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onOffsetChanged(VideoLandingAppBarLayout layout, int verticalOffset) {
            if (PatchProxy.proxy(new Object[]{layout, verticalOffset}, this, changeQuickRedirect, false, 74826).isSupported) {
                return;
            }
            // A repeated offset is dropped, so the fade and resize work runs only on real
            // movement.
            if (scrollState == verticalOffset) {
                return;
            }
            scrollState = verticalOffset;
            // expanded flips only at the two ends and keeps its last value in between. The snap
            // callback uses it to tell which end a drag left from.
            if (verticalOffset == 0) {
                expanded = true;
            } else if (-verticalOffset == layout.getTotalScrollRange()) {
                expanded = false;
            }
            onScrollChanged(layout, verticalOffset);
        }
    }

    /**
     * Set through setBottomGuideBar and read only for the new middle page. If it is set after the
     * first layout, it affects the title fade but not the minimum height, which has already been
     * computed.
     */
    private AbsBottomGuideBar bottomGuideBar;

    private void onScrollChanged(VideoLandingAppBarLayout layout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{layout, verticalOffset}, this, changeQuickRedirect, false, 74830).isSupported) {
            return;
        }
        // Collapsed fraction from 0 to 1: offset -150 over a range of 300 gives 0.5. A zero scroll
        // range yields NaN.
        float collapsedFraction = (float) Math.abs(verticalOffset) / layout.getTotalScrollRange();
        float titleAlpha = computeScrollFraction(collapsedFraction, Math.abs(verticalOffset), layout.getTotalScrollRange());

        // Vertical and immersive-horizontal layouts leave the title bar and shadow alpha
        // untouched; only other layouts fade them.
        if (!model.isVerticalVideo() && !model.isImmersiveHorizontal()) {
            if (titleBar != null) {
                titleBar.setBarAlpha(titleAlpha);
            }
            if (alphaShadow != null) {
                alphaShadow.setAlpha(collapsedFraction);
            }
        }

        // Lets the container resize a vertical normal player as the bar collapses.
        if (normalVideoContainer != null) {
            normalVideoContainer.adjustHeightByOffset(verticalOffset);
        }

        if (scrollListener != null) {
            scrollListener.onScrollFraction(collapsedFraction);
        }

    }

    private float computeScrollFraction(float fallBackFraction, float verticalOffset, float absTotalScrollRange) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fallBackFraction, verticalOffset, absTotalScrollRange}, this, changeQuickRedirect, false, 74835);
        if (proxyResult.isSupported) {
            return (float) proxyResult.result;
        }
        // On the new middle page with a guide bar, the title fades over the scroll range minus the
        // guide bar height and is clamped at 1. For example, range 300, guide bar 100 and offset
        // 150 give 150/200 = 0.75. A zero target range gives 0, and other pages return the plain
        // collapsed fraction.
        if (model != null && model.isNewMiddlePage()
                && bottomGuideBar != null) {
            float targetRange = absTotalScrollRange - bottomGuideBar.getHeight();
            fallBackFraction = 0.0f;
            if (0 != targetRange) {
                fallBackFraction = verticalOffset / targetRange;
            }
            if (fallBackFraction > 1.0f) {
                fallBackFraction = 1.0f;
            }
        }
        return fallBackFraction;
    }

    /**
     * Called after each distinct offset change with the collapsed fraction, not the title fade
     * value.
     */
    public interface ScrollFractionListener {
        /**
         * @param fraction collapsed fraction of the app bar
         */
        void onScrollFraction(float fraction);
    }

    /**
     * Must be set before the collapsing bar's first layout for the minimum height to include it;
     * the fade range reads it on every scroll.
     */
    public void setBottomGuideBar(AbsBottomGuideBar absBottomGuideBar) {
        this.bottomGuideBar = absBottomGuideBar;
    }
}
