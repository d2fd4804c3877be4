/*
 * Installs plugin zip packages that arrive in a pending directory. replaceOldVersions works on the
 * configured executor: it deletes pending files whose names begin with the plugin name plus an
 * underscore, then renames the new file into that directory. executeAsync runs a
 * DynamicArtCleanupTask, which installs each pending zip not yet handled in this process, copies
 * debug zips in debug mode, and then runs the caller's runnable. installFile parses a package and
 * checks the host version, the plugin version and the dependencies. It then copies and registers
 * the plugin, defers it or drops it, and reports each outcome through PluginMonitor codes and
 * StateDispatcher. Every method except the task's constructor first offers its call to PatchProxy
 * and returns the proxy's result when isSupported is set.
 */
package com.bytedance.flutter.dynamicart.manage;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bytedance.common.utility.io.FileUtils2;
import com.bytedance.flutter.dynamicart.DynamicArt;
import com.bytedance.flutter.dynamicart.log.DynamicArtLog;
import com.bytedance.flutter.dynamicart.monitor.PluginMonitor;
import com.bytedance.flutter.dynamicart.state.PluginState;
import com.bytedance.flutter.dynamicart.state.StateDispatcher;
import com.bytedance.flutter.dynamicart.util.PathManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class DynamicArtInstaller {
    /**
     * Redirect handle passed to each PatchProxy.proxy call in the outer class; each call passes
     * its own distinct integer with it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The work runs later on the executor, so nothing has moved when this returns. Names match on
     * the plugin name plus an underscore: "foo" deletes "foo_3.zip" but not "foobar_3.zip".
     */
    public static void replaceOldVersions(final String pluginName, final File file) {
        if (PatchProxy.proxy(new Object[]{pluginName, file}, null, changeQuickRedirect, true, 9157).isSupported) {
            return;
        }
        DynamicArt.getConfig().getExecutor().execute(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 9150).isSupported) {
                    return;
                }
                // When the pending directory is missing or unreadable, listFiles returns null, so
                // nothing is deleted and the new file is not moved either.
                File[] listFiles = new File(PathManager.getPendingPath()).listFiles();
                if (listFiles == null) {
                    return;
                }
                // Drop pending packages of the same plugin before moving the new one in
                for (File pendingFile : listFiles) {
                    if (pendingFile != null && pendingFile.getName().startsWith(pluginName + "_")) {
                        pendingFile.delete();
                    }
                }
                // Runs after the deletion loop, so the file just moved cannot be caught by the
                // prefix match; the rename's boolean result is not used here.
                DynamicArtInstaller.access$1700(file);
            }
        });
    }

    /**
     * Runs the task on the configured executor rather than AsyncTask's default one; a non-null
     * runnable runs in onPostExecute, which AsyncTask delivers on the main thread.
     */
    public static void executeAsync(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 9162).isSupported) {
            return;
        }
        new DynamicArtCleanupTask(runnable).executeOnExecutor(DynamicArt.getConfig().getExecutor(), new Void[0]);
    }

    private static boolean moveToCache(File file) {
        boolean moved = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 9160);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The file keeps its name in the pending directory; File.renameTo returns false if the
        // move cannot be made, for example when the source does not exist.
        if (file.renameTo(new File(PathManager.getPendingPath(), file.getName()))) {
            moved = true;
        }
        return moved;
    }

    private static void installFile(File file) {
        if (PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 9161).isSupported) {
            return;
        }
        // Taken before parsing, so the duration in the 21000 report covers parsing, all checks and
        // the copy.
        long currentTimeMillis = System.currentTimeMillis();
        PluginInfo pluginInfo = PluginInfo.loadFromFile(file);
        // An unparseable package is deleted at once, with no monitor report and no state update.
        if (pluginInfo == null) {
            FileUtils2.deletePath(file.getAbsolutePath());
            return;
        }
        // Code 20000 is reported for each package that parses, before any check runs.
        PluginMonitor.getInstance().report(20000, pluginInfo.pluginName, pluginInfo.pluginVersion, System.currentTimeMillis());
        // The three checks run in order and stop at the first failure. Each failing check has
        // already set state 4, reportInvalid dispatches 8, and the file stays in the pending
        // directory.
        if (!isHostVersionValid(pluginInfo)) {
            reportInvalid(pluginInfo);
            StringBuilder sb = new StringBuilder();
            sb.append("宿主版本：" + DynamicArt.getConfig().getUpdateVersionCode());
            sb.append("，插件信息：" + pluginInfo.toString());
            RuntimeException runtimeException = new RuntimeException(sb.toString());
            // The exception is never thrown; it carries the host version, the plugin info and this
            // thread's stack, so the monitor gets a trace of this call site.
            runtimeException.setStackTrace(Thread.currentThread().getStackTrace());
            PluginMonitor.getInstance().report(22001, pluginInfo.pluginName, pluginInfo.pluginVersion, runtimeException, System.currentTimeMillis());
            DynamicArtLog.debugDynamicError("宿主版本号不满足saveu配置：" + pluginInfo.toString());
            DynamicArt.getConfig().getErrorInfoNotifier().onErrorInfo("宿主版本号不满足saveu配置：" + pluginInfo.pluginName + "|" + pluginInfo.pluginVersion);
            return;
        }
        if (!isPluginVersionValid(pluginInfo)) {
            reportInvalid(pluginInfo);
            StringBuilder sb = new StringBuilder();
            sb.append("宿主版本：" + DynamicArt.getConfig().getUpdateVersionCode());
            sb.append("，插件信息：" + pluginInfo.toString());
            RuntimeException runtimeException = new RuntimeException(sb.toString());
            runtimeException.setStackTrace(Thread.currentThread().getStackTrace());
            PluginMonitor.getInstance().report(22002, pluginInfo.pluginName, pluginInfo.pluginVersion, runtimeException, System.currentTimeMillis());
            DynamicArtLog.debugDynamicError("插件版本号不满足宿主配置：" + pluginInfo.toString());
            DynamicArt.getConfig().getErrorInfoNotifier().onErrorInfo("插件版本号不满足宿主配置：" + pluginInfo.pluginName + "|" + pluginInfo.pluginVersion);
            return;
        }
        // A dependency failure reports 22003 but, unlike the two checks above, writes no debug log
        // and sends no error notice.
        if (!isPluginCompatible(pluginInfo)) {
            reportInvalid(pluginInfo);
            StringBuilder sb = new StringBuilder();
            sb.append("宿主版本：" + DynamicArt.getConfig().getUpdateVersionCode());
            sb.append("，插件信息：" + pluginInfo.toString());
            RuntimeException runtimeException = new RuntimeException(sb.toString());
            runtimeException.setStackTrace(Thread.currentThread().getStackTrace());
            PluginMonitor.getInstance().report(22003, pluginInfo.pluginName, pluginInfo.pluginVersion, runtimeException, System.currentTimeMillis());
            return;
        }
        // Starts at 4 to match the state tested in the last branch, and is reused there to hold
        // the installed version.
        int i = 4;
        // When canUpdate is false, the branch taken depends on pluginInfo.state: 0 defers, 4 drops
        // the file, and any other value leaves the file and reports nothing.
        if (PluginManager.getInstance().canUpdate(pluginInfo)) {
            if (copyToInstallDir(pluginInfo, file)) {
                PluginManager.getInstance().addPlugin(pluginInfo);
                reportSuccess(pluginInfo);
                PluginMonitor.getInstance().report(21000, pluginInfo.pluginName, pluginInfo.pluginVersion, System.currentTimeMillis() - currentTimeMillis, System.currentTimeMillis());
            } else {
                reportFailure(pluginInfo);
                // State 3 marks a failed copy and is reported with code 22004.
                pluginInfo.state = 3;
                StringBuilder sb = new StringBuilder();
                sb.append("宿主版本：" + DynamicArt.getConfig().getUpdateVersionCode());
                sb.append("，插件信息：" + pluginInfo.toString());
                RuntimeException runtimeException = new RuntimeException(sb.toString());
                runtimeException.setStackTrace(Thread.currentThread().getStackTrace());
                PluginMonitor.getInstance().report(22004, pluginInfo.pluginName, pluginInfo.pluginVersion, runtimeException, System.currentTimeMillis());
                DynamicArtLog.debugDynamicError("安装失败：" + pluginInfo.toString());
                DynamicArt.getConfig().getErrorInfoNotifier().onErrorInfo("安装失败：" + pluginInfo.pluginName + "|" + pluginInfo.pluginVersion);
            }
            // Deleted after both success and failure, so a failed copy is not retried from this
            // file.
            FileUtils2.deletePath(file.getAbsolutePath());
        } else if (pluginInfo.state == 0) {
            // The file stays in the pending directory; because installPendingZips records its
            // path, it is not tried again until the process restarts.
            reportDeferred(pluginInfo);
            DynamicArtLog.debugDynamicError("下次启动时安装该包：" + pluginInfo.toString());
        } else if (pluginInfo.state == i) {
            // Drops the incoming file. The message carries the installed version, or 0 when
            // PluginManager has none: with version 12 installed, it reads "宿主已安装版本：12".
            FileUtils2.deletePath(file.getAbsolutePath());
            PluginInfo plugin = PluginManager.getInstance().getPlugin(pluginInfo.pluginName);
            if (plugin != null) {
                i = plugin.pluginVersion;
            } else {
                i = 0;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("宿主已安装版本：" + i);
            sb.append("，插件信息：" + pluginInfo.toString());
            RuntimeException runtimeException = new RuntimeException(sb.toString());
            runtimeException.setStackTrace(Thread.currentThread().getStackTrace());
            PluginMonitor.getInstance().report(22005, pluginInfo.pluginName, pluginInfo.pluginVersion, runtimeException, System.currentTimeMillis());
            DynamicArtLog.debugDynamicError("下发的包较旧：" + pluginInfo.toString());
            DynamicArt.getConfig().getErrorInfoNotifier().onErrorInfo("下发的包较旧：" + pluginInfo.pluginName + "|" + pluginInfo.pluginVersion);
        }
    }

    /**
     * Delegates to the host checker; on failure it sets state 4 before returning false, so the
     * caller reads both the verdict and the state from pluginInfo.
     */
    private static boolean isHostVersionValid(PluginInfo pluginInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pluginInfo}, null, changeQuickRedirect, true, 9164);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (PluginManager.getInstance().getHostChecker().isHostVersionSupported(pluginInfo)) {
            return true;
        }
        pluginInfo.state = 4;
        return false;
    }

    /**
     * Same pattern as isHostVersionValid, using the host checker's plugin version rule; a failure
     * also sets state 4.
     */
    private static boolean isPluginVersionValid(PluginInfo pluginInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pluginInfo}, null, changeQuickRedirect, true, 9158);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (PluginManager.getInstance().getHostChecker().isPluginVersionAllowed(pluginInfo)) {
            return true;
        }
        pluginInfo.state = 4;
        return false;
    }

    /**
     * Same pattern again, for dependencies; a failure sets state 4 and installFile reports 22003.
     */
    private static boolean isPluginCompatible(PluginInfo pluginInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pluginInfo}, null, changeQuickRedirect, true, 9159);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (PluginManager.getInstance().getHostChecker().areDependenciesSatisfied(pluginInfo)) {
            return true;
        }
        pluginInfo.state = 4;
        return false;
    }

    private static boolean copyToInstallDir(PluginInfo pluginInfo, File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pluginInfo, file}, null, changeQuickRedirect, true, 9168);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Success is judged by the target file existing with the source's length after the copy,
        // not by any result from copyFile. A file left at that path by an earlier install is
        // removed before the copy.
        File pluginFile = PathManager.getPluginFile(pluginInfo);
        pluginFile.delete();
        FileUtils2.copyFile(file, pluginFile);
        if (pluginFile.exists() && pluginFile.length() == file.length()) {
            // State 1 is written only here, after a verified copy and before installFile calls
            // addPlugin.
            pluginInfo.state = 1;
            return true;
        }
        return false;
    }

    /**
     * The four report methods differ only in the code given to PluginState.fromPlugin: 5 success,
     * 6 failure, 8 invalid, 4 deferred.
     */
    private static void reportSuccess(PluginInfo pluginInfo) {
        if (PatchProxy.proxy(new Object[]{pluginInfo}, null, changeQuickRedirect, true, 9167).isSupported) {
            return;
        }
        StateDispatcher.getInstance().updateState(PluginState.fromPlugin(pluginInfo, 5));
    }

    private static void reportFailure(PluginInfo pluginInfo) {
        if (PatchProxy.proxy(new Object[]{pluginInfo}, null, changeQuickRedirect, true, 9165).isSupported) {
            return;
        }
        // Dispatched after the copy fails; installFile sets state 3 only after this call.
        StateDispatcher.getInstance().updateState(PluginState.fromPlugin(pluginInfo, 6));
    }

    private static void reportInvalid(PluginInfo pluginInfo) {
        if (PatchProxy.proxy(new Object[]{pluginInfo}, null, changeQuickRedirect, true, 9169).isSupported) {
            return;
        }
        // Called before state-specific reporting, once the failing check has set state 4.
        StateDispatcher.getInstance().updateState(PluginState.fromPlugin(pluginInfo, 8));
    }

    private static void reportDeferred(PluginInfo pluginInfo) {
        if (PatchProxy.proxy(new Object[]{pluginInfo}, null, changeQuickRedirect, true, 9163).isSupported) {
            return;
        }
        // Only path that leaves a parsed file in the pending directory on purpose.
        StateDispatcher.getInstance().updateState(PluginState.fromPlugin(pluginInfo, 4));
    }

    /**
     * Background step installs pending zips and then copies debug zips; progress strings reach the
     * error notifier on the main thread.
     */
    public static class DynamicArtCleanupTask extends AsyncTask<Void, String, Void> {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Absolute paths of pending zips already handled in this process
        public static final Set<String> processedPaths = new HashSet<>();
        /**
         * May be null; runs once, after the background step completes.
         */
        private Runnable callback;

        DynamicArtCleanupTask(Runnable runnable) {
            this.callback = runnable;
        }

        @Override
        public void onPostExecute(Void result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9154).isSupported) {
                return;
            }
            if (this.callback != null) {
                this.callback.run();
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 9153);
            if (result.isSupported) {
                return (Void) result.result;
            }
            // Both steps run on the executor thread, pending installs first.
            installPendingZips();
            copyDebugZips();
            return null;
        }

        @Override
        public void onProgressUpdate(String... messages) {
            if (PatchProxy.proxy(new Object[]{messages}, this, changeQuickRedirect, false, 9152).isSupported) {
                return;
            }
            // Only the first string is forwarded; each publishProgress call in this class passes
            // exactly one.
            DynamicArt.getConfig().getErrorInfoNotifier().onErrorInfo(messages[0]);
        }

        private void copyDebugZips() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9151).isSupported) {
                return;
            }
            // Outside debug mode the external directory is not read at all.
            if (!DynamicArt.isDebug()) {
                return;
            }
            File[] listFiles = new File(PathManager.getExternalDirPath()).listFiles();
            if (listFiles != null && listFiles.length != 0) {
                for (File file : listFiles) {
                    if (file != null) {
                        String name = file.getName();
                        if (name.endsWith(".zip")) {
                            // Strips the ".zip" suffix: "foo.zip" gives plugin name "foo".
                            String pluginName = name.substring(0, name.length() - 4);
                            String targetPath = DynamicArt.getPackagePath(pluginName);
                            // An empty or null package path means no origin app, so the zip is
                            // left where it is.
                            if (TextUtils.isEmpty(targetPath)) {
                                publishProgress("Debug:Copy " + pluginName + " Fail, No Origin App");
                            } else if (FileUtils2.copyPath(file.getAbsolutePath(), targetPath)) {
                                FileUtils2.deletePath(file.getAbsolutePath());
                                publishProgress("Debug:Copy " + pluginName + " Success");
                            } else {
                                publishProgress("Debug:Copy " + pluginName + " Fail");
                            }
                        }
                    }
                }
            }
        }

        private void installPendingZips() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9155).isSupported) {
                return;
            }
            File[] listFiles = new File(PathManager.getPendingPath()).listFiles();
            if (listFiles != null && listFiles.length != 0) {
                for (File file : listFiles) {
                    // Paths are compared as absolute strings. A path is recorded only after
                    // installFile returns, whatever its outcome, so rejected or deferred zips are
                    // skipped for the life of this static set. If installFile throws, the path is
                    // not recorded.
                    if (file != null && file.getName().endsWith(".zip") && !processedPaths.contains(file.getAbsolutePath())) {
                        DynamicArtInstaller.access$1800(file);
                        processedPaths.add(file.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * Lets the nested task call installFile, unless the redirect handles the call first.
     */
    static void access$1800(File file) {
        if (PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 9166).isSupported) {
            return;
        }
        installFile(file);
    }

    /**
     * Lets replaceOldVersions' runnable call moveToCache, returning the rename's result unless the
     * redirect supplies one.
     */
    static boolean access$1700(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 9156);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return moveToCache(file);
    }
}
