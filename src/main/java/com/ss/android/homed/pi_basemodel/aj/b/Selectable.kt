package com.ss.android.homed.pi_basemodel.aj.b

/**
 * 可选择项
 */
interface Selectable {
    
    /**
     * 选中状态改变
     */
    fun setChecked(checked: Boolean)
    
    /**
     * 选择
     */
    fun select()
    
    /**
     * 取消选择
     */
    fun deselect()
}
