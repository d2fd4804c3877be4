/*
 * Carries one contact-write message through an account lookup. When the lookup calls back, it asks
 * the data helper to refresh that message through notifyAccountSupplement. The returned user id
 * and account are not used, and with a null data helper nothing happens.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import com.ss.android.homed.pm_im.account.Callback2
import com.ss.android.homed.pm_im.account.UserAccount
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactWriteMessage
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder

class WriteInfoCallback : Callback2<String, UserAccount> {

    private val dataHelper: ChatMessageListBuilder?
    private val contact: UIContactWriteMessage

    constructor(dataHelper: ChatMessageListBuilder?, contact: UIContactWriteMessage) : super() {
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
