/*
 * Sets up the Lynx runtime: registerServices registers several services under the "lynx_bid" key,
 * starts a background Gecko preload of templates and hands h.a a callback that runs initLynxEnv.
 * initLynxEnv installs a font provider and runs the Lynx setup calls at most once, guarded by a
 * lock and the initialized flag. The services are a kit config wrapped in d_2, a Gecko-backed
 * resource loader, a schema service with the Gecko resource path, and a service built from a JSON
 * of device and app fields, which is rebuilt when a device id arrives. The LynxViewHost calls are
 * forwarded to an optional delegate, so calls made before setDelegate do nothing or return false.
 */
package com.ss.android.homed.lynx

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import com.bytedance.ies.bullet.service.base.IResourceLoaderService
import com.bytedance.ies.bullet.service.base.k
import com.bytedance.ies.bullet.service.base.m
import com.bytedance.ies.bullet.service.base.q
import com.bytedance.ies.bullet.service.base.resourceloader.config.GeckoConfig
import com.bytedance.ies.bullet.service.base.resourceloader.config.LoaderType
import com.bytedance.ies.bullet.service.base.u
import com.bytedance.ies.bullet.service.base.w
import com.bytedance.kit.nglynx.d_2
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.LynxEnv
import com.lynx.tasm.behavior.j
import com.lynx.tasm.behavior.shadow.ShadowNode
import com.lynx.tasm.behavior.ui.LynxFlattenUI
import com.lynx.tasm.behavior.ui.LynxUI
import com.lynx.tasm.h
import com.lynx.tasm.image.AutoSizeImage
import com.ss.android.common.applog.TeaAgent
import com.ss.android.homed.gecko.GeckoXManager
import com.ss.android.homed.lynx.component.LynxComponentRegistry
import com.ss.android.homed.lynx.gecko.GeckoResourceResolver
import com.ss.android.homed.lynx.view.image.FlattenUIImage
import com.ss.android.homed.lynx.view.image.FrescoInlineImageShadowNode
import com.ss.android.homed.lynx.view.image.ImageClassPreloader
import com.ss.android.homed.lynx.view.image.UIFilterImage
import com.ss.android.homed.lynx.view.image.UIImage
import com.ss.android.homed.shell.appstate.HomeAppContext
import com.evsaria.android.utils.ThreadUtils2
import com.evsaria.android.utils.common.AppContext2
import java.util.Collections
import org.json.JSONObject

object LynxInitializer : LynxViewHost {
    @Volatile
    private var initialized = false
    /**
     * Target of the LynxViewHost calls below; when null, those calls do nothing and fetchImage
     * returns false.
     */
    private var delegate: LynxViewHost? = null

    fun setDelegate(delegate: LynxViewHost?) {
        this.delegate = delegate
    }

    @JvmStatic
    fun registerServices() {
        // Every registration uses the "lynx_bid" key, which is also the key initLynxEnv and
        // GeckoPreloadTask use to look services up.
        val serviceRegistry = com.bytedance.ies.bullet.service.base.impl.e.c_3.a()
        serviceRegistry.a("lynx_bid", com.bytedance.ies.bullet.service.base.a.b::class.java, createAutoSizeImage())
        serviceRegistry.a("lynx_bid", k::class.java, createDeviceInfoService())
        serviceRegistry.a("lynx_bid", IResourceLoaderService::class.java, createImageShadow())
        // The schema service gets a one-element list holding the Gecko resource path, the same
        // list the resource loader config in createImageShadow receives.
        serviceRegistry.a(
            "lynx_bid",
            q::class.java,
            com.bytedance.ies.bullet.service.schema.b(
                com.bytedance.ies.bullet.service.schema.a_2.a().a(listOf(getGeckoResourcePath())).a()
            )
        )
        // Register the monitor service again once a device id is available
        DeviceIdCallbacks.requestDeviceId {
            // Builds a fresh service so the JSON carries the now-known device_id, and registers it
            // under the same key again.
            com.bytedance.ies.bullet.service.base.impl.e.c_3.a().a("lynx_bid", k::class.java, createDeviceInfoService())
        }
        // The listener is added after the request above, so a callback queued because no id was
        // known runs once a listener event delivers a non-empty id.
        com.ss.android.deviceregister.e.a(DeviceIdCallbacks)
        // Scheduled after the resource loader is registered, because the task looks it up and
        // exits early if it is missing.
        scheduleGeckoPreload()
        // Hands h.a the callback object whose a() runs initLynxEnv; initLynxEnv may also be called
        // directly.
        h.a(LynxEnvInitCallback)
    }

