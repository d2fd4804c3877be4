/*
 * Serves the home_android_push setting as a PushScene, with the raw JSON string in mStorage and
 * the parsed object in mCachedSettings. getPushScene reads the cache, then the stored string
 * through PushSceneParser, then PushSceneDefaultProvider, and caches any non-null result.
 * updateSettings replaces the stored string and evicts the cached object. The storage key
 * home_android_push differs from the push_scene_settings prefix used for the meta store version
 * and token.
 */
package com.ss.android.homed.pm_app_base.push

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.news.common.settings.api.SettingsData
import com.bytedance.news.common.settings.api.SettingsStorage
import com.bytedance.news.common.settings.api.exposed.ExposedManager
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class `PushSceneSettings$$Impl`(mStorage: SettingsStorage?) : PushSceneSettings {
    private var mStorage: SettingsStorage? = null
    private val mStickySettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()
    private val mTransientSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()
    /**
     * Holds parsed PushScene objects by storage key. ConcurrentHashMap refuses null values, so
     * only non-null results are ever put here.
     */
    private val mCachedSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()
    /**
     * Creates a PushSceneDefaultProvider or a PushSceneParser on request and returns null for
     * other classes. SettingsCache.getInstance uses it to get the helper it is asked for.
     */
    private val mInstanceCreator: com.bytedance.news.common.settings.internal.SettingsFactory = object : com.bytedance.news.common.settings.internal.SettingsFactory {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        public override fun <T : Any?> create(clz: Class<T>): T? {
            val patchProxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(clz), this, changeQuickRedirect, false, 41327)
            if (patchProxy.isSupported) {
                return patchProxy.result as T
            }
            if (clz == PushSceneDefaultProvider::class.java) {
                return PushSceneDefaultProvider() as T
            } else if (clz == PushSceneParser::class.java) {
                return PushSceneParser() as T
            }
            return null
        }
    }
    private val mExposedManager: ExposedManager?
    private val iEnsure: IEnsure?

    init {
        this.mStorage = mStorage
        mExposedManager = ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
        iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)
    }

    /**
     * PushSceneParser returns null instead of throwing. So a corrupt or blank stored string gives
     * a null result that is not cached, and each later call rereads and reparses storage. Every
     * call first marks home_android_push exposed.
     */
    public override fun getPushScene(): PushScene? {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 41329)
        if (patchProxy.isSupported) {
            return patchProxy.result as PushScene?
        }
        mExposedManager!!.markExposed("home_android_push")
        var value: PushScene? = null
        // A cached entry is returned as is. If it reads as null, the default is used instead and
        // iEnsure, when present, is told that this point was reached.
        if (mCachedSettings.containsKey("home_android_push")) {
            value = mCachedSettings.get("home_android_push") as PushScene?
            if (value == null) {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(
                    PushSceneDefaultProvider::class.java,
                    mInstanceCreator
                ).createDefault()
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null home_android_push")
                }
            }
        } else {
            val localStorage: SettingsStorage? = mStorage
            // With no storage or no stored string, the default PushScene is used. It is non-null,
            // so it gets cached.
            if (localStorage != null && localStorage.contains("home_android_push")) {
                val localValue: String? = localStorage.getString("home_android_push")
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(PushSceneParser::class.java, mInstanceCreator)
                    .parse(localValue)
            } else {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(
                    PushSceneDefaultProvider::class.java,
                    mInstanceCreator
                ).createDefault()
            }
            if (value != null) {
                mCachedSettings.put("home_android_push", value)
            }
        }
        return value
    }

    /**
     * When the caller supplies data, the version and refresh checks are skipped. With null data, a
     * stored version that differs from the constant here is overwritten and local settings are
     * loaded. An equal version loads only when needsRefresh says so; otherwise realData stays null
     * and nothing is written or committed.
     */
    public override fun updateSettings(data: SettingsData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 41328).isSupported) {
            return
        }
        val localKeyValueStore: com.bytedance.news.common.settings.internal.SettingsMetaStore = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
        var realData: SettingsData? = data
        if (realData == null) {
            if (967865930
                != localKeyValueStore.getVersion("push_scene_settings_com.ss.android.homed.pm_app_base.push.PushSceneSettings")
            ) {
                localKeyValueStore.setVersion("push_scene_settings_com.ss.android.homed.pm_app_base.push.PushSceneSettings", 967865930)
                realData = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("")
            } else if (localKeyValueStore.needsRefresh("push_scene_settings_com.ss.android.homed.pm_app_base.push.PushSceneSettings", "")) {
                realData = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("")
            }
        }
        val localStorage: SettingsStorage? = mStorage
        if (realData != null && localStorage != null) {
            val json: JSONObject? = realData.getAppSettings()
            // Only a present key replaces the stored string. Commit and the token update still run
            // when the key is absent, leaving the previous string and cached object in place.
            if (json != null && json.has("home_android_push")) {
                localStorage.putString("home_android_push", json.optString("home_android_push"))
                mCachedSettings.remove("home_android_push")
            }
            localStorage.commit()
            localKeyValueStore.setToken("push_scene_settings_com.ss.android.homed.pm_app_base.push.PushSceneSettings", realData.getToken())
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val GSON = Gson()
    }
}
