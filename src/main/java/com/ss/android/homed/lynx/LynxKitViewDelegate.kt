/*
 * Sets up a Lynx view inside a container obtained through the Builder's bidApi and forwards page
 * calls to it. Builder gathers context-derived APIs, global props, modules, an optional client and
 * a layout-thread config. build(channel) passes these to the private constructor. The constructor
 * initializes the Lynx environment and fills a c_2 config from the builder. It hands the config to
 * bulletApi, takes bulletContainer from bidApi, loads the channel URL and hooks ON_DESTROY of the
 * context's lifecycle owner for teardown. Afterwards setChannel, updateData, sendEvent, onResume,
 * onPause, getView and onDestroy2 forward to bulletContainer and do nothing when it is null. Most
 * methods first consult PatchProxy.proxy and return early when it reports isSupported.
 */
package com.ss.android.homed.lynx

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.crash.d_2
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.bullet.service.base.api.j
import com.bytedance.ies.bullet.service.base.api.k
import com.bytedance.ies.bullet.service.base.f
import com.bytedance.kit.nglynx.b_2
import com.bytedance.kit.nglynx.c_2
import com.bytedance.kit.nglynx.g
import com.lynx.jsbridge.LynxModule
import com.lynx.tasm.LynxViewClient
import com.lynx.tasm.ThreadStrategyForRendering
import com.ss.android.homed.lynx.bridge.LynxGlobalBridge
import com.ss.android.homed.lynx.gecko.ContextLifecycleUtils
import com.ss.android.homed.lynx.gecko.GeckoResourceResolver
import org.json.JSONObject

/**
 * The constructor is private, so instances come only from Builder.build, which turns a null
 * channel into an empty string.
 */
