/*
 * Serves PlayerService as a singleton. In-app playback is built from SurfacePlayerHolder views,
 * PlayerFragment pages and new MediaPlayerEngine instances. openPlayer hands a URL to whatever
 * installed app handles video through an ACTION_VIEW intent and reports through ResultListener2
 * whether one was started. The registered PlayerListener is only stored.
 */
package com.ss.android.homed.pm_player;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.player.PlayerEngine;
import com.ss.android.homed.pi_basemodel.player.PlayerHolder;
import com.ss.android.homed.player.PlayerListener;
import com.ss.android.homed.player.PlayerService;

/**
 * The player service: player pages, surfaces and engines on the platform's media player; a video
 * link is played by the device's video player.
 */
public class PlayerManager implements PlayerService {
    /**
     * Result code when no activity could be started; a successful open reports 0.
     */
    public static final int ERROR_NOT_OPENED = -1;

    private static class InstanceHolder {
        static final PlayerManager INSTANCE = new PlayerManager();
    }

    private PlayerListener listener;

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Fragment createFragment(String tag) {
        return PlayerFragment.newInstance(tag);
    }

    @Override
    public PlayerHolder createPlayerView(Context context) {
        return context != null ? new SurfacePlayerHolder(context) : null;
    }

    @Override
    public PlayerEngine getPlayerConfig() {
        // Returns a new engine on every call; nothing is shared between callers.
        return new MediaPlayerEngine();
    }

    @Override
    public void openPlayer(Context context, String url, String title, ILogParams logParams, ResultListener2 listener) {
        boolean opened = play(context, url, title);
        if (listener != null) {
            listener.onResult(opened, opened ? 0 : ERROR_NOT_OPENED);
        }
    }

    @Override
    public void openPlayerWithAd(Context context, String url, String title, ILogParams logParams, IADLogParams adParams, ResultListener2 listener) {
        // Ad parameters take no part; this behaves exactly like openPlayer.
        openPlayer(context, url, title, logParams, listener);
    }

    @Override
    public void startPlayer(Context context, PlayerEngine playerConfig, ILogParams logParams) {
        if (playerConfig == null) {
            return;
        }
        // resume clears the paused flag, so the engine starts playing once its asynchronous
        // preparation completes; with no source set, prepare does nothing.
        playerConfig.prepare();
        playerConfig.resume();
    }

    @Override
    public void registerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public PlayerListener getListener() {
        return listener;
    }

    private static boolean play(Context context, String url, String title) {
        // A null context or an empty URL fails at once and is reported as ERROR_NOT_OPENED.
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
