/*
 * Callbacks that take a nullable Context, grouped by message type: card events take a
 * UIBGetPhoneGuideMessage and item events take a UIBGetPhoneMessage. Together they cover show,
 * bind, click, long click, delete and retry. Implementers must accept a null Context on every
 * method.
 */
package com.ss.android.homed.pm_im.chat.adapter.callback

import android.content.Context
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIBGetPhoneGuideMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIBGetPhoneMessage

interface ChatActionListener {

    fun onCardLongClick(context: Context?, message: UIBGetPhoneGuideMessage)

    fun onCardShow(context: Context?, message: UIBGetPhoneGuideMessage)

    fun onCardClick(context: Context?, message: UIBGetPhoneGuideMessage)

    fun onItemLongClick(context: Context?, message: UIBGetPhoneMessage)

    fun onItemShow(context: Context?, message: UIBGetPhoneMessage)

    fun onItemBind(context: Context?, message: UIBGetPhoneMessage)

    fun onItemClick(context: Context?, message: UIBGetPhoneMessage)

    /**
     * Takes the same arguments as onItemClick plus a Boolean that the caller passes through.
     */
    fun onItemClickWithFlag(context: Context?, message: UIBGetPhoneMessage, type: Boolean)

    fun onItemDelete(context: Context?, message: UIBGetPhoneMessage)

    fun onItemRetry(context: Context?, message: UIBGetPhoneMessage)
}
