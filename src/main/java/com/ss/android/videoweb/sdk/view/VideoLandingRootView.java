/*
 * Builds the landing page's view tree in code. A coordinator root holds an app bar whose
 * collapsing bar hosts the normal video container and a fading overlay, a nested content container
 * (Flutter or WebView, chosen once at construction), a hidden shadow strip, a 48 dp title bar, and
 * hidden full-screen and floating video containers. Children are added in that order, so each
 * later one draws above the earlier ones. Getters hand these views to callers, and
 * applyModelLayout adjusts the collapsing bar's scroll flags per model. dispatchTouchEvent only
 * observes raw touches: it tells the listener set through setScrollOffsetListener about qualifying
 * vertical drags and gesture ends, then dispatches normally.
 */
package com.ss.android.videoweb.sdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;

import com.ss.android.videoweb.sdk.domain.VideoWebModel;
import com.ss.android.videoweb.sdk.fragment.VideoWebManager;
import com.ss.android.videoweb.sdk.fragment2.BaseNestedViewContainer;
import com.ss.android.videoweb.sdk.fragment2.FloatingVideoContainer;
import com.ss.android.videoweb.sdk.fragment2.FullScreenVideoContainer;
import com.ss.android.videoweb.sdk.fragment2.LandingVideoContainer;
import com.ss.android.videoweb.sdk.fragment2.NestedFlutterViewContainer;
import com.ss.android.videoweb.sdk.fragment2.NestedWebViewContainer;
import com.ss.android.videoweb.sdk.fragment2.VideoPlaybackListener;
import com.ss.android.videoweb.sdk.utils.DisplayUtils;
import com.ss.android.videoweb.sdk.widget.CollapsingBarLayout;
import com.ss.android.videoweb.sdk.widget.VideoLandingAppBarLayout;
import com.ss.android.videoweb.sdk.widget.VideoLandingTitleBar;
import com.ss.android.videoweb.sdk.widget.bottombar.AbsBottomGuideBar;

public class VideoLandingRootView extends CoordinatorLayout {
	private VideoLandingAppBarLayout appBarLayout;
	private CollapsingBarLayout collapsingBarLayout;

	private LandingVideoContainer normalVideoContainer;
	private FullScreenVideoContainer fullScreenVideoContainer;
	private BaseNestedViewContainer nestedViewContainer;
	private VideoLandingTitleBar titleBar;
	private FloatingVideoContainer floatingVideoContainer;
	/**
	 * Added at alpha 0 over the video; callers get it through getOverlayLayer to change its alpha.
	 */
	private View overlayLayer;
	private View immersiveShadow;

	private AbsBottomGuideBar bottomGuideBar;
	/**
	 * Null until setScrollOffsetListener is called; while null, the touch hooks are skipped.
	 */
	private VideoPlaybackListener videoPlaybackListener;
	private float touchStartX;
	private float touchStartY;
	/**
	 * Written only on ACTION_DOWN and ACTION_POINTER_DOWN, so during a move it matches touchStartY
	 * and delta measures distance from the gesture start.
	 */
	private float touchLastY;
	/**
	 * Device touch slop in pixels, already scaled for screen density.
	 */
	private int touchSlop;

	public VideoLandingRootView(@NonNull Context context) {
		super(context);
		// Both constructors build the full tree right away, so the getters return non-null views
		// after construction.
		initViews(context);
	}

