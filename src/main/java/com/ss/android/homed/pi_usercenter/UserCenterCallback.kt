/*
 * Single-method callback that receives a non-null String result.
 */
package com.ss.android.homed.pi_usercenter

interface UserCenterCallback {
    fun onResult (data : String)
}
