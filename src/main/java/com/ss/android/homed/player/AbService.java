package com.ss.android.homed.player;

/** The player's A/B-test service contract; the app base supplies AbServiceImpl, which adds nothing. */
public interface AbService {
}
