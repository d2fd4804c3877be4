/*
 * Account policy whose single check returns true for any context, null included.
 */
package com.ss.android.homed.shell.account

import android.content.Context

class DefaultAccountPolicy : com.ss.android.account.c.a {
    override fun a(context: Context?): Boolean {
        return true
    }
}
