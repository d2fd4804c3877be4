/*
 * Picture-in-picture playback starts in setPlaySource, which drops any old engine, builds a new
 * one through the plug-in's PlayerFactory, lets the source configure it and plays from the given
 * millisecond. The TextureView's surface and the engine can appear in either order, so the surface
 * callback and setPlaySource each attach the surface to whichever already exists. Engine play
 * states become started or stopped calls on the listener, and the engine is released when the view
 * leaves its window.
 */
package com.alvabex.xg_base_video_player.picture_in_picture.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.alvabex.xg_base_video_player.BaseEngineListener;
import com.alvabex.xg_base_video_player.XgBaseVideoPlayerPlugin;
import com.alvabex.xg_base_video_player.source.IPlaySource;
import com.ss.ttvideoengine.SeekCompletionListener;
import com.ss.ttvideoengine.TTVideoEngine;

/**
 * The picture-in-picture player view: plays a player's source on its own engine from a given
 * position, renders into a texture view and tells its listener when the movie starts and stops.
 */
public class MovieView extends FrameLayout {

    /** Told when playback starts and when it stops (pause, end or stop). */
    public interface MovieListener {
        void onMovieStarted();

        void onMovieStopped();
    }

    private final TextureView textureView;
    private TTVideoEngine engine;
    private MovieListener movieListener;

    public MovieView(Context context) {
        this(context, null);
    }

    public MovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The surface can become available before setPlaySource has made an engine;
                // setPlaySource then attaches it itself.
                if (engine != null) {
                    engine.setSurface(new Surface(surface));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true tells TextureView to release the SurfaceTexture itself, so the
                // engine lets go of the surface first.
                if (engine != null) {
                    engine.setSurface(null);
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    public void setMovieListener(MovieListener listener) {
        movieListener = listener;
    }

    /** Plays the source on a new engine (releasing the previous one), starting at the position. */
    public void setPlaySource(IPlaySource source, long positionInMS) {
        // Releasing first means a null source leaves the view with no engine, and a new source
        // never reuses the old engine.
        release();
        if (source == null) {
            return;
        }
        engine = XgBaseVideoPlayerPlugin.sPlayerFactory.createEngine(getContext(), source.getSourceString());
        engine.setListener(new BaseEngineListener() {
            @Override
            public void onPlaybackStateChanged(TTVideoEngine e, int state) {
                if (movieListener == null) {
                    return;
                }
                // Every state other than playing counts as a stop, paused included.
                if (state == TTVideoEngine.PLAYBACK_STATE_PLAYING) {
                    movieListener.onMovieStarted();
                } else {
                    movieListener.onMovieStopped();
                }
            }
        });
        // When the texture already exists its available callback has run before this engine
        // existed, so the surface is attached here.
        if (textureView.getSurfaceTexture() != null) {
            engine.setSurface(new Surface(textureView.getSurfaceTexture()));
        }
        // The source configures the engine before the start time is set and play is called; the
        // position is cast to int milliseconds.
        source.setupEngine(engine, getContext());
        engine.setStartTime((int) positionInMS);
        engine.play();
    }

    public void play() {
        if (engine != null) {
            engine.play();
        }
    }

    public void pause() {
        if (engine != null) {
            engine.pause();
        }
    }

    public void rewind(int stepMs) {
        // No lower clamp here: seekTo raises a negative target to 0, so position 3000 with step
        // 10000 seeks to 0.
        seekTo(getCurrentPosition() - stepMs);
    }

    public void fastForward(int stepMs) {
        long target = getCurrentPosition() + stepMs;
        long duration = getDuration();
        // A duration of 0 leaves the target unclamped; with position 55000, step 10000 and
        // duration 60000 the seek goes to 60000.
        seekTo(duration > 0 ? Math.min(target, duration) : target);
    }

    private void seekTo(long position) {
        if (engine != null) {
            engine.seekTo((int) Math.max(0, position), new SeekCompletionListener() {
                @Override
                public void onCompletion(boolean success) {
                }
            });
        }
    }

    public long getCurrentPosition() {
        return engine == null ? 0 : engine.getCurrentPlaybackTime();
    }

    public long getDuration() {
        return engine == null ? 0 : engine.getDuration();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    private void release() {
        if (engine != null) {
            // releaseAsync returns without waiting; nulling the field makes play, pause and seeks
            // do nothing until setPlaySource runs again.
            engine.releaseAsync();
            engine = null;
        }
    }
}