	public VideoLandingRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@SuppressLint("ResourceType")
	private void initViews(@NonNull Context context) {
		VideoLandingAppBarLayout videoLandingAppBarLayout = new VideoLandingAppBarLayout(context);
		CoordinatorLayout.LayoutParams appBarLayoutParams = new CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		videoLandingAppBarLayout.setFitsSystemWindows(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			videoLandingAppBarLayout.setElevation(0);
		}
		// Read once here; dispatchTouchEvent compares vertical movement against it.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		CollapsingBarLayout collapsingBarLayout = new CollapsingBarLayout(context);
		VideoLandingAppBarLayout.LayoutParams collapsingBarLayoutParams = new VideoLandingAppBarLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// This is the initial flag value; applyModelLayout later replaces it on the same params
		// object.
		collapsingBarLayoutParams.setScrollFlags(19);

		LandingVideoContainer landingVideoContainer = new LandingVideoContainer(context);
		CollapsingBarLayout.CollapsingBarLayoutParams videoLayoutParams = new CollapsingBarLayout.CollapsingBarLayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		videoLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		// The collapse mode and parallax multiplier apply only to the video container, not the
		// overlay.
		videoLayoutParams.setCollapseMode(2);
		videoLayoutParams.setParallaxMultiplier(1.0f);
		this.normalVideoContainer = landingVideoContainer;

		View overlayLayer = new View(context);
		CollapsingBarLayout.CollapsingBarLayoutParams overlayLayerLayoutParams = new CollapsingBarLayout.CollapsingBarLayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The overlay is attached but starts fully transparent, so the video shows until a caller
		// raises the alpha.
		overlayLayer.setAlpha(0.f);
		overlayLayer.setBackgroundResource(2131100440);
		this.overlayLayer = overlayLayer;


		// The app bar is added first, so every later child of the root draws over it.
		addView(videoLandingAppBarLayout, appBarLayoutParams);
		videoLandingAppBarLayout.addView(collapsingBarLayout, collapsingBarLayoutParams);
		collapsingBarLayout.addView(landingVideoContainer, videoLayoutParams);
		// The overlay is added after the video container, so inside the collapsing bar it draws on
		// top of the video.
		collapsingBarLayout.addView(overlayLayer, overlayLayerLayoutParams);
		this.collapsingBarLayout = collapsingBarLayout;
		this.appBarLayout = videoLandingAppBarLayout;

		/**
		 * 如果使用flutter
		 * 1 创建NestedFlutterViewContainer
		 * 2 把NestWebViewContainer 换为 NestedFlutterViewContainer
		 */
		if (VideoWebManager.getInstance().isEnabled()) {
			// The branch is decided once here; a later change to isEnabled does not swap the
			// container, though getWebView re-checks the flag on each call.
			NestedFlutterViewContainer nestedFlutterViewContainer = new NestedFlutterViewContainer(context);
			nestedFlutterViewContainer.setBackgroundColor(ResourcesCompat.getColor(getResources(), 2131100444, null));
			CoordinatorLayout.LayoutParams scrollViewLayoutParams = new CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			addView(nestedFlutterViewContainer, scrollViewLayoutParams);
			// Each container type gets its own id.
			nestedFlutterViewContainer.setId(2131299304);
			nestedViewContainer = nestedFlutterViewContainer;

		} else {
			NestedWebViewContainer nestedWebViewContainer = new NestedWebViewContainer(context);
			CoordinatorLayout.LayoutParams scrollViewLayoutParams = new CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			nestedWebViewContainer.setBackgroundColor(ResourcesCompat.getColor(getResources(), 2131100444, null));
			addView(nestedWebViewContainer, scrollViewLayoutParams);
			nestedWebViewContainer.setId(2131299305);
			nestedViewContainer = nestedWebViewContainer;
		}

		View shadowView = new View(context);
		CoordinatorLayout.LayoutParams shadowViewLayoutParams = new CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				(int) DisplayUtils.dp2px(context, 64));
		shadowView.setBackgroundResource(2131232999);
		// The shadow is laid out but GONE until a caller shows it through getImmersiveShadow.
		shadowView.setVisibility(View.GONE);
		addView(shadowView, shadowViewLayoutParams);
		this.immersiveShadow = shadowView;

