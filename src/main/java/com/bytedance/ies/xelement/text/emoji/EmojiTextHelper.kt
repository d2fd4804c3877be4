/*
 * Replaces bracketed emoji names such as "[smile]" in text with EmojiSpan images whose drawables
 * come from the shared EmojiManager. buildEmojiSpannable converts a given string once.
 * refreshEmojis rebuilds the spans on a TextView that already holds its text, and skips the
 * rebuild when the existing spans already match. findEmojis lists the names that have a drawable,
 * and refreshEmojis uses that list to decide whether a rebuild is needed. Names with no drawable
 * stay as plain text, and each image is scaled to the line height while keeping its aspect ratio.
 */
package com.bytedance.ies.xelement.text.emoji

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 一个静态的拓展性工具类
 */
object EmojiTextHelper {
    /**
     * Matches "[", then one or more characters that are not brackets, then "]". The whole match,
     * brackets included, is the name passed to the adapter, so "[[a]" yields only "[a]".
     */
    private val emojiPattern = Pattern.compile("(\\[)([^\\[\\]]+)(])")

    /**
     * Blocks re-entry while refreshEmojis writes text back into a view, for example from a
     * text-change listener. A single flag is shared by all views.
     */
    private var isUpdating: Boolean = false

    /**
     * @param source 待转换字符串
     * @param lineHeight 行高，用以控制图标的宽高
     * @return 转换后的Spannable
     */
    fun buildEmojiSpannable(context: Context?, source: CharSequence?, lineHeight: Int): CharSequence {
        val manager = EmojiManager.getInstance()
        val m: Matcher = emojiPattern.matcher(source)
        val builder: SpannableString = SpannableString(source)
        while (m.find()) {
            val start = m.start()
            val end = m.end()
            val name = m.group()

            val drawable = manager.loadDrawable(context, name) ?: continue
            // The width keeps the drawable's aspect ratio at the given height, rounded. For
            // example, a 64x48 image at lineHeight 36 gets width 48.
            drawable.setBounds(0, 0, (lineHeight * (drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight) + 0.5f).toInt(), lineHeight)
            // The match length is stored so that EmojiSpan can tell when it is laid out over a
            // different range.
            val emojiSpan = EmojiSpan(drawable, end - start, name)
            builder.setSpan(emojiSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /**
     * @param view 已经设置完text的View
     */
    fun refreshEmojis(view: TextView){
        if(isUpdating){
            return
        }
        isUpdating = true
        val content = view.text
        // The names from findEmojis, in text order, are the emojis that should end up with spans.
        val list = findEmojis(view.context, content.toString())
        val size = list.size
        if(!TextUtils.isEmpty(content) && size > 0){
            val builder = SpannableString(content)
            val spans: Array<EmojiSpan> = builder.getSpans(0, content.length, EmojiSpan::class.java)
            if(spans != null && spans.size > 0){
                // A rebuild is needed if the span count differs from the list size, or if any
                // span, taken in getSpans order, carries a different name than the list entry at
                // the same index. Every old span is removed from the copy either way. If nothing
                // differs, the copy is dropped and the view keeps its current text.
                var found = spans.size != size
                for(i in spans.indices){
                    val span = spans[i]
                    builder.removeSpan(span)
                    if (i < size && !found && !TextUtils.equals(span.getSourceText(), list[i])) {
                        found = true
                    }
                }
                if(!found){
                    isUpdating = false
                    return
                }
            }
            var isEditable = (view is EditText)
            // The cursor position is saved before the text is replaced; only an EditText has one.
            val selection = if(isEditable) (view as EditText).selectionStart else 0

            val manager = EmojiManager.getInstance()

            val m: Matcher = emojiPattern.matcher(content)
            while (m.find()) {
                val start = m.start()
                val end = m.end()
                val emoji = m.group()

                val drawable = manager.loadDrawable(view.context, emoji) ?: continue
                val lineHeight = view.lineHeight
                drawable.setBounds(0, 0, (lineHeight * (drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight) + 0.5f).toInt(), lineHeight)
                val emojiSpan = EmojiSpan(drawable, end - start, emoji)
                builder.setSpan(emojiSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // For example, with "[ab]" at 0..4, a cursor at 1, 2 or 3 moves to 4, while a
                // cursor at 0 or 4 stays where it is.
                if(selection in (start + 1) until end && isEditable){
                    // 光标落在表情内部时，移到表情之后
                    (view as EditText).setSelection(end)
                }
            }

            // An EditText has its existing Editable content replaced in place, whereas a plain
            // TextView gets new text set.
            if(isEditable){
                val editable = (view as EditText).editableText
                editable?.replace(0, content.length, builder)
            } else {
                view.text = builder
            }
        }
        isUpdating = false
    }

    /**
     * @param content 待查找的字符串
     * @return 表情的名字
     */
    fun findEmojis(context: Context?, content: String?): List<String> {
        var emojiList: MutableList<String> = ArrayList<String>()
        // A null context or empty text gives an empty list.
        if(context == null || TextUtils.isEmpty(content)){
            return emojiList
        }
        val m: Matcher = emojiPattern.matcher(content)

        while (m.find()) {
            val emoji = m.group()

            // Only names the adapter can load are listed, which matches the names that both span
            // builders here turn into spans.
            val drawable = EmojiManager.getInstance().loadDrawable(context, emoji) ?: continue
            emojiList.add(emoji)
        }
        return emojiList
    }

}
