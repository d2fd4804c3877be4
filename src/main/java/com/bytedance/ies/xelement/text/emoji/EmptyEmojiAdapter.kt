/*
 * An EmojiAdapter whose loadDrawable returns null, so the helpers leave bracketed names as text.
 */
package com.bytedance.ies.xelement.text.emoji

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * 空的实现
 */
internal class EmptyEmojiAdapter : EmojiAdapter {
    override fun loadDrawable(context: Context?, emoji: String?): Drawable? {
        return null
    }

}
