package com.ss.android.homed.pm_app_base.push;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.settings.internal.b;
import com.bytedance.news.common.settings.internal.c;
import com.bytedance.news.common.settings.internal.e;
import com.bytedance.news.common.settings.internal.g;
import com.bytedance.news.common.settings.api.b.a;
import com.bytedance.news.common.settings.api.d;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class PushSdkSettings$$Impl implements PushSdkSettings {
	private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<String, Object>();
	private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<String, Object>();
	private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<String, Object>();
	public PushSdkSettings$$Impl(d storage) {
		mStorage = storage;
		mExposedManager = a.a(com.bytedance.news.common.settings.a.a.b());
		iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure.class);
	}
	private static final Gson GSON = new Gson();
	@Override
	public void updateSettings(com.bytedance.news.common.settings.api.c exposedCache) {
		if(PatchProxy.proxy(new Object[]{exposedCache}, this, changeQuickRedirect, false, 41331).isSupported) { return; }
		g tcCache = g.a(com.bytedance.news.common.settings.a.a.b());
		if(null == exposedCache) {
			// Same reload rule as the popup settings, with -1216699333 as the marker compared
			// against and recorded for this class.
			if (-1216699333 != tcCache.c("sdk_key_PushSDK_com.ss.android.homed.pm_app_base.push.PushSdkSettings")) {
				tcCache.a("sdk_key_PushSDK_com.ss.android.homed.pm_app_base.push.PushSdkSettings", -1216699333);
				exposedCache = e.a(com.bytedance.news.common.settings.a.a.b()).a("");
			} else if (tcCache.c("sdk_key_PushSDK_com.ss.android.homed.pm_app_base.push.PushSdkSettings", "")) {
				exposedCache = e.a(com.bytedance.news.common.settings.a.a.b()).a("");
			}
		}
		if(null != exposedCache && null != mStorage) {
			JSONObject orginJsonResult = exposedCache.a();
			if (orginJsonResult != null){
				// Only an existing key overwrites storage; optString gives an empty string for a
				// JSON null or unreadable value.
				if(orginJsonResult.has("sdk_key_PushSDK")) {
					String pushSdkSetting;
					pushSdkSetting = orginJsonResult.optString("sdk_key_PushSDK");
					mStorage.a("sdk_key_PushSDK", pushSdkSetting);
				} 
			}
			// Commits storage even when no JSON or no key was present.
			mStorage.a();
			tcCache.b("sdk_key_PushSDK_com.ss.android.homed.pm_app_base.push.PushSdkSettings", exposedCache.c());
		}
	}

	private final c mInstanceCreator = new c() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public <T> T a(Class<T> clazz) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 41330);
            if (proxyResult.isSupported) {
                return (T) proxyResult.result;
            }
			// Only the two helper types used by getPushSdkSetting are built here; any other class
			// yields null.
			if (clazz == PushSettingsEmpty.class) {
				return (T) new PushSettingsEmpty();
			}
			if (clazz == PushSettingsPassThrough.class) {
				return (T) new PushSettingsPassThrough();
			}
			return null;
		}
	};

	private a mExposedManager;
	private d mStorage;
	private IEnsure iEnsure;

	public static ChangeQuickRedirect changeQuickRedirect;
	@Override
	public String getPushSdkSetting() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41332);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
		String key = "sdk_key_PushSDK";
		mExposedManager.a(key);
		String ret;
		// A stored value, even an empty string, is returned as is; only an absent key gives the
		// "{}" default.
		if (null != mStorage && mStorage.e(key)) {
			String value =  mStorage.a(key);
			// The pass-through helper returns its input unchanged, so this is the raw stored
			// string.
			ret = b.a(PushSettingsPassThrough.class, mInstanceCreator).passThrough(value);
		} else {
			ret = b.a(PushSettingsEmpty.class, mInstanceCreator).getEmptyJson();
		}
		return ret;
	}
}
