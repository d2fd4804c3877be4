package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper

import com.ss.android.image.ImageInfo

/**
 * The picture row of a diagnosis result: up to four images and the total count label.
 */
class DiagnosisCardS(private val images: List<ImageInfo>, private val countText: String?) {
    var itemInfo: DiagnosisItemInfo? = null

    fun getImageInfo(index: Int): ImageInfo? = images.getOrNull(index)

    fun getCountText(): String? = countText

    fun getGroupId(): String? = itemInfo?.getGroupId()

    fun getAuthorId(): String? = itemInfo?.getAuthorId()

    /** The result's pictures as beans, for the image preview. */
    var imageBeans: ArrayList<com.ss.android.homed.pm_operate.diagnosis.bean.Image>? = null

    fun getImages(): ArrayList<com.ss.android.homed.pm_operate.diagnosis.bean.Image>? = imageBeans

    fun indexOf(image: ImageInfo?): Int = images.indexOf(image).coerceAtLeast(0)
}
