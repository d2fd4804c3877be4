// Stand-in for IM SDK ConversationLocker (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.command;

public class ConversationLocker {
}
