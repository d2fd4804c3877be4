/*
 * Fetches the store list for a company. The ids are sent as optional headers, and the company id
 * is appended to the URL path. StoreListResponseParser turns the response into a
 * ReadOnlyStoreList, which goes to the listener.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.storelist.network

import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.common.SignUtils
import com.ss.android.homed.pm_usercenter.other.subpage.storelist.store.ReadOnlyStoreList
import com.ss.android.homed.pm_usercenter.other.subpage.storelist.network.parser.StoreListResponseParser

fun loadStoreList(userId: String?, companyId: String?, organizationId: String?, geonameId: String?,
                  signKey: String?, signValue: String?, listener: ResultCallback<ReadOnlyStoreList>) {
    // A null companyId ends the call without a request, and the listener is never called.
    if (companyId == null) {
        return
    }

    ApiFactory.newRequest<ReadOnlyStoreList>("/homed/api/user/store/list/v1/").also {
        // A blank companyId adds no header, but it is still put into the path.
        if (companyId.isNotBlank()) {
            it.addHeader("company_id", companyId)
        }

        if (!userId.isNullOrBlank()) {
            it.addHeader("target_user_id", userId)
        }

        if (!organizationId.isNullOrBlank()) {
            it.addHeader("organization_id", organizationId)
        }

        if (!geonameId.isNullOrBlank()) {
            it.addHeader("geoname_id", geonameId)
        }

        // The as_id header is sent only when both signKey and signValue are non-blank.
        if (!signKey.isNullOrBlank() && !signValue.isNullOrBlank()) {
            it.addHeader("as_id", SignUtils.sign(signKey, signValue))
        }

        // For example, companyId "42" gives /homed/api/user/store/list/v1/42.
        it.setUrl("/homed/api/user/store/list/v1/${companyId}")
        it.setCacheable(false)
        it.reset()
        it.copy()
        it.execute(StoreListResponseParser(), listener)
    }
}
