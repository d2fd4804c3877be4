/*
 * Serializable list of ad tag texts, paired with a UI style that is never null.
 */
package com.ss.android.homed.pi_basemodel.ad

import java.io.Serializable

interface IADTagList : Serializable {

    /**
     * 标签内容列表
     */
    val mContentList: List<String>?

    /**
     * 标签样式
     */
    val mUIStyle: IADTagUIStyle
}
