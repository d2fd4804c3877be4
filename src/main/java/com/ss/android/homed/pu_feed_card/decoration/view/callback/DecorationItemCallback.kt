/*
 * Lets item views report a type change, or a changed item with its player callback. It also hands
 * each bound item its value, message or action callback together with the current
 * DecorationFormState.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.callback

import com.ss.android.homed.pi_basemodel.listener.PlayerCallbacks
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationFormState

interface DecorationItemCallback {

    fun onItemTypeChanged(form: String?)

    fun onDataBound(formState: DecorationFormState, item: DecorationValueCallback)

    fun onMessageBound(formState: DecorationFormState, item: DecorationMessageCallback)

    fun onActionBound(formState: DecorationFormState, item: DecorationActionCallback)

    fun onItemChanged(item: Int, playerCallback: PlayerCallbacks.PlayerCallback)
}
