/*
 * Owns one MediaPlayerEngine for the fragment's whole life and ties it to the view lifecycle: the
 * view is built with the engine prepared, the engine is paused and resumed with the fragment, and
 * it is released when the view goes.
 */
package com.ss.android.homed.pm_player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A page that plays the video given in its arguments ("url", "loop") on its own surface.
 */
public class PlayerFragment extends Fragment {
    public static final String ARG_TAG = "tag";
    public static final String ARG_URL = "url";
    public static final String ARG_LOOP = "loop";

    private final MediaPlayerEngine engine = new MediaPlayerEngine();

    /**
     * Only the tag is put into the arguments; unless url is added to them elsewhere, the view
     * comes up empty and nothing is prepared.
     */
    public static PlayerFragment newInstance(String tag) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SurfacePlayerHolder holder = new SurfacePlayerHolder(inflater.getContext());
        Bundle args = getArguments();
        String url = args != null ? args.getString(ARG_URL) : null;
        if (url != null) {
            engine.setDataSource(url);
            engine.setLooping(args.getBoolean(ARG_LOOP, false));
            // The surface is offered before prepare so the new player can take it; if it is not
            // valid yet, the holder supplies it on surfaceCreated.
            holder.setPlayer(engine);
            engine.prepare();
        }
        return holder;
    }

    @Override
    public void onPause() {
        super.onPause();
        engine.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        engine.resume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        engine.release();
    }

    public MediaPlayerEngine getEngine() {
        return engine;
    }
}
