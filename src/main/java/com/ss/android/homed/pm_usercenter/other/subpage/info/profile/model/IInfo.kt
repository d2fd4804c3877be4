/*
 * Read-only qualification and honor data for a profile: text fields, an optional document button,
 * an image count and optional lists of honor images and medals.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.profile.model

import com.ss.android.homed.pi_basemodel.IImage

interface IInfo {

    /**
     * 资质信息
     */
    fun getNotesTitle(): String?

    /**
     * 展业资质者备案有效期
     */
    fun getAuthorizationTime(): String?

    /**
     * 资质有效期
     */
    fun getPeriodValidate(): String?

    /**
     * POE文档
     */
    fun getPoeDoc(): IButton?

    /**
     * 荣誉图片总数
     */
    fun getHonorPicCount(): Int

    /**
     * 荣誉图片
     */
    fun getHonorPics(): List<IImage>?

    /**
     * 荣誉勋章
     */
    fun getHonorMedals(): List<ITag>?

}
