/*
 * Returns its constructor values unchanged through IInfo; InfoParser builds it only after turning
 * empty honor lists into null.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.profile.model

import com.ss.android.homed.pi_basemodel.IImage

class InfoData(
    private val notesTitle: String?,
    private val authorizationTime: String?,
    private val periodValidate: String?,
    private val poeDoc: IButton?,
    private val honorPicCount: Int,
    private val honorPics: List<IImage>?,
    private val honorMedals: List<ITag>?
) : IInfo {
    override fun getNotesTitle() = notesTitle
    override fun getAuthorizationTime() = authorizationTime
    override fun getPeriodValidate() = periodValidate
    override fun getPoeDoc() = poeDoc
    /**
     * The count is read from JSON on its own and is not derived from honorPics, so the two can
     * differ.
     */
    override fun getHonorPicCount() = honorPicCount
    override fun getHonorPics() = honorPics
    override fun getHonorMedals() = honorMedals
}
