/*
 * Exposes Flutter build metadata read from flutter_assets/flutter_version_detail.json in the APK.
 * The VersionInfoCache singleton reads and parses the file on the first getter call and keeps the
 * resulting VersionInfo under its lock. Each public getter then returns one field of that cached
 * object. VesselManager must hold a Context when the first getter runs, or an
 * IllegalStateException is thrown. A missing asset or bad JSON instead yields a VersionInfo whose
 * fields are all null.
 */
package com.bytedance.flutter.vessel.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.bytedance.flutter.vessel.VesselManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class FlutterVersion {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Plain holder for six values. Instances come only from fromJson because the constructor is
     * private.
     */
    private static class VersionInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        String channel;
        String dartSdkVersion;
        String engineRevision;
        String frameworkCommitDate;
        String frameworkRevision;
        String frameworkVersion;

        private VersionInfo() {
        }

        public static VersionInfo fromJson(String str) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 10280);
            if (proxy.isSupported) {
                return (VersionInfo) proxy.result;
            }
            VersionInfo info = new VersionInfo();
            try {
                // An empty or malformed string throws JSONException, which is logged and leaves
                // every field null. A key missing from valid JSON becomes an empty string through
                // optString.
                JSONObject jobj = new JSONObject(str);
                info.frameworkVersion = jobj.optString("frameworkVersion");
                info.channel = jobj.optString("channel");
                info.frameworkRevision = jobj.optString("frameworkRevision");
                info.frameworkCommitDate = jobj.optString("frameworkCommitDate");
                info.engineRevision = jobj.optString("engineRevision");
                info.dartSdkVersion = jobj.optString("dartSdkVersion");
            } catch (JSONException e) {
                Log.e("FlutterVersion", "cannot parse json", e);
            }
            return info;
        }

        @Override // java.lang.Object
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10281);
            // Prints the fields in the order fromJson reads them, showing null fields as "null".
            return proxy.isSupported ? (String) proxy.result : "VersionInfo{frameworkVersion='" + this.frameworkVersion + "', channel='" + this.channel + "', frameworkRevision='" + this.frameworkRevision + "', frameworkCommitDate='" + this.frameworkCommitDate + "', engineRevision='" + this.engineRevision + "', dartSdkVersion='" + this.dartSdkVersion + "'}";
        }
    }

    public static String getFrameworkVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10292);
        return proxy.isSupported ? (String) proxy.result : VersionInfoCache.getInstance().getFlutterVersion().frameworkVersion;
    }

    public static String getFlutterChannel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10291);
        return proxy.isSupported ? (String) proxy.result : VersionInfoCache.getInstance().getFlutterVersion().channel;
    }

    public static String getFlutterVersionInfoString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10290);
        return proxy.isSupported ? (String) proxy.result : VersionInfoCache.getInstance().getFlutterVersion().toString();
    }

    public static String getFlutterEngineTag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10289);
        // The engine tag is the same value as the channel, so a channel of "stable" gives the tag
        // "stable".
        return proxy.isSupported ? (String) proxy.result : getFlutterChannel();
    }

    public static String getFrameworkRevision() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10286);
        return proxy.isSupported ? (String) proxy.result : VersionInfoCache.getInstance().getFlutterVersion().frameworkRevision;
    }

    public static String getFrameworkCommitDate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10285);
        return proxy.isSupported ? (String) proxy.result : VersionInfoCache.getInstance().getFlutterVersion().frameworkCommitDate;
    }

    public static String getEngineRevision() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10288);
        return proxy.isSupported ? (String) proxy.result : VersionInfoCache.getInstance().getFlutterVersion().engineRevision;
    }

    public static String getDartSdkVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10287);
        return proxy.isSupported ? (String) proxy.result : VersionInfoCache.getInstance().getFlutterVersion().dartSdkVersion;
    }

    private static class VersionInfoCache {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created eagerly as the single instance. Access to cachedInfo is serialized by the
         * synchronized getFlutterVersion.
         */
        private static final VersionInfoCache info = new VersionInfoCache();
        private VersionInfo cachedInfo;

        private static VersionInfoCache getInstance() {
            return info;
        }

        /**
         * Lines are joined without separators. JSON parsing tolerates this because newlines
         * between tokens are only whitespace.
         */
        private static String getAssetsContent() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10284);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            Context context = VesselManager.getInstance().getContext();
            // A null context throws here instead of returning, so no VersionInfo is cached for
            // that call.
            if (context != null) {
                AssetManager assetManager = context.getAssets();
                try {
                    StringBuilder sb = new StringBuilder();
                    InputStream is = assetManager.open("flutter_assets/flutter_version_detail.json");
                    BufferedReader bf = new BufferedReader(new InputStreamReader(is));
                    while (true) {
                        String line = bf.readLine();
                        if (line == null) {
                            break;
                        }
                        sb.append(line);
                    }
                    bf.close();
                    is.close();
                    return sb.toString();
                } catch (IOException e) {
                    // An IO failure returns an empty string, which fromJson turns into a
                    // VersionInfo with null fields.
                    e.printStackTrace();
                    return "";
                }
            } else {
                throw new IllegalStateException("Ensure VesselManager.getInstance().getContext() not null before getFlutterVersion()");
            }
        }

        public synchronized VersionInfo getFlutterVersion() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10283);
            if (proxy.isSupported) {
                return (VersionInfo) proxy.result;
            }
            // The first result is cached and never retried, even one with null fields from a
            // failed read. An IllegalStateException from a missing context leaves cachedInfo null,
            // so a later call tries again.
            if (this.cachedInfo == null) {
                this.cachedInfo = VersionInfo.fromJson(getAssetsContent());
            }
            return this.cachedInfo;
        }
    }
}
