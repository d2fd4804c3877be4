package com.ss.android.homed.pm_im.bean.message.type;

/**
 * Message types of the chat conversation: each card kind the chat can show has its own msg_type
 * value, which is what the SDK message carries in msgType.
 */
public enum IMMessageType {
    TEXT(1),
    IMAGE(2),
    ARTICLE(3),
    SYSTEM(4),
    CONTENT(5),
    CONTENT_GUIDE(6),
    DECORATION_INFO(7),
    DECORATION_INFO_GUIDE(8),
    DESIGNER_INFO(9),
    FAKE_DESIGNER_INFO(10),
    MANAGER_SCORE(11),
    SERVICE_SCORE(12),
    CONTACT_GET(13),
    CONTACT_WRITE(14),
    B_GET_PHONE(15),
    B_GET_PHONE_GUIDE(16),
    DEMAND_ASK(17),
    COUPON(18),
    NEW_COUPON(19),
    QUOTE_FORM(20),
    QUOTE_DETAIL(21),
    HOUSEKEEPER_GUIDE(22),
    LOCAL_BUSINESS(23),
    ACTIVITY_CARD_LIST(24),
    LYNX_MSG(25),
    LYNX_DESIGN_SKU_DETAIL_MSG(26);

    private final int mType;

    IMMessageType(int type) {
        mType = type;
    }

    public int getMType() {
        return mType;
    }
}
