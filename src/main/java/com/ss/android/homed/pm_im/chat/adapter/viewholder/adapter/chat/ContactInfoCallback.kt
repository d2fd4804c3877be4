/*
 * Carries one contact-get message through an account lookup. When the lookup calls back, it tells
 * the data helper to refresh that message through notifyAccountSupplement. The user id and account
 * passed back are ignored, and with a null data helper the callback does nothing.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import com.ss.android.homed.pm_im.account.Callback2
import com.ss.android.homed.pm_im.account.UserAccount
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactGetMessage
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder

class ContactInfoCallback : Callback2<String, UserAccount> {

    private val dataHelper: ChatMessageListBuilder?
    private val contact: UIContactGetMessage

    constructor(dataHelper: ChatMessageListBuilder?, contact: UIContactGetMessage) : super() {
        this.dataHelper = dataHelper
        this.contact = contact
    }

    override fun onCall(userId: String?, account: UserAccount?) {
        onInfoLoaded(userId, account)
    }

    fun onInfoLoaded(userId: String?, account: UserAccount?) {
        dataHelper?.notifyAccountSupplement(contact)
    }
}
