/*
 * Reports an action code with a success flag and returns a Boolean.
 */
package com.ss.android.homed.pi_basemodel.advisoryinfo

interface AdvisoryCallback {

    fun onAction(action: Int, result: Boolean): Boolean
}
