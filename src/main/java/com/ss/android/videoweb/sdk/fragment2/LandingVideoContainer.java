/*
 * Hosts the detail video player inside the landing layout and sizes both itself and the player
 * from the video model. bind stores the model through the base class, then computes the container
 * height from the screen width and the video dimensions. apply adds the player to this container
 * with params that suit the video kind. adjustHeightByOffset then shrinks a vertical normal player
 * as the app bar collapses. The inherited layoutType, scale and mode fields are written here
 * during sizing, and layoutType is later the base height for offset resizing.
 */
package com.ss.android.videoweb.sdk.fragment2;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.domain.VideoWebModel;
import com.ss.android.videoweb.sdk.utils.DisplayUtils;
import com.ss.android.videoweb.sdk.video2.DetailVideoView2;
import com.ss.android.videoweb.sdk.video2.VideoPlayerController;

public class LandingVideoContainer extends VideoWebBaseLayout {
    /**
     * Patch hook read by the methods that open with a PatchProxy call; a supported result replaces
     * the method body.
     */
    public static ChangeQuickRedirect quickRedirect;

    public LandingVideoContainer(Context context) {
        this(context, null);
    }

    public LandingVideoContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LandingVideoContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 74904).isSupported) {
            return;
        }
        // The container draws nothing itself, so it opts out of its own drawing pass.
        setWillNotDraw(true);
    }

    @Override
    public void apply(DetailVideoView2 playerView) {
        if (PatchProxy.proxy(new Object[]{playerView}, this, quickRedirect, false, 74903).isSupported) {
            return;
        }
        super.apply(playerView);
        // If videoView is still null after the base apply, there is no player to place and the
        // container keeps its visibility.
        if (videoView == null) {
            return;
        }

        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // For vertical or immersive-horizontal video in the small window, another player layout is
        // posted to run after the current message. The posted task checks videoView again, because
        // it may have been cleared by then.
        if ((webModel.isVerticalVideo() || webModel.isImmersiveHorizontal()) && webModel.shouldPlayVideoInSmallWindow()) {
            // request another layout pass for the video view
            new Handler().post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74899).isSupported) {
                        return;
                    }
                    if (videoView == null) {
                        return;
                    }
                    videoView.requestLayout();
                }
            });
        }
        // A vertical normal player is pinned to the bottom at playerHeight, so shrinking that
        // height trims the player from the top.
        if (webModel.isVerticalNormal()) {
            ((RelativeLayout.LayoutParams) params).height = playerHeight;
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        }
        videoView.setLayoutParams(params);
        // Index 0 places the player beneath any other children of the container.
        DisplayUtils.addToParent(videoView, this, 0);
        setVisibility(View.VISIBLE);
    }

    @Override
    public View restore() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74901);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return super.restore();
    }

    @Override
    public void bind(VideoWebModel webModel, VideoPlayerController controller) {
        if (PatchProxy.proxy(new Object[]{webModel, controller}, this, quickRedirect, false, 74902).isSupported) {
            return;
        }
        super.bind(webModel, controller);
        // Sizing runs after the base bind, and a null webModel leaves the size untouched.
        updateLayoutSize();
    }

    /**
     * Current player height in pixels. It starts at the computed layout height and then follows
     * the app bar offset for vertical normal video.
     */
    private int playerHeight;

    private void updateLayoutSize() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74900).isSupported) {
            return;
        }
        if (webModel == null) {
            return;
        }

        ViewGroup.LayoutParams params = getLayoutParams();

        //竖版普通视频
        if (webModel.isVerticalNormal() && !webModel.isAdxVideo()) {
            // When the video is not an Adx video, the height is screen width times the play ratio,
            // for example 1080 × 1.5 = 1620. mode is the width that keeps the video's aspect at
            // that height, for example 1620 × 9/16 = 911.
            layoutType = (int) (DisplayUtils.getScreenWidth(getContext()) * webModel.getPlayRatio());
            scale = webModel.getVideoWidth() * 1.0f / webModel.getVideoHeight();
            mode = (int) (layoutType * scale);
            playerHeight = layoutType;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = layoutType;
        } else if (webModel.isImmersiveVideo()) {
            // Immersive video fills the parent in both directions.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            int newDuetVideoWidth = webModel.getVideoWidth();
            int newDuetVideoHeight = webModel.getVideoHeight();
            // Other videos are scaled to the screen width with their aspect kept: 1080 px for a
            // 1920×1080 video gives 1080/1920 × 1080 = 607. Zero or negative dimensions leave the
            // params untouched.
            if (newDuetVideoWidth > 0 && newDuetVideoHeight > 0) {
                int screenWidth = DisplayUtils.getScreenWidth(getContext());
                int mVideoHeight = (int) (1.0 * screenWidth / newDuetVideoWidth * newDuetVideoHeight);
                playerHeight = mVideoHeight;
                layoutType = mVideoHeight;
                mode = screenWidth;
                scale = webModel.getVideoWidth() * 1.0f / webModel.getVideoHeight();

                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = mVideoHeight;
            }
        }
    }


    public void adjustHeightByOffset(int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{verticalOffset}, this, quickRedirect, false, 74905).isSupported) {
            return;
        }
        if (videoView != null && webModel.isVerticalNormal()) {
            ViewGroup.LayoutParams params = videoView.getLayoutParams();
            // The offset is 0 or negative, so the player shrinks from layoutType by the collapsed
            // distance: 1620 with an offset of -300 gives 1320.
            playerHeight = layoutType + verticalOffset;
            params.height = playerHeight;

            videoView.setLayoutParams(params);
        }
    }

}
