/*
 * Drives an Android MediaPlayer as a PlayerEngine. The setters store the source, surface and
 * looping, and also apply surface and looping to a live player. prepare discards any earlier
 * player, builds a new one from the stored values and prepares it asynchronously. Whether playback
 * starts when preparation completes depends on the paused flag at that moment, so pause and resume
 * may come before or after prepare.
 */
package com.ss.android.homed.pm_player;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

import com.ss.android.homed.pi_basemodel.player.PlayerConfig;
import com.ss.android.homed.pi_basemodel.player.PlayerEngine;

/**
 * A player engine on the platform's MediaPlayer: the source, surface and looping are kept and
 * applied when it is prepared; playback starts once prepared.
 */
public class MediaPlayerEngine implements PlayerEngine {
    private static final String TAG = "MediaPlayerEngine";

    private MediaPlayer player;
    private String dataSource;
    private Surface surface;
    private boolean looping;
    private PlayerConfig config;
    private boolean prepared;
    /**
     * Kept apart from the player, so a pause that arrives before preparation finishes still stops
     * the automatic start.
     */
    private boolean paused;

    @Override
    public void prepare() {
        if (dataSource == null) {
            return;
        }
        // Each prepare starts from a fresh player; the old one is freed and prepared is reset.
        release();
        player = new MediaPlayer();
        try {
            player.setDataSource(dataSource);
            player.setSurface(surface);
            player.setLooping(looping);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                if (!paused) {
                    mp.start();
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + dataSource, e);
            release();
        }
    }

    @Override
    public void setDataSource(String path) {
        this.dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void setLooping(boolean loop) {
        this.looping = loop;
        if (player != null) {
            player.setLooping(loop);
        }
    }

    @Override
    public void setListener(PlayerConfig config) {
        this.config = config;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public void pause() {
        paused = true;
        // Before preparation only the flag changes, and the prepared listener reads that flag.
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void resume() {
        paused = false;
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }
}
