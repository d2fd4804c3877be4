package com.ss.android.homed.pm_app_base.player.depend;

import com.ss.android.homed.player.PlayerListener;

/**
 * Host side of the player module: registered through PlayerService.registerListener. PlayerListener
 * declares no members, so nothing is overridden here.
 */
public class PlayerListenerImpl implements PlayerListener {
}
