package com.ss.android.homed.pi_basemodel.aj.b

/**
 * 列表Item
 */
interface ItemView {
    
    /**
     * 更新选中状态
     */
    fun setSelected(selected: Boolean)
    
    /**
     * 重置数据
     */
    fun reset()
    
    /**
     * 数据绑定
     */
    fun bind(item: Selectable)
    
    /**
     * 获取位置
     */
    fun getPosition(): Int
}
