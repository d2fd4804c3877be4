/*
 * A bottom bar inside a CoordinatorLayout that shows an app icon, a source line, a title and a
 * download action button, sends taps to one listener, and shows the download states the download
 * manager reports. Each subclass inflates its own layout and then calls initViews, which finds the
 * four views and wires their clicks. Each subclass also sets the behavior field, which getBehavior
 * hands to the CoordinatorLayout. create picks a subclass from the model. bindDownloadAd registers
 * a status listener, startInstallListening repeats that binding on a Timer thread, and detaching
 * or stopInstallListening cancels the timer. Code that touches the timer field locks on this bar.
 */
package com.ss.android.videoweb.sdk.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ss.android.videoweb.sdk.AppDownloadManager;
import com.ss.android.videoweb.sdk.ImageLoader;
import com.ss.android.videoweb.sdk.R;
import com.ss.android.videoweb.sdk.domain.VideoWebModel;
import com.ss.android.videoweb.sdk.domain.config.VideoWebBottomBarUIConfig;
import com.ss.android.videoweb.sdk.fragment.VideoWebManager;
import com.ss.android.videoweb.sdk.widget.DownloadProgressView;
import com.ss.android.videoweb.sdk.widget.RoundImageView;
import com.ss.android.videoweb.sdk.widget.VideoLandingAppBarLayout;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsBottomGuideBar extends RelativeLayout implements CoordinatorLayout.AttachedBehavior {

    protected RoundImageView iconView;
    protected TextView sourceView;
    protected TextView titleView;
    protected DownloadProgressView actionView;
    protected BottomBarBehavior behavior;
    public ComponentsClickListener componentsClickListener;
    /**
     * When true, BottomBarBehavior takes the VideoLandingAppBarLayout as a dependency and moves
     * the bar with it. create sets this to false for immersive download ads.
     */
    protected boolean stickWithVideo = true;
    /**
     * Created on the first bindDownloadAd call that finds a download manager, and reused after
     * that. Its flags drive isDownloading and decide when the install timer stops.
     */
    public DownloadStatusListener downloadListener;
    /**
     * Null when no listening is running. It is always read and written under this bar's monitor,
     * and it is set back to null after cancel because a cancelled java.util.Timer cannot schedule
     * again.
     */
    public Timer installListeningTimer;

    public AbsBottomGuideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Precondition: the layout with these four ids must already be inflated into this view.
     * Otherwise findViewById returns null and setClickListeners throws. Subclasses therefore
     * inflate before calling super.
     */
    public void initViews(Context context, AttributeSet attrs) {
        iconView = findViewById(R.id.wv_sdk_icon_view);
        sourceView = findViewById(R.id.wv_sdk_source_view);
        titleView = findViewById(R.id.wv_sdk_title_view);
        actionView = findViewById(R.id.wv_sdk_action_view);
        setClickListeners();
    }

    public void setIconUrl(String imgUrl) {
        // With no image loader registered, the URL is dropped and the icon keeps whatever it
        // showed before.
        ImageLoader imageLoader = VideoWebManager.getInstance().getShareListener();
        if (imageLoader == null) {
            return;
        }
        imageLoader.loadImage(iconView, imgUrl);
    }

    public void setIconRes(@DrawableRes int res) {
        ImageLoader imageLoader = VideoWebManager.getInstance().getShareListener();
        if (imageLoader != null) {
            imageLoader.loadImageRes(iconView, res);
        } else {
            // Without an image loader, the resource is set on the icon view directly, so a
            // resource icon always shows.
            iconView.setImageResource(res);
        }
    }

    public void setUnreachedColor(int color) {
        actionView.setUnreachedColor(color);
    }

    public void setReachedColor(int color) {
        actionView.setReachedColor(color);
    }

    public void setSource(CharSequence source) {
        sourceView.setText(source);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setActionTxt(CharSequence txt) {
        actionView.setText(txt);
    }

    @Override
    public void setVisibility(int visibility) {
        // The "othershow" event fires only on a change from not visible to VISIBLE, so repeated
        // VISIBLE calls track nothing. A new view already starts VISIBLE, so create's
        // setVisibility(VISIBLE) on a horizontal bar tracks nothing. An immersive bar starts GONE,
        // so the first time it is made VISIBLE it tracks once.
        if (getVisibility() != VISIBLE && visibility == VISIBLE) {
            VideoWebManager.getInstance().trackLandingPageEvent(getContext(), "othershow", "card", null);
        }
        super.setVisibility(visibility);
    }

    /**
     * Each handler reads componentsClickListener at tap time, so the listener can be set or
     * replaced after initViews, and taps are ignored while it is null.
     */
    private void setClickListeners() {
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (componentsClickListener != null) {
                    componentsClickListener.onIconClick();
                }
            }
        });
        sourceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (componentsClickListener != null) {
                    componentsClickListener.onSourceClick();
                }
            }
        });
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (componentsClickListener != null) {
                    componentsClickListener.onTitleClick();
                }
            }
        });
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (componentsClickListener != null) {
                    componentsClickListener.onActionClick();
                }
            }
        });
    }

    /**
     * Keeps the bar's bottom, plus its bottom margin, pinned to the bottom of the landing app bar
     * by shifting it vertically. The four overrides delegate to public methods so that subclasses
     * can change one step.
     */
    protected static class BottomBarBehavior extends ViewOffsetBehavior<AbsBottomGuideBar> {

        public BottomBarBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, AbsBottomGuideBar child, View dependency) {
            return dependsOnAppBar(parent, child, dependency);
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, AbsBottomGuideBar child, View dependency) {
            return updateOffsetFromAppBar(parent, child, dependency);
        }

        @Override
        public void onDependentViewRemoved(CoordinatorLayout parent, AbsBottomGuideBar child, View dependency) {
            onAppBarRemoved(parent, child, dependency);
        }

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, AbsBottomGuideBar child, int layoutDirection) {
            return layoutBar(parent, child, layoutDirection);
        }

        public boolean layoutBar(CoordinatorLayout parent, AbsBottomGuideBar child, int layoutDirection) {
            return super.onLayoutChild(parent, child, layoutDirection);
        }

        public boolean dependsOnAppBar(CoordinatorLayout parent, AbsBottomGuideBar child, View dependency) {
            // When stickWithVideo is false, no view counts as a dependency, so changes to the app
            // bar never move the bar.
            return child.stickWithVideo && dependency instanceof VideoLandingAppBarLayout;
        }

        public boolean updateOffsetFromAppBar(CoordinatorLayout parent, AbsBottomGuideBar child, View dependency) {
            // A bar that is not VISIBLE is left where it is, and false tells CoordinatorLayout
            // that nothing moved.
            if (dependency instanceof VideoLandingAppBarLayout && child.getVisibility() == VISIBLE) {
                int marginBottom = 0;
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params instanceof MarginLayoutParams) {
                    marginBottom = ((MarginLayoutParams)params).bottomMargin;
                }
                // The current offset is taken back out of getBottom, so the new offset is measured
                // from the bar's position without an offset. Example: app bar bottom 600, child
                // bottom 1500, margin 20, current offset -300 gives 600 - (1500 + 20 + 300) =
                // -1220.
                int offset = dependency.getBottom() - (child.getBottom() + marginBottom - getTopAndBottomOffset());
                setTopAndBottomOffset(offset);
                return true;

            } else {
                return false;
            }
        }

        public void onAppBarRemoved(CoordinatorLayout parent, AbsBottomGuideBar child, View dependency) {
            super.onDependentViewRemoved(parent, child, dependency);
            // Resetting the offset to 0 puts the bar back at its plain layout position once the
            // app bar is gone.
            setTopAndBottomOffset(0);
        }
    }

    /**
     * With no download manager, this only logs a tracking event. Otherwise it binds with an extra
     * JSON object whose is_immersive is 1 or 0. model must be non-null in that case because it is
     * dereferenced.
     */
    public void bindDownloadAd(VideoWebModel model) {
        AppDownloadManager downloadManager = VideoWebManager.getInstance().getInteractor();
        VideoWebManager.getInstance().trackAdLabelEvent("AbsBottomGuideBar", "bindDownloadAd start");

        if (downloadManager != null) {
            JSONObject extra = new JSONObject();
            try {
                extra.put("is_immersive", model.isImmersiveVideo() ? 1 : 0);
            } catch (JSONException e) {

            }
            // The listener is reused, so the timer's repeated rebinds all report into the same
            // listener and the same flags.
            if (downloadListener == null) {
                downloadListener = new DownloadStatusListener(actionView);
            }
            VideoWebManager.getInstance().trackAdLabelEvent("AbsBottomGuideBar", "bindDownloadAd");
            downloadManager.bindDownload(
                    getContext(),
                    model.getAdId(),
                    model.getDownloadUrl(),
                    downloadListener,
                    model,
                    extra
            );
        }
    }

    /**
     * Turns each download callback into a button status and a text. hasStatus is false only after
     * onIdle. hasAppInstalled is set only by onInstalled and is never cleared.
     */
    private static class DownloadStatusListener implements AppDownloadManager.AppDownloadListener {
        private final Context context;

        private final DownloadProgressView progressView;

        public boolean hasAppInstalled;

        /**
         * 是否有相关下载状态的展示
         */
        public boolean hasStatus;

        DownloadStatusListener(DownloadProgressView progressView) {
            context = progressView.getContext();
            this.progressView = progressView;
        }

        @Override
        public void onIdle() {
            VideoWebManager.getInstance().trackAdLabelEvent("AbsBottomGuideBar", "DownloadStatusListener onIdle");

            progressView.setStatus(DownloadProgressView.Status.IDLE);
            progressView.setText(context.getString(R.string.wv_sdk_download_action_idle));
            hasStatus = false;
        }

        @Override
        public void onDownloading(int progress) {
            progressView.setStatus(DownloadProgressView.Status.DOWNLOADING);
            // The progress value is used twice: formatted into the label string and drawn as the
            // fill of the button.
            progressView.setText(context.getString(R.string.wv_sdk_download_progress, progress));
            progressView.setProgressInt(progress);
            hasStatus = true;
        }

        @Override
        public void onPause(int progress) {
            VideoWebManager.getInstance().trackAdLabelEvent("AbsBottomGuideBar", "DownloadStatusListener onPause");
            // A pause keeps the DOWNLOADING status, so the progress fill stays, and only the label
            // changes.
            progressView.setStatus(DownloadProgressView.Status.DOWNLOADING);
            progressView.setText(context.getString(R.string.wv_sdk_download_pause));
            progressView.setProgressInt(progress);
            hasStatus = true;
        }

        @Override
        public void onFinish() {
            VideoWebManager.getInstance().trackAdLabelEvent("AbsBottomGuideBar", "DownloadStatusListener onFinish");
            progressView.setStatus(DownloadProgressView.Status.FINISH);
            progressView.setText(context.getString(R.string.wv_sdk_download_finish));
            hasStatus = true;
        }

        @Override
        public void onFail() {
            VideoWebManager.getInstance().trackAdLabelEvent("AbsBottomGuideBar", "DownloadStatusListener onFail");

            // A failure returns the button to the IDLE look but leaves hasStatus true, so
            // isDownloading still reports true after a failure.
            progressView.setStatus(DownloadProgressView.Status.IDLE);
            progressView.setText(context.getString(R.string.wv_sdk_download_fail));
            hasStatus = true;
        }

        @Override
        public void onInstalled() {
            VideoWebManager.getInstance().trackAdLabelEvent("AbsBottomGuideBar", "DownloadStatusListener onInstalled");
            progressView.setStatus(DownloadProgressView.Status.FINISH);
            progressView.setText(context.getString(R.string.wv_sdk_download_installed));
            hasAppInstalled = true;
            hasStatus = true;
        }
    }

    // Re-binds the download every 2 seconds until the app is reported as installed.
    public void startInstallListening() {
        // Calls are not deduplicated: each one schedules another repeating task on the same timer.
        // The task also needs downloadListener to be set, so if no binding has ever created the
        // listener, the first tick cancels the timer. Each rebind reads the model from
        // VideoWebManager, not from an argument.
        synchronized (this) {
            if (installListeningTimer == null) {
                installListeningTimer = new Timer();
            }
            installListeningTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (AbsBottomGuideBar.this) {
                        // The timer-null check runs under the same lock that detach and
                        // stopInstallListening take, so a tick that was already queued after they
                        // cancel goes to the else branch instead of rebinding.
                        if (installListeningTimer != null && downloadListener != null && !downloadListener.hasAppInstalled) {
                            VideoWebManager.getInstance().trackAdLabelEvent("AbsBottomGuideBar", "mAppInstallationListeningTimer not mHasAppInstalled ");

                            bindDownloadAd(VideoWebManager.getInstance().getModel());
                        } else {
                            if (installListeningTimer != null) {
                                VideoWebManager.getInstance().trackAdLabelEvent("AbsBottomGuideBar", "mAppInstallationListeningTimer.cancel()");

                                // Cancelling from inside the timer's own task stops any further
                                // runs. Setting the field to null lets a later
                                // startInstallListening create a fresh Timer.
                                installListeningTimer.cancel();
                                installListeningTimer = null;
                            } else {
                                VideoWebManager.getInstance().trackAdLabelEvent("AbsBottomGuideBar", "mAppInstallationListeningTimer == null");

                            }
                        }
                    }
                }
            }, 2000, 2000);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        VideoWebManager.getInstance().trackAdLabelEvent("AbsBottomGuideBar", "onDetachedFromWindow");

        // Unbinding and cancelling happen under the same lock as the timer task, so no tick can
        // rebind after the unbind. The model from VideoWebManager must be non-null whenever a
        // download manager is present.
        synchronized (this) {
            AppDownloadManager downloadManager = VideoWebManager.getInstance().getInteractor();
            if (downloadManager != null) {
                VideoWebModel model = VideoWebManager.getInstance().getModel();
                downloadManager.unbindDownload(
                        getContext(),
                        model.getDownloadUrl(),
                        model
                );
            }
            if (installListeningTimer != null) {
                installListeningTimer.cancel();
                installListeningTimer = null;
            }
        }
    }

    public void stopInstallListening() {
        synchronized (this) {
            if (installListeningTimer != null) {
                installListeningTimer.cancel();
                installListeningTimer = null;
            }
        }
    }


    public void setStickWithVideo(boolean stickWithVideo) {
        this.stickWithVideo = stickWithVideo;
    }

    @Override
    public CoordinatorLayout.Behavior<?> getBehavior() {
        return behavior;
    }

    public void setComponentsClickListener(ComponentsClickListener componentsClickListener) {
        this.componentsClickListener = componentsClickListener;
    }

    public boolean isDownloading() {
        // Becomes true once any state other than idle has been reported, including paused,
        // finished, failed and installed. It stays false before any binding.
        return downloadListener != null && downloadListener.hasStatus;
    }

    public void clearIcon() {
        // iconView is assigned only in initViews, hence the null check.
        if (iconView != null) {
            iconView.setImageBitmap(null);
        }
    }

    /**
     * Returns null for a null model, and also for any model that is neither immersive nor a
     * horizontal download ad. An immersive bar starts GONE and sticks to the video only when the
     * model is not a download ad. It sets its background for horizontal immersive video.
     */
    public static AbsBottomGuideBar create(Context context, VideoWebModel model) {
        if (model == null) {
            return null;
        }

        AbsBottomGuideBar bar = null;
        if (model.isImmersiveVideo()) {
            bar = new ImmersiveBotGuideBar(context);
            bar.setVisibility(GONE);
            bar.setStickWithVideo(!model.isDownloadAd());
            bar.setBarBackground(model.isImmersiveHorizontal());
        } else if (model.isHorizonVideo() && model.isDownloadAd()) {
            // 横屏目前只支持下载广告样式
            bar = model.isNewMiddlePage() ? new NewMiddlePageGuideBar(context) : new HorizontalBotGuideBar(context);

            // Config is applied before the bar is shown. A null config is handled by the subclass
            // override.
            bar.applyUIConfig(model.getBottomBarUIConfig());
            bar.setVisibility(VISIBLE);
            bar.setStickWithVideo(true);
        }

        return bar;
    }

    /**
     * A no-op hook in the base class. HorizontalBotGuideBar overrides it to colour the action
     * button.
     */
    public void applyUIConfig(VideoWebBottomBarUIConfig config) {
    }

    /**
     * A no-op hook in the base class. ImmersiveBotGuideBar overrides it to swap in a horizontal
     * background.
     */
    public void setBarBackground(boolean isHorizontal) {
    }

    public interface ComponentsClickListener {
        void onIconClick();

        void onSourceClick();

        void onTitleClick();

        void onActionClick();
    }
}
