/*
 * Turns feed JSON into business items: parseGroup takes one object from a JSONArray by index,
 * collects its images, text fields and organization info, and passes its "label_style" object to
 * parseLabel. Both methods return null instead of throwing when required data is missing, so
 * callers must skip null results. Each method starts with a PatchProxy check, and a supported
 * result is returned in place of the parsing.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization.OrganizationParser
import com.ss.android.homed.pu_feed_card.bean.ImageList

import org.json.JSONArray
import org.json.JSONObject

object JsonItemParser{
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseLabel(json: JSONObject?,  name:String):LabelContent2? {
        // When the proxy reports support, its result is cast and returned, and no JSON is read.
        var redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(json, name), null, changeQuickRedirect, true, 60863)
        if (redirect.isSupported)
            return redirect.result as LabelContent2?


        var labelStyleObj:JSONObject? = json?.optJSONObject(name) ?: return null

        // The assertion holds because a missing object has already returned null; a missing
        // "label_type" reads as 0.
        var labelType = labelStyleObj!!.optInt("label_type")
        var text = JsonUtils.optNonEmptyString(labelStyleObj,"label_text")
        var date = JsonUtils.optNonEmptyString(labelStyleObj,"label_date")

        // Text and date are both required, so a label with only whitespace in either one is
        // dropped entirely.
        if(text.isNullOrBlank() || date.isNullOrBlank())
            return null
        return LabelContentImpl(labelType,text!!,date!!)
    }

    @JvmStatic
    fun parseGroup(array: JSONArray?,index:Int): BusinessItem? {
        var redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(array, index), null, changeQuickRedirect, true, 60864)
        if (redirect.isSupported)
            return redirect.result as BusinessItem?


        var group:JSONObject? = array?.optJSONObject(index) ?: return null
        var groupId = JsonUtils.optNonEmptyString(group!!,"group_id")
        var coverImages = ImageList.buildFromJson(group!!.optJSONArray("cover_image_infos"))
        var labelStyle = parseLabel(group,"label_style")
        var area = JsonUtils.optNonEmptyString(group,"area")
        var houseStyle = JsonUtils.optNonEmptyString(group,"house_style")
        var budget = JsonUtils.optNonEmptyString(group,"budget")
        var title = JsonUtils.optNonEmptyString(group,"title")
        // A value of -1 marks an absent or non-integer "feed_type". Together with a blank
        // "group_id", this rejects the whole item, while every other field may stay null.
        var feedType = group.optInt("feed_type",-1)
        var url = JsonUtils.optNonEmptyString(group,"display_url")
        var shopName = JsonUtils.optNonEmptyString(group,"shop_name")
        var orgInfo = OrganizationParser.parseOrganization(group,"organization_info")
        if(groupId.isNullOrBlank()  || feedType == -1 )
            return null
        return FilterGroupImpl(groupId!!,coverImages,labelStyle,area,houseStyle,budget,title,feedType,url,shopName,orgInfo)
    }

}
