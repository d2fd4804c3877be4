package com.ss.android.homed.pm_app_base.initwork.zlink

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.ExtraInfo
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Url

/**
 * 类名：    IRedirectApi
 * 功能描述：  探测零链跳转的地址（含重定向），通过请求等待回调实现
 */
interface IRedirectApi {

    // 如果要强制请求返回重定向的response user @ExtraInfo(RequestContext())
    @GET
    fun fetchSchema(@Url url: String, @ExtraInfo context: Any?): Call<String>

}
