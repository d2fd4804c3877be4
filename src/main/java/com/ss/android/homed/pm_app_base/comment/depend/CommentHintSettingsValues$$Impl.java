/*
 * Implements CommentHintSettingsValues on top of a SettingsStorage: getCommentHint reads the
 * comment_saying entry and updateSettings writes it. updateSettings uses a SettingsData passed in.
 * When given null, it may load local settings itself, based on the stored version and refresh flag
 * in SettingsMetaStore. The meta-store key is comment_hint_settings_ followed by the interface
 * name, which matches the storageKey declared on the interface.
 */
package com.ss.android.homed.pm_app_base.comment.depend;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class CommentHintSettingsValues$$Impl implements com.ss.android.homed.pm_app_base.comment.depend.CommentHintSettingsValues {
  private static final Gson GSON = new Gson();

  
  private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap();

  
  private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap();

  
  private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap();

  
  private final com.bytedance.news.common.settings.internal.SettingsFactory mInstanceCreator = new com.bytedance.news.common.settings.internal.SettingsFactory() {
      
        @Override
        public <T> T create(Class<T> cls) {
            return null;
        }
        };
  
  
  private com.bytedance.news.common.settings.api.SettingsStorage mStorage;
  
  
  private com.bytedance.news.common.settings.api.exposed.ExposedManager mExposedManager;
  private IEnsure iEnsure;

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The storage may be null; then getCommentHint returns an empty string and updateSettings does
   * only the version bookkeeping.
   */
  public CommentHintSettingsValues$$Impl(com.bytedance.news.common.settings.api.SettingsStorage storage){
    mStorage = storage;
    mExposedManager = com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
    iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure.class);
  }

  
    @Override
    public java.lang.String getCommentHint() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39669);
      if (proxy.isSupported) {
        return (String) proxy.result;
      }
      // Marks the key as exposed on every call, before any storage check, even when the result is
      // empty.
      mExposedManager.markExposed("comment_saying");
        java.lang.String str = "";
        com.bytedance.news.common.settings.api.SettingsStorage storage = mStorage;
        // Without storage, or with no stored key, the result stays the empty string.
        if (storage != null && storage.contains("comment_saying")) {
          str = mStorage.getString("comment_saying");
      }
      
      return str;
    }

  
  

  @Override
  public void updateSettings(com.bytedance.news.common.settings.api.SettingsData $dataset) {

      if (PatchProxy.proxy(new Object[]{$dataset}, this, changeQuickRedirect, false, 39668).isSupported) {
          return;
      }
      com.bytedance.news.common.settings.internal.SettingsMetaStore storeManager = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
      com.bytedance.news.common.settings.api.SettingsData currentDataset = $dataset;
      // Only a null dataset starts a local load; a non-null one is used as given.
      if(currentDataset == null) {
          int storedVersion = storeManager.getVersion("comment_hint_settings_"+"com.ss.android.homed.pm_app_base.comment.depend.CommentHintSettingsValues");
        // a different stored version is replaced by the current one and the settings are reloaded
        if(storedVersion!=54445559) {
          storeManager.setVersion("comment_hint_settings_"+"com.ss.android.homed.pm_app_base.comment.depend.CommentHintSettingsValues" , 54445559);
          currentDataset = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
        } else {
          // When the version matches, a local reload happens only if the meta store says this key
          // needs a refresh; otherwise currentDataset stays null and nothing is written.
          boolean storedCacheData = storeManager.needsRefresh("comment_hint_settings_"+"com.ss.android.homed.pm_app_base.comment.depend.CommentHintSettingsValues" , "");
          if(storedCacheData) {
            currentDataset = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
          }
        }
      }

      com.bytedance.news.common.settings.api.SettingsData dataset = currentDataset;
        if (dataset != null && mStorage != null) {
          JSONObject settingsJson = dataset.getAppSettings();

          if (settingsJson != null ) {
            // A missing key keeps the hint stored before, while a present key is written through
            // optString, so a non-string value is stored in its string form.
            if (settingsJson.has("comment_saying") ) {
                        
                  mStorage.putString("comment_saying", settingsJson.optString("comment_saying"));
                }
          }
          // Commit and the token save run even when the JSON lacked the key, so the token is
          // updated whenever a dataset arrives, whether or not it carried the hint.
          mStorage.commit();
          storeManager.setToken("comment_hint_settings_"+"com.ss.android.homed.pm_app_base.comment.depend.CommentHintSettingsValues", dataset.getToken());
      }
     
  }

        }
