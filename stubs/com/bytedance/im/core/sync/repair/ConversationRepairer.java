// Stand-in for IM SDK ConversationRepairer (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.sync.repair;

public class ConversationRepairer {
}
