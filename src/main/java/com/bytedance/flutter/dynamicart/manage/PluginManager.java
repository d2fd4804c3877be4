/*
 * Keeps the process-wide registry of installed plugins in memory and in three SharedPreferences
 * files: installed records keyed by plugin name, download metadata keyed by md5, and app state
 * such as the last seen ROM build. init must run once before anything that needs the compatibility
 * checker. It restores the records, drops those that fail the ROM, state, file or compatibility
 * checks, and queues a plugin-list report. getPluginPath marks a plugin as in use until
 * releasePlugin. While a plugin is in use, removal only marks it with state 2 in its persisted
 * record, so it is deleted during cleanup on the next init.
 */
package com.bytedance.flutter.dynamicart.manage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.common.utility.io.FileUtils;
import com.bytedance.flutter.dynamicart.DynamicArt;
import com.bytedance.flutter.dynamicart.monitor.PluginMonitor;
import com.bytedance.flutter.dynamicart.state.PluginState;
import com.bytedance.flutter.dynamicart.state.StateDispatcher;
import com.bytedance.flutter.dynamicart.util.PathManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件信息，处理一些与plugin相关的业务问题
 */

public class PluginManager {

    private static final String TAG = PluginManager.class.getSimpleName();
    private static volatile PluginManager instance;

    /**
     * ConcurrentHashMap lets getPlugin and getAllPlugins read without locking while other methods
     * add or remove entries.
     */
    private final Map<String, PluginInfo> plugins = new ConcurrentHashMap<>();
    /**
     * getPluginPath, releasePlugin and tryRemovePlugin hold this set's monitor, so a plugin cannot
     * be handed out and deleted at the same time.
     */
    private final Set<String> inUsePluginNames = new HashSet<>();
    /**
     * Holds names whose newer version canUpdate refused because the old one was in use. addPlugin
     * clears a name, and releasePlugin calls resetTasks for any name still listed.
     */
    private final Set<String> outdatedPluginNames = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private final Set<String> invalidPluginNames = new HashSet<>();

    private SharedPreferences installedConfig;
    private SharedPreferences appConfig;
    private SharedPreferences pluginInfoConfig;
    private PluginCompatibilityChecker hostChecker;

