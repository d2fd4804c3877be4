/*
 * Builds, serialises and recognises system messages. Each is a numeric sub-type plus a text, with
 * an optional rich-span JSON string and optional lists of user ids. The nested Factory, kept as
 * the shared companion instance, turns JSON text into a SystemMessage through parse and then
 * fromJson, and it creates the fixed request messages, each with its sender added through
 * addVisibleUser. toJson writes an instance back out. Every method except the outer getType first
 * calls PatchProxy.proxy and returns that result when it reports isSupported.
 */
package com.ss.android.homed.pm_im.bean.message

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType
import org.json.JSONArray
import org.json.JSONObject

class SystemMessage (subType: Int, message: String) : IMessage {

	val subType: Int

	val text: String

	var contentRichSpan: String? = null

	/**
	 * Created lazily by addVisibleUser; a null or empty list both leave the key out of toJson.
	 */
	private var visibleUsers: MutableList<Long>? = null

	private var invisibleUsers: MutableList<Long>? = null

	/**
	 * Only its initialiser sets it, and toJson always writes it.
	 */
	private var fromApp: Boolean = true

	init {
		this.subType = subType
		this.text = message
	}

	override fun getType(): Int = SystemMessage.type

	fun addVisibleUser(userId: Long) {
		if (PatchProxy.proxy(arrayOf<Any?>(userId), this, changeQuickRedirect, false, 44344).isSupported) {
			return
		}
		// Duplicates are not filtered, so adding the same id twice lists it twice.
		if (visibleUsers == null) {
			visibleUsers = ArrayList()
		}
		visibleUsers?.add(userId)
	}

