// Stand-in for IM SDK proto enum MessageDirection (outside code): the direction a message page is read in from its anchor.
package com.bytedance.im.core.proto;

public enum MessageDirection {
    OLDER,
    NEWER
}
