// Stand-in for the xelement emoji adapter contract (outside code): turns an emoji name into its picture.
package com.bytedance.ies.xelement.text.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface EmojiAdapter {
    Drawable loadDrawable(Context context, String emoji);
}
