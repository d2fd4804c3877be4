/*
 * Holds a parsed business profile as a plain constructor-backed implementation of BusinessInfo,
 * with no logic beyond storing values. BusinessInfoParser.parse fills every parameter
 * positionally, so the parameter order here and the argument order there must stay in step.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean

import com.ss.android.homed.pm_usercenter.bean.RankedItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.activitytag.ActivityTag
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
 * Besides the BusinessInfo members, it takes activityTag, firstButton and thirdButton as private
 * values that the interface does not expose. The parameter order does not follow the interface:
 * private values sit between overridden ones, and service and worksTag come last. Inserting or
 * moving a parameter next to one of the same type, such as the four adjacent RankedItem? slots,
 * would still compile but would silently shift values in the parser's positional call. blocked is
 * the only var and can be changed in place.
 */
class BusinessInfoImpl(override val firstEnter: Boolean,
                       override val userId: String,
                       override val companyId: String,
                       override val organizationId: String,
                       override var blocked: Boolean,
                       override val headInfo: UserProfile?,
                       override val xiaobangData: ScoreInfo?,
                       override val companyBaseInfo: BusinessTags?,
                       override val shopInfo: StoreInfo?,
                       override val rankInfo: RankInfo?,
                      private val activityTag: ActivityTag?,
                      override val evaluateTag: TagInfo?,
                      override val designerTeamTag: DesignerTeamInfo?,
                      override val dynamicTag: DynamicTag?,
                      override val tagList: List<String?>?,
                       override val fourthButton: RankedItem?,
                      private val firstButton: RankedItem?,
                      override val secondButton: RankedItem?,
                      private val thirdButton: RankedItem?,

                      override val buttonList: List<RankedItem?>?,
                      override val evaluateFloatBall: RankedItem?,

                      override val qualityAllianceDetail : BusinessData?,
                      override val allianceBusiness: Boolean,
                      override val service: ServiceTag?,
                      override val worksTag: WorksTag?) : BusinessInfo
