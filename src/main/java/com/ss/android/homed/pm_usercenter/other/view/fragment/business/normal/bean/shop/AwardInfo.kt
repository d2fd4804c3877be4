/*
 * Holds one award record as read-only values and exposes them through the Award interface;
 * UserProfileParser.parseAward builds it only after checking that the award name, user name,
 * description, reason, logo and background strings are all present.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop

class AwardInfo internal constructor(
    private val mType: Int,
    private val mUserName: String,
    private val mShowAnimation: Boolean,
    private val mAwardName: String,
    private val mAwardDesc: String,
    private val mAwardReason: String,
    private val mAwardLogoUrl: String,
    private val mBackgroundUrl: String,
    private val mOffline: Boolean,
    private val mJumpUrl: String?
): Award {
    override fun getType(): Int {
        return mType
    }

    override fun getUserName(): String {
        return mUserName
    }

    override fun isShowAnimation(): Boolean {
        return mShowAnimation
    }

    override fun getAwardName(): String {
        return mAwardName
    }

    override fun getAwardDesc(): String {
        return mAwardDesc
    }

    override fun getAwardReason(): String {
        return mAwardReason
    }

    override fun getAwardLogoUrl(): String {
        return mAwardLogoUrl
    }

    override fun getBackgroundUrl(): String {
        return mBackgroundUrl
    }

    override fun isOffline(): Boolean {
        return mOffline
    }

    /**
     * The only nullable field: parseAward passes the award object's jump_url here, and that key
     * may be absent.
     */
    override fun getJumpUrl(): String? {
        return mJumpUrl
    }
}
