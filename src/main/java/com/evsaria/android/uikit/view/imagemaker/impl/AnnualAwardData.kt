package com.evsaria.android.uikit.view.imagemaker.impl

/**
 * Content of the annual award poster drawn by AnnualAwardImageMaker: the award type, the winner's
 * name as title, the award reason as subtitle, its description, the avatar as main image, the QR
 * link, the medal as second image, and fileName, under which the image is saved in the external
 * cache folder.
 */
data class AnnualAwardData(
    val type: Int,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val imageUrl: String?,
    val qrCode: String?,
    val secondImageUrl: String?,
    val fileName: String?
)
