/*
 * Tags outgoing traffic for BOE or PPE environments in debug builds. init registers
 * HeaderInterceptor only when ConstantsHM.DEBUG is set, and that interceptor asks selectStrategy
 * for a strategy on each request. The choice rests on boeEnabled and ppeEnabled, which are
 * computed once when this object is first initialized. Each strategy is created lazily, once. BOE
 * always adds x-use-boe and x-tt-env, while PPE adds its two headers only when both debug values
 * are present.
 */
package com.ss.android.homed.pm_app_base.net_interceptor

import android.content.Context
import com.bytedance.retrofit2.client.Header
import com.bytedance.retrofit2.client.Request
import com.bytedance.ttnet.utils.RetrofitUtils
import com.ss.android.homed.project.debug.DebugServerConfig
import com.ss.android.homed.shell.appstate.AppVersion
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2
import com.evsaria.android.utils.constants.ConstantsHM
import kotlin.jvm.JvmStatic

/**
 * BOE / PPE 流量染色。
 */
object NetEnvInterceptor {

    private var debugMode = false
    private val noOpStrategy = lazy { NoOpHeaderStrategy() }
    private val boeStrategy = lazy { BoeHeaderStrategy() }
    private val ppeStrategy = lazy { PpeHeaderStrategy() }
    /**
     * Both flags are fixed at object initialization, so later changes to the debug config do not
     * change the strategy. Outside DEBUG, getPpeEnv returns null.
     */
    private val boeEnabled = isBoeEnabled()
    private val ppeEnabled = UIUtils.isNotEmpty(getPpeEnv())

    @JvmStatic
    fun init(context: Context) {
        debugMode = ConstantsHM.DEBUG
        // In non-debug builds no interceptor is added, so the strategies never run.
        if (debugMode) {
            RetrofitUtils.addInterceptor(HeaderInterceptor)
        }
    }

    /**
     * Takes the object itself so that HeaderInterceptor can reach the private selectStrategy.
     */
    internal fun getStrategy(interceptor: NetEnvInterceptor) = interceptor.selectStrategy()

    fun isBoeEnabled() : Boolean {
        return AppVersion.isBoeEnabled(AppContext2.getApplication2())
    }

    fun getTtEnv(): String? {
        return if (ConstantsHM.DEBUG) DebugServerConfig.getXTtEnv() else null
    }

    fun getPpeEnv() : String? {
        return if (ConstantsHM.DEBUG) DebugServerConfig.getXUsePpe() else null
    }

    /**
     * BOE takes priority: with both flags true, the BOE strategy is returned and PPE is ignored.
     */
    private fun selectStrategy(): HeaderStrategy {
        return when {
            boeEnabled -> getBoeStrategy()
            ppeEnabled -> getPpeStrategy()
            else -> getNoOpStrategy()
        }
    }

    private fun getNoOpStrategy(): NoOpHeaderStrategy = noOpStrategy.value
    private fun getBoeStrategy(): BoeHeaderStrategy = boeStrategy.value
    private fun getPpeStrategy(): PpeHeaderStrategy = ppeStrategy.value

    // 策略接口
    internal interface HeaderStrategy {
        fun isEnabled(): Boolean
        fun applyHeaders(existingHeaders: List<Header>, requestBuilder: Request.Builder)
    }

    // BOE调试头注入
    internal class BoeHeaderStrategy : HeaderStrategy {
        override fun isEnabled() = true

        override fun applyHeaders(existingHeaders: List<Header>, requestBuilder: Request.Builder) {
            val ttEnv = getTtEnv()

            val headers = mutableListOf<Header>().apply {
                // Existing headers go first, and the two new headers follow them in the list
                // passed to the builder.
                if (existingHeaders.isNotEmpty()) addAll(existingHeaders)
                add(Header("x-use-boe", "1"))
                // With no debug env set (or outside DEBUG), x-tt-env falls back to "prod".
                add(Header("x-tt-env", ttEnv ?: "prod"))
            }

            requestBuilder.headers(headers)
        }
    }

    // PPE调试头注入
    internal class PpeHeaderStrategy : HeaderStrategy {
        override fun isEnabled() = true

        override fun applyHeaders(existingHeaders: List<Header>, requestBuilder: Request.Builder) {
            val ppeEnv = getPpeEnv()
            val ttEnv = getTtEnv()

            // Both values are required: for example, a PPE value with an empty tt-env returns
            // early and leaves the builder's headers unchanged.
            if (ttEnv.isNullOrEmpty() || ppeEnv.isNullOrEmpty()) return

            val headers = mutableListOf<Header>().apply {
                if (existingHeaders.isNotEmpty()) addAll(existingHeaders)
                add(Header("x-use-ppe", ppeEnv))
                add(Header("x-tt-env", ttEnv))
            }

            requestBuilder.headers(headers)
        }
    }

    // 空操作策略（默认）
    internal class NoOpHeaderStrategy : HeaderStrategy {
        /**
         * Returns false so that HeaderInterceptor skips applyHeaders altogether.
         */
        override fun isEnabled() = false
        override fun applyHeaders(
            existingHeaders: List<Header>,
            requestBuilder: Request.Builder
        ) {
        }
    }

}
