/*
 * Keeps a PlayerEngine pointed at the view's current drawing surface. setPlayer passes the surface
 * if it is already valid, surfaceCreated passes it once it exists, and surfaceDestroyed pauses the
 * player and detaches it.
 */
package com.ss.android.homed.pm_player;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ss.android.homed.pi_basemodel.player.PlayerEngine;
import com.ss.android.homed.pi_basemodel.player.PlayerHolder;

/**
 * A surface view the video is drawn on; its player gets the surface as soon as it exists.
 */
public class SurfacePlayerHolder extends SurfaceView implements PlayerHolder, SurfaceHolder.Callback {
    private PlayerEngine player;

    public SurfacePlayerHolder(Context context) {
        super(context);
        // Registered at construction so the first surfaceCreated is not missed.
        getHolder().addCallback(this);
    }

    @Override
    public Surface getSurface() {
        Surface surface = getHolder().getSurface();
        // Returns null rather than an invalid surface, so a player attached too early gets null
        // and waits for surfaceCreated.
        return surface != null && surface.isValid() ? surface : null;
    }

    @Override
    public void setPlayer(PlayerEngine player) {
        this.player = player;
        if (player != null) {
            player.setSurface(getSurface());
        }
    }

    @Override
    public PlayerEngine getPlayer() {
        return player;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            // The pause comes first so the player is not left running without a surface.
            player.pause();
            player.setSurface(null);
        }
    }
}
