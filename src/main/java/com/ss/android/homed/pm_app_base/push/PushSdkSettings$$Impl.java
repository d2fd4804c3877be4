/*
 * Implements PushSdkSettings on a SettingsStorage. updateSettings copies the sdk_key_PushSDK
 * string from a settings payload into storage and commits. When it is given null, it first loads
 * local settings, but only if the meta store's version differs from the built-in constant or a
 * refresh is due. getPushSdkSetting reads the string back through PushSettingsPassThrough when it
 * is present and returns PushSettingsEmpty's {} otherwise. Both helper objects are obtained from
 * SettingsCache with mInstanceCreator as the factory, which can build only those two classes.
 */
package com.ss.android.homed.pm_app_base.push;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class PushSdkSettings$$Impl implements PushSdkSettings {
	private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<String, Object>();
	private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<String, Object>();
	private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<String, Object>();
	public PushSdkSettings$$Impl(com.bytedance.news.common.settings.api.SettingsStorage storage) {
		mStorage = storage;
		mExposedManager = com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
		iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure.class);
	}
	private static final Gson GSON = new Gson();
	@Override
	public void updateSettings(com.bytedance.news.common.settings.api.SettingsData exposedCache) {
		if(PatchProxy.proxy(new Object[]{exposedCache}, this, changeQuickRedirect, false, 41331).isSupported) { return; }
		com.bytedance.news.common.settings.internal.SettingsMetaStore tcCache = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
		if(null == exposedCache) {
			// The new version is recorded before the local load, so later null calls rely on
			// needsRefresh alone until the constant changes.
			if (-1216699333 != tcCache.getVersion("sdk_key_PushSDK_com.ss.android.homed.pm_app_base.push.PushSdkSettings")) {
				tcCache.setVersion("sdk_key_PushSDK_com.ss.android.homed.pm_app_base.push.PushSdkSettings", -1216699333);
				exposedCache = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
			} else if (tcCache.needsRefresh("sdk_key_PushSDK_com.ss.android.homed.pm_app_base.push.PushSdkSettings", "")) {
				exposedCache = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
			}
		}
		if(null != exposedCache && null != mStorage) {
			JSONObject orginJsonResult = exposedCache.getAppSettings();
			if (orginJsonResult != null){
				if(orginJsonResult.has("sdk_key_PushSDK")) {
					String pushSdkSetting;
					// optString keeps the value as text; a nested object such as {"a":1} is stored
					// as its JSON string.
					pushSdkSetting = orginJsonResult.optString("sdk_key_PushSDK");
					mStorage.putString("sdk_key_PushSDK", pushSdkSetting);
				} 
			}
			// The commit and the token update run even when the payload lacks the key, so a string
			// stored earlier survives.
			mStorage.commit();
			tcCache.setToken("sdk_key_PushSDK_com.ss.android.homed.pm_app_base.push.PushSdkSettings", exposedCache.getToken());
		}
	}

	/**
	 * Factory handed to SettingsCache: it builds the two helper classes that getPushSdkSetting
	 * asks for and returns null for any other class.
	 */
	private final com.bytedance.news.common.settings.internal.SettingsFactory mInstanceCreator = new com.bytedance.news.common.settings.internal.SettingsFactory() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public <T> T create(Class<T> clazz) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 41330);
            if (proxyResult.isSupported) {
                return (T) proxyResult.result;
            }
			if (clazz == PushSettingsEmpty.class) {
				return (T) new PushSettingsEmpty();
			}
			if (clazz == PushSettingsPassThrough.class) {
				return (T) new PushSettingsPassThrough();
			}
			return null;
		}
	};

	private com.bytedance.news.common.settings.api.exposed.ExposedManager mExposedManager;
	private com.bytedance.news.common.settings.api.SettingsStorage mStorage;
	private IEnsure iEnsure;

	public static ChangeQuickRedirect changeQuickRedirect;
	@Override
	public String getPushSdkSetting() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41332);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
		String key = "sdk_key_PushSDK";
		mExposedManager.markExposed(key);
		String ret;
		// Null storage and a missing key both lead to the empty-JSON helper, so callers get {}
		// rather than null in those cases.
		if (null != mStorage && mStorage.contains(key)) {
			String value =  mStorage.getString(key);
			ret = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(PushSettingsPassThrough.class, mInstanceCreator).passThrough(value);
		} else {
			ret = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(PushSettingsEmpty.class, mInstanceCreator).getEmptyJson();
		}
		return ret;
	}
}
