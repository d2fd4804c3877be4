package com.ss.android.homed.pu_feed_card.decoration.bean

import com.ss.android.homed.pi_basemodel.upload.UploadInfo

/**
 * 媒体文件
 */
class MediaFileInfo(
    /**
     * path
     */
    private var filePath: String? = null,
    /**
     * 图片或者视频
     */
    private var fileType: Int = 1,
    /**
     * 是否压缩图片
     */
    private var compress: Boolean = true,
    /**
     * 压缩区间
     */
    private var compressWidth: Int = 2048,
    private var compressHeight: Int = 2048,
    /**
     * 视频封面时间戳
     */
    private var coverStamp: Long = 0,
    /**
     * 宽高
     */
    private var width: Int = 0,
    private var height: Int = 0
) : UploadInfo {
    /**
     * 文件路径
     */
    override val name: String?
        get() = filePath

    /**
     * 是视频还是图片
     */
    override val index: Int
        get() = fileType

    /**
     * 宽度
     */
    override val status: Int
        get() = width

    /**
     * 高度
     */
    override val size: Int
        get() = height
}
