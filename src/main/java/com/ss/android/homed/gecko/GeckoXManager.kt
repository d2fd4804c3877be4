/*
 * Sets up a resource-package library once, when the object is first used, and lets callers request
 * channel groups once a server device id is known. Each public request reads the device id: if it
 * is missing, the work is parked in DeviceRegistrationListener under a key and run later by the
 * registration callbacks, otherwise it runs at once. All requests go through one lazily built
 * client shared by every caller. Network traffic for the library flows through GeckoXNetWorkImpl
 * and statistics through the two reporter objects. The init block runs before any request, because
 * Kotlin initialises the object on first access.
 */
package com.ss.android.homed.gecko

import android.text.TextUtils
import com.bytedance.frameworks.baselib.network.http.util.i
import com.bytedance.geckox.GeckoGlobalConfig
import com.bytedance.geckox.GeckoGlobalManager
import com.bytedance.geckox.b_2
import com.bytedance.geckox.buffer.a.b
import com.bytedance.geckox.d_2
import com.bytedance.geckox.e.d
import com.bytedance.geckox.e.e
import com.bytedance.geckox.e.f
import com.bytedance.geckox.model.CheckRequestBodyModel
import com.bytedance.geckox.statistic.a_2
import com.bytedance.geckox.utils.c
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.client.Header
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.HeaderMap
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Streaming
import com.bytedance.retrofit2.http.Url
import com.bytedance.retrofit2.mime.TypedByteArray
import com.bytedance.retrofit2.mime.TypedInput
import com.bytedance.retrofit2.mime.TypedOutput
import com.bytedance.ttnet.utils.RetrofitUtils
import com.ss.android.common.applog.TeaAgent
import com.ss.android.homed.ak.config.ErpNetworkConfig
import com.ss.android.homed.shell.appstate.HomeAppContext
import com.evsaria.android.utils.common.AppContext2
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.InputStream
import java.nio.charset.Charset
import java.util.concurrent.ConcurrentHashMap

object GeckoXManager {

    /**
     * Cached client from createClient; volatile so the unsynchronized first null check in the
     * double-checked locking sees a fully published value.
     */
    @Volatile
    private var instance: b_2? = null

    init {
        val envType = GeckoDebugHelper.getEnvType()
        val app = AppContext2.getApplication2()
        val version = HomeAppContext.getInstance().version ?: ""
        val updateVersionCode = HomeAppContext.getInstance().updateVersionCode
        val aid = HomeAppContext.getInstance().aid.toString()
        val serverDeviceId = TeaAgent.getServerDeviceId()
        // When the server device id is null or empty, for example before registration finishes,
        // the global config gets "0" instead.
        val defDid = "0"

        // aid.toLong() throws NumberFormatException if the aid text is not numeric.
        val config = GeckoGlobalConfig.Builder(app)
            .env(envType)
            .region("CN")
            .appId(aid.toLong())
            .appVersion(version)
            .deviceId(serverDeviceId.takeUnless { it.isNullOrEmpty() } ?: defDid)
            .host("res.host.example")
            .netStack(GeckoXNetWorkImpl)
            .statisticMonitor(AppLogStatisticReporter)
            .build()
        // GeckoRegister is passed before the config, and fetchSettings runs only after both are
        // set; the listener is attached last, so a callback parked by fetchSettings waits in the
        // map until the listener fires.
        GeckoGlobalManager.inst().a(GeckoRegister(version, updateVersionCode))
        GeckoGlobalManager.inst().a(config)
        fetchSettings()
        com.ss.android.deviceregister.e.a(DeviceRegistrationListener)
    }

    /**
     * 业务方请求离线包的入口
     */
    @JvmStatic
    fun fetchChannels(groupType: String) {
        val did = TeaAgent.getServerDeviceId()
        // Callbacks are keyed by groupType, so a second call for the same group before a device id
        // arrives replaces the pending one and only the latest runs.
        if (did.isNullOrEmpty()) {
            DeviceRegistrationListener.registerCallback(groupType) {
                GeckoGlobalManager.inst().a(it)
                // The did passed to createClient only matters on the first call; later calls reuse
                // the cached client.
                createClient(did = it).a(groupType)
            }
        } else {
            GeckoGlobalManager.inst().a(did)
            createClient(did).a(groupType)
        }
    }

    /**
     * 业务方请求目标离线包/资源
     */
    @JvmStatic
    fun fetchTargetChannels(
        groupType: String,
        targetChannels: Map<String, List<CheckRequestBodyModel.TargetChannel>>
    ) {
        val did = TeaAgent.getServerDeviceId()
        // Same deferral as fetchChannels and the same keys: a pending fetchChannels call for the
        // same groupType is replaced by this one, and the other way round.
        if (did.isNullOrEmpty()) {
            DeviceRegistrationListener.registerCallback(groupType) {
                GeckoGlobalManager.inst().a(it)
                createClient(did = it).a(groupType, targetChannels)
            }
        } else {
            GeckoGlobalManager.inst().a(did)
            createClient(did).a(groupType, targetChannels)
        }
    }

