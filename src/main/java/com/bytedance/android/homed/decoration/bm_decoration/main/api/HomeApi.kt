/*
 * Issues three uncached requests: home page config, shop info and project info. Each response is
 * parsed into its model class and passed to the given callback. Every call runs the same steps in
 * order: create, disable caching, build, execute.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.api

import com.bytedance.android.homed.decoration.bm_decoration.main.model.HomePageConfigModel
import com.bytedance.android.homed.decoration.bm_decoration.main.model.ProjectInfoModel
import com.bytedance.android.homed.decoration.bm_decoration.main.model.ShopInfoModel
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback

object HomeApi {

    @JvmStatic
    fun fetchFirstPageConfig(listener: ResultCallback<HomePageConfigModel?>) {
        val url = "/homed/decorate/api/usideapplet/common/firstPageConfig"
        val request = ApiFactory.newRequest<HomePageConfigModel?>(url)
        // Caching is turned off, so each call asks the server for fresh data.
        request.setCacheable(false)
        request.build()
        request.execute(HomePageConfigModel::class.java, listener)
    }


    @JvmStatic
    fun fetchShopInfo(listener: ResultCallback<ShopInfoModel>) {
        val url = "/homed/decorate/api/usideapplet/common/getShopInfo"
        val request = ApiFactory.newRequest<ShopInfoModel>(url)
        request.setCacheable(false)
        request.build()
        request.execute(ShopInfoModel::class.java, listener)
    }

    @JvmStatic
    fun fetchProjectInfo(listener: ResultCallback<ProjectInfoModel>) {
        val url = "/homed/decorate/api/usideapplet/homePage/getProjectInfo"
        val request = ApiFactory.newRequest<ProjectInfoModel>(url)
        request.setCacheable(false)
        request.build()
        request.execute(ProjectInfoModel::class.java, listener)
    }
}
