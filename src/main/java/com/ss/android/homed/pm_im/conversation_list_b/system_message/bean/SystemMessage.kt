/*
 * Holds the fields of one system message, all supplied through the constructor. Only the read
 * status can be changed from outside. Content, message id and title can be read but only set
 * privately, and the remaining fields stay private to this class.
 */
package com.ss.android.homed.pm_im.conversation_list_b.system_message.bean

import com.ss.android.homed.pm_im.bean.ImageList

class SystemMessage(
    /**
     * 卡类型
     */
    private var mCardType: Int,
    mContent: String?,
    /**
     * 封面图片
     */
    private var mCoverImageInfos: ImageList?,
    /**
     * 展示url
     */
    private var mDisplayUrl: String?,
    /**
     * feed类型
     */
    private var mFeedType: Int,
    mMessageId: String?,
    /**
     * 阅读状态
     */
    var mReadStatus: Int,
    /**
     * 展示时间
     */
    private var mShowTime: String?,
    mTitle: String?,
    /**
     * 消息唯一id
     */
    private var mUniqMessageId: String?,
    /**
     * 视频ID
     */
    private var mVideoId: String?
) {
    /**
     * 消息内容
     */
    var mContent: String? = mContent
        private set

    /**
     * 标识ID
     */
    var mMessageId: String? = mMessageId
        private set

    /**
     * 标题
     */
    var mTitle: String? = mTitle
        private set

    companion object
}
