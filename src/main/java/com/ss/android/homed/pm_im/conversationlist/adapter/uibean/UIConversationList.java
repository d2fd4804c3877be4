package com.ss.android.homed.pm_im.conversationlist.adapter.uibean;

import java.util.ArrayList;

/**
 * The rows of the conversation list, in display order; kept as the old side of the next diff.
 */
public class UIConversationList extends ArrayList<ConversationListItem> {
}
