// Stand-in for IM SDK proto enum IMCMD (outside code): command ids of the IM requests and notifications.
package com.bytedance.im.core.proto;

public enum IMCMD {
    IMCMD_NOT_USED(-1),
    SEND_MESSAGE(0),
    NEW_MSG_NOTIFY(1),
    NEW_P2P_MSG_NOTIFY(2),
    STRANGER_NEW_MSG_NOTIFY(3),
    CLIENT_ACK(4),
    CHECK_MESSAGES_BY_USER(5),
    MARK_CONVERSATION_READ_V3(6),
    MARK_READ_NOTIFY(7),
    MARK_CONVERSATION_DELETE(8),
    DELETE_STRANGER_CONVERSATION(9),
    CONVERSATION_PARTICIPANTS_LIST(10),
    BATCH_GAT_CONVERSATION_PARTICIPANTS_READINDEX(11),
    GET_MEDIA_URLS(12),
    GET_CONFIGS(13),
    REPORT_CLIENT_METRICS(14),
    GET_MESSAGES_BY_CONVERSATION(15);

    private final int value;

    IMCMD(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static IMCMD fromValue(int value) {
        for (IMCMD item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
