/*
 * Base RelativeLayout for the play-mode layouts. bind stores the model and player controller, and
 * apply hands the layout the video view. restore detaches that view from its parent and gives it
 * back, clearing the field so a second restore returns null. The layout also keeps a set of
 * deferred tasks that are queued one by one and later run together.
 */
package com.ss.android.videoweb.sdk.fragment2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.domain.VideoWebModel;
import com.ss.android.videoweb.sdk.utils.ViewUtils;
import com.ss.android.videoweb.sdk.video2.DetailVideoView2;
import com.ss.android.videoweb.sdk.video2.VideoPlayerController;

import java.util.HashSet;
import java.util.Set;

public abstract class VideoWebBaseLayout extends RelativeLayout implements PlayModeController.ModeHandler {
    public static ChangeQuickRedirect quickRedirect;
    protected DetailVideoView2 videoView;
    protected VideoPlayerController playbackController;
    /**
     * The order in which tasks run is not defined. Adding the same instance twice keeps one entry,
     * and runPendingTasks does not empty the set, so each call runs every stored task again.
     */
    private Set<Runnable> pendingTasks = new HashSet<>();
    protected int layoutType;
    protected float scale;
    protected VideoWebModel webModel;
    protected int mode;

    public VideoWebBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(VideoWebModel webModel, VideoPlayerController playbackController) {
        this.webModel = webModel;
        this.playbackController = playbackController;
    }

    @Override
    public void apply(DetailVideoView2 videoView) {
        // Only stores the view; nothing here adds it to this layout.
        this.videoView = videoView;
    }

    @Override
    public View restore() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74763);
        if (proxyResult.isSupported) return (View) proxyResult.result;
        if (videoView == null) {
            return null;
        }
        ViewUtils.removeFromParent(videoView);
        DetailVideoView2 temp = videoView;
        videoView = null;
        return temp;
    }

    public final void addPendingTask(Runnable task) {
        if (PatchProxy.proxy(new Object[]{task}, this, quickRedirect, false, 74765).isSupported) {
            return;
        }
        // Null tasks are dropped so runPendingTasks never calls run on null.
        if (task == null) {
            return;
        }
        pendingTasks.add(task);
    }

    public final void runPendingTasks() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74764).isSupported) {
            return;
        }
        for (Runnable task : pendingTasks) {
            task.run();
        }
    }
}
