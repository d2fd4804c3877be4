package com.ss.android.homed.pi_actions;

/** The actions service contract; the app base supplies ActionsServiceImpl, which adds nothing. */
public interface ActionsService {
}
