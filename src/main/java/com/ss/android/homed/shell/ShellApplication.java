/*
 * Wires app startup in a fixed order and answers memory-pressure callbacks. attachBaseContext runs
 * two setup calls before the base context is attached and one after. onCreate sets the prefs cache
 * context, the app context and the module system, pre-creates a Flutter engine, then calls
 * super.onCreate and registers the router last. In the main process, onTrimMemory maps platform
 * trim levels to MemoryTrimRegistry trims and clears Fresco's memory caches at higher levels.
 */
package com.ss.android.homed.shell;

import android.app.Application;
import android.content.Context;

import com.bytedance.crash.m;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.mira.plugin.hook.flipped.a;
import com.bytedance.router.i;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ss.android.flutter_api.IFlutterDepend;
import com.ss.android.homed.manager.ServiceLocator;
import com.ss.android.homed.shell.appstate.HomeAppContext;
import com.ss.android.homed.shell.memory.MemoryTrimRegistry;
import com.evsaria.android.utils.ProcessUtils;
import com.evsaria.android.utils.common.AppContext2;
import com.evsaria.android.utils.common.SharedPrefsCache;

public class ShellApplication extends Application {

    public static ChangeQuickRedirect patchRedirect;
    protected static boolean isInitialized = true;
    private static boolean initFlag = true;

    /**
     * m.a and HttpRequestInfo.injectCreate run before the base context is attached; a.a() runs
     * after it.
     */
    @Override
    public void attachBaseContext(Context base) {
        if (PatchProxy.proxy(new Object[]{base}, this, patchRedirect, false, 68787).isSupported) {
            return;
        }
        m.a(this);
        HttpRequestInfo.injectCreate();
        super.attachBaseContext(base);
        a.a();
    }

    private void initFlutter() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 68789).isSupported) {
            return;
        }
        // When ServiceLocator has no IFlutterDepend, no engine is pre-created and startup goes on.
        IFlutterDepend flutterDepend = ServiceLocator.getService(IFlutterDepend.class);
        if (flutterDepend != null) {
            flutterDepend.preCreateFlutterEngine("DecorationFlutterBusiness", "DecorationFlutterBusiness");
        }
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 68788).isSupported) {
            return;
        }
        // The prefs cache and app context are set up first, so they exist before module and
        // Flutter setup runs.
        SharedPrefsCache.setContext(this);
        HomeAppContext.init(new HomeAppContext.Builder().setApplication(this));
        ModuleInitializer.getInstance().init(this);
        initFlutter();
        // super.onCreate runs only after module and Flutter setup, and the router is registered
        // after it.
        super.onCreate();
        initRouter();
    }

    protected void initRouter() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 68786).isSupported) {
            return;
        }
        i.a(this);
        i.a("homedecoration");
    }

    @Override
    public void onTrimMemory(int level) {
        if (PatchProxy.proxy(new Object[]{new Integer(level)}, this, patchRedirect, false, 68785).isSupported) {
            return;
        }
        super.onTrimMemory(level);
        // Non-main processes get only the base behaviour above.
        if (!ProcessUtils.isMainProcess()) {
            return;
        }
        // Each handled level maps to exactly one registry trim. Levels with no branch, such as
        // RUNNING_CRITICAL (15) or COMPLETE (80), trigger no registry trim.
        if (TRIM_MEMORY_UI_HIDDEN == level) {
            MemoryTrimRegistry.getInstance().trim(MemoryTrimType.OnAppBackgrounded);
        } else if (TRIM_MEMORY_RUNNING_MODERATE == level) {
            MemoryTrimRegistry.getInstance().trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
        } else if (TRIM_MEMORY_RUNNING_LOW == level) {
            MemoryTrimRegistry.getInstance().trim(MemoryTrimType.OnCloseToDalvikHeapLimit);
        } else if (TRIM_MEMORY_BACKGROUND == level) {
            MemoryTrimRegistry.getInstance().trim(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground);
        }

        // TRIM_MEMORY_MODERATE is 60, so levels 60 and 80 clear Fresco's memory caches. BACKGROUND
        // (40) gets only the registry trim above.
        if (level >= TRIM_MEMORY_MODERATE) {
            // Any exception here is dropped, so cache clearing can never end the callback
            // abnormally.
            try {
                Fresco.getImagePipeline().clearMemoryCaches();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns AppContext2.getApplication2() unless the patch proxy supplies a result.
     */
    public static Application getAppContext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 68790);
        if (proxyResult.isSupported) {
            return (Application) proxyResult.result;
        }
        return AppContext2.getApplication2();
    }
}
