/*
 * Holds a quote-form message body, made of a title, a list of checkable house-level items, a named
 * house area and a button label, that Gson fills from JSON through the @SerializedName keys. The
 * static parse and isQuoteFormMessage delegate to the shared Parser2 instance after first asking
 * PatchProxy.proxy, and they return its result when it reports isSupported. getType and the nested
 * data classes skip the proxy and do not override equals or hashCode, so those objects compare by
 * identity.
 */
package com.ss.android.homed.pm_im.bean.message

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.im.core.model.Message
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType

class QuoteFormMessage : IMessage {

	@SerializedName("title")
	var title: String? = null
		private set

	@SerializedName("house_level_items")
	var houseLevelItems: MutableList<HouseLevelItem>? = null
		private set

	@SerializedName("house_area")
	var houseArea: HouseInfo? = null
		private set

	@SerializedName("button")
	var button: FormButton? = null
		private set

	/**
	 * Returns the companion's cached QUOTE_FORM code with no proxy check.
	 */
	override fun getType(): Int = type

	class HouseInfo {

		@SerializedName("name")
		var name: String? = null
			private set

		/**
		 * Primitive fields stay 0 or false when the JSON omits them, rather than becoming null.
		 */
		@SerializedName("area")
		var area: Int = 0
			private set
	}

	class HouseLevelItem {

		@SerializedName("code")
		var code: Int = 0
			private set

		@SerializedName("desc")
		var desc: String? = null
			private set

		@SerializedName("checked")
		var checked: Boolean = false
			private set
	}

	class FormButton {

		@SerializedName("button_word")
		var buttonWord: String? = null
			private set
	}

	class Parser2 {

		fun parse(json: String?): QuoteFormMessage? {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 44317)
			if (proxyResult.isSupported) {
				return proxyResult.result as QuoteFormMessage?
			} else if (json != null && json.isNotBlank()) {
				return try {
					Gson().fromJson(json, QuoteFormMessage::class.java)
				} catch (e: Exception) {
					null
				}
			} else {
				return null
			}
		}

		fun isQuoteFormMessage(msg: Message?): Boolean {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 44318)
			if (proxyResult.isSupported) {
				return proxyResult.result as Boolean
			}
			// A null Message never matches.
			return msg != null && msg.msgType == type
		}

		companion object {
			@JvmField
			var changeQuickRedirect: ChangeQuickRedirect? = null
		}
	}

	companion object {

		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect?

		@JvmField
		val type: Int

		@JvmField
		val companion: Parser2

		@JvmStatic
		fun parse(json: String?): QuoteFormMessage? {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 44319)
			return if (proxyResult.isSupported) proxyResult.result as QuoteFormMessage? else companion.parse(json)
		}
		@JvmStatic
		fun isQuoteFormMessage(msg: Message?): Boolean {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(msg), null, changeQuickRedirect, true, 44320)
			return if (proxyResult.isSupported) proxyResult.result as Boolean else companion.isQuoteFormMessage(msg)
		}

		/**
		 * The type is read from IMMessageType.QUOTE_FORM once, when the companion is first
		 * initialised.
		 */
		init {
			changeQuickRedirect = null
			type = IMMessageType.QUOTE_FORM.mType
			companion = Parser2()
		}
	}
}
