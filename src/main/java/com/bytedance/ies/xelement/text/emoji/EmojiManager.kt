/*
 * Provides one shared EmojiManager that forwards each drawable lookup to a replaceable adapter.
 * Emoji text code can then call getInstance() without knowing which EmojiAdapter supplies the
 * images.
 */
package com.bytedance.ies.xelement.text.emoji

import android.content.Context
import android.graphics.drawable.Drawable

class EmojiManager private constructor() : EmojiAdapter {
    /**
     * Must be assigned before the first loadDrawable call; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: EmojiAdapter

    companion object {
        private var INSTANCE: EmojiManager? = null

        @JvmStatic
        fun getInstance(): EmojiManager{
            // The inner check stops two threads that both passed the outer check from each
            // creating an instance.
            if (INSTANCE == null) {
                synchronized(EmojiManager::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = EmojiManager()
                    }
                }
            }
            return INSTANCE!!
        }
    }

    override fun loadDrawable(context: Context?, emoji: String?): Drawable? {
        return adapter.loadDrawable(context, emoji)
    }
}
