/*
 * Lets a decoration item report a cancel or a message.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.callback

interface DecorationActionCallback {

    fun onCancel()

    fun onMessage(message: String?)
}
