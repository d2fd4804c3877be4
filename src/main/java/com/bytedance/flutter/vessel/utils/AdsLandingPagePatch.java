/*
 * Enriches the argument map passed with an ad landing page launch. For scenes containing
 * "ads_landing_page" it adds the common device info as a JSON string. When a data_path or
 * gecko_cache_dirs entry is present, it also inlines the page data file and a JSON map of those
 * directories, then reports a load-duration event with hit or miss codes. An optional static
 * IPreloadCache lets the host resolve an empty data path from the ad id. All results are written
 * in place into the caller's map, and every exception is swallowed.
 */
package com.bytedance.flutter.vessel.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.flutter.vessel.monitor.VesselMonitor;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class AdsLandingPagePatch {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host-supplied lookup, used only when data_path is empty. While it is null, the id-based
     * fallback is skipped.
     */
    public static IPreloadCache sPreloadCache;

    public static void appendAdsLandingPagePatch(android.content.Context context, String scene, Object info, boolean isActivity) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array given to PatchProxy. A
        // supported result means the rest of the method is skipped.
        if (PatchProxy.proxy(new Object[]{context,scene,info,new Byte(isActivity?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 10263).isSupported) {
            return;
        }
        // Only scene names containing "ads_landing_page" are handled. A null scene does nothing.
        if (scene != null && (scene == null || scene.contains("ads_landing_page"))) {
            // info must be a Map because every result is written back into it as an extra key. Any
            // other type leaves it untouched.
            if (info instanceof Map) {
                try {
                    // Device info is ensured first so getCommonAppInfo has values. A failure in
                    // this block is ignored, and the data step below still runs.
                    VesselEnvironment.ensureDeviceInfo(context);
                    Map<String,String> commonAppInfo = VesselEnvironment.getCommonAppInfo();
                    JSONObject systemInfo =  new JSONObject(commonAppInfo);
                    ((Map)info).put("vessel_system_info",systemInfo.toString());

                } catch (Throwable e) {

                }

                try {
                    Map m = (Map)info;
                    // The load and monitoring step runs only when at least one source key is
                    // present.
                    if (m.containsKey("data_path") || m.containsKey("gecko_cache_dirs")) {
                        // A map that already carries data_string was handled before, so the method
                        // returns without re-reading the file or reporting again.
                        if (m.containsKey("data_string")) return;
                        long now = System.currentTimeMillis();
                        JSONObject durationJson = new JSONObject();
                        JSONObject statusJson = new JSONObject();
                        JSONObject regionJson = new JSONObject();
                        String dataPath = (String)m.get("data_path");
                        if (TextUtils.isEmpty(dataPath) && sPreloadCache != null) {
                            String adid = (String)m.get("id");
                            // The ad id is parsed as a long. A missing or non-numeric id throws,
                            // and the outer catch then abandons the rest of the step, including
                            // the event.
                            File pageCacheDir = (File)sPreloadCache.getCache(context, "ad_id", Long.parseLong(adid));
                            if (pageCacheDir != null && pageCacheDir.exists()) {
                                dataPath = pageCacheDir.getAbsolutePath();
                                ((Map)info).put("data_path", dataPath);
                                // Marks in the duration JSON that the data path came from the
                                // preload cache rather than from the caller.
                                durationJson.put("page_data_path_reparse", 0);
                            }
                        }
                        int existDataCache = 0;  //0: miss, 1:success, 2:failed

                        if (!TextUtils.isEmpty(dataPath)) {
                            String dataContent = Utils.readFile(dataPath);
                            if (!TextUtils.isEmpty(dataContent)) {
                                ((Map)info).put("data_string", dataContent);
                                existDataCache = 1;
                            } else {
                                existDataCache = 2;
                            }
                        }
                        // Uses the same codes as existDataCache. It is 0 when no directories are
                        // given, 1 when getFilesMap returns a non-empty JSON, and 2 otherwise.
                        int existGeckoCache = 0;
                        String geckoCacheDirs = (String)m.get("gecko_cache_dirs");
                        if (!TextUtils.isEmpty(geckoCacheDirs)) {
                            JSONObject geckoJson = Utils.getFilesMap(geckoCacheDirs);
                            if (geckoJson != null && geckoJson.length() > 0) {
                                ((Map)info).put("gecko_cache_dirs_map", geckoJson.toString());
                                existGeckoCache = 1;
                            } else {
                                existGeckoCache = 2;
                            }
                        }

                        // Elapsed milliseconds since now, covering the cache lookup, the file read
                        // and the directory scan.
                        durationJson.put("page_data_load_duration_native", System.currentTimeMillis() - now);
                        statusJson.put("isActivity", isActivity ? 1 : 0);
                        statusJson.put("existDataCache", existDataCache);
                        statusJson.put("existGeckoCache", existGeckoCache);

                        // Region tags are added only for keys that are present, so the event may
                        // carry neither.
                        if(m.containsKey("site_id")) {
                            regionJson.put("site_id", m.get("site_id"));
                        }
                        if(m.containsKey("id")) {
                            regionJson.put("ad_id", m.get("id"));
                        }
                        VesselMonitor.getInstance().monitorEvent("ad_flutter_load_duration", statusJson, durationJson, regionJson);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Lookup contract for the preload cache. The caller passes "ad_id" and the parsed id, and
     * casts the result to File.
     */
    public interface IPreloadCache {
        Object getCache(Context context, Object key, Object value);
    }
}
