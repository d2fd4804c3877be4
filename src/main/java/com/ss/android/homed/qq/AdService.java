package com.ss.android.homed.qq;

/** The ad service contract; the app base supplies AdServiceImpl, which adds nothing. */
public interface AdService {
}
