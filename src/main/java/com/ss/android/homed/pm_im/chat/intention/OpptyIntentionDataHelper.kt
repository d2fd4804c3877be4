/*
 * Turns a fetched label group into adapter rows and tracks the chosen label value for each list.
 * bindGroup keeps the group and hands it to buildItems, which gives each present list (at most
 * two) a title and a parameter key, wraps it as a group row, and preselects its first default
 * label. Later clicks go through onLabelSelected, which records the value under the list's key and
 * stores the label's position in the list.
 */
package com.ss.android.homed.pm_im.chat.intention

import com.ss.android.homed.pm_im.bean.OpptyLabel
import com.ss.android.homed.pm_im.bean.OpptyLabelGroup
import com.ss.android.homed.pm_im.bean.OpptyLabelList
import com.ss.android.homed.pm_im.chat.intention.viewholder.IntentionViewTypes
import com.ss.android.homed.uikit.commonadapter.simple.TemplateData
import java.util.LinkedHashMap

/**
 * 意向度、状态
 */
class OpptyIntentionDataHelper {

    /**
     * Chosen value per list parameter key, in insertion order; bindGroup never clears it, so a key
     * keeps its last value until another label with that key is selected.
     */
    val selectedValues: MutableMap<String?, String?> = LinkedHashMap()

    private var labelGroup: OpptyLabelGroup? = null

    fun bindGroup(data: OpptyLabelGroup): List<TemplateData> {
        this.labelGroup = data
        return buildItems(data)
    }

    private fun buildItems(group: OpptyLabelGroup): List<TemplateData> {
        val items = mutableListOf<TemplateData>()
        // 意向度
        group.mIntentionList?.run {
            mTitle = "\u610f\u5411\u5ea6"
            mParams = "intention_degree"
            items.add(TemplateData(IntentionViewTypes.groupViewType, this))
            selectDefault(this)
        }
        // 状态
        group.mFollowStatusList?.run {
            mTitle = "\u72b6\u6001"
            mParams = "follow_status"
            items.add(TemplateData(IntentionViewTypes.groupViewType, this))
            selectDefault(this)
        }
        return items
    }

    /**
     * 标签选择
     */
    fun onLabelSelected(label: OpptyLabel, labelList: OpptyLabelList) {
        selectedValues[labelList.mParams] = label.mValue
        // indexOf gives -1 when the label is not an element of labelList, while its value is still
        // recorded above.
        labelList.mSelectedPos = labelList.indexOf(label)
    }

    /**
     * 设置默认项
     */
    private fun selectDefault(labelList: OpptyLabelList) {
        labelList.firstOrNull { it.mDefaultSelected }?.run {
            onLabelSelected(this, labelList)
        }
    }
}
