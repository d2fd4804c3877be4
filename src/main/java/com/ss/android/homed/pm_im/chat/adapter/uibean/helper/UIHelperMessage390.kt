/*
 * Builds the display model for a 390 helper message: text fields copied from the source, its
 * logging JSON, and at most one image sized to the screen. The field names differ from the source:
 * title comes from preText, subtitle from title, and desc from url. Before it is stored, the image
 * gets a template built from the screen width minus 40 dp. Equality and hashing use only title,
 * image and desc on top of the parent's state.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean.helper

import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.pm_im.IMUtils
import com.ss.android.homed.pm_im.bean.Image
import com.ss.android.homed.pm_im.bean.message.helper.HelperMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2
import org.json.JSONObject

/**
 * 处理助手390消息
 * @param helperMessage390 HelperMessage
 */
class UIHelperMessage390(helperMessage390: HelperMessage): UIMessage() {

    /**
     * Lazy, so the screen is measured only when an image is present and the init block reads this
     * value.
     */
    private val imageWidth: Int by lazy {
        DimenUtils.getScreenWidth(AppContext2.getApplication2()) - UIUtils.dpToPx(40)
    }

    var title: String? = helperMessage390.preText
        private set
    var subtitle: String? = helperMessage390.title
        private set
    var image: Image? = null
        private set
    var desc: String? = helperMessage390.url
        private set
    var extra: JSONObject? = helperMessage390.appLog
        private set
    var json: JSONObject? = helperMessage390.clientShowAppLog
        private set

    init {
            // Only the first entry of imageList is used; a null or empty list leaves image null.
            // setTpl changes that same Image object held in the source list, not a copy.
            helperMessage390.imageList?.getOrNull(0)?.let {
                it.setTpl(
                    IMUtils.buildImageTpl(
                        imageWidth,
                        3.1904762f
                    )
                )
                image = it
            }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? =
            null
    }

    override fun equals(other: Any?): Boolean {
        val proxy = com.bytedance.hotfix.PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            45135
        )
        if (proxy.isSupported) return proxy.result as Boolean
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UIHelperMessage390

        // subtitle, extra and json take no part in equality.
        if (title != other.title) return false
        if (image != other.image) return false
        if (desc != other.desc) return false

        return true
    }

    override fun hashCode(): Int {
        val method = com.bytedance.hotfix.PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            45134
        )
        if (method.isSupported) return method.result as Int
        var result = title?.hashCode() ?: 0
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        return result
    }
}
