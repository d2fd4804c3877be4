/*
 * Reports a success or failure message; either may be null.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.callback

interface DecorationMessageCallback {

    fun onSuccess(message: String?)

    fun onFailure(message: String?)
}
