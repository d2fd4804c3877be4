/*
 * Connects the host app to the DynamicArt package runtime and exposes it through
 * IHostDynamicService. initDynamic builds and configures the adapter, initializes DynamicArt,
 * hooks Flutter view lifecycle and crash reporting, stores the intent interceptor and installs the
 * home-page item listener. On the test channel, error, state and log callbacks append timestamped
 * strings to synchronized lists that the getters return. Route intents come from a
 * DynamicRouteHelper that is created lazily and keeps whatever mIntentInterceptor holds at that
 * moment, so it should first be used after initDynamic has run.
 */
package com.bytedance.flutter.vessel.impl.dynamic;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.bytedance.crash.CrashGuard;
import com.bytedance.crash.CrashType;
import com.bytedance.crash.CrashUserDataCallback;
import com.bytedance.flutter.dynamicart.DynamicArt;
import com.bytedance.flutter.dynamicart.DynamicartAdapter;
import com.bytedance.flutter.dynamicart.download.ErrorInfoNotifier;
import com.bytedance.flutter.dynamicart.log.ExternalLogger;
import com.bytedance.flutter.dynamicart.manage.PluginInfo;
import com.bytedance.flutter.dynamicart.state.PluginState;
import com.bytedance.flutter.dynamicart.state.StateListener;
import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.flutter.vessel.VesselManager;
import com.bytedance.flutter.vessel.host.api.IHostDynamicService;
import com.bytedance.flutter.vessel.route.DynamicRouteHelper;
import com.bytedance.flutter.vessel.route.RouteAppPlugin;
import com.bytedance.flutter.vessel.utils.FlutterHelper;
import com.ss.android.dynamicart.homepage.HomepageActivity;
import com.ss.android.dynamicart.homepage.MyAdapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

public class HostDynamicImpl implements IHostDynamicService {

    /**
     * Static map from package name to its version string, as last sent to CrashGuard as filter
     * tags; it is shared by every instance and only grows or is overwritten.
     */
    public static Map<String, String> sFilterTags = new HashMap<>();

    private DynamicRouteHelper mDynamicRouteHelper;
    public DynamicRouteHelper.IntentInterceptor mIntentInterceptor;
    /**
     * Synchronized wrappers let callbacks add entries while getters hand the same lists out; these
     * are filled only on the test channel, so elsewhere they stay empty.
     */
    public List<String> mDynamicZipFailReason = Collections.synchronizedList(
            new ArrayList<String>());
    private List<String> mExeLogs = Collections.synchronizedList(new ArrayList<String>());
    public List<String> mStates = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Receives every fail reason, state and log line as well, interleaved in arrival order.
     */
    public List<String> mAllInfo = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Per-name cache of PluginInfo.toJson(); once a name is cached, later calls return that same
     * object without asking DynamicArt again.
     */
    private static Map<String, JSONObject> sKernelAppInfo = new HashMap<>();

