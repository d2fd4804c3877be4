/*
 * Prepares lists for chat card display. Each image gets a template built from an 84 dp width and a
 * fixed ratio argument. Each string becomes a tag entry that carries the given colours and a 0.5
 * dp value. Both public functions forward to private builders, and those builders return null for
 * a null or empty list rather than an empty one.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import com.ss.android.homed.pm_im.IMUtils
import com.ss.android.homed.pm_im.bean.Image
import com.ss.android.homed.uikit.tags.TagData
import com.ss.android.homed.uikit.tags.TagInfo
import com.evsaria.android.uikit.utils.UIUtils

object UIBeanUtils {

    fun decorateImages(source: List<Image>?): List<Image>? {
        return setImageTemplates(source)
    }

    fun createTags(tags: List<String>?, backgroundColor: Int, textColor: Int): List<TagInfo>? {
        return buildTags(tags, backgroundColor, textColor)
    }

    private fun setImageTemplates(images: List<Image>?): List<Image>? {
        if (images.isNullOrEmpty()) {
            return null
        }
        val decorated = mutableListOf<Image>()
        // The template is assigned on each incoming Image itself, so the returned list holds the
        // same objects, now carrying tpl.
        images.forEach { image ->
            image.tpl = IMUtils.buildImageTpl(UIUtils.dpToPx(84), 1.3333334f)
            decorated.add(image)
        }
        return decorated
    }

    private fun buildTags(tags: List<String>?, backgroundColor: Int, textColor: Int): List<TagInfo>? {
        if (tags.isNullOrEmpty()) {
            return null
        }
        val tagInfos = mutableListOf<TagInfo>()
        // Tags keep their input order, and duplicates are not merged.
        tags.forEach { tag ->
            tagInfos.add(TagData(tag, backgroundColor, textColor, false, UIUtils.dpToPx(0.5)))
        }
        return tagInfos
    }
}