    /**
     * Double-checked locking on the volatile field creates a single instance. init is a separate
     * call, and hostChecker stays null until it runs.
     */
    public static PluginManager getInstance() {
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager();
                }
            }
        }
        return instance;
    }

    private PluginManager() {
        installedConfig = DynamicArt.getAppContext().getSharedPreferences("kernel_app_installed_config", Context.MODE_PRIVATE);
        appConfig = DynamicArt.getAppContext().getSharedPreferences("kernel_app_config", Context.MODE_PRIVATE);
        pluginInfoConfig = DynamicArt.getAppContext().getSharedPreferences("kernel_app_plugin_info", Context.MODE_PRIVATE);
    }

    /**
     * 功能：初始化，并将初始化状态上报
     * 步骤：
     * 1、创建插件监测类PluginCompatibilityChecker；
     * 2、从持久化配置中恢复插件信息；
     * 3、恢复插件信息完毕后，重新进行无效插件清理；
     * 4、投递上报插件列表的任务；
     */
    public void init() {

        hostChecker = new PluginCompatibilityChecker();
        restorePlugins();
        cleanupPlugins();
        postTask(new Runnable() {
            @Override
            public void run() {
                PluginMonitor.getInstance().reportPluginList();
            }
        });
    }


    /**
     * 功能：从持久化配置中恢复插件信息
     */
    private void restorePlugins() {

        // Each key is a plugin name written by persistPlugin. Non-string values and entries that
        // fail to parse are skipped.
        Map<String, ?> configs = installedConfig.getAll();
        if (!configs.isEmpty()) {
            for (Map.Entry<String, ?> e : configs.entrySet()) {
                if (e.getValue() instanceof String) {
                    try {
                        JSONObject json = new JSONObject((String) e.getValue());
                        PluginInfo plugin = PluginInfo.fromJson(json);
                        if (plugin != null) {
                            plugins.put(e.getKey(), plugin);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * 功能：将某个插件状态持久化
     */
    private void persistPlugin(PluginInfo plugin) {

        if (plugin == null) {
            return;
        }

        // apply writes asynchronously, unlike the commit used in savePluginInfo and clearAll.
        installedConfig.edit().putString(plugin.pluginName, plugin.toJson().toString()).apply();
    }

    /**
     * 清理插件
     */
    private void cleanupPlugins() {

        if (plugins.isEmpty()) {
            return;
        }

        // 只检查一次，检查时会保存当前rom版本
        boolean romChanged = isRomChanged();
        Iterator<Map.Entry<String, PluginInfo>> itor = plugins.entrySet().iterator();
        while (itor.hasNext()) {
            Map.Entry<String, PluginInfo> e = itor.next();
            PluginInfo plugin = e.getValue();
            // The || chain short-circuits, so file existence and compatibility are checked only
            // when the ROM is unchanged and the plugin is not in state 2. Any one failure deletes
            // the file and both stored records.
            if (romChanged || isMarkedInvalid(plugin) || !pluginFileExists(plugin) || !isPluginCompatible(plugin)) {
                if (isMarkedInvalid(plugin)) {
                    invalidPluginNames.add(plugin.pluginName);
                }

                deletePluginFiles(plugin);
                // Removing through the iterator lets entries be dropped while the map is being
                // iterated.
                itor.remove();
            } else {
                // Each plugin that is kept is announced to the state dispatcher with code 5.
                StateDispatcher.getInstance().updateState(PluginState.fromPlugin(plugin, 5));
            }
        }
    }

    void addPlugin(PluginInfo plugin) {

        if (plugin == null) {
            return;
        }
        // Installing a name clears its outdated flag, so a later release of that name no longer
        // triggers resetTasks.
        outdatedPluginNames.remove(plugin.pluginName);
        plugins.put(plugin.pluginName, plugin);
        persistPlugin(plugin);
    }

    /**
     * 持久化插件信息
     */
    public void savePluginInfo(String md5, com.bytedance.flutter.dynamicart.http.PluginInfo plugin) {
        // Records without an md5 key or with a non-positive version code are not stored.
        if (TextUtils.isEmpty(md5) || plugin.versionCode <= 0) {
            return;
        }

        // A max app version of 0 is treated as unbounded, and the passed object itself is changed
        // before it is saved.
        if (plugin.maxAppVersion == 0) {
            plugin.maxAppVersion = Integer.MAX_VALUE;
        }

        try {
            JSONObject json = new JSONObject();
            json.put("pluginId", plugin.pluginId);
            json.put("pluginName", plugin.pluginName);
            json.put("pluginVersionCode", plugin.versionCode);
            json.put("minAppVersion", plugin.minAppVersion);
            json.put("maxAppVersion", plugin.maxAppVersion);
            json.put("priority", plugin.priority);
            json.put("extra", plugin.extra);
            // commit writes synchronously, so the metadata is stored before this method returns.
            pluginInfoConfig.edit().putString(md5, json.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills plugin from the metadata that savePluginInfo saved under the same md5. md5 is set even
     * when nothing is found, and in that case every other field keeps its current value.
     */
    void loadPluginInfo(String md5, PluginInfo plugin) {
        if (plugin == null || TextUtils.isEmpty(md5)) {
            return;
        }

        plugin.md5 = md5;

        String config = pluginInfoConfig.getString(md5, null);
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject json = new JSONObject(config);
                plugin.pluginId = json.optInt("pluginId");
                plugin.pluginName = json.optString("pluginName");
                plugin.pluginVersion = json.optInt("pluginVersionCode");
                plugin.minAppVersion = json.optInt("minAppVersion");
                // Mirrors savePluginInfo, so a missing max value reads as unbounded.
                plugin.maxAppVersion = json.optInt("maxAppVersion", Integer.MAX_VALUE);
                plugin.priority = json.optInt("priority");
                plugin.extra = json.optString("extra");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isPluginCompatible(PluginInfo plugin) {

        // && stops at the first failed check, so a dependency error is only reported once the
        // host-version and plugin-version checks have both passed.
        return hostChecker.isHostVersionSupported(plugin) && hostChecker.isPluginVersionAllowed(plugin) && hostChecker.areDependenciesSatisfied(plugin);
    }

    PluginCompatibilityChecker getHostChecker() {
        return hostChecker;
    }

    /**
     * Returns true when no plugin of that name is installed, or when the installed one is older
     * and can be removed now. Example: installed 3 and offered 5 with the old one in use gives
     * false, sets the offered plugin's state to 0 and marks its name outdated. Offered 3 or lower
     * gives false with state 4.
     */
    boolean canUpdate(PluginInfo plugin) {
        if (plugin == null) {
            return false;
        }

        PluginInfo oldPlugin = this.plugins.get(plugin.pluginName);
        if (oldPlugin == null) {
            // 未安装过该插件，可以直接更新
            return true;
        }

        if (oldPlugin.pluginVersion < plugin.pluginVersion) {
            if (tryRemovePlugin(oldPlugin)) {  // 会改变state和上报事件
                return true;
            }
            plugin.state = 0;
            outdatedPluginNames.add(plugin.pluginName);
        } else {
            // 已安装版本不低于新版本，无需更新
            plugin.state = 4;
        }
        return false;
    }

    /**
     * Removes the plugin only when the installed version equals version exactly, so a request for
     * any other version leaves the current install alone.
     */
    public void removePluginVersion(String pluginName, int version) {

        if (TextUtils.isEmpty(pluginName) || version <= 0) {
            return;
        }

        PluginInfo plugin = plugins.get(pluginName);
        if (plugin == null || plugin.pluginVersion != version) {
            return;
        }

        tryRemovePlugin(plugin);
    }

    /**
     * 尝试删除插件，如果没有正在使用，会删除插件目录和文件
     */
    private boolean tryRemovePlugin(PluginInfo plugin) {

        if (plugin == null) {
            return false;
        }

        // The in-use check and the removal run under the same lock that getPluginPath takes, so no
        // path can be handed out between them.
        synchronized (inUsePluginNames) {
            if (isInUse(plugin)) {

                // An in-use plugin is kept but persisted as state 2, which isMarkedInvalid makes
                // cleanupPlugins delete on the next init.
                plugin.state = 2;
                persistPlugin(plugin);

                reportPluginRollback(plugin);
                return false;
            }
            plugins.remove(plugin.pluginName);
            deletePluginFiles(plugin);
            reportPluginDeleted(plugin);
            return true;
        }
    }

    private boolean isInUse(PluginInfo plugin) {

        if (plugin == null) {
            return false;
        }

        return inUsePluginNames.contains(plugin.pluginName);
    }

    private void reportPluginRollback(PluginInfo plugin) {

        StateDispatcher.getInstance().updateState(PluginState.fromPlugin(plugin, 7));
    }

    private void reportPluginDeleted(PluginInfo plugin) {

        StateDispatcher.getInstance().updateState(PluginState.fromPlugin(plugin, 9));
    }

    private boolean isMarkedInvalid(PluginInfo plugin) {

        if (plugin == null) {
            return false;
        }

        return plugin.state == 2;
    }

    private boolean pluginFileExists(PluginInfo plugin) {

        if (plugin == null) {
            return false;
        }

        return PathManager.getPluginFile(plugin).exists();

    }

    /**
     * Deletes the file and both stored records. Removing the in-memory map entry is left to the
     * caller.
     */
    private void deletePluginFiles(PluginInfo plugin) {

        if (plugin == null) {
            return;
        }

        PathManager.getPluginFile(plugin).delete();

        installedConfig.edit().remove(plugin.pluginName).apply();
        pluginInfoConfig.edit().remove(plugin.md5).apply();
    }

    public void resetTasks() {

        DynamicArtInstaller.executeAsync(null);
    }

    public void postTask(Runnable r) {

        DynamicArtInstaller.executeAsync(r);
    }

    public PluginInfo getPlugin(String pluginName) {
        return plugins.get(pluginName);
    }

    public String getPluginPath(String pluginName) {

        // Marks the name as in use before returning its path, so tryRemovePlugin refuses to delete
        // it until releasePlugin is called. An unknown name returns null and marks nothing.
        synchronized (inUsePluginNames) {
            if (!plugins.containsKey(pluginName)) {
                return null;
            }
            inUsePluginNames.add(pluginName);
            return PathManager.getPluginFile(plugins.get(pluginName)).getAbsolutePath();
        }
    }

    public LinkedList<PluginInfo> getAllPlugins() {

        // Returns a copy, so callers can iterate over it or change it without affecting the
        // registry.
        return new LinkedList<>(plugins.values());
    }

    public void clearAll() {

        // Clears all three preference files synchronously, then the in-memory collections and the
        // installer cleanup task's processed paths.
        pluginInfoConfig.edit().clear().commit();
        installedConfig.edit().clear().commit();
        appConfig.edit().clear().commit();
        plugins.clear();
        inUsePluginNames.clear();
        outdatedPluginNames.clear();
        invalidPluginNames.clear();
        DynamicArtInstaller.DynamicArtCleanupTask.processedPaths.clear();

        // A single try covers all three directories, so an exception on the first call skips the
        // other two and is only printed.
        try {
            FileUtils.b(PathManager.getDownloadedPath());
            FileUtils.b(PathManager.getInstalledPath());
            FileUtils.b(PathManager.getPendingPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releasePlugin(String pluginName) {

        synchronized (inUsePluginNames) {
            inUsePluginNames.remove(pluginName);
            // A released name that canUpdate marked outdated triggers resetTasks. The name stays
            // in the outdated set until addPlugin clears it.
            if (outdatedPluginNames.contains(pluginName)) {
                resetTasks();
            }
        }
    }

    private void saveRomVersion(String buildNumber) {

        SharedPreferences.Editor editor = appConfig.edit();
        editor.putString("ROM_LAST", buildNumber);
        editor.apply();
    }

    /**
     * 获取上次打开app时的rom版本
     */
    private String getSavedRomVersion() {
        return appConfig.getString("ROM_LAST", "");
    }

    /**
     * 使用者通过保存的pref信息来判断上次是否有rom更新
     */
    private boolean isRomChanged() {

        // The current build is saved before the comparison, so a change is reported only once. A
        // first run, or an empty build string, counts as unchanged. Example: saved A and current B
        // returns true and stores B, so the next call returns false.
        String lastBuildNumber = getSavedRomVersion();
        String newBuildNumber = Build.VERSION.INCREMENTAL;
        saveRomVersion(newBuildNumber);
        if (TextUtils.isEmpty(lastBuildNumber) || TextUtils.isEmpty(newBuildNumber)) {
            return false;
        }
        return !lastBuildNumber.equals(newBuildNumber);
    }

}
