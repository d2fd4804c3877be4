package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper

import com.ss.android.image.ImageInfo

/**
 * The request part of a diagnosis card: the user's description, house type and cover image.
 */
class DiagnosisRequestContentData {
    var content: String? = null
    var houseType: String? = null
    var houseTypeDetail: String? = null
    var coverImage: ImageInfo? = null
    var itemInfo: DiagnosisItemInfo? = null

    fun getGroupId(): String? = itemInfo?.getGroupId()

    /** The request's first picture as the bean the image preview takes. */
    var image: com.ss.android.homed.pm_operate.diagnosis.bean.Image? = null
}
