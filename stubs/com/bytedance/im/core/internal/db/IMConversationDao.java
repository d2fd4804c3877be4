// Stand-in for IM SDK IMConversationDao (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.db;

public class IMConversationDao {
}
