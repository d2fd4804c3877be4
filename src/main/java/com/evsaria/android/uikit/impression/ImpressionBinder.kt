/*
 * The contract through which AbstractImpressionHelper.bindTo passes its ImpressionManager and
 * group to an implementer.
 */
package com.evsaria.android.uikit.impression

import com.bytedance.article.common.impression.ImpressionGroup
import com.bytedance.article.common.impression.ImpressionManager

interface ImpressionBinder {

    fun bind(manager: ImpressionManager<*>, group: ImpressionGroup)
}
