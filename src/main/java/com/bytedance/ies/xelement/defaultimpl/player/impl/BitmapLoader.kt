package com.bytedance.ies.xelement.defaultimpl.player.impl

import android.graphics.Bitmap

/**
 * 图片加载器
 */
interface BitmapLoader {
    /**
     * Called when the loader is no longer needed.
     */
    fun release()

    /**
     * @param url 图片地址
     * @param callback 接收加载得到的 Bitmap
     */
    fun loadBitmap(url: String, callback: (Bitmap) -> Unit)
}
