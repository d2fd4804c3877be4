/*
 * Extends the parent's a() so that, after the parent's work, the four image classes of this
 * package are loaded with Class.forName; a ClassNotFoundException is printed and not thrown.
 */
package com.ss.android.homed.lynx.view.image

import com.lynx.tasm.ui.image.l

class ImageClassPreloader : l() {

    override fun a() {
        super.a()
        try {
            // 提前加载图片相关的类
            Class.forName(FlattenUIImage::class.java.name)
            Class.forName(UIImage::class.java.name)
            Class.forName(FrescoInlineImageShadowNode::class.java.name)
            Class.forName(UIFilterImage::class.java.name)
        } catch (exception: ClassNotFoundException) {
            exception.printStackTrace()
        }
    }
}