class LynxKitViewDelegate private constructor(builder: Builder, channel: String) : LifecycleObserver {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Returns a Builder rather than a delegate; the caller still configures it and calls
         * build(channel).
         */
        @JvmStatic
        fun create(
            context: Context,
            initDataMap: Map<String, Any?>?
        ): LynxKitViewDelegate.Builder {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf(context, initDataMap),
                this,
                changeQuickRedirect,
                false,
                37471
            )
            if (result.isSupported) {
                return result.result as Builder
            }
            return Builder(context, initDataMap)
        }
    }

    /**
     * Null when bidApi.a returns null or its b yields null; every forwarding method uses a safe
     * call, so the delegate then becomes inert.
     */
    @JvmField
    val bulletContainer: f?
    private var viewCreated = false
    private var dataJson: String? = null
    /**
     * Replaced by setChannel only when the new value is non-blank.
     */
    private var channel: String = channel

    /**
     * The environment is initialized before the config is filled. The config goes to bulletApi
     * before bulletContainer is requested. setChannel runs only after the container exists,
     * because it forwards to it.
     */
    init {
        //系统初始化
        LynxInitializer.initLynxEnv()
        val loadConfig = c_2()
        //向Lynx中注册Gecko通道规则
        loadConfig.a(object : LynxViewClient() {
            // Every resource src is rewritten through GeckoResourceResolver.resolveGeckoUri unless
            // PatchProxy supplies the answer.
            override fun c(src: String): String? {
                val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf(src),
                    this,
                    changeQuickRedirect,
                    false,
                    37454
                )
                if (result.isSupported) {
                    return result.result as String?
                }
                return GeckoResourceResolver.resolveGeckoUri(src)
            }
        })
        // Lynx开关设置
        loadConfig.b(true)
        loadConfig.a(builder.globalProps) //注册Lynx全局属性
        // Built from builder.contextName; the same contextName is passed to d.b.a again in the
        // ON_DESTROY hook below.
        loadConfig.a(com.bytedance.kit.nglynx.init.d.b.a(builder.contextName, null, false))
        // 布局线程独立开关
        loadConfig.a(builder.enableLayoutThread)
        // 注册lynx 全局初始化属性
        builder.initData?.let { loadConfig.a(it) }
        // 注册lynx 全局Module
        builder.modules?.let { loadConfig.b(it) }
        // 注册lynx 全局Behavior
        builder.behaviors?.let { loadConfig.a(it) }
        // 注册lynx 全局pageName
        builder.pageName?.let { loadConfig.a(it) }
        // 注册Lynx生命周期Client
        builder.lynxViewClient?.let { loadConfig.a(it) }
        // 注册lynx 资源加载对象
        builder.resourceLoader?.let { loadConfig.a(it) }
        // 注册布局线程配置
        builder.threadConfig?.let { loadConfig.a(it) }
        // 初始化Lynx
        builder.bulletApi.b().a(c_2::class.java, loadConfig)
        // Any null on this chain leaves bulletContainer null, and the later setChannel and destroy
        // steps then skip the container.
        bulletContainer =
            builder.bidApi.a(com.bytedance.ies.bullet.service.base.a.b::class.java)?.b(builder.bidApi)
        //gecko channel
        if (channel.isNotBlank()) {
            setChannel(channel)
        }

        // If findLifecycleOwner returns null or has no lifecycle, no ON_DESTROY hook is installed.
        ContextLifecycleUtils.findLifecycleOwner(builder.mContext)?.lifecycle
            ?.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy(owner: LifecycleOwner) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(owner),
                            this,
                            changeQuickRedirect,
                            false,
                            37455
                        ).isSupported
                    ) {
                        return
                    }
                    // Exceptions are caught and their message passed to d_2.a, so removeObserver
                    // below still runs after a failed teardown.
                    try {
                        com.bytedance.kit.nglynx.init.d.b.a(builder.contextName)
                        bulletContainer?.let {
                            f.a.a(it, false, 1, null)
                        }
                    } catch (e: Exception) {
                        d_2.a("lynxview destory failed :" + e.message)
                    }
                    // The anonymous observer removes itself so it does not stay registered on the
                    // owner's lifecycle.
                    owner.lifecycle.removeObserver(this)
                }
            })
    }

    /**
     * A null or blank channel passes a fixed message to d_2.a and returns, keeping the previous
     * channel and not reloading. Otherwise the channel is stored and buildLynxUrl(channel) is
     * passed to f.a.a.
     */
    fun setChannel(channel: String?) {
        if (PatchProxy.proxy(
                arrayOf(channel),
                this,
                changeQuickRedirect,
                false,
                37481
            ).isSupported
        ) return
        if (channel.isNullOrBlank()) {
            d_2.a("lynx channel is Empty, currentActivity:")
            return
        }
        this.channel = channel
        bulletContainer?.let { container ->
            f.a.a(
                container,
                buildLynxUrl(channel),
                null,
                2,
                null
            )
        }
    }

    /**
     * bulletApi, bidApi (under "lynx_bid"), globalProps, contextName and the layout-thread
     * settings are fixed when the Builder is constructed. Later calls only add props, modules or a
     * client.
     */
    class Builder(
        val mContext: Context,
        initDataMap: Map<String, Any?>?
    ) {
        val bulletApi: j = com.bytedance.ies.bullet.service.base.api.a(mContext, geckoConfig())
        val bidApi: k = com.bytedance.ies.bullet.service.base.api.b("lynx_bid", bulletApi)
        //注入用户信息到lynx全局初始化环境
        var globalProps: MutableMap<String, Any?> = ServiceInfo.createGlobalProps(mContext)
            private set
        var modules: MutableMap<String, com.bytedance.kit.nglynx.d.b>? = null
            private set
        var behaviors: List<com.lynx.tasm.behavior.a_2>? = null
            private set
        var lynxViewClient: LynxViewClient? = null
            private set
        /**
         * Class.toString adds a "class " prefix, e.g. "class com.example.MainActivity"; the
         * constructor uses this string both when filling the config and in teardown.
         */
        val contextName = mContext.javaClass.toString()
        var pageName: String? = null
            private set
        var resourceLoader: g? = null
            private set
        val enableLayoutThread = isLayoutThreadEnabled()
        /**
         * Created only when the layout thread is enabled, with PART_ON_LAYOUT's id; otherwise
         * null, and the constructor skips it.
         */
        val threadConfig = if (enableLayoutThread) {
            b_2().apply {
                a(true)
                a(ThreadStrategyForRendering.PART_ON_LAYOUT.id())
            }
        } else null

        var initData: com.bytedance.kit.nglynx.d.a? = null
            private set

        /**
         * Runs after the property initializers, so every builder starts with the "bridge" module
         * bound to LynxGlobalBridge with the context as its data. A later registerModule("bridge",
         * ...) replaces that entry.
         */
        init {
            initData = initDataMap?.let { com.bytedance.kit.nglynx.d.a.b.a(it) }
            registerModule("bridge", LynxGlobalBridge::class.java, mContext)
        }

        /**
         * A null or blank name, or a null class, is skipped silently; the map is created on first
         * use and a repeated name overwrites. Returns this for chaining.
         */
        fun registerModule(
            name: String?,
            value: Class<out LynxModule>?,
            data: Any?
        ): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf(name, value, data),
                this,
                changeQuickRedirect,
                false,
                37464
            )
            if (result.isSupported) return result.result as Builder
            if (name.isNullOrBlank() || value == null) {
                return this
            }
            if (modules == null) {
                modules = mutableMapOf()
            }
            modules?.put(name, com.bytedance.kit.nglynx.d.b(value, data))
            return this
        }

        /**
         * A null map is ignored. Each entry's Pair supplies the class (first) and data (second),
         * overwriting existing names such as "bridge".
         */
        fun registerModules(
            modules: Map<String, Pair<Class<out LynxModule>, Any?>>?
        ): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf(modules),
                this,
                changeQuickRedirect,
                false,
                37459
            )
            if (result.isSupported) return result.result as Builder
            if (modules == null) return this
            if (this.modules == null) {
                this.modules = mutableMapOf()
            }
            modules.forEach {
                this.modules?.put(
                    it.key,
                    com.bytedance.kit.nglynx.d.b(it.value.first, it.value.second)
                )
            }
            return this
        }

        /**
         * Overwrites any existing value for key, including entries from
         * ServiceInfo.createGlobalProps.
         */
        fun putGlobalProp(key: String, value: Any): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf(key, value),
                this,
                changeQuickRedirect,
                false,
                37469
            )
            if (result.isSupported) return result.result as Builder
            globalProps[key] = value
            return this
        }

        fun setLynxViewClient(lynxViewClient: LynxViewClient): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf(lynxViewClient),
                this,
                changeQuickRedirect,
                false,
                37457
            )
            if (result.isSupported) return result.result as Builder
            this.lynxViewClient = lynxViewClient
            return this
        }

        /**
         * Each call constructs a new delegate, rerunning the full setup with this builder's
         * current state.
         */
        fun build(channel: String?): LynxKitViewDelegate {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf(channel),
                this,
                changeQuickRedirect,
                false,
                37467
            )
            if (result.isSupported) return result.result as LynxKitViewDelegate
            return LynxKitViewDelegate(this, channel ?: "")
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * 更新lynx页面数据,可用于数据变化后,需要重新刷新页面等场景
     */
    fun updateData(data: Map<String, Any?>) {
        // An empty map returns before forwarding, leaving dataJson unchanged. A non-empty map goes
        // to bulletContainer.a and is then serialised, e.g. mapOf("a" to 1) gives {"a":1}.
        // dataJson is written even when the container is null.
        if (PatchProxy.proxy(
                arrayOf(data),
                this,
                changeQuickRedirect,
                false,
                37478
            ).isSupported
        ) return
        if (data.isEmpty()) return
        bulletContainer?.a(data)
        dataJson = JSONObject(data).toString()
    }

    /**
     * Forwards to the container's d; no-op without a container.
     */
    fun onResume() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                37486
            ).isSupported
        ) return
        bulletContainer?.d()
    }

    /**
     * Forwards to the container's c; no-op without a container.
     */
    fun onPause() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                37475
            ).isSupported
        ) return
        bulletContainer?.c()
    }

    /**
     * Returns the container's a result; a null result leaves viewCreated false, so a later
     * non-null view still gets attached.
     */
    fun getView(): View? {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 37474)
        if (result.isSupported) return result.result as View?
        return bulletContainer?.a()?.let { view ->
            if (!viewCreated) {
                viewCreated = true
                LynxInitializer.attachLynxView(view)
            }
            view
        }
    }

    /**
     * Calls the container's b; this is separate from the ON_DESTROY hook, which calls f.a.a and
     * d.b.a instead.
     */
    fun onDestroy2() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                37485
            ).isSupported
        ) return
        bulletContainer?.b()
    }

    /**
     * The body is empty; in this class, teardown happens only in the ON_DESTROY hook and in
     * onDestroy2.
     */
    @Deprecated(message = "改由LynxKitView自处理destory方法，无需具体业务层处理")
    fun destroy() {
    }

    /**
     * 向Lynx容器上的JS发送消息
     */
    fun sendEvent(topic: String, data: List<Any> = listOf()) {
        // The topic and list go unchanged to the container's a; the list defaults to empty.
        if (PatchProxy.proxy(
                arrayOf(topic, data),
                this,
                changeQuickRedirect,
                false,
                37473
            ).isSupported
        ) return
        bulletContainer?.a(topic, data)
    }
}
