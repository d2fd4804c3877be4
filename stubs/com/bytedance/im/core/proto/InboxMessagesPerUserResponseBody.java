// Stand-in for IM SDK InboxMessagesPerUserResponseBody (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

public class InboxMessagesPerUserResponseBody {
}
