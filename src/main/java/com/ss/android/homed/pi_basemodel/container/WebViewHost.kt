package com.ss.android.homed.pi_basemodel.container

import android.webkit.WebView
import androidx.fragment.app.Fragment

/**
 * 用于H5容器相关操作的接口
 */
interface WebViewHost {

    /**
     * 获取WebView实例
     *
     * @return   WebView实例
     */
    fun getWebView() : WebView?

    /**
     * 获取WebView所在的Fragment实例
     *
     * @return   WebView所在的Fragment实例
     */
    fun getFragment() : Fragment?

}