    @Override
    public void initDynamic(final Application application,
            VesselManager.DynamicAdapterInterceptor adapterInterceptor,
            DynamicRouteHelper.IntentInterceptor intentInterceptor) {
        // 对Dynamic模块进行初始化
        final DynamicartAdapter adapter = new DynamicartAdapterImpl(application);
        // All diagnostics below (toast, fail reasons, logger, state listener) are wired only on
        // the test channel.
        if (VesselEnvironment.isTestChannel()) {
            adapter.setErrorInfoNotifier(new ErrorInfoNotifier() {
                @Override
                public void onErrorInfo(String info) {

                    // The toast shows the raw text; the stored copy gets the timestamp prefix,
                    // e.g. "<yyyy-MM-dd-HH:mm:ss>:<info>".
                    Toast.makeText(application, info, Toast.LENGTH_LONG).show();

                    info = getDateFormat() + ":" + info;
                    mDynamicZipFailReason.add(info);

                    mAllInfo.add(info);
                }
            });
            adapter.setExternalLogger(getLogger());
            DynamicArt.registerListener(new StateListener() {
                @Override
                public void onStateChanged(PluginState pluginState) {
                    // Each state change is stored as timestamp, colon, then
                    // PluginState.toString().
                    String state = getDateFormat() + ":" + pluginState.toString();
                    mStates.add(state);

                    mAllInfo.add(state);
                }
            });
        }

        // The serial executor is set only when a thread pool getter was supplied; otherwise this
        // call is skipped.
        if (VesselManager.getInstance().getThreadPoolGetter() != null) {
            adapter.setSerialExecutor(
                    VesselManager.getInstance().getThreadPoolGetter().getSerialThreadPool());
        }

        // The caller's interceptor runs after the built-in settings, so it can replace them, and
        // before initWithDebug, so its changes are in place when DynamicArt initializes.
        if (adapterInterceptor != null) {
            adapterInterceptor.intercept(adapter);
        }
        DynamicArt.initWithDebug(adapter, FlutterHelper.isFlutterDebugModeEnable());

        RouteAppPlugin.addFlutterViewListener(
                new RouteAppPlugin.IFlutterViewListener() {
                    @Override
                    public void onFlutterViewCreated(String route, View flutterView) {
                        // 消费所有 Hover 事件
                        flutterView.setOnHoverListener(new View.OnHoverListener() {
                            @Override
                            public boolean onHover(View v, MotionEvent event) {
                                return true;
                            }
                        });
                    }

                    @Override
                    public void onFlutterViewDestroyed(String route, View flutterView) {
                        // The route string is passed as the package name, so the package is
                        // removed when its view is destroyed.
                        DynamicArt.removePackage(route);
                    }
                });

        CrashGuard.addUserDataCallback(new CrashUserDataCallback() {
            @Override
            public Map<? extends String, ? extends String> getUserData(CrashType crashType) {
                Map<String, String> map = new HashMap<String, String>();
                StringBuilder builder = new StringBuilder("|");
                List<PluginInfo> pluginInfoList = DynamicArt.getAllPackages();
                boolean hasPluginUpdate = false;
                // Builds "|name:version|" for every package, e.g. packages a v3 and b v7 give
                // "|a:3|b:7|"; a package counts as updated when its version differs from the one
                // stored in sFilterTags.
                for (PluginInfo pluginInfo : pluginInfoList) {
                    String pn = pluginInfo.getPluginName();
                    int pv = pluginInfo.getPluginVersion();
                    builder.append(pn).append(":").append(pv).append("|");
                    if (!TextUtils.equals(sFilterTags.get(pn), String.valueOf(pv))) {
                        hasPluginUpdate = true;
                        sFilterTags.put(pn, String.valueOf(pv));
                    }
                }
                map.put("DynamicartInfo", builder.toString());
                // The whole tag map is pushed to CrashGuard only when at least one package version
                // changed since the last callback.
                if (hasPluginUpdate) {
                    CrashGuard.addFilterTags(sFilterTags);
                }

                return map;
            }
        }, CrashType.ALL);

        // Optional second callback, Dart crashes only, that attaches each package's host
        // dependency JSON.
        if (VesselManager.getInstance().isEnableAttachDartPackageInfo()) {
            CrashGuard.addUserDataCallback(new CrashUserDataCallback() {
                @Override
                public Map<? extends String, ? extends String> getUserData(CrashType crashType) {
                    Map<String, String> map = new HashMap<String, String>();
                    List<PluginInfo> pluginInfoList = DynamicArt.getAllPackages();

                    StringBuilder builder = new StringBuilder();

                    for (PluginInfo pluginInfo : pluginInfoList) {
                        // Each package path is opened as a zip; lines of the dependency entry are
                        // joined without newlines and each package's block ends with "#", e.g.
                        // "{...}#{...}#".
                        String pluginPath = DynamicArt.getPackagePath(pluginInfo.getPluginName());

                        File dillFile = new File(pluginPath);
                        ZipFile zipFile = null;
                        try {
                            zipFile = new ZipFile(dillFile);

                            ZipEntry zipEntry =
                                    zipFile.getEntry(
                                            "flutter_assets/host_package_dependencies.json");
                            if (zipEntry != null) {
                                InputStream inputStream = zipFile.getInputStream(zipEntry);
                                BufferedReader reader =
                                        new BufferedReader(new InputStreamReader(inputStream));
                                String line = "";
                                while ((line = reader.readLine()) != null) {
                                    builder.append(line);
                                }
                                reader.close();
                                builder.append("#");
                            }
                        } catch (IOException ignored) {
                        } finally {
                            if (zipFile != null) {
                                try {
                                    zipFile.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }

                    // The key is present only when at least one package had the dependency entry.
                    if (builder.length() > 0) {
                        map.put("dart_dill", builder.toString());
                    }

                    return map;
                }
            }, CrashType.DART);
        }

        // Assigned before initHomePage so the item listener sees it; a route helper created before
        // this point keeps the earlier value.
        mIntentInterceptor = intentInterceptor;
        initHomePage();
    }

    @Override
    public Intent createDynamicIntent(
            Context context, String route, Map<String, Object> initialParameters) {
        // Delegates to the lazily built helper, which resolves package paths through
        // getKernelAppPath.
        return getDynamicRouteHelper().createIntent(context, route, initialParameters);
    }

    @Override
    public String getKernelAppPath(String kernelAppName) {
        return DynamicArt.getPackagePath(kernelAppName);
    }

    @Override
    public List<String> getPageKernelAppsPath() {
        return DynamicArt.getPageKernelAppsPath();
    }

    public Class getDynamicActivity() {
        return DynamicShowCaseActivity.class;
    }

    public Class getHomePageActivity() {
        return HomepageActivity.class;
    }

    @Override
    public JSONObject getKernelAppInfo(String kernelAppName) {
        // Null or empty names return null and are never cached.
        if (TextUtils.isEmpty(kernelAppName)) {
            return null;
        }

        if (sKernelAppInfo.containsKey(kernelAppName)) {
            return sKernelAppInfo.get(kernelAppName);
        }

        try {
            PluginInfo pluginInfo = DynamicArt.getPackage(kernelAppName);
            // A missing package returns null without caching, so a later call queries DynamicArt
            // again.
            if (pluginInfo == null) {
                return null;
            }
            JSONObject jsonObject = pluginInfo.toJson();
            sKernelAppInfo.put(kernelAppName, jsonObject);

            return jsonObject;
        } catch (Throwable throwable) {

        }

        return null;
    }

    @Override
    public boolean startQRCodeTest(Context context, String qrCode) {
        if (TextUtils.isEmpty(qrCode)) {
            return false;
        }

        // Only codes with this exact prefix reach DynamicArt; anything else returns false without
        // handling.
        if (!qrCode.startsWith("flutter://qrcodetest?")) {
            return false;
        }

        return DynamicArt.handleQrCodeUrl(context, qrCode);
    }

    @Override
    public void openHomePage(Context context) {
        // Blocks until vessel initialization is done so the home page opens against a ready
        // runtime.
        VesselManager.getInstance().ensureVesselInitCompleted();

        Intent intent = new Intent(context, getHomePageActivity());
        // Device and app identifiers go as a HashMap extra under "params"; missing common values
        // are put as whatever getCommonAppValue returns.
        HashMap<String, String> params = new HashMap<>();
        params.put("device_platform", "android");
        params.put("app_id", VesselEnvironment.getCommonAppValue("appId"));
        params.put("app_version",
                VesselEnvironment.getCommonAppValue("appVersion"));
        params.put("version_code",
                VesselEnvironment.getCommonAppValue("updateVersionCode"));
        intent.putExtra("params", params);

        context.startActivity(intent);
    }

    @Override
    public List<String> getInstallFailReason() {
        // These getters return the live lists rather than copies, so callers see later additions.
        return mDynamicZipFailReason;
    }

    @Override
    public List<String> getDynamicLogs() {
        return mExeLogs;
    }

    @Override
    public List<String> getStates() {
        return mStates;
    }

    @Override
    public List<String> getAllInfo() {
        return mAllInfo;
    }

    private ExternalLogger getLogger() {
        // Each level writes to android.util.Log, using the throwable overload only when one is
        // given, then records the line through addLogs.
        return new ExternalLogger() {
            public void v(String tag, String message, Throwable throwable) {
                if (throwable == null) {
                    Log.v(tag, message);
                } else {
                    Log.v(tag, message, throwable);
                }
                addLogs(tag, message, throwable);
            }

            @Override
            public void debug(String tag, String message, Throwable throwable) {
                if (throwable == null) {
                    Log.d(tag, message);
                } else {
                    Log.d(tag, message, throwable);
                }
                addLogs(tag, message, throwable);
            }

            public void i(String tag, String message, Throwable throwable) {
                if (throwable == null) {
                    Log.i(tag, message);
                } else {
                    Log.i(tag, message, throwable);
                }
                addLogs(tag, message, throwable);
            }

            public void w(String tag, String message, Throwable throwable) {
                if (throwable == null) {
                    Log.w(tag, message);
                } else {
                    Log.w(tag, message, throwable);
                }
                addLogs(tag, message, throwable);
            }

            @Override
            public void error(String tag, String message, Throwable throwable) {
                if (throwable == null) {
                    Log.e(tag, message);
                } else {
                    Log.e(tag, message, throwable);
                }
                addLogs(tag, message, throwable);
            }
        };
    }

    private void addLogs(String tag, String message, Throwable throwable) {
        // Format is time:tag:message followed directly by the throwable's toString() with no
        // separator, e.g. tag "T", message "m", no throwable gives "<time>:T:m".
        String log =
                getDateFormat()
                        + ":"
                        + tag
                        + ":"
                        + message
                        + (throwable == null ? "" : throwable.toString());
        mExeLogs.add(log);

        mAllInfo.add(log);
    }

    private String getDateFormat() {
        // A fresh formatter per call, since SimpleDateFormat instances are not safe to share
        // across threads and callbacks may arrive concurrently.
        SimpleDateFormat sdf =
                new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.CHINA);
        return sdf.format(new Date());
    }

    private DynamicRouteHelper getDynamicRouteHelper() {
        // Built once; the path getter routes back to this class's getKernelAppPath, which asks
        // DynamicArt for the package path.
        if (mDynamicRouteHelper == null) {
            mDynamicRouteHelper =
                    new DynamicRouteHelper(
                            getDynamicActivity(),
                            mIntentInterceptor,
                            new DynamicRouteHelper.KernelAppPathGetter() {
                                @Override
                                public String getKernelAppPath(String kernelAppName) {
                                    return HostDynamicImpl.this.getKernelAppPath(kernelAppName);
                                }
                            });
        }
        return mDynamicRouteHelper;
    }

    private void initHomePage() {
        MyAdapter.setListener(
                new MyAdapter.OnOpenItemListener() {
                    @Override
                    public void onOpenItemClick(
                            Context context,
                            String viewToken,
                            String entryUri,
                            String packageDillPath) {
                        Intent intent;
                        // Entry URIs starting with default-flutter or local-flutter go through the
                        // route helper; all others open the showcase activity with the dill path,
                        // view token and root route "/".
                        if (!TextUtils.isEmpty(entryUri) && ((entryUri.startsWith("default-flutter")) || (entryUri.startsWith("local-flutter")))) {
                            // flutter page
                            intent = createDynamicIntent(context, entryUri, null);
                        } else {
                            intent = new Intent(context, getDynamicActivity());
                            intent.putExtra("package_dill_path", packageDillPath);
                            intent.putExtra("viewToken", viewToken);
                            intent.putExtra("route", "/");
                        }

                        // The interceptor gets a chance at both kinds of intent before launch,
                        // with no initial parameters.
                        if (mIntentInterceptor != null) {
                            mIntentInterceptor.interceptIntent(
                                    intent, context, viewToken, entryUri, null);
                        }

                        context.startActivity(intent);
                    }
                });
    }
}
