/*
 * Requests the fake IM page for one target user, sending the user id and entrance as headers with
 * caching off, and routes the response through FakeImPageParser so the callback receives
 * FakeImData.
 */
package com.ss.android.homed.pm_im.fake_im.network

import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.pm_im.fake_im.fakedata.FakeImData

/**
 * <pre>
 *  desc   : 假IM请求的对应的API类
 * </pre>
 */
object FakeImPageLoader {

    @JvmStatic
    fun fetchFakeImPage(userId: Long, entrance: String?, callback: ResultCallback<FakeImData>) {
        val request = ApiFactory.newRequest<FakeImData>("/homed/api/im/fake/imPage/v1/")
        request.addHeader("target_user_id", "$userId")
        request.addHeader("from", entrance)
        request.setCacheable(false)
        request.execute(FakeImPageParser(), callback)
    }

}