    @JvmStatic
    fun initLynxEnv() {
        val env = LynxEnv.inst()
        // Locking on the LynxEnv instance serializes concurrent callers, so the block runs at most
        // once even if the callback and a direct call arrive together.
        synchronized(env) {
            if (!initialized) {
                registerFontProvider()
                val bulletService = com.bytedance.ies.bullet.service.base.api.b(
                    "lynx_bid",
                    com.bytedance.ies.bullet.service.base.api.a(AppContext2.getApplication2(), HomeAppContext.getInstance().aid)
                )
                // Looks up the d_2 registered by createAutoSizeImage under the a.b class key and
                // passes it the bullet service; if no service is found, the ?. call skips it.
                bulletService.a(com.bytedance.ies.bullet.service.base.a.b::class.java)?.a(bulletService)
                com.lynx.tasm.b_2.a()
                // Set last, so an exception thrown above leaves it false and a later call runs the
                // whole block again.
                initialized = true
            }
        }
    }

    override fun attachLynxView(lynxView: View) {
        delegate?.attachLynxView(lynxView)
    }

    override fun fetchImage(imageUrl: String, callback: (String) -> Unit): Boolean {
        return delegate?.fetchImage(imageUrl, callback) ?: false
    }

    override fun dispatchEvent(context: Context, name: String, params: ReadableMap?, callback: (Any?) -> Unit) {
        delegate?.dispatchEvent(context, name, params, callback)
    }

    /**
     * The initialized flag makes every call after the first successful one do nothing.
     */
    private object LynxEnvInitCallback : h.a {
        override fun a() {
            initLynxEnv()
        }
    }

    // Fetches the gecko channels and preloads every channel's template through the resource loader
    private object GeckoPreloadTask : Runnable {
        override fun run() {
            val channelMap = GeckoChannelProvider.getInstance().channelMap
            GeckoXManager.fetchTargetChannels("default", channelMap)
            GeckoXManager.fetchChannels("group_lynx")
            GeckoXManager.fetchChannels("group_lynx")
            // Returns without preloading anything when no resource loader is registered under
            // "lynx_bid".
            val resourceLoader = com.bytedance.ies.bullet.service.base.impl.e.c_3.a()
                .a("lynx_bid", IResourceLoaderService::class.java) ?: return
            for (channelName in getImPreloadChannels()) {
                val url = buildLynxUrl(channelName)
                // Each request asks for a "template" resource, limits loading to LoaderType.GECKO
                // and is tagged with the channel name derived from the preload entry.
                val request = com.bytedance.ies.bullet.service.base.resourceloader.config.j().apply {
                    d("template")
                    a(com.bytedance.ies.bullet.service.base.resourceloader.config.a(true))
                    f().a(listOf(LoaderType.GECKO))
                    a(getChannelName(channelName))
                }
                // If parsing or reading a query parameter throws, for example on a
                // non-hierarchical URI, the request still goes out with only the fields already
                // set.
                try {
                    val parsedUri = Uri.parse(url)
                    request.a(com.bytedance.ies.bullet.service.base.utils.b(parsedUri))
                    parsedUri.getQueryParameter("surl")?.let { request.c(it) }
                    parsedUri.getQueryParameter("bundle")?.let { request.b(it) }
                } catch (throwable: Throwable) {
                    // ignore
                }
                request.a(2)
                // On success the whole stream is read and closed, so the template passes through
                // the loader while its bytes are dropped; the failure callback does nothing.
                resourceLoader.loadAsync(
                    url,
                    request,
                    { response: w ->
                        response.l()?.let { stream ->
                            stream.readBytes()
                            stream.close()
                        }
                    },
                    {}
                )
            }
        }
    }

    /**
     * Native library loader passed into the kit config: a false result from the lookup becomes an
     * UnsatisfiedLinkError naming the library.
     */
    private object SoLibraryLoader : com.lynx.tasm.e {
        override fun a(libName: String?) {
            if (!com.bytedance.common.utility.c.a.a(AppContext2.getApplication2(), libName)) {
                throw UnsatisfiedLinkError("Can't find $libName.so ")
            }
        }
    }

    private fun registerFontProvider() {
        com.lynx.tasm.behavior.shadow.text.q.a(DinFontProvider())
    }

