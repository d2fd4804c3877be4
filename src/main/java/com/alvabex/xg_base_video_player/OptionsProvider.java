package com.alvabex.xg_base_video_player;

/** The host's hook into each player: a delegate that sees the player's engine events. */
public interface OptionsProvider {
    PlayerEventDelegate createEventDelegate(FlutterVideoPlayer player);
}
