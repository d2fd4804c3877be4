/*
 * Reports a chosen item to a listener; each item exposes title, subtitle, icon URL and jump
 * schema, all nullable.
 */
package com.ss.android.homed.pi_basemodel.container

/**
 * 选择结果的统一接口
 */
interface SelectionListener {

    fun onSelected(item : SelectionItem)

    interface SelectionItem{
        companion object {

        }

        // 获取标题
        fun getTitle() : String?

        // 获取副标题
        fun getSubtitle() : String?

        // 获取图标URL
        fun getIconUrl() : String?

        // 获取跳转Schema
        fun getSchema() : String?
    }
}
