/*
 * The immersive-video bar: it inflates the panel layout, styles the action button, places itself
 * bottom-centred with 12dp side margins, and attaches a behavior that slides it in from below
 * once, after its first layout. create starts it GONE, and for download ads it does not follow the
 * app bar.
 */
package com.ss.android.videoweb.sdk.widget.bottombar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.ss.android.videoweb.sdk.R;
import com.ss.android.videoweb.sdk.utils.DisplayUtils;

public class ImmersiveBotGuideBar extends AbsBottomGuideBar {

    public ImmersiveBotGuideBar(Context context) {
        this(context, null);
    }

    public ImmersiveBotGuideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImmersiveBotGuideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    @Override
    public void initViews(Context context, AttributeSet attrs) {
        inflate(context, R.layout.wv_sdk_layout_panel_bottom_guide_bar, this);
        super.initViews(context, attrs);
        iconView.setRadius(getResources().getDimensionPixelSize(R.dimen.wv_sdk_landing_page_bottom_guide_bar_logo_radius));
        actionView.setIdleBackgroundRes(R.drawable.wv_sdk_background_immersive_download_action_idle);
        actionView.setFinishBackgroundRes(R.drawable.wv_sdk_background_immersive_download_action_idle);
        actionView.setReachedColor(getResources().getColor(R.color.wv_sdk_immersive_video_download_action_text));
        // The idle and finish states share one background, and the button corners are rounded at
        // 2dp.
        actionView.setRadius((int) DisplayUtils.dp2px(context, 2));
        setBackgroundResource(R.drawable.wv_sdk_immersive_video_bottom_bar_bg);
        behavior = new ImmersiveBotBarBehavior(context, attrs);

        // The action button's tap area is enlarged by 12dp, which matches its 12dp spacing from
        // the edges.
        DisplayUtils.expandTouchArea(actionView, (int) DisplayUtils.dp2px(context, 12));

        // 下载按钮和边缘和词间距都是12dp
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        int sidePaddingDp = (int) DisplayUtils.dp2px(context, 12);
        // The bottom margin set here feeds both BottomBarBehavior's offset arithmetic and the
        // starting distance of the entry animation.
        params.setMargins(sidePaddingDp, 0, sidePaddingDp, getResources().getDimensionPixelSize(R.dimen.wv_sdk_landing_page_bottom_guide_bar_margin_bottom));
        setLayoutParams(params);
    }

    @Override
    public void setBarBackground(boolean isHorizontal) {
        // Vertical immersive video keeps the background set in initViews.
        if (isHorizontal) {
            setBackgroundResource(
                    R.drawable.wv_sdk_immersive_horizontal_bottom_bar_background
            );
        }
    }

    private static class ImmersiveBotBarBehavior extends BottomBarBehavior {

        /**
         * Kept per behavior instance, and each bar creates its own behavior, so each bar plays the
         * slide-in at most once.
         */
        private boolean hasAnimated;

        public ImmersiveBotBarBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean layoutBar(CoordinatorLayout parent, final AbsBottomGuideBar guideBar, int layoutDirection) {
            boolean res = super.layoutBar(parent, guideBar, layoutDirection);
            // Nothing animates until the bar reports that it has been laid out. The flag is set
            // before the runnable is posted, so later layout passes never queue a second
            // animation.
            if (!hasAnimated && ViewCompat.isLaidOut(guideBar)) {
                hasAnimated = true;
                DisplayUtils.runOnView(guideBar, new Runnable() {
                    @Override
                    public void run() {
                        int bottomMargin = 0;
                        ViewGroup.LayoutParams params = guideBar.getLayoutParams();
                        if (params instanceof ViewGroup.MarginLayoutParams) {
                            bottomMargin = ((ViewGroup.MarginLayoutParams)params).bottomMargin;
                        }
                        ObjectAnimator animator = ObjectAnimator.ofFloat(guideBar,
                                "translationY",
                                guideBar.getBottom() + bottomMargin, 0);
                        animator.setDuration(300);
                        animator.setInterpolator(PathInterpolatorCompat.create(0.32f, 0.94f, 0.6f, 1f));
                        animator.start();
                    }
                }, false);
            }
            return res;
        }
    }
}
