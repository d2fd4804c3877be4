/*
 * Fetches plugin configs from a server and hands new plugins to the download manager. init stores
 * the application, registers a foreground listener and starts one fetch. Each fetch runs a
 * DownloadTask2 on the configured executor, which POSTs the known plugins and parses the reply,
 * then processes every entry or only a named one. Offline entries remove that version and entries
 * outside the host version range are reported. The rest are downloaded unless already installed or
 * pending. Fetch calls do nothing until init has set application.
 */
package com.bytedance.flutter.dynamicart.http;

import android.app.Application;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bytedance.flutter.dynamicart.DynamicArt;
import com.bytedance.flutter.dynamicart.download.DynamicDownloadManager;
import com.bytedance.flutter.dynamicart.state.ForegroundListener;
import com.bytedance.flutter.dynamicart.state.ForegroundTracker;
import com.bytedance.flutter.dynamicart.log.DynamicArtLog;
import com.bytedance.flutter.dynamicart.manage.PluginManager;
import com.bytedance.common.httpdns.NetworkUtils2;
import com.bytedance.flutter.dynamicart.util.PathManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginUpdater {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lazily created singleton. It is volatile so the double-checked locking in getInstance
     * publishes a fully built object.
     */
    private static volatile PluginUpdater instance;
    public static final String logTag = ("morpheus-" + PluginUpdater.class.getSimpleName());
    /**
     * Set only by init. All three fetch methods check it, so calls made before init are dropped
     * silently.
     */
    private Application application;

    /**
     * Background task for one config request. The String params, if any, name a single plugin to
     * process.
     */
    private static class DownloadTask2 extends AsyncTask {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Static, so the five-minute throttle is shared by all tasks. It is updated only after a
         * reply whose message is success.
         */
        private static long lastDownloadTime = 0;
        /**
         * When true the throttle is bypassed; forceFetchConfigs and fetchConfig set it.
         */
        private boolean force;

        public DownloadTask2(boolean isForce) {
            force = isForce;
        }

        public DownloadTask2() {
        }

        /**
         * Builds {"flutter":{"type":"all","package":[{"id":...,"version":[v]},...]}} from every
         * plugin the PluginManager knows, so the server can answer relative to what is installed.
         * On JSONException it returns an empty body instead of failing.
         */
        byte[] buildRequestBody() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9112);
            if (proxyResult.isSupported) {
                return (byte[]) proxyResult.result;
            }
            JSONObject json = new JSONObject();
            JSONObject flutterJson = new JSONObject();
            try {
                flutterJson.put("type", "all");
                JSONArray packages = new JSONArray();
                for (com.bytedance.flutter.dynamicart.manage.PluginInfo info : PluginManager.getInstance().getAllPlugins()) {
                    JSONObject aPackage = new JSONObject();
                    aPackage.put("id", info.getPluginId());
                    JSONArray versions = new JSONArray();
                    // Each plugin reports a one-element version array.
                    versions.put(info.getPluginVersion());
                    aPackage.put("version", versions);
                    packages.put(aPackage);
                }
                flutterJson.put("package", packages);
                json.put("flutter", flutterJson);
                return json.toString().getBytes();
            } catch (JSONException e) {
                e.printStackTrace();
                return new byte[0];
            }
        }

        /**
         * Returns null on every path; the return type only exists to satisfy AsyncTask.
         */
        public Void download(String... plugins) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{plugins}, this, changeQuickRedirect, false, 9111);
            if (proxyResult.isSupported) {
                return (Void) proxyResult.result;
            } else if (System.currentTimeMillis() - lastDownloadTime < 300000 && !this.force) {
                return null;
            } else {
                DynamicArtLog.debug(PluginUpdater.logTag, "autoDownload start");
                // Without a network no attempt is made and the throttle time stays unchanged.
                if (!NetworkUtils2.isNetworkAvailable(DynamicArt.getAppContext())) {
                    return null;
                }
                // Makes up to two attempts. The loop breaks after the first reply whose message is
                // success. An empty reply, another message or a thrown exception moves on to the
                // next attempt.
                for (int i = 0; i < 2; i++) {
                    try {
                        // 33554432 bytes (32 MiB) is the response size limit handed to the client.
                        // The body is rebuilt for each attempt.
                        String response = DynamicArt.getConfig().getHttpClient().postRequest(33554432, PluginUpdater.getConfigUrl(), buildRequestBody(), "application/json; charset=utf-8");
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject object = new JSONObject(response);
                            // getString throws when message is missing, and the catch below counts
                            // that as a failed attempt.
                            if (object.getString("message").equals("success")) {
                                DynamicArtLog.debug(PluginUpdater.logTag, "SaveuResponse：" + response);
                                // getJSONObject requires a data object. A success reply without a
                                // flutter array still counts as success and stamps the time.
                                JSONArray pluginInfos = object.getJSONObject("data").optJSONArray("flutter");
                                if (pluginInfos != null) {
                                    // No name means every entry is processed; otherwise only the
                                    // first name is used.
                                    if (plugins == null || plugins.length == 0) {
                                        PluginUpdater.getInstance().processConfigs(pluginInfos);
                                    } else {
                                        PluginUpdater.getInstance().processNamedConfig(pluginInfos, plugins[0]);
                                    }
                                }
                                lastDownloadTime = System.currentTimeMillis();
                                break;
                            }
                            DynamicArtLog.error("Dynamicart", "Request plugin config failed!!!");
                        }
                    } catch (Exception e2) {
                        DynamicArtLog.error("Dynamicart", "Request plugin config failed!!!", e2);
                    }
                }
                return null;
            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            // The cast holds because every executeOnExecutor call in this class passes a String
            // array.
            return download((String[]) params);
        }
    }

    private PluginUpdater() {
    }

    private static String getConfigUrl() {
        return "https://plugin-config.example/api/plugin/config/v4/";
    }

    /**
     * The unsynchronized first read avoids taking the lock once the instance exists.
     */
    public static PluginUpdater getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9118);
        if (proxyResult.isSupported) {
            return (PluginUpdater) proxyResult.result;
        } else if (instance == null) {
            synchronized (PluginUpdater.class) {
                if (instance == null) {
                    instance = new PluginUpdater();
                }
            }
        }
        return instance;
    }

    /**
     * DynamicArt's config must be ready before this runs. One fetch starts immediately, and the
     * listener starts another whenever the tracker calls onForeground.
     */
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9116).isSupported) {
            return;
        }
        this.application = DynamicArt.getConfig().getApplication();
        ForegroundTracker.getInstance().addListener(new ForegroundListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onForeground() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9110).isSupported) {
                    return;
                }
                PluginUpdater.this.fetchAllConfigs();
            }

            @Override
            public void onBackground() {
            }

            @Override
            public void onFirstForeground() {
            }
        });
        fetchAllConfigs();
    }

    public void fetchAllConfigs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9113).isSupported) {
            return;
        } else if (this.application != null) {
            // A normal fetch, so it goes through the five-minute throttle.
            new DownloadTask2().executeOnExecutor(DynamicArt.getConfig().getExecutor(), new String[0]);
        }
    }

    public void forceFetchConfigs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9121).isSupported) {
            return;
        } else if (this.application != null) {
            // force is true, which skips the throttle but not the network check.
            new DownloadTask2(true).executeOnExecutor(DynamicArt.getConfig().getExecutor(), new String[0]);
        }
    }

    /**
     * An empty array is ignored. Otherwise the entries are parsed, then whatever passed the
     * filters is installed.
     */
    private void processConfigs(JSONArray pluginInfoArray) {
        if (!PatchProxy.proxy(new Object[]{pluginInfoArray}, this, changeQuickRedirect, false, 9126).isSupported && pluginInfoArray.length() > 0) {
            List<PluginInfo> plugins = parseConfigs(pluginInfoArray);
            installPlugins(plugins);
        }
    }

    private void installPlugins(List<PluginInfo> plugins) {
        if (!PatchProxy.proxy(new Object[]{plugins}, this, changeQuickRedirect, false, 9123).isSupported) {
            // A failure on one plugin is printed and the loop goes on with the next.
            for (PluginInfo plugin : plugins) {
                try {
                    if (!isInstalledOrDownloaded(plugin)) {
                        scheduleInstall(plugin);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true when the same version is installed under that name, or when a pending zip with
     * the expected md5 exists. A matching zip in the downloaded folder is only logged. An empty
     * md5 never counts as a file match.
     */
    private boolean isInstalledOrDownloaded(PluginInfo plugin) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{plugin}, this, changeQuickRedirect, false, 9127);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean isInstalled = false;
        boolean isDownloaded = false;
        boolean isPending = false;
        // Looked up by pluginName and compared by exact version, so a different installed version
        // still allows a download.
        com.bytedance.flutter.dynamicart.manage.PluginInfo installedPlugin = PluginManager.getInstance().getPlugin(plugin.pluginName);
        if (installedPlugin != null && installedPlugin.getPluginVersion() == plugin.versionCode) {
            DynamicArtLog.debug(PluginUpdater.logTag, "下发的配置已被安装过，不再下载：" + plugin.toString());
            isInstalled = true;
        }
        // The zip name is name_version.zip; for example, demo and 3 give demo_3.zip.
        File downloadedFile = new File(PathManager.getDownloadedPath(), PathManager.buildZipName(plugin.pluginName, plugin.versionCode));
        if (downloadedFile.exists() && !TextUtils.isEmpty(plugin.md5) && plugin.md5.equals(com.bytedance.common.utility.Md5Utils.fileMd5(downloadedFile))) {
            isDownloaded = true;
        }
        if (isDownloaded) {
            DynamicArtLog.debug(PluginUpdater.logTag, "下发的配置已被下载，不再下载：" + plugin.toString());
        }
        File pendingFile = new File(PathManager.getPendingPath(), PathManager.buildZipName(plugin.pluginName, plugin.versionCode));
        if (pendingFile.exists() && !TextUtils.isEmpty(plugin.md5) && plugin.md5.equals(com.bytedance.common.utility.Md5Utils.fileMd5(pendingFile))) {
            isPending = true;
        }
        if (isPending) {
            DynamicArtLog.debug(PluginUpdater.logTag, "下发的配置已被下载，不再下载：" + plugin.toString());
        }
        // Only an installed or pending package skips the download
        return isInstalled || isPending;
    }

    /**
     * Offline entries remove that version at once and are not returned. Entries outside the host
     * version range are logged and reported to the error notifier. An element that fails to parse
     * is printed and skipped, so one broken entry does not stop the rest.
     */
    private List<PluginInfo> parseConfigs(JSONArray pluginInfoArray) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pluginInfoArray}, this, changeQuickRedirect, false, 9120);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<PluginInfo> plugins = new ArrayList<>();
        for (int i = 0; i < pluginInfoArray.length(); i++) {
            try {
                JSONObject pluginInfoJson = pluginInfoArray.getJSONObject(i);
                if (pluginInfoJson != null) {
                    PluginInfo info = PluginInfoParser.parsePluginInfo(pluginInfoJson);
                    if (info.offline) {
                        PluginManager.getInstance().removePluginVersion(info.pluginName, info.versionCode);
                    } else {
                        int clientVersion = DynamicArt.getConfig().getUpdateVersionCode();
                        // Bounds are inclusive: with min 100 and max 200, host versions 100 and
                        // 200 pass, while 99 and 201 do not.
                        if (clientVersion < info.minAppVersion || clientVersion > info.maxAppVersion) {
                            DynamicArtLog.debug(PluginUpdater.logTag, "下发的配置不满足宿主版本号：" + info.toString());
                            DynamicArt.getConfig().getErrorInfoNotifier().onErrorInfo("下发的配置不满足宿主版本号：" + info.pluginName + "|" + info.versionCode);
                        } else {
                            plugins.add(info);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return plugins;
    }

    private void scheduleInstall(PluginInfo plugin) {
        if (!PatchProxy.proxy(new Object[]{plugin}, this, changeQuickRedirect, false, 9125).isSupported) {
            // Everything after this, including the download itself, is left to
            // DynamicDownloadManager.
            DynamicDownloadManager.getInstance().downloadPlugin(plugin);
        }
    }

    /**
     * Forced fetch for one plugin name. It bypasses the throttle, and the reply is filtered down
     * to entries with that name.
     */
    public void fetchConfig(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 9115).isSupported) {
            return;
        } else if (this.application != null) {
            new DownloadTask2(true).executeOnExecutor(DynamicArt.getConfig().getExecutor(), new String[]{name});
        }
    }

    private void processNamedConfig(JSONArray pluginInfoArray, String name) {
        // A null name or an empty array does nothing. Install runs only when exactly one entry
        // survived parsing.
        if (!PatchProxy.proxy(new Object[]{pluginInfoArray, name}, this, changeQuickRedirect, false, 9119).isSupported && pluginInfoArray.length() > 0 && name != null) {
            List<PluginInfo> plugins = parseNamedConfig(pluginInfoArray, name);
            if (plugins != null && plugins.size() == 1) {
                installPlugins(plugins);
            }
        }
    }

    /**
     * Stops at the first entry whose raw name key matches, whatever the outcome, so the list holds
     * zero or one item and later duplicates are never seen.
     */
    private List<PluginInfo> parseNamedConfig(JSONArray pluginInfoArray, String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pluginInfoArray, name}, this, changeQuickRedirect, false, 9117);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<PluginInfo> plugins = new ArrayList<>();
        for (int i = 0; i < pluginInfoArray.length(); i++) {
            try {
                JSONObject pluginInfoJson = pluginInfoArray.getJSONObject(i);
                if (pluginInfoJson != null && pluginInfoJson.optString("name").equals(name)) {
                    PluginInfo info = PluginInfoParser.parsePluginInfo(pluginInfoJson);
                    if (info.offline) {
                        PluginManager.getInstance().removePluginVersion(info.pluginName, info.versionCode);
                        break;
                    }
                    int clientVersion = DynamicArt.getConfig().getUpdateVersionCode();
                    if (clientVersion < info.minAppVersion || clientVersion > info.maxAppVersion) {
                        DynamicArtLog.debug(PluginUpdater.logTag, "下发的配置不满足宿主版本号：" + info.toString());
                        DynamicArt.getConfig().getErrorInfoNotifier().onErrorInfo("下发的配置不满足宿主版本号：" + info.pluginName + "|" + info.versionCode);
                        break;
                    } else {
                        plugins.add(info);
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return plugins;
    }
}
