package com.ss.android.homed.pm_usercenter.other.data.uibean.items

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization.OrganizationIdentity
import com.ss.android.homed.pu_feed_card.bean.ImageList
import com.ss.android.homed.pi_basemodel.log.ILogParams

/**
 * Immutable HomepageItem holding server card data as given; every getter returns its field
 * unchanged, so null title, image lists or business info pass straight to the caller. Parameter
 * order matters for positional calls because backgroundRes has a default but businessInfo after it
 * does not.
 */
class PictureCard(
    private val title: String?,
    private val imageUrls: List<String>?,
    private val subtitle: String?,
    private val buttonText: String?,
    private val jumpUrl: String?,
    private val style: Int,
    private val imageList: ImageList?,
    private val tip: String?,
    // default background resource id
    private val backgroundRes: Int = 2131099788,
    private val businessInfo: OrganizationIdentity?
): HomepageItem, ThreeDCaseBean {
    /** The 3D case card form: labels, top-right image, group id, space type, feed type, covers. */
    constructor(
        title: String?,
        subTitles: List<String>?,
        topRightImg: String?,
        groupId: String?,
        spaceType: String?,
        feedType: Int,
        coverList: ImageList?,
        extraInfo: String?,
        logParams: ILogParams?
    ) : this(title, subTitles, topRightImg, groupId, spaceType, feedType, coverList, extraInfo, businessInfo = null) {
        this.logParams = logParams
    }

    var logParams: ILogParams? = null
        private set

    override fun getTitle() = title

    override fun getImageUrls() = imageUrls

    override fun getSubtitle() = subtitle

    override fun getButtonText() = buttonText

    override fun getJumpUrl() = jumpUrl

    override fun getStyle() = style

    override fun getImageList(): ImageList? = imageList

    override fun getTip(): String? = tip

    override fun getBackgroundRes(): Int = backgroundRes

    override fun getBusinessInfo(): OrganizationIdentity? = businessInfo

    // The 3D case card form, as the 3D case holder reads it: labels, display url as link, group id,
    // feed type; no designer line unless an extra info is given, no tag colour.
    override fun getTags(): List<String>? = imageUrls

    override fun getDesc(): String? = tip

    override fun getCoverUrl(): String? = null

    override fun getUrl(): String? = subtitle

    override fun getLikeCount(): Int = 0

    override fun getId(): String = buttonText ?: ""

    override fun getStatus(): Int = 0

    override fun getOrganizationIdentity(): OrganizationIdentity? = businessInfo

    override fun getTagColor(): Int = 0

    override fun getType(): String? = style.toString()

    override fun getPosition(): Int = 0
}
