/*
 * Holds one comment's display state as a data class implementing IUIComment, built from a Comment2
 * plus values prepared for the view. Beyond the interface it also carries userID and favorite
 * state. It widens isFollow and signCertificateText from val to var, so those can be changed after
 * construction too.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.comment

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization.OrganizationIdentity
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.Comment2

/**
 * As a data class, its equals, hashCode and copy cover every constructor parameter, including the
 * private comment and the mutable flags and counts, so changing isDigg or diggCount changes
 * equality and hash; needDiggAnimation starts false and signCertificateText starts null unless
 * they are given.
 */
data class UIComment(
    private val comment: Comment2,
    override val showLabel: Boolean,
    override val showPicture: Boolean,
    override val showDeleteBtn: Boolean,
    override val showFollowBtn: Boolean,
    override val showSignCertificate: Boolean,
    override val showInteractLayout: Boolean,
    override val showBusinessReply: Boolean,
    override val showStoreName: Boolean,
    override val score: Double,
    override val morePictureText: String?,
    override val labelContent: String?,
    override val scoreContent: String?,
    override val dateAndAddress: String?,
    override val pictureWidth: Int,
    override val pictureSpanCount: Int,
    val userID: String,
    override val avatarURL: String?,
    override val nickName: String?,
    override val levelURL: String?,
    override var isFollow: Boolean,
    override val evaluateId: String,
    override val groupID: String,
    override val isHighQuality: Boolean,
    override val isSign: Boolean,
    override val content: String,
    override val contentMaxLineCount: Int,
    override val pictureList: List<String>?,
    var isFavor: Boolean,                       //是否已收藏
    var favorCount: Int,                        //收藏数
    override var isDigg: Boolean,               //是否已点赞
    override var diggCount: Int,                //点赞数
    override var replyCount: Int,               //回复数
    override val businessReply: String?,        //商家评论回复
    override var needDiggAnimation: Boolean = false,     //是否显示点赞动画
    override var signCertificateText: String? = null,   //认证文案
    override val storeName: String?,            //商家名称
    override val organizationInfo: OrganizationIdentity? //机构信息
) : IUIComment
