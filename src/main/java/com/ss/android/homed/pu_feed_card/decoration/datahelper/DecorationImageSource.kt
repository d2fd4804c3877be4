/*
 * Contract for the form's image list: reading and replacing publish items, importing upload
 * results and a detail record, removing by position, and converting the items into display images
 * or upload source data.
 */
package com.ss.android.homed.pu_feed_card.decoration.datahelper

import com.ss.android.homed.pi_basemodel.IImage
import com.ss.android.homed.pi_basemodel.publish.PublishItem
import com.ss.android.homed.pi_basemodel.upload.UploadInfo
import com.ss.android.homed.pi_basemodel.upload.UploadInfoList
import com.ss.android.homed.pi_basemodel.upload.UploadItem
import com.ss.android.homed.pi_basemodel.upload.UploadItemList
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationDetail

interface DecorationImageSource {

    fun getPublishImages(): MutableList<PublishItem>

    fun setPublishImages(list: List<PublishItem>?)

    fun setUploadData(uploadData: UploadItemList<out UploadItem>)

    fun setDetail(detail: DecorationDetail?)

    fun clearPublishImages()

    fun hasRemoteImage(): Boolean

    /**
     * The shown implementation returns false and changes nothing when the position is outside the
     * list.
     */
    fun removeImageAt(position: Int): Boolean

    /**
     * Nullable: the shown implementation returns null rather than an empty list when there are no
     * publish items.
     */
    fun getImages(): java.util.ArrayList<IImage>?

    fun getSourceData(): UploadInfoList<out UploadInfo>
}
