/*
 * Declares the properties a comment item exposes to its view: visibility flags that choose which
 * parts are shown, display texts, picture layout values, author details, ids and counts. Most
 * members are val. isDigg, diggCount, replyCount and needDiggAnimation are var, so any implementer
 * must allow those to be changed in place after the item is built.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.comment

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization.OrganizationIdentity

/**
 * 属性抽象类
 */
interface IUIComment {

    val showLabel: Boolean                      //是否显示标签

    val showPicture: Boolean                    //是否显示评论图片

    val showDeleteBtn: Boolean                  //是否显示删除按钮

    val showFollowBtn: Boolean                  //是否显示关注按钮

    val showSignCertificate: Boolean            //是否显示实名认证

    val showInteractLayout: Boolean             //是否显示评论交互栏

    val showBusinessReply: Boolean              //是否显示商家评论回复

    val showStoreName: Boolean                  //是否显示商家名称

    val score: Double                           //评分

    val morePictureText: String?                //更多图片文字

    val labelContent: String?                   //标签内容

    val scoreContent: String?                   //评分内容

    val dateAndAddress: String?                 //发布时间和地址

    val pictureWidth: Int                       //图片宽度

    /**
     * Together with pictureWidth, this is a layout value for pictureList; both are plain Int and
     * no range is enforced here.
     */
    val pictureSpanCount: Int                   //图片列数

    val avatarURL: String?                      //头像URL

    val nickName: String?                       //用户昵称

    val levelURL: String?                       //等级图标URL

    val isFollow: Boolean                       //是否已关注

    /**
     * Unlike most text fields here, this is non-null, so every implementer must supply an id.
     */
    val evaluateId: String                      //评论ID

    val groupID: String                         //回复组ID

    val isHighQuality: Boolean                  //是否是优质评论

    val isSign: Boolean                         //是否实名认证

    val content: String                         //评论内容

    val contentMaxLineCount: Int                //内容最大行数

    /**
     * This is mutable along with diggCount, so a like toggle can update both on the same object.
     */
    var isDigg: Boolean                         //是否已点赞

    var diggCount: Int                          //点赞数

    var replyCount: Int                         //回复数

    val pictureList: List<String>?              //评论图片列表

    val businessReply: String?                  //商家评论回复

    val signCertificateText: String?            //认证文案

    val storeName: String?                      //商家名称

    var needDiggAnimation: Boolean              //是否需要显示点赞动画

    val organizationInfo: OrganizationIdentity? //机构信息
}
