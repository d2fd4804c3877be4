// Stand-in for IM SDK MessageType (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public enum MessageType {
    MESSAGE_TYPE_IMAGE,
    MESSAGE_TYPE_READ_COMMAND,
    MESSAGE_TYPE_TEXT;

    public int getValue() { return 0; }
}
