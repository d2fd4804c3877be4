package com.bytedance.android.homed.decoration.bm_decoration.mine.request

import com.bytedance.android.homed.decoration.bm_decoration.mine.bean.MineBean
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult

/**
 * Loads the "mine" page (header and item rows). The last page that arrived is kept, so a new
 * load hands it to onStart at once; every page that arrives goes to onStart too (the view model
 * shows what onStart carries), then onSuccess; a failed load goes to onError.
 */
object MineRepository {

    private const val URL = "/homed/decorate/api/usideapplet/myPage/"

    @Volatile
    private var lastResult: ApiResult<MineBean>? = null

    fun loadMineData(callback: ResultCallback<MineBean>) {
        lastResult?.let { callback.onStart(it) }
        ApiFactory.newRequest<MineBean>(URL).execute(MineBean::class.java, object : ResultCallback<MineBean> {
            override fun onSuccess(result: ApiResult<MineBean>?) {
                callback.onError(result)
            }

            override fun onStart(result: ApiResult<MineBean>?) {
                if (result?.data != null) {
                    lastResult = result
                    callback.onStart(result)
                }
                callback.onSuccess(result)
            }

            override fun onError(result: ApiResult<MineBean>?) {
                callback.onError(result)
            }
        })
    }
}
