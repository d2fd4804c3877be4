/*
 * Implements PopupSettings on top of a SettingsStorage: updateSettings copies the
 * hot_launch_to_popup value from a settings payload into storage, and getPopupInterval reads it
 * back as a long. When updateSettings receives null, it loads local settings only if the meta
 * store's version for this settings key differs from the built-in constant or the store reports
 * that a refresh is due; otherwise nothing is written. Every write ends with a storage commit and
 * records the payload's token in the meta store under the same key string used for the version.
 */
package com.ss.android.homed.pm_app_base.popup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class PopupSettings$$Impl implements PopupSettings {
	private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<String, Object>();
	private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<String, Object>();
	private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<String, Object>();
	public PopupSettings$$Impl(com.bytedance.news.common.settings.api.SettingsStorage storage) {
		mStorage = storage;
		mExposedManager = com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
		iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure.class);
	}
	private static final Gson GSON = new Gson();
	@Override
	public void updateSettings(com.bytedance.news.common.settings.api.SettingsData exposedCache) {
		if(PatchProxy.proxy(new Object[]{exposedCache}, this, changeQuickRedirect, false, 41249).isSupported) { return; }
		com.bytedance.news.common.settings.internal.SettingsMetaStore tcCache = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
		if(null == exposedCache) {
			// On a version mismatch the new version is saved before the local load, so later null
			// calls take the needsRefresh branch unless the constant changes again.
			if (1516704002 != tcCache.getVersion("popup_settings_com.ss.android.homed.pm_app_base.popup.PopupSettings")) {
				tcCache.setVersion("popup_settings_com.ss.android.homed.pm_app_base.popup.PopupSettings", 1516704002);
				exposedCache = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
			} else if (tcCache.needsRefresh("popup_settings_com.ss.android.homed.pm_app_base.popup.PopupSettings", "")) {
				exposedCache = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
			}
		}
		// With no payload or no storage, nothing is committed and the stored token is left as it
		// was.
		if(null != exposedCache && null != mStorage) {
			JSONObject orginJsonResult = exposedCache.getAppSettings();
			if (orginJsonResult != null){
				if(orginJsonResult.has("hot_launch_to_popup")) {
					long popupInterval;
					// optLong parses numeric strings and falls back to 0 otherwise, so
					// {"hot_launch_to_popup": 30} or "30" stores 30, while "abc" stores 0.
					popupInterval = orginJsonResult.optLong("hot_launch_to_popup");
					mStorage.putLong("hot_launch_to_popup", popupInterval);
				} 
			}
			// The commit and the token update run even when the key is absent, so any interval
			// stored earlier stays in place.
			mStorage.commit();
			tcCache.setToken("popup_settings_com.ss.android.homed.pm_app_base.popup.PopupSettings", exposedCache.getToken());
		}
	}

	private final com.bytedance.news.common.settings.internal.SettingsFactory mInstanceCreator = new com.bytedance.news.common.settings.internal.SettingsFactory() {
		@Override
		public <T> T create(Class<T> clazz) {
			return null;
		}
	};

	private com.bytedance.news.common.settings.api.exposed.ExposedManager mExposedManager;
	private com.bytedance.news.common.settings.api.SettingsStorage mStorage;
	private IEnsure iEnsure;

	public static ChangeQuickRedirect changeQuickRedirect;
	@Override
	public long getPopupInterval() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41250);
        if (proxyResult.isSupported) {
            return (long)proxyResult.result;
        }
		String key = "hot_launch_to_popup";
		// The key is marked exposed on every read, before storage is checked, including reads that
		// end up returning the default.
		mExposedManager.markExposed(key);
		if (null != mStorage && mStorage.contains(key)) {
			return mStorage.getLong(key);
		}
		// This 0 covers both missing storage and a missing key, so callers cannot tell those cases
		// apart from a stored interval of 0.
		return 0;
	}
}
