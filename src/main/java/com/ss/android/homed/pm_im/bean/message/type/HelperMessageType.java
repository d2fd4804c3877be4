package com.ss.android.homed.pm_im.bean.message.type;

/**
 * Message types of the helper (assistant) conversation, kept apart from the chat's
 * {@link IMMessageType} values.
 */
public enum HelperMessageType {
    TEXT(101),
    SINGLE_CARD(102),
    MULTI_CARD(103),
    LINEAR_CARD(104),
    KICK_OFF(105),
    HELPER_GUIDE(106),
    HELPER_BUSINESS(107);

    private final int mType;

    HelperMessageType(int type) {
        mType = type;
    }

    public int getMType() {
        return mType;
    }
}
