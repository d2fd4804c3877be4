/*
 * Holds one local media file for a comment upload: its path, its type, its compression limits and
 * its dimensions. UploadInfo's getters read these values on each call, so changes made through the
 * setters show up in later reads.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean

import com.ss.android.homed.pi_basemodel.upload.UploadInfo

/**
 * @Description 功能描述，评论媒体数据
 */
class CommentMedia(
        private var mFilePath: String? = null,
        private val mFileType: Int = 1,
        private val mCompress: Boolean = true,
        private val mCompressWidth: Int = 2048,
        private val mCompressHeight: Int = 2048,
        private val mCoverStamp: Long = 0,
        private var mWidth: Int = 0,
        private var mHeight: Int = 0
) : UploadInfo {

    /**
     * Reads mFilePath on each access, so the value follows any later setFilePath call.
     */
    override val name: String? get() {
        return mFilePath
    }

    override val index: Int get() {
        return mFileType
    }

    override val status: Int get() {
        return mWidth
    }

    override val size: Int get() {
        return mHeight
    }

    /**
     * Only the path, width and height can change after construction. Type, compression settings
     * and cover stamp stay as they were built.
     */
    fun setFilePath(filePath: String?) {
        this.mFilePath = filePath
    }

    fun setWidth(width: Int) {
        this.mWidth = width
    }

    fun setHeight(height: Int) {
        this.mHeight = height
    }

}
