/*
 * Empty marker interface that PlayerService.registerListener accepts.
 */
package com.ss.android.homed.player;

public interface PlayerListener {

}
