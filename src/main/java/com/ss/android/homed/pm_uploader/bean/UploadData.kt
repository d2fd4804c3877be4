/*
 * Wraps each upload info from the source in its own upload item, keeping source order; a null
 * source gives an empty list.
 */
package com.ss.android.homed.pm_uploader.bean

import com.ss.android.homed.pi_basemodel.upload.UploadInfo
import com.ss.android.homed.pi_basemodel.upload.UploadInfoList
import com.ss.android.homed.pi_basemodel.upload.UploadItemList

class UploadData(source: UploadInfoList<out UploadInfo>?) :
    ArrayList<UploadItem>(), UploadItemList<UploadItem>, com.ss.android.homed.pi_basemodel.upload.UploadData<UploadItem> {

    init {
        source?.forEach {
            add(UploadItem(it))
        }
    }
}
