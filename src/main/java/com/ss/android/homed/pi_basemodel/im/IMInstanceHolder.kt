/*
 * Declares no members, only an empty companion object that extensions can attach to.
 */
package com.ss.android.homed.pi_basemodel.im

interface IMInstanceHolder {
    companion object {}
}
