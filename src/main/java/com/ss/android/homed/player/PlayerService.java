/*
 * Declares the player module's service. It creates a player fragment or holder view, reads the
 * engine configuration, opens a player for a URL with or without ad log parameters, starts a
 * player from an engine, and registers a listener. The @Module annotation carries the implementing
 * class and package names.
 */
package com.ss.android.homed.player;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bytedance.ies.sm.service.Module;
import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.player.PlayerEngine;
import com.ss.android.homed.pi_basemodel.player.PlayerHolder;

@Module(className = "com.ss.android.homed.pm_player.PlayerServiceModule", packageName = "com.ss.android.homed.pm_player")
public interface PlayerService {

    Fragment createFragment(String tag);

    PlayerHolder createPlayerView(Context context);

    PlayerEngine getPlayerConfig();

    void openPlayer(Context context, String url, String title, ILogParams logParams, ResultListener2 listener);

    void openPlayerWithAd(Context context, String url, String title, ILogParams logParams, IADLogParams adParams,
                          ResultListener2 listener);

    /**
     * Takes a PlayerEngine, the same type that getPlayerConfig returns.
     */
    void startPlayer(Context context, PlayerEngine playerConfig, ILogParams logParams);

    void registerListener(PlayerListener listener);

}
