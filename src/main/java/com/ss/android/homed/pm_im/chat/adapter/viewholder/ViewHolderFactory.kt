package com.ss.android.homed.pm_im.chat.adapter.viewholder

/**
 * View types of the chat and helper lists. The factories (createViewHolder /
 * createHelperViewHolder) pick a holder by the TYPE_ value; ChatMessageListBuilder files each
 * message under the name of its side (SELF is shown on the right, OTHER on the left), which is the
 * same value. Lynx cards get types handed out per message type from nextOutgoingType (own,
 * 100000..199999) and nextIncomingType (others, 200000..299999).
 */
object ViewHolderFactory {
    const val TYPE_TIME = 0
    const val TYPE_TEXT_LEFT = 1
    const val TYPE_TEXT_RIGHT = 2
    const val TYPE_IMAGE_LEFT = 3
    const val TYPE_IMAGE_RIGHT = 4
    const val TYPE_DESIGNER_INFO_LEFT = 5
    const val TYPE_DESIGNER_INFO_RIGHT = 6
    const val TYPE_ARTICLE_LEFT = 7
    const val TYPE_ARTICLE_RIGHT = 8
    const val TYPE_DEMAND_LEFT = 9
    const val TYPE_DEMAND_RIGHT = 10
    const val TYPE_DEMAND_GUIDE = 11
    const val TYPE_DEMAND_ASK = 12
    const val TYPE_CONTACT_WRITE = 13
    const val TYPE_CONTACT_GET = 14
    const val TYPE_SYSTEM = 15
    const val TYPE_COUPON_LEFT = 16
    const val TYPE_COUPON_RIGHT = 17
    const val TYPE_NEW_NEW_COUPON_LEFT = 18
    const val TYPE_NEW_NEW_COUPON_RIGHT = 19
    const val TYPE_CONTENT_LEFT = 20
    const val TYPE_CONTENT_RIGHT = 21
    const val TYPE_CONTENT_GUIDE = 22
    const val TYPE_LOCAL_BUSINESS_GUIDE = 23
    const val TYPE_FAKE_DESIGNER_RIGHT = 24
    const val TYPE_ACTIVITY_CARD_LIST = 25
    const val TYPE_B_GET_PHONE_GUIDE = 26
    const val TYPE_B_GET_PHONE = 27
    const val TYPE_B_GET_PHONE_OR_WECHAT = 28
    const val TYPE_QUOTE_FORM = 29
    const val TYPE_QUOTE_DETAIL_LEFT = 30
    const val TYPE_QUOTE_DETAIL_RIGHT = 31
    const val TYPE_HOUSE_KEEPER_GUIDE = 32
    const val TYPE_SERVICE_SCORE = 33
    const val TYPE_LINEAR = 34
    const val TYPE_SINGLE_CARD = 35
    const val TYPE_MULTI_CARD = 36
    const val TYPE_HELPER_GUIDE = 37
    const val TYPE_HELPER_RECOMMEND_BUSINESS = 38
    const val TYPE_HELPER_390 = 39
    const val TYPE_HELPER_KICK_OFF_320 = 40

    // The names ChatMessageListBuilder files the rows under.
    const val TIME_SEPARATOR = TYPE_TIME
    const val TEXT_SELF = TYPE_TEXT_RIGHT
    const val TEXT_OTHER = TYPE_TEXT_LEFT
    const val IMAGE_SELF = TYPE_IMAGE_RIGHT
    const val IMAGE_OTHER = TYPE_IMAGE_LEFT
    const val DESIGNER_SELF = TYPE_DESIGNER_INFO_RIGHT
    const val DESIGNER_OTHER = TYPE_DESIGNER_INFO_LEFT
    const val CONTROL_SELF = TYPE_ARTICLE_RIGHT
    const val CONTROL_OTHER = TYPE_ARTICLE_LEFT
    const val DECORATION_SELF = TYPE_DEMAND_RIGHT
    const val DECORATION_OTHER = TYPE_DEMAND_LEFT
    const val DECORATION_GUIDE = TYPE_DEMAND_GUIDE
    const val DEMAND_ASK = TYPE_DEMAND_ASK
    const val CONTACT_WRITE = TYPE_CONTACT_WRITE
    const val CONTACT_GET = TYPE_CONTACT_GET
    const val SYSTEM = TYPE_SYSTEM
    const val COUPON_SELF = TYPE_COUPON_RIGHT
    const val COUPON_OTHER = TYPE_COUPON_LEFT
    const val COUPON2_SELF = TYPE_NEW_NEW_COUPON_RIGHT
    const val COUPON2_OTHER = TYPE_NEW_NEW_COUPON_LEFT
    const val CONTENT_SELF = TYPE_CONTENT_RIGHT
    const val CONTENT_OTHER = TYPE_CONTENT_LEFT
    const val CONTENT_GUIDE = TYPE_CONTENT_GUIDE
    const val LOCAL_BUSINESS = TYPE_LOCAL_BUSINESS_GUIDE
    const val EXTRA_SELF = TYPE_FAKE_DESIGNER_RIGHT
    const val EXTRA_OTHER = TYPE_FAKE_DESIGNER_RIGHT
    const val ACTIVITY_CARD = TYPE_ACTIVITY_CARD_LIST
    const val LIVE_GUIDE = TYPE_B_GET_PHONE_GUIDE
    const val PHONE_NOTICE_SELF = TYPE_B_GET_PHONE
    const val PHONE_NOTICE_OTHER = TYPE_B_GET_PHONE_OR_WECHAT
    const val QUOTE_FORM = TYPE_QUOTE_FORM
    const val QUOTE_DETAIL_SELF = TYPE_QUOTE_DETAIL_RIGHT
    const val QUOTE_DETAIL_OTHER = TYPE_QUOTE_DETAIL_LEFT
    const val HOUSEKEEPER_GUIDE = TYPE_HOUSE_KEEPER_GUIDE
    const val SERVICE_SCORE = TYPE_SERVICE_SCORE
    const val LINEAR_CARD = TYPE_LINEAR
    const val HELPER_CARD = TYPE_SINGLE_CARD
    const val HELPER_LIST = TYPE_MULTI_CARD
    const val HELPER_GUIDE = TYPE_HELPER_GUIDE
    const val HELPER_BUSINESS = TYPE_HELPER_RECOMMEND_BUSINESS
    const val HELPER_MESSAGE = TYPE_HELPER_390
    const val HELPER_KICKOFF = TYPE_HELPER_KICK_OFF_320

    @JvmField
    var nextOutgoingType = 100000

    @JvmField
    var nextIncomingType = 200000
}
