package com.ss.android.homed.pu_feed_card.decoration.datahelper

import android.text.TextUtils
import com.ss.android.homed.pi_basemodel.IImage
import com.ss.android.homed.pi_basemodel.publish.PublishItem
import com.ss.android.homed.pi_basemodel.upload.UploadInfo
import com.ss.android.homed.pi_basemodel.upload.UploadInfoList
import com.ss.android.homed.pi_basemodel.upload.UploadItem
import com.ss.android.homed.pi_basemodel.upload.UploadItemList
import com.ss.android.homed.pu_feed_card.bean.Image
import com.ss.android.homed.pu_feed_card.decoration.bean.ChooserModelImpl
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationChooserBean
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationDetail
import com.ss.android.homed.pu_feed_card.decoration.bean.MediaFileInfo
import com.ss.android.homed.pu_feed_card.decoration.bean.SourceData
import com.ss.android.homed.pu_feed_card.util.ImageHelper
import com.ss.android.image.ImageInfo
import com.evsaria.android.uikit.utils.UIUtils

class DecorationImageSourceImpl : DecorationImageSource{

    private var detail: DecorationDetail? = null

    /**
     * Pixel width for 110dp, passed to ImageHelper.buildImageResult when rebuilding the remote
     * item.
     */
    private val imageWidth = UIUtils.dpToPx(110)

    private val publishImages: MutableList<PublishItem> = mutableListOf()

    override fun getPublishImages(): MutableList<PublishItem> {
        // Returns the live backing list, so callers that mutate it change this object's state.
        return publishImages
    }

    override fun setPublishImages(list: List<PublishItem>?) {
        publishImages.clear()
        if (!list.isNullOrEmpty()) {
            publishImages.addAll(list)
        }
    }

    override fun setUploadData(uploadData: UploadItemList<out UploadItem>) {
        if (uploadData.isNotEmpty()) {
            // Only the first upload item's payload title is stored as the uri. Nothing is stored
            // when the detail is null.
            val uri = uploadData[0].payload?.title
            detail?.mHouseTypeUri = uri
        }
    }

    override fun clearPublishImages() {
        // With no detail or no house-type image, this returns at once and the list is left as it
        // was.
        val houseTypeImage = detail?.mHouseTypeImage ?: return
        val imageResult = ImageHelper.buildImageResult(houseTypeImage, imageWidth, 1f, 1f)
        val publishImage = mutableListOf<PublishItem>().apply {
            imageResult.imageInfo?.let { imageInfo ->
                add(DecorationChooserBean(ChooserModelImpl().apply {
                    width = houseTypeImage.width
                    height = houseTypeImage.height
                    uri = imageInfo.mUri
                    // The first URL of the image info becomes the file path only if it is
                    // non-empty; otherwise filePath keeps its default.
                    val urlList = ImageInfo.extractImageUrlList("", imageInfo.mUrlList)
                    if (urlList.isNotEmpty() && !TextUtils.isEmpty(urlList[0].url)) {
                        filePath = urlList[0].url
                    }
                    isRemote = true
                }))
            }
        }
        // The list is replaced only if image info existed; otherwise it is left untouched.
        if (publishImage.isNotEmpty()) {
            getPublishImages().clear()
            getPublishImages().addAll(publishImage)
        }
    }

    override fun hasRemoteImage(): Boolean {
        // Only item 0 is checked, so a remote item anywhere else is not seen.
        return getPublishImages().getOrNull(0)?.chooserModel?.isRemoteFile == true
    }

    override fun removeImageAt(index: Int): Boolean {
        val list = getPublishImages()
        val size = list.size
        // Valid indexes are 0 until size. For example, with size 2, index 2 returns false.
        if (index < 0 || size <= index) {
            return false
        }
        // Whatever index is removed, the detail's house-type image is cleared whenever the first
        // item is remote.
        if (hasRemoteImage()) {
            detail?.mHouseTypeImage = null
        }
        list.removeAt(index)
        return true
    }

    override fun setDetail(detail: DecorationDetail?) {
        this.detail = detail
    }

    fun getDetail() = this.detail

    override fun getImages(): java.util.ArrayList<IImage>? {
        val list = getPublishImages()
        var images: java.util.ArrayList<IImage>? = null
        // Items without a chooser model are skipped.
        if (list.isNotEmpty()) {
            images = java.util.ArrayList<IImage>()
            list.forEach { item ->
                if (item.chooserModel != null) {
                    val image = if (item.chooserModel?.isRemoteFile == true) {
                         detail?.mHouseTypeImage
                    } else {
                         Image().apply {
                            url = "file://" + item.chooserModel!!.filePath
                            dynamicUrl = "file://" + item.chooserModel!!.filePath
                            backupDynamicUrl = "file://" + item.chooserModel!!.filePath
                        }
                    }
                    image?.let {
                        images.add(it)
                    }
                }
            }
        }
        return images
    }

    override fun getSourceData(): UploadInfoList<out UploadInfo> {
        return SourceData().apply {
            getPublishImages().forEach {
                // Items without a chooser model, or with a blank file path, produce no media
                // entry.
                val model = it.chooserModel ?: return@forEach
                val filePath = model.filePath
                if (filePath.isBlank()) {
                    return@forEach
                }
                add(
                    MediaFileInfo(
                        filePath,
                        width = model.width,
                        height = model.height
                    )
                )
            }
        }
    }
}
