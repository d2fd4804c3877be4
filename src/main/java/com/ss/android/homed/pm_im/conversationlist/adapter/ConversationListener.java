/*
 * Callbacks the adapter passes to every view holder through the factory, one for each row action
 * on a ConversationListItem: select, long press, delete and stick to top.
 */
package com.ss.android.homed.pm_im.conversationlist.adapter;

import com.ss.android.homed.pm_im.conversationlist.adapter.uibean.ConversationListItem;

public interface ConversationListener {
    void onSelected(ConversationListItem item);

    void onItemLongPress(ConversationListItem item);

    void onItemDelete(ConversationListItem item);

    void onItemStickTop(ConversationListItem item);

}
