/*
 * Switches the player among play modes 1, 2 and 3, each served by a ModeHandler. The three request
 * methods first ask the player a mode query (isFullscreenActive, isPortraitActive and
 * isSmallWindowActive respectively) and return true at once when it holds. Otherwise
 * switchPlayMode restores the other handlers, applies the target one, records the mode on the
 * player and notifies the ad listener. Modes 1 and 3 also set the activity orientation and toggle
 * the window fullscreen flag when orientation changes are allowed. Handlers must be supplied
 * through setModeHandlers before any switch can succeed, and a back press leaves the player's
 * fullscreen mode through requestPortrait.
 */
package com.ss.android.videoweb.sdk.fragment2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.common.BackPressHandler;
import com.ss.android.videoweb.sdk.fragment.VideoWebManager;
import com.ss.android.videoweb.sdk.utils.DisplayUtils;
import com.ss.android.videoweb.sdk.video2.DetailVideoView2;

public class PlayModeController implements BackPressHandler {

    /**
     * Never reassigned after construction. onBackPressed checks it for null; the other methods
     * call it directly.
     */
    private DetailVideoView2 player;
    /**
     * When true, switches to modes 1 and 3 also change the requested orientation and the
     * fullscreen window flag.
     */
    private final boolean allowOrientationChange;
    /**
     * Any handler may be null; switching to that handler's mode then returns false and changes
     * nothing.
     */
    private ModeHandler portraitHandler;
    private ModeHandler landscapeHandler;
    private ModeHandler smallWindowHandler;

    public PlayModeController(DetailVideoView2 playerView, boolean orientationChange) {
        player = playerView;
        allowOrientationChange = orientationChange;
    }

    public boolean requestPortrait() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74992);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        boolean possible;
        // If player.isModeDefault() is already true, this counts as success without any switch.
        if (isFullscreenActive()) {
            possible = true;
        } else if (switchPlayMode(1)) {
            Activity activity = DisplayUtils.getActivity(player);
            if (allowOrientationChange && activity != null) {
                // The orientation and flag change happen only after a successful switch, and only
                // when an activity can be found from the player view.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            possible = true;
        } else {
            possible = false;
        }
        return possible;
    }

    public boolean requestLandscape() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74993);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        boolean possible;
        // If player.isModeFullscreen() already holds, this returns true without switching.
        if (isPortraitActive()) {
            possible = true;
        } else if (switchPlayMode(3)) {
            Activity activity = DisplayUtils.getActivity(player);
            if (allowOrientationChange && activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // The landscape lock comes with the window fullscreen flag, which requestPortrait
                // clears again on its way back.
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            possible = true;
        } else {
            possible = false;
        }
        return possible;
    }

    public boolean requestSmallWindow() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74991);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        boolean possible;
        // The small window involves no orientation or window flag change, only the handler swap
        // and notifications.
        if (isSmallWindowActive()) {
            possible = true;
        } else if (switchPlayMode(2)) {
            possible = true;
        } else {
            possible = false;
        }
        return possible;
    }

    private boolean switchPlayMode(int newMode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{newMode}, this, quickRedirect, false, 74987);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // For each target, every other handler that is set is restored before the target applies;
        // the View each restore returns is not used. An unknown mode number leaves switched false,
        // and a missing target handler returns before anything is restored.
        boolean switched = false;
        switch (newMode) {
            case 1: {
                // The target handler is checked first, and other handlers that are not set are
                // skipped when restoring.
                if (this.portraitHandler == null) {
                    return false;
                }
                if (this.landscapeHandler != null) {
                    this.landscapeHandler.restore();
                }
                if (this.smallWindowHandler != null) {
                    this.smallWindowHandler.restore();
                }
                this.portraitHandler.apply(player);
                switched = true;
                break;
            }
            case 2: {
                if (this.smallWindowHandler == null) {
                    return false;
                }
                if (this.portraitHandler != null) {
                    this.portraitHandler.restore();
                }
                if (this.landscapeHandler != null) {
                    this.landscapeHandler.restore();
                }
                this.smallWindowHandler.apply(player);
                switched = true;
                break;
            }
            case 3: {
                if (this.landscapeHandler == null) {
                    return false;
                }
                if (this.portraitHandler != null) {
                    this.portraitHandler.restore();
                }
                if (this.smallWindowHandler != null) {
                    this.smallWindowHandler.restore();
                }
                this.landscapeHandler.apply(player);
                switched = true;
                break;
            }
        }
        if (!switched) {
            return false;
        }
        // The player's mode is recorded only after its handler has applied. The ad listener, if
        // present, then receives the new mode number.
        player.setPlayMode(newMode);
        if (VideoWebManager.getInstance().getAdListener() != null) {
            VideoWebManager.getInstance().getAdListener().onPlayModeChanged(newMode);
        }
        return true;
    }

    public boolean isFullscreenActive() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74989);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return player.isModeDefault();
    }

    /**
     * Returns true while the player is in its fullscreen mode; requestLandscape treats that state
     * as already reached.
     */
    public boolean isPortraitActive() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74988);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return player.isModeFullscreen();
    }

    public boolean isSmallWindowActive() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74994);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return player.isModeMini();
    }

    /**
     * apply receives the player when this handler's mode is entered; restore is called on this
     * handler whenever a different mode is entered.
     */
    public interface ModeHandler {
        void apply(DetailVideoView2 player);

        View restore();
    }

    /**
     * Replaces all three handlers at once; passing null for one disables that mode.
     */
    public void setModeHandlers(ModeHandler portraitHandler, ModeHandler landscapeHandler,
                                ModeHandler smallWindowHandler) {
        this.portraitHandler = portraitHandler;
        this.landscapeHandler = landscapeHandler;
        this.smallWindowHandler = smallWindowHandler;
    }

    @Override
    public boolean onBackPressed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74990);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        DetailVideoView2 currentPlayer = player;
        if (currentPlayer == null) {
            return false;
        }
        // Back is consumed only in the player's fullscreen mode and only when requestPortrait
        // succeeds; otherwise the press passes on.
        if (currentPlayer.isModeFullscreen()) {
            return requestPortrait();
        }
        return false;
    }

    /**
     * Patch hook read by the methods that open with a PatchProxy call; a supported result replaces
     * the method body.
     */
    public static ChangeQuickRedirect quickRedirect;
}
