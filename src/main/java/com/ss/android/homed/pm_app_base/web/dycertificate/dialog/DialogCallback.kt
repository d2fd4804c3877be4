/*
 * Receives the outcome of the authorization dialogs: either a bound platform uid or a dismissal.
 */
package com.ss.android.homed.pm_app_base.web.dycertificate.dialog

interface DialogCallback {
    fun onDismissed()
    fun onAuthorized(platformUid: String?)
}
