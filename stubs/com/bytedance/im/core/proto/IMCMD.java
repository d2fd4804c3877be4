// Stand-in for IM SDK IMCMD (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public enum IMCMD {
    BATCH_GAT_CONVERSATION_PARTICIPANTS_READINDEX,
    CHECK_MESSAGES_BY_USER,
    CLIENT_ACK,
    CONVERSATION_PARTICIPANTS_LIST,
    DELETE_STRANGER_CONVERSATION,
    MARK_CONVERSATION_DELETE,
    MARK_CONVERSATION_READ_V3,
    MARK_READ_NOTIFY,
    NEW_MSG_NOTIFY,
    NEW_P2P_MSG_NOTIFY,
    SEND_MESSAGE,
    STRANGER_NEW_MSG_NOTIFY;

    public int getValue() { return 0; }
}
