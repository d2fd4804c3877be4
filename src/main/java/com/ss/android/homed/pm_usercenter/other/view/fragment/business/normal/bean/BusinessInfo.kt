/*
 * Defines the read-only view of a business profile that the page consumes: three identifiers, a
 * block flag, nullable sections for profile, score, shop, rank, service, works, evaluation, team
 * and dynamic content, the order of tags, and action buttons. blocked is the only var, so it is
 * the one value a holder can change after construction, while every other member is fixed once
 * built. A null section means that part was absent or could not be parsed, and consumers must
 * handle null rather than expect defaults.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean

import com.ss.android.homed.pm_usercenter.bean.RankedItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.articletype.DynamicTag
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.businessdata.BusinessData
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.comments.TagInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.works.WorksTag
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.ServiceTag
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop.BusinessTags
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop.RankInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop.ScoreInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop.StoreInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop.UserProfile
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.DesignerTeamInfo

/**
 * The three ids are non-null here, and BusinessInfoParser only returns an instance when all three
 * are non-blank, so consumers can use them without a blank check. buttonList holds every parsed
 * button, while secondButton and fourthButton hold only the buttons whose type is 2 and 4.
 */
interface BusinessInfo {
    /**
     * 是否首次进入
     */
    val firstEnter: Boolean

    /**
     * 用户id
     */
    val userId: String

    /**
     * 公司id
     */
    val companyId: String

    /**
     * 组织id
     */
    val organizationId: String

    /**
     * 是否拉黑该用户
     */
    var blocked: Boolean

    /**
     * 用户相关信息
     */
    val headInfo: UserProfile?

    val xiaobangData: ScoreInfo?

    /**
     * 企业基本信息
     */
    val companyBaseInfo: BusinessTags?

    /**
     * 商家信息
     */
    val shopInfo: StoreInfo?

    /**
     * 排名信息
     */
    val rankInfo: RankInfo?

    /**
     * 服务标识
     */
    val service: ServiceTag?

    /**
     *  作品
     */
    val worksTag: WorksTag?

    /**
     * 评价标签
     */
    val evaluateTag: TagInfo?

    /**
     * 设计团队
     */
    val designerTeamTag: DesignerTeamInfo?

    /**
     * 动态标签
     */
    val dynamicTag: DynamicTag?

    /**
     * tag顺序
     */
    val tagList: List<String?>?

    val fourthButton : RankedItem?

    val secondButton : RankedItem?

    /**
     * 按钮列表
     */
    val buttonList: List<RankedItem?>?

    /**
     * 评价悬浮球
     */
    val evaluateFloatBall: RankedItem?

    /**
     * 品质联盟详情
     */
    val qualityAllianceDetail: BusinessData?
    /**
     * 是否联盟商家
     */
    val allianceBusiness: Boolean
}