		VideoLandingTitleBar titleBar = new VideoLandingTitleBar(context);
		CoordinatorLayout.LayoutParams titleBarParams = new CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) DisplayUtils.dp2px(context, 48));
		// Being clickable, the title bar takes the touches that land on it instead of passing them
		// to views beneath.
		titleBar.setFocusable(true);
		titleBar.setClickable(true);

		addView(titleBar, titleBarParams);
		this.titleBar = titleBar;


		FullScreenVideoContainer fullScreenVideoContainer = new FullScreenVideoContainer(context);
		CoordinatorLayout.LayoutParams fullScreenLayoutParams = new CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The full-screen container is added after the title bar, so when made visible it covers
		// everything except the floating container.
		fullScreenVideoContainer.setVisibility(GONE);
		addView(fullScreenVideoContainer, fullScreenLayoutParams);
		this.fullScreenVideoContainer = fullScreenVideoContainer;

		FloatingVideoContainer floatingVideoContainer = new FloatingVideoContainer(context);
		CoordinatorLayout.LayoutParams floatingVideoLayoutParams = new CoordinatorLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		floatingVideoContainer.setVisibility(GONE);
		// The floating container is the last child and draws above all others.
		addView(floatingVideoContainer, floatingVideoLayoutParams);
		this.floatingVideoContainer = floatingVideoContainer;

	}

	public void applyModelLayout(VideoWebModel model) {
		// A null model leaves the current scroll flags unchanged.
		if (model == null) return;
		// The cast relies on the params the collapsing bar received when it was added to the app
		// bar in initViews.
		VideoLandingAppBarLayout.LayoutParams videoLayoutParams = (VideoLandingAppBarLayout.LayoutParams) collapsingBarLayout.getLayoutParams();
		// Vertical-normal models get flag value 1; all others get 27.
		if (model.isVerticalNormal()) {
			videoLayoutParams.setScrollFlags(1);
		} else {
			videoLayoutParams.setScrollFlags(27);
		}
	}

	public LandingVideoContainer getNormalVideoContainer() {
		return normalVideoContainer;
	}

	public FloatingVideoContainer getFloatingVideoContainer() {
		return floatingVideoContainer;
	}

	public FullScreenVideoContainer getFullScreenVideoContainer() {
		return fullScreenVideoContainer;
	}

	public BaseNestedViewContainer getNestWebViewContainer() {
		return nestedViewContainer;
	}

	public VideoLandingTitleBar getTitleBar() {
		return titleBar;
	}

	public View getImmersiveShadow() {
		return immersiveShadow;
	}

	public CollapsingBarLayout getCollapsingBarLayout() {
		return collapsingBarLayout;
	}

	public VideoLandingAppBarLayout getAppBarLayout() {
		return appBarLayout;
	}

	public View getOverlayLayer() {
		return overlayLayer;
	}

	public void setBottomGuideBar(AbsBottomGuideBar bottomGuideBar) {
		this.bottomGuideBar = bottomGuideBar;
	}

	public AbsBottomGuideBar getBottomGuideBar() {
		return bottomGuideBar;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Raw screen coordinates keep the measurement stable while this view's content
				// scrolls.
				touchStartX = ev.getRawX();
				touchStartY = ev.getRawY();
				touchLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float delta = Math.abs(ev.getRawY() - touchLastY);
				boolean isVerticalMove = false;
				float deltaY = Math.abs(ev.getRawY() - touchStartY);
				float deltaX = Math.abs(ev.getRawX() - touchStartX);
				// With start (100,200) and a move to (110,230), deltaY 30 and deltaX 10 give a
				// vertical move since 30 ≥ 20. A move to (120,230) gives deltaX 20, and 30 < 40 so
				// it is not vertical.
				if ((deltaY > 0) && (deltaY >= deltaX * 2)) {
					isVerticalMove = true;
				}
				// hideBottomButton can fire on every qualifying MOVE event, not once per gesture.
				if (videoPlaybackListener != null && delta > touchSlop && isVerticalMove) {
					videoPlaybackListener.hideBottomButton();
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// getRawX and getRawY report the first pointer, so a second finger resets the
				// origin to the first finger's current position.
				touchStartX = ev.getRawX();
				touchStartY = ev.getRawY();
				touchLastY = ev.getRawY();
				break;
			// Lifting any pointer, cancelling, or the final up calls scheduleTouchUp.
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if (videoPlaybackListener != null) {
					videoPlaybackListener.scheduleTouchUp();
				}
				break;
		}
		// The event is always passed on and never consumed here.
		return super.dispatchTouchEvent(ev);
	}

	@Nullable
	public WebView getWebView() {
		// A WebView is returned only when the Flutter path is off and a container exists; the
		// container itself may still return null.
		if (!VideoWebManager.getInstance().isEnabled() && nestedViewContainer != null) {
			return nestedViewContainer.getNestedWebView();
		}
		return null;
	}


	public int getTopAndBottomOffset() {
		// Returns 0 when there is no app bar.
		return appBarLayout != null ? appBarLayout.getTopAndBottomOffset() : 0;
	}

	/**
	 * 获取可滑动范围
	 */
	public int getTotalScrollRange() {
		// Also returns 0 when there is no app bar.
		return appBarLayout != null ? appBarLayout.getTotalScrollRange() : 0;
	}

	public int getBottomGuideBarH() {
		// Returns the title bar's height, which is 0 before layout or when the title bar is null.
		return titleBar != null ? titleBar.getHeight() : 0;
	}

	public void setScrollOffsetListener(VideoPlaybackListener videoPlaybackListener) {
		// The same listener also receives the app bar's offset changes; the setter keeps one
		// reference, so a later call replaces the earlier listener for touch events.
		this.videoPlaybackListener = videoPlaybackListener;
		if (appBarLayout != null) {
			appBarLayout.setVideoLandingScrollOffsetChangedListener(videoPlaybackListener);
		}
	}
}
