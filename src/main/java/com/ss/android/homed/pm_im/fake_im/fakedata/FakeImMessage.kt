package com.ss.android.homed.pm_im.fake_im.fakedata

/**
 * One scripted message of the fake IM page: its msg_type, whether the user sent it (shown on the
 * right) and the raw content string the chat parsers read.
 */
class FakeImMessage(
    mMessageType: Int,
    mIsOutgoing: Boolean,
    mContent: String
) {
    val messageType: Int = mMessageType
    val isOutgoing: Boolean = mIsOutgoing
    val content: String = mContent
}
