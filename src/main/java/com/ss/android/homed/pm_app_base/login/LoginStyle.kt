/*
 * Immutable holder of the half-screen flag read from login settings.
 */
package com.ss.android.homed.pm_app_base.login

class LoginStyle(private val halfScreen: Boolean) {

    fun getHalfScreen(): Boolean {
        return halfScreen
    }
}