    /**
     * 请求离线包配置
     */
    private fun fetchSettings() {
        val did = TeaAgent.getServerDeviceId()
        if (did.isNullOrEmpty()) {
            // A fixed key, so repeated parking keeps only one settings callback.
            DeviceRegistrationListener.registerCallback("gecko_settings") {
                GeckoGlobalManager.inst().a(it)
                GeckoGlobalManager.inst().j()
            }
        } else {
            GeckoGlobalManager.inst().a(did)
            GeckoGlobalManager.inst().j()
        }
    }

    /**
     * Builds the client on the first call from the global config set in init; the did argument is
     * used only then and is ignored once instance is set.
     */
    private fun createClient(did: String): b_2 {
        if (instance == null) {
            synchronized(this) {
                if (instance == null) {
                    instance = b_2.a(
                        d_2.a(
                            AppContext2.getApplication2()
                        )
                            .c(GeckoGlobalManager.inst().globalConfig.getHost())
                            .a(GeckoGlobalManager.inst().globalConfig.getAppId())
                            .a(GeckoGlobalManager.inst().globalConfig.getAppVersion())
                            .a(GeckoGlobalManager.inst().globalConfig.getNetWork())
                            .a(DefaultStatisticReporter)
                            .b(false)
                            .d(GeckoGlobalManager.inst().globalConfig.getRegion())
                            .b(arrayOf(GeckoAccessKeys.getAccessKey()))
                            .a(arrayOf(GeckoAccessKeys.getAccessKey()))
                            .b(did)
                            .a()
                    )
                }
            }
        }
        return instance!!
    }

    /**
     * Holds work waiting for a device id and runs it once an id shows up, either through the
     * registration callbacks or inside registerCallback itself.
     */
    private object DeviceRegistrationListener :
        com.ss.android.deviceregister.e.a {

        private val callbacks = ConcurrentHashMap<String, (String) -> Unit>()

        fun registerCallback(key: String, callback: (String) -> Unit) {
            callbacks[key] = callback
            val did = TeaAgent.getServerDeviceId()
            // Re-checks the id after storing: remove(key, callback) succeeds only while this exact
            // callback is still mapped, so either this call or a concurrent listener callback runs
            // it, never both. Example: the id arrives between fetchChannels' check and here and
            // the listener drains the map first; remove then returns false and nothing runs twice.
            if (!did.isNullOrEmpty() && callbacks.remove(key, callback)) {
                callback(did)
            }
        }

        override fun onRemoteConfigUpdate(isNewRegister: Boolean, isOldDeviceId: Boolean) {
        }

        /**
         * Ignores null or empty ids; otherwise drains every pending callback, each removed before
         * it is invoked so none runs twice.
         */
        override fun onDeviceRegistrationInfoChanged(did: String?, iid: String) {
            if (did.isNullOrEmpty()) {
                return
            }
            callbacks.entries.forEach { entry ->
                callbacks.remove(entry.key)?.invoke(did)
            }
        }

        /**
         * Flushes pending callbacks only when bLocalDid is true and the value from g() is
         * non-empty; otherwise they stay parked.
         */
        override fun onDidLoadLocally(bLocalDid: Boolean) {
            val did = com.ss.android.deviceregister.e.g()
            if (bLocalDid) {
                if (!did.isNullOrEmpty()) {
                    callbacks.entries.forEach { entry ->
                        callbacks.remove(entry.key)?.invoke(did)
                    }
                }
            }
        }
    }

    /**
     * Network layer handed to the global config; posts JSON bodies and streams file downloads
     * through one service built for a fixed base URL, adding debug environment headers to every
     * request.
     */
    private object GeckoXNetWorkImpl : d, e {

        private val netApi = RetrofitUtils.createSsService(
            "https://res.host.example",
            GeckoXNetApi::class.java
        )

        override fun a(
            url: String?,
            bodyStr: String?,
            headers: MutableMap<String, String>
        ): f? {
            // A null body is sent as the empty JSON object "{}", encoded as UTF-8.
            val body = (bodyStr ?: "{}").toByteArray(Charset.forName("UTF-8"))
            val postBody = TypedByteArray("application/json", body)
            // Only the second component of i.a's result is used, as the request path; the params
            // map passed in is empty.
            val urlAndParams = i.a(url, mutableMapOf())
            val path = urlAndParams.second
            val response = netApi.postBody(path, postBody, addEnvHeaders(headers))?.execute()
            // A null Call or response yields null; an exception thrown by execute propagates to
            // the caller.
            response ?: return null
            return f(
                toHeaderMap(response.headers()),
                response.body(),
                response.code(),
                response.raw().reason
            )
        }

