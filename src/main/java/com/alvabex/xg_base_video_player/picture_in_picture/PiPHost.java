/*
 * Supplies PiPChannelHandler with its context, the current activity, and a play source looked up
 * by the texture id it passes.
 */
package com.alvabex.xg_base_video_player.picture_in_picture;

import android.app.Activity;
import android.content.Context;

import com.alvabex.xg_base_video_player.source.IPlaySource;

public interface PiPHost {
    Context getContext();

    Activity getActivity();

    IPlaySource getPlaySource(long positionInMS);
}
