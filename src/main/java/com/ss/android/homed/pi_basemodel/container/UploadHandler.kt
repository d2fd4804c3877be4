package com.ss.android.homed.pi_basemodel.container

import com.ss.android.homed.pi_basemodel.aj.b.ListListener

/**
 * Results come back through the ListListener; upload itself returns nothing.
 */
interface UploadHandler {
    /**
     * 上传文件
     *
     * @param url  地址
     * @param files  文件URL列表
     * @param width  期望的宽度
     * @param listener  上传回调
     */
    fun upload(url: String, files: List<String>, width: Int, listener : ListListener)
}
