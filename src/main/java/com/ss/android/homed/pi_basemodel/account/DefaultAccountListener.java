/*
 * Implements AccountStateListener with empty bodies, so a subclass overrides only the events it
 * needs.
 */
package com.ss.android.homed.pi_basemodel.account;

public class DefaultAccountListener implements AccountStateListener {
    @Override
    public void onLogin() {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onCancel() {

    }
}