        override fun a(
            url: String?,
            bodyStr: String?
        ): f? {
            // Same as the overload above but without caller headers, so only the debug environment
            // headers are sent.
            val body = (bodyStr ?: "{}").toByteArray(Charset.forName("UTF-8"))
            val postBody = TypedByteArray("application/json", body)
            val urlAndParams = i.a(url, mutableMapOf())
            val path = urlAndParams.second
            val response = netApi.postBody(path, postBody, addEnvHeaders(null))?.execute()
            response ?: return null
            return f(
                toHeaderMap(response.headers()),
                response.body(),
                response.code(),
                response.raw().reason
            )
        }

        override fun a(url: String?, size: Long, out: b?) {
            // Stays 0 unless a response arrives, so the error message shows code 0 when the
            // request itself fails.
            var code = 0
            val inputStream: InputStream?
            try {
                val response = netApi.downloadFile(url, addEnvHeaders(null))?.execute()
                code = response?.code() ?: 0
                inputStream = response?.body()?.`in`()
            } catch (e: Exception) {
                // Any failure during the request is rethrown as RuntimeException carrying code and
                // url, with the original as its cause.
                throw RuntimeException(
                    "downloadFile failed, code: $code, url:$url, caused by:${e.message}",
                    e
                )
            }

            val bufferedInputStream = BufferedInputStream(inputStream)

            try {
                // Copies in 2048-byte chunks until read returns -1; a null out makes out!! throw,
                // which the catch below wraps like any other write failure.
                val buffer = kotlin.ByteArray(2048)
                var len: Int
                while (bufferedInputStream.read(buffer, 0, buffer.size)
                        .also { len = it } != -1
                ) {
                    out!!.write(buffer, 0, len)
                }
            } catch (e: Exception) {
                throw RuntimeException(
                    "downloadFile failed, code: $code, url:$url, caused by:${e.message}",
                    e
                )
            } finally {
                // Runs after success and after either thrown exception.
                c.a(bufferedInputStream)
            }
        }

        /**
         * 给 header 加上环境设置的参数
         */
        private fun addEnvHeaders(headers: MutableMap<String, String>?): MutableMap<String, String> {
            // Outside debug, or with no api config, the caller's own map is returned, or a new
            // empty map for null. In debug with a config, a copy gets x-tt-env from the config
            // url, x-use-boe "1" when isCancelled, and x-use-ppe from requestId, each only when
            // set. Example: debug, url "x", isCancelled true, empty requestId gives a copy plus
            // x-tt-env=x and x-use-boe=1.
            var result = headers
            val instance = ErpNetworkConfig.getInstance()
            if (instance.isDebug) {
                val apiConfig = ErpNetworkConfig.getInstance().getApiConfig()
                if (apiConfig != null) {
                    val url = apiConfig.url
                    // work on a copy so the caller's map stays untouched
                    result = headers?.toMutableMap()
                    if (!TextUtils.isEmpty(url)) {
                        if (result == null) {
                            result = mutableMapOf()
                        }
                        result["x-tt-env"] = url
                    }
                    if (apiConfig.isCancelled) {
                        if (result == null) {
                            result = mutableMapOf()
                        }
                        result["x-use-boe"] = "1"
                    }
                    val requestId = apiConfig.requestId
                    if (!TextUtils.isEmpty(requestId)) {
                        if (result == null) {
                            result = mutableMapOf()
                        }
                        result["x-use-ppe"] = requestId
                    }
                }
            }

            // Never null, since downloadFile's header parameter is non-nullable.
            return result ?: mutableMapOf()
        }

        /**
         * Flattens the response header list; a null list gives an empty map, and a repeated header
         * name keeps its last value.
         */
        private fun toHeaderMap(headers: List<Header>?): Map<String, String> {
            val map = HashMap<String, String>()
            headers?.forEach {
                map[it.name] = it.value
            }
            return map
        }

        private interface GeckoXNetApi {
            @GET
            fun doGet(
                @Url relativePath: String,
                @HeaderMap headerMap: Map<String, String>
            ): Call<String?>

            @FormUrlEncoded
            @POST
            fun doPost(
                @Url relativePath: String,
                @FieldMap fieldMap: Map<String, String>,
                @HeaderMap headerMap: Map<String, String>
            ): Call<String?>

            @Streaming
            @GET
            fun downloadFile(
                @Url relativePath: String?,
                @HeaderMap headerMap: Map<String, String>
            ): Call<TypedInput?>?

            @POST
            fun postBody(
                @Url relativePath: String?,
                @Body body: TypedOutput,
                @HeaderMap headerMap: Map<String, String>?
            ): Call<String?>?
        }
    }

    /**
     * Reporter given to the global config; forwards each event name and JSON payload unchanged to
     * com.ss.android.common.b.a.a.
     */
    private object AppLogStatisticReporter: a_2 {
        override fun a(s: String?, jsonObject: JSONObject?) {
            com.ss.android.common.b.a.a(s, jsonObject)
        }
    }

    /**
     * Same forwarding as AppLogStatisticReporter, but passed to the client builder in
     * createClient.
     */
    private object DefaultStatisticReporter : a_2 {
        override fun a(s: String?, jsonObject: JSONObject?) {
            com.ss.android.common.b.a.a(s, jsonObject)
        }
    }

}
