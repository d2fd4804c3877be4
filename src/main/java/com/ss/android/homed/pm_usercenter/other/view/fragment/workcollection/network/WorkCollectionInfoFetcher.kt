/*
 * Requests a work collection's full information without caching and passes the parsed
 * WorkCollectionInfo to the given ResultCallback. The group id and feed type go out as headers
 * when they are not blank. An as_id header signed from the user's last location is added when one
 * exists, and WorkCollectionInfoParser turns the response into the result.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.network

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.common.SignUtils
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.model.WorkCollectionInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.network.parser.WorkCollectionInfoParser

object WorkCollectionInfoFetcher {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun fetchInfo(groupId: String?, feedType: String?, listener: ResultCallback<WorkCollectionInfo>) {
        // When the PatchProxy hook reports the call as handled, nothing is sent and the listener
        // is not called here.
        if (PatchProxy.proxy(arrayOf<Any?>(groupId, feedType, listener), null, changeQuickRedirect, true, 63820)
                .isSupported
        ) {
            return
        }
        val request = ApiFactory.newRequest<WorkCollectionInfo>("/homed/api/information/full/v4/")
        if (!groupId.isNullOrBlank()) {
            request.addHeader("group_id", groupId)
        }
        if (!feedType.isNullOrBlank()) {
            request.addHeader("feed_type", feedType)
        }
        val location = UserCenterManager.getInstance().lastLocation
        // The location is signed only when it has exactly two entries; a null location or any
        // other size sends no as_id header.
        if (null != location && location.size == 2) {
            val asId = SignUtils.signCoordinates(location[0], location[1])
            request.addHeader("as_id", asId)
        }
        request.setCacheable(false)
        // groupId is also appended to the path here, on top of the group_id header.
        request.setUrl("/homed/api/information/full/v4/$groupId")
        request.reset()
        request.execute(WorkCollectionInfoParser(), listener)
    }
}
