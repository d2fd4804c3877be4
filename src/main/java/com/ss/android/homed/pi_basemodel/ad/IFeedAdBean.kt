/*
 * Ad bean with a settable channel ID and user ID; the icon URL can only be set here.
 */
package com.ss.android.homed.pi_basemodel.ad

interface IFeedAdBean : IADBean {

    fun setChannelID(channelID: String?)

    fun getChannelID(): String?

    fun setIconUrl(iconUrl: String?)

    fun setUserID(userID: String?)

    fun getUserID(): String?
}
