/*
 * Hands image work out of the decoration form: loaded images for a position, uploads whose outcome
 * returns through an UploadListener, and house type images whose picks return through an
 * ImagePickCallback. DecorationFormLayout.submit calls onUploadResult and submits only after the
 * listener reports success.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.callback

import com.ss.android.homed.pi_basemodel.IImage
import com.ss.android.homed.pi_basemodel.publish.PublishItem
import com.ss.android.homed.pi_basemodel.upload.UploadInfo
import com.ss.android.homed.pi_basemodel.upload.UploadInfoList
import com.ss.android.homed.pi_basemodel.upload.UploadListener
import com.ss.android.homed.pu_feed_card.decoration.view.im.DecorationHouseTypeImageView4IM

interface DecorationImageCallback {

    fun onImagesLoaded(position: Int, images: ArrayList<IImage>)

    fun onUploadResult(uploadData: UploadInfoList<out UploadInfo>, listener: UploadListener)

    fun onHouseTypeImagesLoaded(imageItems: List<PublishItem>, callback: DecorationHouseTypeImageView4IM.ImagePickCallback)

}
