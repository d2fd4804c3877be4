/*
 * Maps the four footer states (loading, all loaded, refresh error, hidden) to the fixed integer
 * codes 0 to 3 held in mStatus.
 */
package com.evsaria.android.uikit.recyclerview.adapter

import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * Footer状态对应值
 */
enum class FooterStatus(val mStatus: Int) {
	// 加载中
	STATUS_LOADING(0),
	// 全部加载完毕
	STATUS_FINISH(1),
	// 刷新出错
	STATUS_ERROR_REFRESH(2),
	// 隐藏
	STATUS_GONE(3);

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