    // Loads fonts from assets/fonts; DINPro is mapped to the bundled DINPro-Bold
    private class DinFontProvider : com.lynx.tasm.behavior.shadow.text.q.a {
        /**
         * Example: "'DINPro'" with weight 700 becomes family "DINPro-Bold" with weight 0 and is
         * looked up under the "fonts/" asset prefix; "PingFang SC", null or "" return null without
         * touching assets.
         */
        override fun a(fontFamily: String?, weight: Int): Typeface? {
            var family = fontFamily
            var styleWeight = weight
            if ("PingFang SC" == family) {
                return null
            }
            if (family == "'DINPro'" || family == "DINPro") {
                family = "DINPro-Bold"
                styleWeight = 0
            }
            if (family.isNullOrEmpty()) {
                return null
            }
            return com.lynx.tasm.behavior.shadow.text.q.b(
                AppContext2.getApplication2().assets,
                family,
                styleWeight,
                "fonts/"
            )
        }
    }

    // Callbacks run with the device id now if known, and again whenever a device id becomes available
    private object DeviceIdCallbacks : com.ss.android.deviceregister.e.a {
        /**
         * Wrapped in Collections.synchronizedCollection so that add calls from different threads
         * are serialized; entries are never removed, so each runs again on every later successful
         * load or id change.
         */
        private val pendingCallbacks: MutableCollection<(String) -> Unit> = Collections.synchronizedCollection(mutableListOf())

        fun requestDeviceId(callback: (String) -> Unit) {
            // A null or empty id counts as not yet known, and the callback is queued instead of
            // run.
            val did = com.ss.android.deviceregister.e.g()
            if (did.isNullOrEmpty()) {
                pendingCallbacks.add(callback)
            } else {
                callback(did)
            }
        }

        /**
         * Runs the queued callbacks only when the local load succeeded and a non-empty id can now
         * be read.
         */
        override fun onDidLoadLocally(success: Boolean) {
            val did = com.ss.android.deviceregister.e.g()
            if (success && !did.isNullOrEmpty()) {
                pendingCallbacks.forEach { it(did) }
            }
        }

        /**
         * Uses the did passed in rather than reading it again; a null or empty did runs nothing.
         */
        override fun onDeviceRegistrationInfoChanged(did: String?, iid: String?) {
            if (did.isNullOrEmpty()) {
                return
            }
            pendingCallbacks.forEach { it(did) }
        }

        override fun onRemoteConfigUpdate(success: Boolean, noPreviousDid: Boolean) {
        }
    }

    private fun scheduleGeckoPreload() {
        // Runs GeckoPreloadTask off the calling thread, on ThreadUtils2's executor.
        ThreadUtils2.getExecutor().execute(GeckoPreloadTask)
    }

    /**
     * Builds the kit config from the application and aid, the .so loader, component behaviors, a
     * default callback and ImageLynxExtensionProvider, finishes it with k() and wraps it in d_2;
     * initLynxEnv later passes this object the bullet service.
     */
    private fun createAutoSizeImage(): d_2 {
        val application = AppContext2.getApplication2()
        val kitConfig = com.bytedance.kit.nglynx.init.c.a(application)
            .a(HomeAppContext.getInstance().aid)
            .a(SoLibraryLoader)
            .a(LynxComponentRegistry.getBehaviors())
            .a(LynxDefaultCallback())
            .a(ImageLynxExtensionProvider())
            .k()
        return d_2(kitConfig)
    }

    private fun createImageShadow(): IResourceLoaderService {
        val context = AppContext2.getApplication2()
        val geckoLoader = com.bytedance.ies.bullet.kit.resourceloader.k(context)
        // Uses the app's Gecko access key and the "gecko_offline_res_x" name, with updateWhenInit
        // switched on.
        val extraConfig = GeckoConfig(
            getGeckoAccessKey(),
            "gecko_offline_res_x",
            com.bytedance.ies.bullet.b.a.b(),
            true
        ).apply {
            updateWhenInit = true
        }
        // Loader config: host, region "CN", the single Gecko resource path list, the app version
        // (empty when null) and the server device id with a fallback value when it is null.
        val config = com.bytedance.ies.bullet.service.base.resourceloader.config.h(
            "res.example",
            "CN",
            listOf(getGeckoResourcePath()),
            "YOUR_APP_ID",
            HomeAppContext.getInstance().version ?: "",
            TeaAgent.getServerDeviceId() ?: "YOUR_APP_ID",
            extraConfig,
            null,
            com.bytedance.ies.bullet.a.a()
        ).apply {
            b(true)
            a(3145728)
            c(getGeckoRootDir())
            a(isLocalPreloadEnabled())
        }
        // init runs before the loader is returned, so the loader is configured by the time
        // registerServices registers it.
        geckoLoader.init(config)
        return geckoLoader
    }

