package com.ss.android.homed.pm_im.chat.view

/**
 * An input field inside a chat card (quote form, contact form). The fragment reads the type to
 * decide what to do when the keyboard opens for it, and the uuid to find the card's row.
 */
interface IChatEditView {
    enum class TYPE {
        TYPE_QUOTE_FORM,
        TYPE_CONTACT_FORM
    }

    fun getUuId(): String?

    fun getType(): TYPE?
}
