/*
 * A Gson model for one skeleton element: its type, frame, corner radius, fill colour or gradient,
 * optional child blocks that form a tree, and a shining flag. Setters are private, so the values
 * come only from deserialization. Because the class has a no-arg constructor, the defaults (type
 * 1, shining true) hold when a key is missing from the JSON.
 */
package com.ss.android.homed.pu_base_ui.skeleton.model

import com.google.gson.annotations.SerializedName

/**
 * 单个元素
 */
class Block {

    constructor()

    /**
     * 元素类型
     */
    @SerializedName("type")
    var type = 1
        private set

    /**
     * Child elements of the same type, so a block can nest any depth of sub-blocks. This is null
     * when the key is absent.
     */
    @SerializedName("blocks")
    var blocks: Array<Block?>? = null
        private set

    @SerializedName("frame")
    var frame: FloatArray? = null
        private set

    /**
     * 圆角角度
     */
    @SerializedName("radius")
    var radius = 0
        private set

    /**
     * 填充颜色
     */
    @SerializedName("color")
    var color: String? = null
        private set

    @SerializedName("gradient")
    var gradient: Gradient? = null
        private set

    /**
     * 图片链接
     */
    @SerializedName("image_url")
    private var imageUrl: String? = null

    /**
     * 是否需要闪光动画
     */
    @SerializedName("shining")
    var shining = true
        private set
}
