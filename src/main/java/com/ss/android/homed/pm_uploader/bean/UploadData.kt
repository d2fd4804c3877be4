package com.ss.android.homed.pm_uploader.bean

import com.ss.android.homed.pi_basemodel.Upload

/**
 * A null source gives an empty list; each info becomes one UploadItem, in source order.
 */
internal class UploadData(source: Upload.UploadInfoList<out Upload.UploadInfo>?) :
    ArrayList<UploadItem>(), Upload.UploadItemList<UploadItem> {

    init {
        source?.forEach {
            add(UploadItem(it))
        }
    }
}
