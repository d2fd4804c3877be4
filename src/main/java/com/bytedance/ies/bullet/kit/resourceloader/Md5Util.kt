/*
 * Computes the lowercase hexadecimal MD5 digest of a string's UTF-8 bytes. md5 hashes the input
 * and passes the digest to toHexString, which converts the whole array through toHexStringRange at
 * two hex characters per byte. Each method first asks PatchProxy with the shared quickRedirect and
 * returns the proxy's result if the call is supported.
 */
package com.bytedance.ies.bullet.kit.resourceloader

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.nio.charset.Charset
import java.security.MessageDigest

object Md5Util {

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    private val HEX_DIGITS = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'a', 'b', 'c', 'd', 'e', 'f'
    )

    private fun toHexString(b: ByteArray?): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(b), this, quickRedirect, false, 12356)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        if (b == null) {
            throw NullPointerException("bytes is null")
        }
        return toHexStringRange(b, 0, b.size)
    }

    private fun toHexStringRange(b: ByteArray?, off: Int, len: Int): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(b, off, len), this, quickRedirect, false, 12357)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        if (b == null) {
            throw NullPointerException("bytes is null")
        }
        // Rejects a negative offset or a range running past the end. A len of 0 yields an empty
        // string.
        if (off < 0 || off + len > b.size) {
            throw IndexOutOfBoundsException()
        }
        val buf = CharArray(len * 2)
        var pos = 0
        for (i in 0 until len) {
            // Masking with 0xFF maps the signed byte to 0–255. For example, byte -1 becomes 255,
            // which gives 'f' for the high nibble (255 shr 4 = 15) and 'f' for the low nibble (255
            // and 0xf = 15).
            val currentInt = b[i + off].toInt() and 0xFF
            buf[pos++] = Md5Util.HEX_DIGITS[currentInt shr 4]
            buf[pos++] = Md5Util.HEX_DIGITS[currentInt and 0xf]
        }

        return String(buf, 0, buf.size)
    }

    fun md5(string: String?): String? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(string), this, quickRedirect, false, 12355)
        if (proxyResult.isSupported) {
            return proxyResult.result as String?
        }
        var result: String? = null
        try {
            // Null or empty input skips hashing and leaves result null. Any exception during
            // hashing is swallowed, so failure also returns null.
            if (string != null && string.isNotEmpty()) {
                val md5 = MessageDigest.getInstance("MD5")
                md5.update(string.toByteArray(Charset.forName("UTF-8")))
                result = Md5Util.toHexString(md5.digest())
            }
        } catch (ignored: Exception) {
        }

        return result
    }
}
