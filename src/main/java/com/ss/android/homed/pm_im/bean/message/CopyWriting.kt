/*
 * Immutable value holding a piece of content with a start offset and a length, compared by all
 * three fields.
 */
package com.ss.android.homed.pm_im.bean.message

class CopyWriting(content: String?, start: Int, length: Int) {
    val content: String? = content
    val start: Int = start
    val length: Int = length

    override fun hashCode(): Int {
        // Null content hashes as 0, so (null, 2, 3) gives (0*31+2)*31+3 = 65.
        return (content.hashCode() * 31 + start.hashCode()) * 31 + length.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other is CopyWriting) {
            content == other.content && start == other.start && length == other.length
        } else {
            false
        }
    }

    override fun toString(): String {
        return "CopyWriting(mContent=$content, mStart=$start, mLength=$length)"
    }
}
