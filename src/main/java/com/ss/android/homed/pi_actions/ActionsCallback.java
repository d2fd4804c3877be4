/*
 * Empty interface passed to IActionsService.init; it declares no callbacks.
 */
package com.ss.android.homed.pi_actions;

public interface ActionsCallback {

}
