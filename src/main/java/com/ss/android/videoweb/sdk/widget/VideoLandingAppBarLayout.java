/*
 * Wraps AppBarLayout so the landing page controls the header in two ways. The constructor's offset
 * listener turns offset changes into playback events. The nested Behavior consults a DragCallback
 * before drags and nested scrolls, and a SnapCallback when a nested scroll stops between the ends.
 * getBehavior hands out a fresh Behavior on each call, so callbacks set on such an instance affect
 * only that instance; getTopAndBottomOffset reads the offset from whichever Behavior is attached
 * in the layout params.
 */
package com.ss.android.videoweb.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.ss.android.videoweb.sdk.fragment2.VideoPlaybackListener;

/**
 * The landing page's app bar (the video header that collapses as the web part scrolls up): an
 * AppBarLayout whose behavior asks the page whether it may be dragged or scrolled and which end a
 * release snaps to, and which tells the page's playback listener when the header is fully
 * collapsed (touch-up) or expanded again (video playing).
 */
public class VideoLandingAppBarLayout extends AppBarLayout {
    /**
     * Null until setVideoLandingScrollOffsetChangedListener is called; offset events are ignored
     * meanwhile, but lastOffset is still tracked.
     */
    private VideoPlaybackListener scrollOffsetListener;
    private int lastOffset;

    public VideoLandingAppBarLayout(Context context) {
        this(context, null);
    }

    public VideoLandingAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Only a changed offset fires, so repeated callbacks at the same end don't repeat the
            // event. For example, with range 600, an offset of -600 means fully collapsed and
            // calls scheduleTouchUp; an offset of 0 means fully expanded and calls onVideoPlaying;
            // anything between fires nothing.
            if (scrollOffsetListener != null && verticalOffset != lastOffset) {
                if (-verticalOffset == getTotalScrollRange()) {
                    scrollOffsetListener.scheduleTouchUp();
                } else if (verticalOffset == 0) {
                    scrollOffsetListener.onVideoPlaying();
                }
            }
            lastOffset = verticalOffset;
        });
    }

    @NonNull
    @Override
    public CoordinatorLayout.Behavior<AppBarLayout> getBehavior() {
        // Returns a new instance on every call; the CoordinatorLayout keeps whichever one it is
        // given.
        return new Behavior();
    }

    public void setVideoLandingScrollOffsetChangedListener(VideoPlaybackListener listener) {
        this.scrollOffsetListener = listener;
    }

    /**
     * Adapts this layout's own listener type to AppBarLayout's by passing this layout in place of
     * the AppBarLayout argument. The cast in the constructor selects the inherited overload rather
     * than this one.
     */
    public void addOnOffsetChangedListener(final OnOffsetChangedListener listener) {
        addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) ->
                listener.onOffsetChanged(VideoLandingAppBarLayout.this, verticalOffset));
    }

    /** How far the header is moved up now (0 or negative). */
    public int getTopAndBottomOffset() {
        // Returns 0 when the layout isn't in a CoordinatorLayout or its behavior isn't an
        // AppBarLayout.Behavior.
        CoordinatorLayout.LayoutParams params = getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                ? (CoordinatorLayout.LayoutParams) getLayoutParams() : null;
        if (params != null && params.getBehavior() instanceof AppBarLayout.Behavior) {
            return ((AppBarLayout.Behavior) params.getBehavior()).getTopAndBottomOffset();
        }
        return 0;
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(VideoLandingAppBarLayout layout, int verticalOffset);
    }

    public static class LayoutParams extends AppBarLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public static class Behavior extends AppBarLayout.Behavior {
        private DragCallback dragCallback;
        private SnapCallback snapCallback;

        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * The page's callback is kept for canScroll in onStartNestedScroll. It is also wrapped for
         * the superclass, which only asks canDrag. Passing null removes the drag callback.
         */
        public void setDragCallback(final DragCallback callback) {
            this.dragCallback = callback;
            super.setDragCallback(callback == null ? null : new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return callback.canDrag((VideoLandingAppBarLayout) appBarLayout);
                }
            });
        }

        public void setSnapCallback(SnapCallback callback) {
            this.snapCallback = callback;
        }

        @Override
        public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
                                           @NonNull View directTargetChild, View target, int nestedScrollAxes, int type) {
            // Refusing here keeps the header still for that nested scroll; with no callback, the
            // superclass decides.
            if (dragCallback != null && !dragCallback.canScroll((VideoLandingAppBarLayout) child)) {
                return false;
            }
            return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
        }

        @Override
        public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl,
                                       View target, int type) {
            super.onStopNestedScroll(coordinatorLayout, abl, target, type);
            int range = abl.getTotalScrollRange();
            // The behavior's offset is 0 or negative, so negating it gives how far the header has
            // collapsed.
            int scrolled = -getTopAndBottomOffset();
            // Between the ends, the page decides which end the header snaps to.
            if (snapCallback != null && scrolled > 0 && scrolled < range) {
                // shouldSnapToEnd gets the scrolled distance with 0 and the range as its ends;
                // true collapses and false expands, both animated. For example, with range 600 and
                // 250 scrolled, true goes to 600 and false goes back to 0. At exactly 0 or the
                // full range nothing snaps.
                abl.setExpanded(!snapCallback.shouldSnapToEnd(scrolled, 0, range), true);
            }
        }

        public interface DragCallback {
            boolean canDrag(VideoLandingAppBarLayout appBarLayout);

            boolean canScroll(VideoLandingAppBarLayout appBarLayout);
        }

        public interface SnapCallback {
            boolean shouldSnapToEnd(int refThreshold, int startOffset, int endOffset);
        }
    }

    public static class ScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {
        public ScrollingViewBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
