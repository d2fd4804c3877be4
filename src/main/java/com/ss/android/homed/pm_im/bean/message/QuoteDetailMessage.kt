/*
 * Holds a quote-detail message body, made of a button, a list of price rows and a three-part
 * title, that Gson fills from JSON through the @SerializedName keys. The static parse goes through
 * the shared Parser2 instance, which returns null for null, blank or malformed input;
 * isQuoteDetailMessage matches a Message whose msgType equals the QUOTE_DETAIL code. Every field
 * has a private setter, so values are set only by Gson's reflection or from inside the class. Each
 * method first calls PatchProxy.proxy and returns that result when it reports isSupported;
 * otherwise it runs the code shown. Equality and hashing are by value over all fields of every
 * class here.
 */
package com.ss.android.homed.pm_im.bean.message

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.im.core.model.Message
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType

class QuoteDetailMessage : IMessage {

	@SerializedName("button")
	var button: Button? = null
		private set

	/**
	 * Row order counts for equality, because list equals compares element by element.
	 */
	@SerializedName("detail_price_list")
	var detailPriceList: MutableList<DetailPrice>? = null
		private set

	@SerializedName("title_part")
	var titlePart: TitlePart? = null
		private set

	/**
	 * Reads IMMessageType.QUOTE_DETAIL directly instead of the companion's cached type, which init
	 * fills from the same source.
	 */
	override fun getType(): Int {
		val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44314)
		if (proxyResult.isSupported) {
			return proxyResult.result as Int
		}
		return IMMessageType.QUOTE_DETAIL.mType
	}

	override fun equals(other: Any?): Boolean {
		val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 44311)
		if (proxyResult.isSupported) {
			return proxyResult.result as Boolean
		}
		// Two distinct objects with equal button, rows and title are equal; a null field matches
		// only null.
		return this === other || (other is QuoteDetailMessage && button == other.button && detailPriceList == other.detailPriceList && titlePart == other.titlePart)
	}

	override fun hashCode(): Int {
		val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44310)
		if (proxyResult.isSupported) {
			return proxyResult.result as Int
		} else {
			// Uses a 31-multiplier fold with 0 for nulls: for field hashes 1, 2 and 3 the result
			// is (1*31+2)*31+3 = 1026, so equal messages hash alike.
			var result = button?.hashCode() ?: 0
			result = 31 * result + (detailPriceList?.hashCode() ?: 0)
			result = 31 * result + (titlePart?.hashCode() ?: 0)
			return result
		}
	}

	override fun toString(): String {
		val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44312)
		return if (proxyResult.isSupported) proxyResult.result as String
		else "QuoteDetailMessage(mButton=$button, mDetailPriceList=$detailPriceList, mTitlePart=$titlePart)"
	}

	class Button {

		/**
		 * It has no public getter, so outside code cannot read it, yet it still counts in equals,
		 * hashCode and toString.
		 */
		@SerializedName("button_type")
		private var buttonType: Int? = null

		@SerializedName("button_word")
		var buttonWord: String? = null
			private set

		@SerializedName("jump_url")
		var jumpUrl: String? = null
			private set

		companion object {
			@JvmField
			var changeQuickRedirect: ChangeQuickRedirect? = null
		}

		override fun equals(other: Any?): Boolean {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 44293)
			if (proxyResult.isSupported) {
				return proxyResult.result as Boolean
			}
			return this === other || (other is Button && buttonType == other.buttonType && buttonWord == other.buttonWord && jumpUrl == other.jumpUrl)
		}

		override fun hashCode(): Int {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44292)
			if (proxyResult.isSupported) {
				return proxyResult.result as Int
			} else {
				var result = buttonType?.hashCode() ?: 0
				result = 31 * result + (buttonWord?.hashCode() ?: 0)
				result = 31 * result + (jumpUrl?.hashCode() ?: 0)
				return result
			}
		}

		override fun toString(): String {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44294)
			return if (proxyResult.isSupported) proxyResult.result as String
			else "Button(mButtonType=$buttonType, mButtonWord=$buttonWord, mJumpUrl=$jumpUrl)"
		}
	}

	class DetailPrice {

		@SerializedName("item")
		var item: String? = null
			private set

		/**
		 * Total and unit are kept as the strings sent, and no numeric conversion happens here.
		 */
		@SerializedName("total")
		var total: String? = null
			private set

		@SerializedName("unit")
		var unit: String? = null
			private set

		companion object {
			@JvmField
			var changeQuickRedirect: ChangeQuickRedirect? = null
		}

		override fun equals(other: Any?): Boolean {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 44300)
			if (proxyResult.isSupported) {
				return proxyResult.result as Boolean
			}
			return this === other || (other is DetailPrice && item == other.item && total == other.total && unit == other.unit)
		}

		override fun hashCode(): Int {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44299)
			if (proxyResult.isSupported) {
				return proxyResult.result as Int
			} else {
				var result = item?.hashCode() ?: 0
				result = 31 * result + (total?.hashCode() ?: 0)
				result = 31 * result + (unit?.hashCode() ?: 0)
				return result
			}
		}

		override fun toString(): String {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44301)
			return if (proxyResult.isSupported) proxyResult.result as String
			else "DetailPrice(mItem=$item, mTotal=$total, mUnit=$unit)"
		}
	}

	class TitlePart {

		/**
		 * Equals compares all three title parts; hashCode folds them in the order middle, prefix,
		 * suffix.
		 */
		@SerializedName("middle")
		var middle: String? = null
			private set

		@SerializedName("prefix")
		var prefix: String? = null
			private set

		@SerializedName("suffix")
		var suffix: String? = null
			private set

		companion object {
			@JvmField
			var changeQuickRedirect: ChangeQuickRedirect? = null
		}

		override fun equals(other: Any?): Boolean {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 44306)
			if (proxyResult.isSupported) {
				return proxyResult.result as Boolean
			}
			return this === other || (other is TitlePart && middle == other.middle && prefix == other.prefix && suffix == other.suffix)
		}

		override fun hashCode(): Int {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44305)
			if (proxyResult.isSupported) {
				return proxyResult.result as Int
			} else {
				var result = middle?.hashCode() ?: 0
				result = 31 * result + (prefix?.hashCode() ?: 0)
				result = 31 * result + (suffix?.hashCode() ?: 0)
				return result
			}
		}

		override fun toString(): String {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44307)
			return if (proxyResult.isSupported) proxyResult.result as String
			else "TitlePart(mMiddle=$middle, mPrefix=$prefix, mSuffix=$suffix)"
		}
	}

	class Parser2 {

		fun parse(json: String?): QuoteDetailMessage? {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 44298)
			if (proxyResult.isSupported) {
				return proxyResult.result as QuoteDetailMessage?
			} else if (json != null && json.isNotBlank()) {
				return try {
					Gson().fromJson(json, QuoteDetailMessage::class.java)
				} catch (e: Exception) {
					null
				}
			} else {
				return null
			}
		}

		fun isQuoteDetailMessage(msg: Message?): Boolean {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 44297)
			if (proxyResult.isSupported) {
				return proxyResult.result as Boolean
			}
			// Compares against the companion's cached type; a null Message never matches.
			return msg != null && msg.msgType == type
		}

		companion object {
			@JvmField
			var changeQuickRedirect: ChangeQuickRedirect? = null
		}
	}

	companion object {

		/**
		 * Set to null in init below, because the declaration has no initialiser.
		 */
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect?

		@JvmField
		val type: Int

		/**
		 * The single Parser2 that the static parse and isQuoteDetailMessage delegate to.
		 */
		@JvmField
		val companion: Parser2

		@JvmStatic
		fun parse(json: String?): QuoteDetailMessage? {
			// For the static call, null is passed as the receiver and true as the static flag to
			// PatchProxy, and then control falls back to the shared Parser2.
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 44315)
			return if (proxyResult.isSupported) proxyResult.result as QuoteDetailMessage? else companion.parse(json)
		}

		@JvmStatic
		fun isQuoteDetailMessage(msg: Message?): Boolean {
			val proxyResult = PatchProxy.proxy(arrayOf<Any?>(msg), null, changeQuickRedirect, true, 44313)
			return if (proxyResult.isSupported) proxyResult.result as Boolean else companion.isQuoteDetailMessage(msg)
		}

		/**
		 * Runs once when the companion is initialised. Both vals must be assigned here because
		 * neither has an initialiser.
		 */
		init {
			changeQuickRedirect = null
			type = IMMessageType.QUOTE_DETAIL.mType
			companion = Parser2()
		}
	}
}
