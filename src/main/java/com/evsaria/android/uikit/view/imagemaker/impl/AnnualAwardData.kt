package com.evsaria.android.uikit.view.imagemaker.impl

/**
 * Content of the annual award poster drawn by AnnualAwardImageMaker; fileName names the saved
 * image in the external cache folder.
 */
data class AnnualAwardData(
    var title: String? = null,
    var subtitle: String? = null,
    var description: String? = null,
    var qrCode: String? = null,
    var imageUrl: String? = null,
    var secondImageUrl: String? = null,
    var fileName: String? = null
)
