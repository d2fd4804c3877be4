package com.ss.android.homed.action;

import android.content.Context;

/**
 * A module's action that runs against a context; the user-center bridge looks it up by class
 * and performs it when asked.
 */
public interface ContextActionService {

    void perform(Context context);
}
