// Stand-in for IM SDK MessageType (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

public enum MessageType {
    MESSAGE_TYPE_IMAGE,
    MESSAGE_TYPE_READ_COMMAND,
    MESSAGE_TYPE_TEXT;
}
