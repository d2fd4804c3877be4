package com.ss.android.homed.pm_app_base.actions.depend;

import com.ss.android.homed.pi_actions.ActionsCallback;

/**
 * Host side of the actions module: handed to IActionsService.init. ActionsCallback declares no
 * members, so nothing is overridden here.
 */
public class ActionsCallbackImpl implements ActionsCallback {
}
