/*
 * Builds an ImageTpl whose template embeds a watermark. The set text gets a fixed prefix and '@',
 * is Base64-encoded, and is appended after urlPrefix as a logo: parameter, with "image" as the
 * thumb format. When encoding yields nothing, the template falls back to urlPrefix plus "get".
 */
package com.evsaria.android.utils.image.template

import android.util.Base64
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.utils.image.ImageTpl

class WatermarkTplBuilder : TemplateConfig() {

    private var watermarkText: String = ""


    fun setWatermarkText(waterMarkText: String): WatermarkTplBuilder {
        val result = PatchProxy.proxy(
            arrayOf(waterMarkText),
            this,
            changeQuickRedirect,
            false,
            82239
        )
        if (result.isSupported) {
            return result.result as WatermarkTplBuilder
        }
        this.watermarkText = waterMarkText
        return this
    }

    private fun encodeBase64(text: String): String? {
        val result = PatchProxy.proxy(arrayOf(text), this, changeQuickRedirect, false, 82238)
        if (result.isSupported) {
            return result.result as String?
        }
        try {
            // Flags 10 combine URL_SAFE and NO_WRAP, so the output carries no '+', '/' or line
            // breaks inside the URL.
            return Base64.encodeToString(text.toByteArray(Charsets.UTF_8), 10)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return null
    }

    fun build(): ImageTpl {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 82240)
        if (result.isSupported) {
            return result.result as ImageTpl
        }
        val sb = StringBuilder()

        val wm = "示例家居@$watermarkText"
        val base64Wm = encodeBase64(wm)
        // The fixed prefix keeps the input non-empty, so this branch is taken only when encoding
        // throws or the proxy returns a blank value.
        if (base64Wm.isNullOrBlank()) {
            sb.append(urlPrefix).append("get")
        } else {
            sb.append(urlPrefix).append("logo:").append(base64Wm)
        }


        return ImageTpl(sb.toString(), "image")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
