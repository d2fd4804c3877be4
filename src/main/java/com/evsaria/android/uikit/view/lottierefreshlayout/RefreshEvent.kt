package com.evsaria.android.uikit.view.lottierefreshlayout

/**
 * 刷新事件
 */
object RefreshEvent
