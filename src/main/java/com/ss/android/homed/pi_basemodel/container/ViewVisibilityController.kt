package com.ss.android.homed.pi_basemodel.container

/**
 * 用于处理视图控制的统一接口
 */
interface ViewVisibilityController {

    /**
     * 改变Header的可见性
     *
     * @param isVisible  是否可见
     */
    fun setHeaderVisible(isVisible: Boolean);

    /**
     * 改变Footer的可见性
     *
     * @param isVisible  是否可见
     */
    fun setFooterVisible(isVisible: Boolean);
}
