/*
 * Declares the uploader module's interface: start, task submission, fetching settings by type and
 * adding listeners. The @Module annotation names a package and a module class.
 */
package com.ss.android.homed.uploader

import com.bytedance.ies.sm.service.Module
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.pi_basemodel.upload.UploadInfo
import com.ss.android.homed.pi_basemodel.upload.UploadInfoList
import com.ss.android.homed.pi_basemodel.upload.UploadSettings
import com.ss.android.homed.pi_basemodel.upload.UploadListener

@Module(packageName = "com.ss.android.homed.pm_uploader", className = "com.ss.android.homed.pm_uploader.UploaderServiceModule")
interface UploaderService {
    fun start()
    fun submitTask(item: UploadInfoList<out UploadInfo>?, callback: UploadListener?)
    fun fetchList(type: Int, callback: ResultCallback<UploadSettings>?)
    /**
     * This UploadListener is this package's empty interface. submitTask takes the pi_basemodel
     * UploadListener instead.
     */
    fun addListener(callback: com.ss.android.homed.uploader.UploadListener?)
}