	fun toJson(): String {
		val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44350)
		if (proxyResult.isSupported) {
			return proxyResult.result as String

		} else {
			// sub_type, text and from_app are always written; the other keys are written only when
			// they are non-blank or non-empty.
			val jo = LinkedHashMap<String, Any?>()
			jo["sub_type"] = subType
			jo["text"] = text
			// An empty string set by fromJson counts as blank, so a message parsed without a span
			// writes no span key.
			if (!contentRichSpan.isNullOrBlank()) {
				jo["content_rich_span"] = contentRichSpan
			}
			val visible = visibleUsers
			if (visible != null && visible.isNotEmpty()) {
				jo["visible_users"] = visible
			}
			val invisible = invisibleUsers
			if (invisible != null && invisible.isNotEmpty()) {
				jo["invisible_user"] = invisible
			}
			jo["from_app"] = fromApp
			return JSONObject(jo).toString()
		}
	}

	class Factory {

		fun getType(): Int {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44340)
			return if (proxyResult.isSupported) {
				proxyResult.result as Int
			} else {
				SystemMessage.type
			}
		}

		fun isSystemMessage(msg: Message?): Boolean {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 44336)
			return if (proxyResult.isSupported) {
				proxyResult.result as Boolean
			} else {
				msg != null && msg.msgType == getType()
			}
		}

		fun fromJson(jsonObject: JSONObject?): SystemMessage? {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 44334)
			if (proxyResult.isSupported) {
				return proxyResult.result as SystemMessage?
			} else {
				if (jsonObject != null) {
					// A missing or non-numeric sub_type becomes -1. optString gives an empty
					// string for an absent key, so contentRichSpan may be set to empty.
					val subType = jsonObject.optInt("sub_type", -1)
					val text = jsonObject.optString("text")
					val contentRichSpan = jsonObject.optString("content_rich_span")
					// Blank or missing text gives null, whatever the sub_type.
					if (!text.isNullOrBlank()) {
						val msg = SystemMessage(subType, text)
						msg.contentRichSpan = contentRichSpan
						return msg
					}
				}
				return null
			}
		}

		fun parse(json: String?): SystemMessage? {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 44332)
			if (proxyResult.isSupported) {
				return proxyResult.result as SystemMessage?
			} else {
				var text = json
				// Blank input is folded into null so that one check below covers both cases.
				if (text == null || text.isBlank()) {
					text = null
				}
				if (text != null) {
					try {
						// Goes through the shared companion Factory rather than this instance; a
						// JSONException from malformed text is swallowed and null is returned.
						return companion.fromJson(JSONObject(text))
					} catch (e: Exception) {
					}
				}
				return null
			}
		}

		fun createCallRequest(senderId: Long): SystemMessage {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(senderId), this, changeQuickRedirect, false, 44335)
			return if (proxyResult.isSupported) {
				proxyResult.result as SystemMessage
			} else {
				// This method and the next four create methods differ only in sub-type (12, 13,
				// 11, 40, 35) and fixed text; each records senderId as the only visible user.
				SystemMessage(12, "我发起了查看电话请求").apply { addVisibleUser(senderId) }
			}
		}

		fun createDecorationRequest(senderId: Long): SystemMessage {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(senderId), this, changeQuickRedirect, false, 44337)
			return if (proxyResult.isSupported) {
				proxyResult.result as SystemMessage
			} else {
				SystemMessage(13, "我发起了查看装修信息请求").apply { addVisibleUser(senderId) }
			}
		}

		fun createWechatRequest(senderId: Long): SystemMessage {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(senderId), this, changeQuickRedirect, false, 44339)
			return if (proxyResult.isSupported) {
				proxyResult.result as SystemMessage
			} else {
				SystemMessage(11, "我发起了查看微信请求").apply { addVisibleUser(senderId) }
			}
		}

		fun createQuoteSentMessage(senderId: Long): SystemMessage {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(senderId), this, changeQuickRedirect, false, 44338)
			return if (proxyResult.isSupported) {
				proxyResult.result as SystemMessage
			} else {
				SystemMessage(40, "你向对方发送了报价").apply { addVisibleUser(senderId) }
			}
		}

		fun createPromotionRequest(senderId: Long): SystemMessage {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(senderId), this, changeQuickRedirect, false, 44341)
			return if (proxyResult.isSupported) {
				proxyResult.result as SystemMessage
			} else {
				SystemMessage(35, "我发起了查看优惠活动的请求").apply { addVisibleUser(senderId) }
			}
		}

		fun createUnloggedMessage(desc: String?): SystemMessage {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(desc), this, changeQuickRedirect, false, 44333)
			return if (proxyResult.isSupported) {
				proxyResult.result as SystemMessage

			} else {
				// A null or empty desc falls back to the built-in hint; a blank but non-empty desc
				// is kept as is.
				val systemMsg = SystemMessage(-10, if ((desc == null || desc.isEmpty())) "当前处于未登录状态，登录后进行咨询" else desc)
				// link span over the last occurrence of the two characters "登录" in the text
				val linkStart = systemMsg.text.lastIndexOf("登录")
				val contentRichSpanText = JSONObject().apply {
					put("links", JSONArray().put(JSONObject().apply {
						// For the default hint this is offset 10 and length 2; a custom desc
						// without "登录" gets no span.
						put("start", linkStart)
						// The length is fixed at 2, the size of the searched text, so the span
						// covers exactly the matched characters.
						put("length", 2)
						put("text", "登录")
						put("homed_type", 12)
					}))
				}.toString()
				if (linkStart >= 0) {
					systemMsg.contentRichSpan = contentRichSpanText
				}
				systemMsg
			}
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
		val companion: Factory

		/**
		 * The static entry point passes null as the receiver and true as the static flag to
		 * PatchProxy before delegating to the shared Factory.
		 */
		@JvmStatic
		fun isSystemMessage(msg: Message?): Boolean {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(msg), null, changeQuickRedirect, true, 44347)
			return if (proxyResult.isSupported) proxyResult.result as Boolean else companion.isSystemMessage(msg)
		}

		@JvmStatic
		fun parse(json: String?): SystemMessage? {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 44342)
			return if (proxyResult.isSupported) proxyResult.result as SystemMessage? else companion.parse(json)
		}

		/**
		 * Runs once; type and the Factory instance have no initialisers at their declarations, so
		 * they are set here.
		 */
		init {
			changeQuickRedirect = null
			type = IMMessageType.SYSTEM.mType
			companion = Factory()
		}
	}
}
