/*
 * Recognises messages whose msgType equals the LYNX_DESIGN_SKU_DETAIL_MSG code, which the outer
 * companion reads from IMMessageType once at class initialisation; the nested Checker, kept as the
 * shared companion instance, does the comparison.
 */
package com.ss.android.homed.pm_im.bean.message

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType

class LynxDesignSkuDetailMessage {

	class Checker {

		fun getType(): Int {
			// PatchProxy is asked first, and when its result reports isSupported that value
			// replaces the local one; isLynxDesignSkuDetailMessage follows the same pattern.
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44330)
			return if (proxyResult.isSupported) {
				proxyResult.result as Int
			} else {
				type
			}
		}

		fun isLynxDesignSkuDetailMessage (msg: Message?): Boolean {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 44329)
			return if (proxyResult.isSupported) {
				proxyResult.result as Boolean
			} else {
				msg != null && msg.msgType == getType()
			}
		}

		companion object {
			@JvmField
			var changeQuickRedirect: ChangeQuickRedirect? = null
		}
	}

	companion object {

		@JvmField
		val type: Int

		@JvmField
		val companion: Checker

		init {
			type = IMMessageType.LYNX_DESIGN_SKU_DETAIL_MSG.mType
			companion = Checker()
		}

	}
}
