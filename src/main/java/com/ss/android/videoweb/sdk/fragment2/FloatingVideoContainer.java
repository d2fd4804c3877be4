/*
 * A small floating video window that lives in a CoordinatorLayout, can be dragged, and snaps to a
 * side. bind sizes the window from the video's aspect ratio and sets its margins, and dragging and
 * snapping depend on those values. apply moves the video view into the window and shows it, and
 * restore hides it again. Touch handling in onInterceptTouchEvent and onTouchEvent shares the
 * pointer, slop and drag state, and moves the window through offsetHelper. On release, an
 * OverScroller animates the window to the nearest side, and computeScroll advances it. A nested
 * Behavior places the window against the visible rect of a NestedWebViewContainer, and analytics
 * events are sent on show, drag and close.
 */
package com.ss.android.videoweb.sdk.fragment2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.utils.DisplayUtils;
import com.ss.android.videoweb.sdk.utils.LogUtils;
import com.ss.android.videoweb.sdk.utils.OffsetHelper;
import com.ss.android.videoweb.sdk.domain.VideoWebModel;
import com.ss.android.videoweb.sdk.fragment.VideoWebManager;
import com.ss.android.videoweb.sdk.video2.DetailVideoView2;
import com.ss.android.videoweb.sdk.video2.VideoPlayerController;
import com.ss.android.videoweb.sdk.widget.bottombar.AbsBottomGuideBar;

import org.json.JSONException;
import org.json.JSONObject;