    private fun createDeviceInfoService(): k {
        // device_id is read at call time; JSONObject.put with a null value leaves the key out, and
        // registerServices rebuilds this service once a non-empty id exists.
        val commonParams = JSONObject().apply {
            put("device_id", com.ss.android.deviceregister.e.g())
            put("host_aid", "YOUR_APP_ID")
            put("sdk_version", LynxEnv.inst().u())
            put("channel", HomeAppContext.getInstance().channel)
            put("app_version", HomeAppContext.getInstance().version ?: "")
            put("version_code", HomeAppContext.getInstance().versionCode)
            put("update_version_code", HomeAppContext.getInstance().updateVersionCode)
            put("package_name", "com.bytedance.android.homed.decoration")
        }

        // The same JSON object is passed to both a(...) and b(...) of the builder.
        val deviceParams = u.a()
            .a("Lynx")
            .a(commonParams)
            .b(commonParams)
            .a()

        return com.bytedance.ies.bullet.service.a.a(MonitorEventReporter(), deviceParams)
    }

    private class MonitorEventReporter : m {
        /**
         * Only eventName and extra are forwarded, with two null arguments in between; apm and log
         * are not passed on.
         */
        override fun a(eventName: String?, apm: Int, log: JSONObject?, extra: JSONObject?) {
            com.bytedance.apm.b_2.a(eventName, null, null, extra)
        }
    }

    class ImageLynxExtensionProvider : com.bytedance.kit.nglynx.init.b() {
        override fun a(): com.lynx.tasm.behavior.ui.background.b {
            return ImageBackgroundFactory
        }

        /**
         * Three behaviors: "image" (built with flatten set to true), "filter-image" and
         * "inline-image"; only ImageBehavior overrides b(context) to supply a flatten UI.
         */
        override fun b(): List<com.lynx.tasm.behavior.a_2> {
            return listOf(
                ImageBehavior("image", true),
                FilterImageBehavior("filter-image"),
                InlineImageBehavior("inline-image")
            )
        }

        /**
         * Supplies every factory for the "image" tag: the AutoSizeImage shadow node, UIImage,
         * FlattenUIImage for the flatten path, and an ImageClassPreloader from b().
         */
        class ImageBehavior(tagName: String, flatten: Boolean) : com.lynx.tasm.behavior.a_2(tagName, flatten) {
            override fun a(): ShadowNode {
                return createShadowNode()
            }

            override fun a(context: j): LynxUI<*> {
                return createImageUI(context)
            }

            override fun b(context: j): LynxFlattenUI {
                return createFlattenImageUI(context)
            }

            override fun b(): com.lynx.tasm.a_2 {
                return createImageShadow()
            }

            fun createImageUI(context: j): UIImage {
                return UIImage(context)
            }

            fun createFlattenImageUI(context: j): FlattenUIImage {
                return FlattenUIImage(context)
            }

            fun createShadowNode(): AutoSizeImage {
                return AutoSizeImage()
            }

            fun createImageShadow(): ImageClassPreloader {
                return ImageClassPreloader()
            }
        }

        /**
         * Overrides only the UI factory; the shadow node comes from whatever the base class
         * provides.
         */
        class FilterImageBehavior(name: String) : com.lynx.tasm.behavior.a_2(name) {
            override fun a(context: j): LynxUI<*> {
                return createFilterImageUI(context)
            }

            fun createFilterImageUI(context: j): UIFilterImage {
                return UIFilterImage(context)
            }
        }

        private object ImageBackgroundFactory : com.lynx.tasm.behavior.ui.background.b {
            override fun a(context: Context?, source: String?): com.lynx.tasm.behavior.ui.background.c {
                var source = source
                // The source goes through GeckoResourceResolver.resolveGeckoUri before it reaches
                // b_2().a with the context.
                source = GeckoResourceResolver.resolveGeckoUri(source)
                return com.lynx.tasm.ui.image.b_2().a(context, source)
            }
        }

        /**
         * Overrides only the shadow node factory; no UI factory is given for "inline-image".
         */
        class InlineImageBehavior(name: String) : com.lynx.tasm.behavior.a_2(name) {
            override fun a(): ShadowNode {
                return createShadowNode()
            }

            fun createShadowNode(): FrescoInlineImageShadowNode {
                return FrescoInlineImageShadowNode()
            }
        }
    }
}
