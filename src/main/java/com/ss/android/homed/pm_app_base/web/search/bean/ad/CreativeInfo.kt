/*
 * Exposes the creative id as the TagItem text and the log extra string as its color.
 */
package com.ss.android.homed.pm_app_base.web.search.bean.ad

import com.ss.android.homed.pi_basemodel.ad.tag.TagItem

class CreativeInfo(private val mCreativeId: String,
                   private val mLogExtra: String) : TagItem {

    override fun getText(): String = mCreativeId
    override fun getColor(): String = mLogExtra
}