public final class FloatingVideoContainer extends VideoWebBaseLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the pointer whose movement drives the drag. It is reset to INVALID_POINTER_ID (-1)
     * on up or cancel, and onPointerUp hands it to another finger when the tracked one lifts.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Holds the last visible rect of the NestedWebViewContainer, copied in by the Behavior. A left
     * edge of -1 means no dependency rect has been recorded yet, and layoutContainer then falls
     * back to default layout.
     */
    private Rect anchorRect = new Rect(-1, -1, -1, -1);

    /**
     * Links the window to any NestedWebViewContainer sibling and delegates each callback to the
     * helper methods below, which cast the child to FloatingVideoContainer.
     */
    private class Behavior extends CoordinatorLayout.Behavior {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * This buffer is reused on every dependency change; setAnchorViewRect copies its
         * coordinates rather than keeping the object.
         */
        private Rect visibleRect = new Rect();
        /**
         * Stays false until the custom placement has run for the current anchor. syncWithDependent
         * clears it when the anchor changes, so placement runs once per change.
         */
        private boolean hasLaidOut;

        @Override
        public boolean layoutDependsOn(@NonNull CoordinatorLayout parent,
                                       @NonNull View child, @NonNull View dependency) {
            return isNestedWebViewDependent(parent, (FloatingVideoContainer) child, dependency);
        }

        @Override
        public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent,
                                              @NonNull View child,
                                              @NonNull View dependency) {
            return syncWithDependent(parent, (FloatingVideoContainer) child,
                    dependency);
        }

        @Override
        public boolean onLayoutChild(@NonNull CoordinatorLayout parent,
                                     @NonNull View child, int layoutDirection) {
            return layoutContainer(parent, (FloatingVideoContainer) child, layoutDirection);
        }

        public boolean isNestedWebViewDependent(@NonNull CoordinatorLayout coordinatorLayout,
                                                @NonNull FloatingVideoContainer child,
                                                @NonNull View dependency) {
            return dependency instanceof NestedWebViewContainer;
        }

        public boolean syncWithDependent(@NonNull CoordinatorLayout parent,
                                         @NonNull FloatingVideoContainer child,
                                         @NonNull View dependency) {
            // When PatchProxy reports the call as supported, its result is returned in place of
            // the body. The same guard opens most methods below.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, child, dependency}, this,
                    changeQuickRedirect, false, 74770);
            if (proxyResult.isSupported) return (Boolean) proxyResult.result;

            dependency.getLocalVisibleRect(visibleRect);
            // Rect.equals compares coordinates, so an unchanged anchor leaves hasLaidOut set and
            // no new custom placement happens.
            if (child.getAnchorViewRect().equals(visibleRect)) {
                return super.onDependentViewChanged(parent, child, dependency);
            }
            child.setAnchorViewRect(visibleRect);
            hasLaidOut = false;
            return super.onDependentViewChanged(parent, child, dependency);
        }

        public boolean layoutContainer(CoordinatorLayout parent,
                                       FloatingVideoContainer child, int layoutDirection) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, child, layoutDirection}, this,
                    changeQuickRedirect, false, 74769);
            if (proxyResult.isSupported) return (Boolean) proxyResult.result;
            Rect anchorViewRect = child.getAnchorViewRect();
            // -1 is the sentinel from the field initializer. Until a dependency rect arrives, the
            // CoordinatorLayout's default layout is used.
            if (anchorViewRect.left == -1) {
                return super.onLayoutChild(parent, child, layoutDirection);
            }
            // After the first custom placement for this anchor, later layout passes use the
            // default layout.
            if (hasLaidOut) {
                return super.onLayoutChild(parent, child, layoutDirection);
            }
            hasLaidOut = true;
            // Places the child horizontally at the anchor's left edge plus its left margin and
            // returns true, so the CoordinatorLayout does not lay it out again. For example,
            // anchor left 0, leftMargin 48 and measured width 189 give left 48 and right 237.
            CoordinatorLayout.LayoutParams lp =
                    (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            int top = lp.leftMargin;
            int right = anchorViewRect.left + lp.leftMargin + child.getMeasuredWidth();
            int bottom = top + child.getMeasuredWidth();
            int left = anchorViewRect.left + lp.leftMargin;
            child.layout(left, top, right, bottom);
            return true;
        }
    }

    /**
     * This is the close button's tap target; bind chooses which side it aligns to.
     */
    private RelativeLayout iconContainer;
    /**
     * Drives the snap animation after release; computeScroll copies its position into
     * offsetHelper.
     */
    private OverScroller scroller;
    private int touchSlop;
    /**
     * The last recorded touch point, used to test movement against touchSlop and to compute drag
     * deltas.
     */
    private int lastTouchY;
    private int lastTouchX;
    /**
     * Becomes true once movement passes touchSlop, or when a touch lands while the scroller is
     * still animating. While it is true, moves are intercepted from children.
     */
    private boolean isDragging;
    /**
     * Holds the window's left and top offsets, which the drag, the snap and onLayout all update or
     * apply.
     */
    private OffsetHelper offsetHelper;

    /**
     * bind sets these margins; onTouchEvent may later overwrite bottomMargin when the guide bar is
     * hidden.
     */
    private int leftMargin;
    private int rightMargin;
    private int topMargin;
    private int bottomMargin;

    /**
     * Optional. When set and not visible, dragging can reach closer to the bottom.
     */
    private AbsBottomGuideBar guideBar;

    public FloatingVideoContainer(@NonNull Context context) {
        this(context, null);
    }

    public FloatingVideoContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingVideoContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds the 20dp close button at the top, wires the clicks, and starts the view as GONE, so
     * nothing shows until apply attaches a video view.
     */
    private void initView(@NonNull Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 74777).isSupported) return;
        // The container draws nothing itself; its children render the content.
        setWillNotDraw(true);

        ImageView closeIcon = new ImageView(context);
        RelativeLayout.LayoutParams closeIconLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeIconLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        closeIcon.setImageResource(2131233048);

        iconContainer = new RelativeLayout(context);
        iconContainer.setBackgroundResource(2131233055);
        iconContainer.addView(closeIcon, closeIconLp);

        RelativeLayout.LayoutParams iconContainerLp = new RelativeLayout.LayoutParams(
                (int) DisplayUtils.dpToPx(context, 20f),
                (int) DisplayUtils.dpToPx(context, 20f)
        );
        iconContainerLp.topMargin = (int) DisplayUtils.dpToPx(context, 4f);
        // -1 equals RelativeLayout.TRUE, which turns the rule on.
        iconContainerLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        addView(iconContainer, iconContainerLp);

        iconContainer.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 74766).isSupported) return;
                // Clicks are ignored until a video view has been attached; after that they go to
                // runPendingTasks from the base layout.
                if (videoView == null) {
                    return;
                }
                runPendingTasks();
            }
        });

        // A tap on the window body toggles between pause and resume through playbackController.
        setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 74767).isSupported) return;
                if (videoView == null) {
                    return;
                }
                if (playbackController.isPlaying()) {
                    playbackController.setPaused(true);
                } else {
                    playbackController.setResumed(true);
                }
            }
        });

        scroller = new OverScroller(context);

        final ViewConfiguration vc = ViewConfiguration.get(context);
        // touchSlop is the platform's scaled distance a finger must travel before a touch counts
        // as a drag.
        touchSlop = vc.getScaledTouchSlop();

        offsetHelper = new OffsetHelper(this);
        setVisibility(GONE);
    }

    public void setGuideBar(AbsBottomGuideBar guideBar) {
        this.guideBar = guideBar;
    }

    @Override
    public void apply(DetailVideoView2 videoView) {
        // The base apply runs first, and the rest is skipped if it left no video view.
        if (PatchProxy.proxy(new Object[]{videoView}, this, changeQuickRedirect, false, 74782).isSupported) return;
        super.apply(videoView);
        if (this.videoView == null) {
            return;
        }
        // For vertical or immersive horizontal video shown in the small window, a relayout of the
        // video view is posted so it runs after the current pass. It rechecks that a video view is
        // still set when it runs.
        if ((webModel.isVerticalVideo() || webModel.isImmersiveHorizontal())
                && webModel.shouldPlayVideoInSmallWindow()) {
            new Handler().post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74768).isSupported) return;
                    if (FloatingVideoContainer.this.videoView == null) {
                        return;
                    }
                    FloatingVideoContainer.this.videoView.requestLayout();
                }
            });
        }
        // FrameLayout's default params are MATCH_PARENT in both axes, so the video fills the
        // window.
        this.videoView.setLayoutParams(generateDefaultLayoutParams());
        DisplayUtils.attachTo(this.videoView, this, 0);
        setVisibility(VISIBLE);
        sendShowEvent();
    }

    @Override
    public View restore() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74772);
        if (proxyResult.isSupported) return (View) proxyResult.result;
        // Hides the window first, so it goes GONE even with no video view attached. In that case
        // it returns null without calling the base restore.
        setVisibility(GONE);
        if (this.videoView == null) {
            return null;
        }
        return super.restore();
    }

    @Override
    public void bind(@NonNull VideoWebModel model, @NonNull VideoPlayerController playbackController) {
        if (PatchProxy.proxy(new Object[]{model, playbackController}, this, changeQuickRedirect, false, 74779).isSupported) return;
        super.bind(model, playbackController);
        // The window is 63dp on its short side, and the long side is scaled by the aspect ratio.
        // For 1280x720 the ratio is 0.5625, giving a width of (int)(63/0.5625)=112dp and a height
        // of 63dp. For 720x1280 the ratio is 1.78, giving a height of (int)(63*1.78)=112dp and a
        // width of 63dp.
        float ratio = (float) webModel.getVideoHeight() / (float) webModel.getVideoWidth();
        int height = 63;
        int width = 63;
        if (ratio < 1) {
            width = (int) (63 / ratio);
            height = 63;
        } else {
            height = (int) (63 * ratio);
            width = 63;
        }

        // The same params object is cast to CoordinatorLayout.LayoutParams below, so bind requires
        // this view to sit directly in a CoordinatorLayout.
        ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) getLayoutParams();
        layoutParams.height = (int) DisplayUtils.dpToPx(getContext(), height);
        layoutParams.width = (int) DisplayUtils.dpToPx(getContext(), width);
        leftMargin = (int) DisplayUtils.dpToPx(getContext(), 16);
        rightMargin = (int) DisplayUtils.dpToPx(getContext(), 16);
        // The top margin is one dimension resource plus 8dp. The bottom margin adds two dimension
        // resources, two 12dp gaps and 8dp.
        topMargin = (int) (getResources().getDimensionPixelSize(2131165655) + DisplayUtils.dpToPx(getContext(), 8));
        bottomMargin = (int) (getResources().getDimensionPixelSize(2131165645)
                + getResources().getDimensionPixelSize(2131165647)
                + DisplayUtils.dpToPx(getContext(), 12) * 2
                + DisplayUtils.dpToPx(getContext(), 8));

        CoordinatorLayout.LayoutParams lp2 = (CoordinatorLayout.LayoutParams) layoutParams;
        lp2.leftMargin = leftMargin;
        lp2.rightMargin = rightMargin;
        lp2.topMargin = topMargin;
        lp2.bottomMargin = bottomMargin;

        setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iconContainer.getLayoutParams();
        // Vertical normal video puts the close icon on the left and starts the window at the right
        // edge. For example, on a 1080px screen at density 3, 63dp is 189px and each margin is
        // 48px, so the left offset is 1080-189-48-48=795.
        if (webModel.isVerticalNormal()) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            lp.leftMargin = (int) DisplayUtils.dpToPx(getContext(), 4f);
            int lo = DisplayUtils.getScreenWidth(getContext()) - (int) DisplayUtils.dpToPx(getContext(), width) - rightMargin - leftMargin;
            offsetHelper.setLeftOffset(lo);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            lp.rightMargin = (int) DisplayUtils.dpToPx(getContext(), 4f);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 74775);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        final int action = ev.getAction();
        final int action2 = ev.getActionMasked();
        final int pointerId = ev.getPointerId(0);

        // Once dragging has started, every further move is taken from the children without
        // rechecking slop.
        if (action == MotionEvent.ACTION_MOVE && isDragging) {
            return true;
        }

        switch (action2) {
            case MotionEvent.ACTION_MOVE: {
                final int activePointerId = this.activePointerId;
                // Sanity check
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                    break;
                }

                // Looks up the first pointer's id; -1 means that pointer is not in this event.
                final int pointerIndex = ev.findPointerIndex(pointerId);
                if (pointerIndex == -1) {
                    break;
                }

                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                final int dy = lastTouchY - y;
                final int dx = lastTouchX - x;
                // Slop is measured from the down position. Once it is exceeded, the drag starts, a
                // drag event is logged, the reference point moves, and ancestors are asked not to
                // intercept.
                if (Math.abs(dy) > touchSlop || Math.abs(dx) > touchSlop) {
                    isDragging = true;
                    sendDragEvent();
                    lastTouchX = x;
                    lastTouchY = y;
                    DisplayUtils.setDisallowIntercept(this, true);
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                lastTouchX = (int) ev.getX();
                lastTouchY = (int) ev.getY();
                activePointerId = pointerId;
                // computeScrollOffset refreshes the finished state, so a touch landing during a
                // snap animation counts as dragging and is captured at once.
                scroller.computeScrollOffset();
                isDragging = !scroller.isFinished();
                ViewCompat.startNestedScroll(this,
                        ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
            // Ends the drag, lets ancestors intercept again, and starts the snap.
            case MotionEvent.ACTION_UP: {
                isDragging = false;
                DisplayUtils.setDisallowIntercept(this, false);
                activePointerId = MotionEvent.INVALID_POINTER_ID;

                int[] springBackTarget = getSpringBackTarget();
                // springBack treats the two target values as the allowed X range and the current
                // top as the Y range. Only X animates, to the single chosen edge, and springBack
                // returns true only when the position lies outside that range.
                if (scroller.springBack(offsetHelper.getLeftOffset(), offsetHelper.getTopOffset(),
                        springBackTarget[0], springBackTarget[1], offsetHelper.getTopOffset(), offsetHelper.getTopOffset())) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                break;
            }
        }
        // Returning true takes the gesture away from the children, so onTouchEvent receives the
        // rest of it.
        return isDragging || super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 74776);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // With no child there is nothing to drag. Returning false on down means the rest
                // of this gesture is not delivered here.
                if (getChildCount() == 0) {
                    return false;
                }

                // A touch during the snap animation stops it and carries on as a drag from the
                // current position.
                isDragging = !scroller.isFinished();
                if (isDragging) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }

                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }

                lastTouchY = (int) ev.getY();

                activePointerId = ev.getPointerId(0);

                ViewCompat.startNestedScroll(this,
                        ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = ev.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    LogUtils.log("FloatingVideoContainer", "Invalid pointerId=" + activePointerId
                            + " in onTouchEvent");
                    break;
                }

                final int x = (int) ev.getX(activePointerIndex);
                final int y = (int) ev.getY(activePointerIndex);
                int dy = y - lastTouchY;
                int dx = x - lastTouchX;
                // dx and dy are measured from the last recorded touch point. Crossing touchSlop on
                // either axis starts the drag and logs a drag event.
                if (!isDragging && (Math.abs(dy) > touchSlop || Math.abs(dx) > touchSlop)) {
                    isDragging = true;
                    sendDragEvent();
                    DisplayUtils.setDisallowIntercept(this, true);
                }
                if (isDragging) {
                    // The horizontal offset is not clamped. The vertical one is kept between 0 and
                    // the parent height less the top margin, this view's height and bottomMargin;
                    // for example, 2000-200-336-300 gives a maxTop of 1164.
                    offsetHelper.setLeftOffset(offsetHelper.getLeftOffset() + dx);
                    int top = offsetHelper.getTopOffset() + dy;
                    final ViewParent parent = getParent();
                    if (parent instanceof ViewGroup) {
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
                        // With the guide bar hidden, bottomMargin is overwritten with a single
                        // dimension, and the field keeps that value for later drags.
                        if (guideBar != null && guideBar.getVisibility() != VISIBLE) {
                            bottomMargin = getResources().getDimensionPixelSize(2131165645);
                        }
                        int maxTop = ((ViewGroup) parent).getHeight() - topMargin - getHeight() - bottomMargin;
                        if (top > maxTop) {
                            top = maxTop;
                        }
                        if (top < 0) {
                            top = 0;
                        }
                    }
                    offsetHelper.setTopOffset(top);
                }
                break;
            }

            // The finger that just went down becomes the tracked pointer, and its Y becomes the
            // reference.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                final int y = (int) ev.getY(index);
                lastTouchY = y;
                activePointerId = ev.getPointerId(index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                // Reads the Y of whichever pointer is active after onPointerUp may have reassigned
                // it.
                final int y = (int) ev.getY(ev.findPointerIndex(activePointerId));
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
                DisplayUtils.setDisallowIntercept(this, false);
                // On cancel, the window snaps only if a drag was under way.
                if (isDragging) {
                    int[] springBackTarget = getSpringBackTarget();
                    if (scroller.springBack(offsetHelper.getLeftOffset(), offsetHelper.getTopOffset(),
                            springBackTarget[0], springBackTarget[1], offsetHelper.getTopOffset(), offsetHelper.getTopOffset())) {
                        ViewCompat.postInvalidateOnAnimation(this);
                    }
                }
                activePointerId = -1;
                isDragging = false;
                break;
            case MotionEvent.ACTION_UP: {
                DisplayUtils.setDisallowIntercept(this, false);
                // Unlike cancel, up snaps even without a drag, so a plain tap can also move the
                // window to the nearest edge.
                int[] springBackTarget = getSpringBackTarget();
                if (scroller.springBack(offsetHelper.getLeftOffset(), offsetHelper.getTopOffset(),
                        springBackTarget[0], springBackTarget[1], offsetHelper.getTopOffset(), offsetHelper.getTopOffset())) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                activePointerId = -1;
                isDragging = false;
                break;
            }
        }
        // Consumes every event that reaches here after down, so this view keeps the gesture.
        return true;
    }

    /**
     * When the tracked finger lifts, the other of the first two pointers takes over: index 1 if
     * the lifting one was index 0, otherwise index 0. Its position becomes the new reference.
     */
    private void onPointerUp(MotionEvent ev) {
        if (PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 74773).isSupported) return;
        final int actionIndex = ev.getActionIndex();
        if (ev.getPointerId(actionIndex) == activePointerId) {
            // Pick a new pointer to pick up the slack.
            final int newIndex = actionIndex == 0 ? 1 : 0;
            lastTouchX = (int) ev.getX(newIndex);
            lastTouchY = (int) ev.getY(newIndex);
            activePointerId = ev.getPointerId(newIndex);
        }
    }

    // Ignores disallow-intercept requests from children.
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74771).isSupported) return;
        if (scroller.computeScrollOffset()) {
            final int newX = scroller.getCurrX();
            final int newY = scroller.getCurrY();
            offsetHelper.setLeftOffset(newX);
            offsetHelper.setTopOffset(newY);
            ViewCompat.postInvalidateOnAnimation(FloatingVideoContainer.this);
        }
    }

    /**
     * Picks the side by comparing the window's center, including the offset, with half the usable
     * parent width. For example, with a parent of 1080, margins of 48 each and a width of 189,
     * half of 984 is 492. Any offset of 398 or more snaps right to 795, and anything less snaps
     * left to 0.
     */
    private int[] getSpringBackTarget() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74786);
        if (proxyResult.isSupported) return (int[]) proxyResult.result;
        int top = 0;
        int left = 0;
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        final ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            if (getWidth() / 2 + offsetHelper.getLeftOffset() >= (((ViewGroup) parent).getWidth() - lp.leftMargin - lp.rightMargin) / 2) {
                left = ((ViewGroup) parent).getWidth() - lp.leftMargin - lp.rightMargin - getWidth();
                // Both entries hold the same value because springBack uses them as the X minimum
                // and maximum, pinning X to one edge.
                top = left;
            } else {
                left = 0;
                top = 0;
            }
        }
        return new int[]{left, top};
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(changed ? (byte) 1 : (byte) 0), l, t, r, b}, this,
                changeQuickRedirect, false, 74784).isSupported) return;
        super.onLayout(changed, l, t, r, b);
        // applyOffsets runs after super.onLayout on every layout pass, so offsetHelper works from
        // the freshly laid-out position.
        offsetHelper.applyOffsets();
    }

    /**
     * Logged once apply has attached the video. The close and drag events send the same extra
     * fields under a different label.
     */
    private void sendShowEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74780).isSupported) return;
        JSONObject extra = new JSONObject();
        try {
            extra.put("refer", "resize_window");
            extra.put("log_extra", webModel.getLogExtra());
            extra.put("is_ad_event", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VideoWebManager.getInstance().trackEvent(getContext(), "detail_landingpage",
                "othershow", webModel.getAdId(), 0, extra);
    }

    public void sendCloseEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74783).isSupported) return;
        JSONObject extra = new JSONObject();
        try {
            extra.put("refer", "resize_window");
            extra.put("log_extra", webModel.getLogExtra());
            extra.put("is_ad_event", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VideoWebManager.getInstance().trackEvent(getContext(), "detail_landingpage",
                "close", webModel.getAdId(), 0, extra);
    }

    /**
     * Called from both touch paths at the moment a drag starts.
     */
    private void sendDragEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74781).isSupported) return;
        JSONObject extra = new JSONObject();
        try {
            extra.put("refer", "resize_window");
            extra.put("log_extra", webModel.getLogExtra());
            extra.put("is_ad_event", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VideoWebManager.getInstance().trackEvent(getContext(), "detail_landingpage",
                "drag", webModel.getAdId(), 0, extra);
    }

    private void setAnchorViewRect(Rect rect) {
        if (PatchProxy.proxy(new Object[]{rect}, this, changeQuickRedirect, false, 74774).isSupported) return;
        // Copies the coordinates rather than keeping the Rect passed in, because the Behavior
        // reuses that object.
        anchorRect.set(rect.left, rect.top, rect.right, rect.bottom);
    }

    private Rect getAnchorViewRect() {
        return anchorRect;
    }
}
