package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean

import com.ss.android.homed.pm_usercenter.bean.OwnCompany
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.designer.DesignerList
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.CommentBean

/**
 * @Description 他人主页装修服务数据类
 */
class HomepageItem(
    private val title: String?,
    val serviceInfo: ServiceInfo?,
    var commentBean: CommentBean? = null,
    var threeDCase: ThreeDCase? = null,
    var designerList: DesignerList? = null,
    var ownCompany: OwnCompany? = null
)
