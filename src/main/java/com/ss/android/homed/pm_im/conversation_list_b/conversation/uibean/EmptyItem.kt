package com.ss.android.homed.pm_im.conversation_list_b.conversation.uibean

/**
 * The row shown in place of conversations when the list (or the chosen filter) has none.
 */
class EmptyItem {
    override fun equals(other: Any?): Boolean = other is EmptyItem

    override fun hashCode(): Int = EmptyItem::class.java.name.hashCode()
}
