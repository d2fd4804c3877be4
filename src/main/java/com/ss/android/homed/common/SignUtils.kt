/*
 * Builds a signature by joining content and timestamp with an underscore, XORing the UTF-8 bytes
 * with a repeating key, and Base64-encoding the result without line breaks.
 */
package com.ss.android.homed.common

import android.util.Base64
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class SignUtils {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun sign(content: String?, timestamp: String?): String {
            val result = PatchProxy.proxy(arrayOf(content, timestamp), this, changeQuickRedirect, false, 37220)
            if (result.isSupported) return result.result as String
            // If either part is null or empty, the result is an empty string rather than a
            // signature.
            if (content.isNullOrEmpty() || timestamp.isNullOrEmpty()) {
                return ""
            }
            val input = "${content}_${timestamp}"
            val key = "SIGN_KEY_PLACEHOLDER".toByteArray()
            val bytes = input.toByteArray()
            for (index in bytes.indices) {
                // The key repeats by index modulo its length. For example, with a 4-byte key,
                // input byte 5 uses key byte 1.
                bytes[index] = (bytes[index].toInt() xor key[index % key.size].toInt()).toByte()
            }
            return Base64.encodeToString(bytes, Base64.NO_WRAP)
        }

        @JvmStatic
        fun signCoordinates(latitude: Double, longitude: Double): String {
            val result = PatchProxy.proxy(arrayOf(latitude, longitude), this, changeQuickRedirect, false, 37221)
            if (result.isSupported) return result.result as String
            // Latitude fills the content slot and longitude the timestamp slot, both as
            // Double.toString text.
            return sign(latitude.toString(), longitude.toString())
        }

    }
}
