// Stand-in for the Flutter engine's FlutterLoader (io.flutter.embedding.engine.loader, ByteDance build):
// no native library is loaded; it keeps the settings and reports initialisation as done.
package io.flutter.embedding.engine.loader;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import io.flutter.util.PathUtils;
import java.util.concurrent.Executor;
import org.json.JSONObject;

public class FlutterLoader {
    private static final FlutterLoader INSTANCE = new FlutterLoader();

    private Settings settings;
    private Context appContext;
    private boolean initialized;
    private JSONObject extraDartParams;
    private onBundleRunListener bundleRunListener;

    public static FlutterLoader getInstance() {
        return INSTANCE;
    }

    public void startInitialization(Context applicationContext) {
        startInitialization(applicationContext, new Settings());
    }

    /**
     * startInitialization does not load the native library or extract resources here; unlike
     * Flutter, it only stores the settings and the application context.
     */
    public void startInitialization(Context applicationContext, Settings settings) {
        if (this.settings != null) {
            return;
        }
        long start = SystemClock.uptimeMillis();
        this.settings = settings;
        this.appContext = applicationContext.getApplicationContext();
        if (settings.monitorCallback != null) {
            settings.monitorCallback.onMonitor("flutter_loader_init", SystemClock.uptimeMillis() - start);
        }
    }

    /**
     * The args are ignored and no native engine is started. If startInitialization has not run,
     * this stub runs it with default settings, whereas Flutter throws IllegalStateException.
     */
    public void ensureInitializationComplete(Context applicationContext, String[] args) {
        if (initialized) {
            return;
        }
        if (settings == null) {
            startInitialization(applicationContext);
        }
        initialized = true;
        if (bundleRunListener != null) {
            bundleRunListener.onBundleRun(new long[32]);
        }
    }

    /**
     * Here all of initialisation runs synchronously on the calling thread before the callback is
     * posted. Flutter does that work on a background thread and posts the callback when it
     * finishes.
     */
    public void ensureInitializationCompleteAsync(Context applicationContext, String[] args, Handler callbackHandler, Runnable callback) {
        ensureInitializationComplete(applicationContext, args);
        callbackHandler.post(callback);
    }

    public boolean initialized() {
        return initialized;
    }

    public String findAppBundlePath() {
        return appContext == null ? "flutter_assets" : PathUtils.getDataDirectory(appContext) + "/flutter_assets";
    }

    public String getLookupKeyForAsset(String asset) {
        return "flutter_assets/" + asset;
    }

    public JSONObject getExtraDartParams() {
        return extraDartParams;
    }

    public void setExtraDartParams(JSONObject params) {
        this.extraDartParams = params;
    }

    public void setOnBundleRunListener(onBundleRunListener listener) {
        this.bundleRunListener = listener;
    }

    public Settings getSettings() {
        return settings;
    }

    public interface onBundleRunListener {
        void onBundleRun(long[] initInfo);
    }

    public interface MonitorCallback {
        void onMonitor(String key, long time);
    }

    public interface SoLoader {
        boolean loadLibrary(Context context, String libraryName);
    }

    public static class Settings {
        private String logTag;
        private String nativeLibraryDir;
        private SoLoader soLoader;
        private boolean enableDebugMode;
        private MonitorCallback monitorCallback;
        private Executor executor;

        public String getLogTag() {
            return logTag;
        }

        public void setLogTag(String tag) {
            logTag = tag;
        }

        public void setNativeLibraryDir(String dir) {
            nativeLibraryDir = dir;
        }

        public String getNativeLibraryDir() {
            return nativeLibraryDir;
        }

        public void setSoLoader(SoLoader loader) {
            soLoader = loader;
        }

        public SoLoader getSoLoader() {
            return soLoader;
        }

        public void setEnableDebugMode(boolean enable) {
            enableDebugMode = enable;
        }

        public boolean isEnableDebugMode() {
            return enableDebugMode;
        }

        public void setMonitorCallback(MonitorCallback callback) {
            monitorCallback = callback;
        }

        public void setExecutor(Executor executor) {
            this.executor = executor;
        }

        public Executor getExecutor() {
            return executor;
        }
    }
}
