package com.ss.android.homed.pi_basemodel.aj.b

import org.json.JSONArray

/**
 * 列表Item监听
 */
interface ListListener {
    
    /**
     * 子项选择变化监听
     */
    fun onItemSelected(view: ItemView)
    
    /**
     * 子项数据加载监听
     */
    fun onItemsLoaded(view: ItemView, data: JSONArray)
}
