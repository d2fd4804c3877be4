/*
 * Runs startup work on background threads and lets other code block until each part is done.
 * initialize saves the provider, starts the log-service task, sets up logging, then starts or runs
 * the Fresco image-pipeline setup. Progress lives in three volatile flags, announced with
 * notifyAll on the shared initLock; the await methods wait on that lock until their flag is true.
 * awaitAllAndRelease waits for all three, then drops initLock, after which the await methods
 * return at once.
 */
package com.ss.android.homed.shell;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.bytedance.frameworks.baselib.network.http.util.f;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.animated.factory.AnimatedFactory;
import com.facebook.imagepipeline.animated.factory.AnimatedFactoryProvider;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.BitmapCountingMemoryCacheFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactoryProvider;
import com.facebook.imagepipeline.core.CloseableReferenceFactory;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.net.d;
import com.optimize.statistics.FrescoMonitor;
import com.optimize.statistics.FrescoTraceListener;
import com.optimize.statistics.ImageTraceListener;
import com.ss.android.homed.ak.config.ErpNetworkConfig;
import com.ss.android.homed.shell.account.AccountConfigImpl;
import com.ss.android.homed.shell.applog.LogServiceProxy;
import com.ss.android.homed.shell.appstate.ActivityLifecycleAdapter;
import com.ss.android.homed.shell.decoder.SourceUriCacheKeyFactory;
import com.ss.android.homed.shell.decoder.ImageDecoderRouter;
import com.ss.android.homed.shell.decoder.PlatformDecoderFactory;
import com.ss.android.homed.shell.launch.LaunchInitializer;
import com.ss.android.homed.shell.memory.BitmapMemoryCacheParamsSupplier;
import com.ss.android.homed.shell.memory.MemoryTrimRegistry;
import com.ss.android.homed.shell.monitor.MonitorFacade;
import com.ss.android.homed.shell.startup.MetaSecReporter;
import com.ss.android.homed.shell.startup.NetworkListener;
import com.ss.android.homed.shell.startup.TtNetClientFactory;
import com.ss.android.homed.sign.image.ImageSignTools;
import com.evsaria.android.utils.ProcessUtils;
import com.evsaria.android.utils.common.AppContext2;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class StartupInitializer {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared monitor for all three ready flags. awaitAllAndRelease may set it to null, so every
     * user first copies it to a local and skips the wait or notify when the copy is null.
     */
    public static Object initLock = new Object();

    /**
     * Set at the end of the log-service task even when its body threw. The task also reads it to
     * avoid registering the network client and activity callbacks twice.
     */
    public static volatile boolean coreReady = false;
    /**
     * Set inside the log-service task right after the log service and reporter start, or in its
     * catch block. Threads already waiting are woken only by the notify at the end of the task.
     */
    public static volatile boolean logServiceReady = false;
    /**
     * Set when the async Fresco task ends, or by markFrescoReady. initImagePipeline never sets it.
     */
    public static volatile boolean frescoReady = false;
    /**
     * Saved by initialize. When it is null, initImagePipeline treats Fresco tracing as on.
     */
    private static ShellProvider initCallback;
    /**
     * Makes account and token setup run at most once. It stays false after a failed attempt.
     */
    private static volatile boolean accountInitialized = false;

    /**
     * The log-service task starts before logging setup, and this thread waits only until the task
     * holds its monitors, not until it finishes. In the main process, Fresco setup is started the
     * same way. In other processes the pipeline is built on this thread when f.c(app) passes;
     * otherwise frescoReady is set and no pipeline is built.
     */
    public static void initialize(Application app, final boolean debug, ShellProvider shellProvider) {
        // When the patch proxy reports the call as handled, the method returns without running its
        // body. Most methods and callbacks in this file open with the same guard.
        if (PatchProxy.proxy(new Object[]{app, new Byte(debug ? (byte) 1 : (byte) 0), shellProvider}, null, patchRedirect, true, 68797).isSupported) {
            return;
        }
        // Stored before any pipeline setup starts, because initImagePipeline reads it, possibly on
        // the Fresco worker thread.
        initCallback = shellProvider;
        initLogService(app, debug);
        MonitorFacade.initLogging(app, debug);

        if (ProcessUtils.isMainProcess()) {
            initFrescoAsync(app);
        } else {
            if (f.c(app)) {
                initImagePipeline(app);
            } else {
                markFrescoReady();
            }
        }
    }

    private static void initLogService(Application app, final boolean debug) {
        if (PatchProxy.proxy(new Object[]{app, new Byte(debug ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 68798).isSupported) {
            return;
        }
        // A null app returns before any task starts, so this method sets neither coreReady nor
        // logServiceReady.
        if (app == null) {
            return;
        }
        // Handshake lock. This thread holds it from before the worker starts until lock.wait()
        // releases it, so the worker's notifyAll cannot come before the wait and be lost.
        final Object lock = new Object();
        synchronized (lock) {
            final Application application = app;
            class LogServiceInitTask implements Runnable {

                public static ChangeQuickRedirect patchRedirect;
                /**
                 * Stays 0 until the worker holds both outer monitors, then becomes 1. It is
                 * written and read only while holding lock.
                 */
                public int done;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 68794).isSupported) {
                        return;
                    }
                    try {
                        // Both monitors are held for the whole setup. Once initLogService returns,
                        // any other thread that synchronizes on the c_2 class or on the
                        // LogServiceProxy instance blocks until this setup ends.
                        synchronized (com.ss.android.socialbase.basenetwork.c_2.class) {
                            synchronized (LogServiceProxy.get()) {
                                synchronized (lock) {
                                    // The starting thread is released only after both outer
                                    // monitors are taken, so it can never enter them ahead of this
                                    // setup.
                                    done = 1;
                                    lock.notifyAll();
                                }

                                ErpNetworkConfig.getInstance().reportDefault();
                                LogServiceProxy.get().init(debug);
                                MetaSecReporter.init(application, debug);

                                // Set before account and launch setup. New awaitLogReady callers
                                // see it at once, while callers already waiting wake at the notify
                                // at the end.
                                logServiceReady = true;

                                // Account setup runs on this worker, after the log service has
                                // started.
                                initAccount(application, debug);
                                LaunchInitializer.init(application);


                                // Skipped when coreReady is already true, so a repeated run does
                                // not register the client factory and lifecycle callbacks again.
                                if (!coreReady) {
                                    TtNetClientFactory clientFactory = new TtNetClientFactory();
                                    NetworkListener listener = new NetworkListener();
                                    com.ss.android.socialbase.basenetwork.c_2.a().a(clientFactory, listener);
                                    // Each created activity goes to
                                    // LogServiceProxy.onActivityCreate, and each resumed activity
                                    // goes to c_2.a().a.
                                    application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {

                                        public static ChangeQuickRedirect patchRedirect;
                                        @Override
                                        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                                            if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, patchRedirect, false, 68792).isSupported) {
                                                return;
                                            }
                                            LogServiceProxy.get().onActivityCreate(activity);
                                        }

                                        @Override
                                        public void onActivityResumed(Activity activity) {
                                            if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 68793).isSupported) {
                                                return;
                                            }
                                            com.ss.android.socialbase.basenetwork.c_2.a().a(activity);
                                        }
                                    });


                                }

                            }
                        }
                    } catch (Throwable e) {
                        //初始化失败时也要标记完成，避免等待方一直等待
                        logServiceReady = true;
                    }

                    // Set after the try, so it becomes true whether the body finished or threw.
                    // The notifyAll then wakes every thread waiting on initLock, whatever flag it
                    // waits for.
                    coreReady = true;
                    Object waitLock = initLock;
                    if (waitLock != null) {
                        synchronized (waitLock) {
                            waitLock.notifyAll();
                        }
                    }
                }
            }
            LogServiceInitTask task = new LogServiceInitTask();
            final LogServiceInitTask currTask = task;
            new Thread(task).start();
            // Loops on done rather than waiting once. A spurious wakeup or an interrupt, which is
            // only printed, therefore cannot let this thread return before the worker holds its
            // monitors.
            while (currTask.done == 0) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Skipped in debug builds. accountInitialized is set last, so an exception is printed and
     * leaves it false.
     */
    private static void initAccount(Application app, boolean debuggable) {
        if (PatchProxy.proxy(new Object[]{app, new Byte(debuggable ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 68806).isSupported) {
            return;
        }
        try {
            if (!accountInitialized && !debuggable) {
                com.ss.android.account.f.a(new AccountConfigImpl(app));
                List<String> validSessionDomains = Arrays.asList("home-app.example", "decor-app.example", "api-service.example", "internal-net.example", "company.example");
                com.ss.android.token.a tokenConfig = new com.ss.android.token.a()
                        //10分钟间隔
                        .a(600000L)
                        .a(true)
                        //有效的sessionId服务器域名
                        .a(validSessionDomains);
                RetrofitUtils.addInterceptor(new com.ss.android.account.d.a());
                com.ss.android.token.c.a(app, tokenConfig);
                accountInitialized = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once for a null context or when frescoReady is already set. Otherwise it uses the
     * same handshake as initLogService: the caller waits until the worker holds the Fresco and
     * SimpleDraweeView class monitors, then the worker builds the pipeline and sets frescoReady.
     */
    private static void initFrescoAsync(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 68800).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        if (frescoReady) {
            return;
        }
        final Object lock = new Object();
        synchronized (lock) {
            final Context ctx = context;
            class FrescoInitTask implements Runnable {

                public static ChangeQuickRedirect patchRedirect;
                public int done;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 68796).isSupported) {
                        return;
                    }
                    try {
                        // While this setup runs, any other thread that synchronizes on
                        // Fresco.class or SimpleDraweeView.class blocks.
                        synchronized (Fresco.class) {
                            synchronized (SimpleDraweeView.class) {
                                synchronized (lock) {
                                    done = 1;
                                    lock.notifyAll();
                                }
                                initImagePipeline(ctx);
                            }
                        }

                    } catch (Exception e) {
                    }
                    // Reached after a normal setup and also after a dropped Exception, so
                    // awaitFrescoReady callers are released either way.
                    frescoReady = true;
                    Object waitLock = initLock;
                    if (waitLock != null) {
                        synchronized (waitLock) {
                            waitLock.notifyAll();
                        }
                    }
                }
            }
            FrescoInitTask task = new FrescoInitTask();
            final FrescoInitTask currTask = task;
            new Thread(task).start();
            while (currTask.done == 0) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a Fresco config on its own OkHttp client and initialises Fresco with it. It does not
     * set frescoReady itself.
     */
    private static void initImagePipeline(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 68804).isSupported) {
            return;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // Every image request passes through this interceptor. When ImageSignTools.isWork is true,
        // the URL is replaced with the one signImage returns; a null result keeps the original
        // request.
        okHttpClientBuilder.addInterceptor(new Interceptor() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chain}, this, patchRedirect, false, 68791);
                if (proxyResult.isSupported) {
                    return (Response) proxyResult.result;
                }
                Request request = chain.request();
                String sign = ImageSignTools.isWork(AppContext2.getApplication2()) ? ImageSignTools.signImage(request.url().toString()) : null;
                return chain.proceed(sign != null ? request.newBuilder().url(sign).build() : request);
            }
        });
        // A request fails after 5 s trying to connect, or after 10 s waiting for data.
        okHttpClientBuilder.connectTimeout(5L, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(10L, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = okHttpClientBuilder.build();

        // The main cache sits under the external cache dir in its own folder, with an event
        // listener. Sizes are in bytes (104857600 = 100 × 1024 × 1024), and the cap shrinks as
        // free disk space drops.
        DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getExternalCacheDir())
                .setBaseDirectoryName("mall cache")
                .setMaxCacheSize(104857600L) // 100MB
                .setMaxCacheSizeOnLowDiskSpace(10485760L)  // 10MB
                .setMaxCacheSizeOnVeryLowDiskSpace(5242880L)   // 5MB
                .setVersion(1)
                .setCacheEventListener(com.ss.android.image.DiskCacheMonitor.getInstance())
                .build();
        // A separate, smaller cache for small images, in a sibling folder and with no event
        // listener.
        DiskCacheConfig smallImageDiskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getExternalCacheDir())
                .setBaseDirectoryName("small cache")
                .setMaxCacheSize(52428800L)  // 50MB
                .setMaxCacheSizeOnLowDiskSpace(5242880L)   // 5MB
                .setMaxCacheSizeOnVeryLowDiskSpace(2097152L)   // 2MB
                .build();
        // The memory cache size comes from a supplier built on the ActivityManager. Trimming uses
        // the same MemoryTrimRegistry that ShellApplication.onTrimMemory drives. ARGB_8888 stores
        // 4 bytes per pixel.
        ImagePipelineConfig.Builder pipelineConfigBuilder = OkHttpImagePipelineConfigFactory.newBuilder(context, okHttpClient)
                .setDownsampleEnabled(true)
                .setBitmapsConfig(Bitmap.Config.ARGB_8888)
                .setResizeAndRotateEnabledForNetwork(true)
                .setBitmapMemoryCacheParamsSupplier(new BitmapMemoryCacheParamsSupplier(activityManager))
                .setMemoryTrimmableRegistry(MemoryTrimRegistry.getInstance())
                .setSmallImageDiskCacheConfig(smallImageDiskCacheConfig)
                .setCacheKeyFactory(SourceUriCacheKeyFactory.INSTANCE)
                .setNetworkFetcher(new d())
                .setMainDiskCacheConfig(mainDiskCacheConfig);
        // The router is set on the builder now but filled only after build, because the decoders
        // it needs come from the built config's pool factory.
        ImageDecoderRouter decoderRouter = new ImageDecoderRouter();
        pipelineConfigBuilder.setImageDecoder(decoderRouter);

        Set<RequestListener> requestListeners = new HashSet<>();
        // Tracing is on by default and follows getFrescoTraceEnable when a provider was saved.
        boolean isOn = true;
        if (initCallback != null) {
            isOn = initCallback.getConfig().getFrescoTraceEnable();
        }
        if (isOn) {
            requestListeners.add(new FrescoTraceListener());
        }
        // Set in both cases; with tracing off, the set is empty.
        pipelineConfigBuilder.setRequestListeners(requestListeners);


        if (isOn) {
            FrescoMonitor.setImageTraceListener(new ImageTraceListener() {

                public static ChangeQuickRedirect patchRedirect;
                @Override
                public void onImageLoaded(boolean isSuccess, String imageUrl, JSONObject jsonObject) {
                    if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), imageUrl, jsonObject}, this, patchRedirect, false, 68795).isSupported) {
                        return;
                    }
                    // Failed loads with err_code 40 or 41 are not reported. optInt gives 0 for a
                    // missing key, so such failures are still reported, as is every successful
                    // load.
                    if (!isSuccess && jsonObject != null) {
                        int errCode = jsonObject.optInt("err_code");
                        if (41 == errCode ||
                                40 == errCode) {
                            return;
                        }
                    }
                    com.bytedance.framwork.core.monitor.b.a("image_monitor_v2", jsonObject);
                }

                @Override
                public void imageNetCallBack(long requestStart, long requestEnd, String imageUrl, HttpRequestInfo info, Throwable requestException, JSONObject var) {

                }
            });
        }
        // Built here so the pool factory, executors and cache parameters below come from the final
        // config.
        ImagePipelineConfig pipelineConfig = pipelineConfigBuilder.build();
        // Built from the config's pool factory, executor supplier and bitmap cache parameters,
        // with its own platform decoder.
        AnimatedFactory animatedFactory = AnimatedFactoryProvider.getAnimatedFactory(
                PlatformBitmapFactoryProvider.buildPlatformBitmapFactory(pipelineConfig.getPoolFactory(),
                        PlatformDecoderFactory.createPlatformDecoder(pipelineConfig.getPoolFactory(), pipelineConfig.getExperiments().isGingerbreadDecoderEnabled()),
                        new CloseableReferenceFactory(pipelineConfig.getCloseableReferenceLeakTracker())),
                pipelineConfig.getExecutorSupplier(),
                BitmapCountingMemoryCacheFactory.get(pipelineConfig.getBitmapMemoryCacheParamsSupplier(),
                        pipelineConfig.getMemoryTrimmableRegistry(), pipelineConfig.getBitmapMemoryCacheTrimStrategy(), pipelineConfig.getBitmapMemoryCacheEntryStateObserver()),
                pipelineConfig.getExperiments().shouldDownscaleFrameToDrawableDimensions());

        // Without an animated factory, the router gets no GIF or WebP decoder here. The WebP
        // decoder is the one passed to setOtherDecoder.
        if (animatedFactory != null) {
            decoderRouter.setAnimatedDecoder(animatedFactory.getGifDecoder(pipelineConfig.getBitmapConfig()));
            decoderRouter.setOtherDecoder(animatedFactory.getWebPDecoder(pipelineConfig.getBitmapConfig()));
        }
        // A second platform decoder, separate from the one given to the bitmap factory above.
        decoderRouter.setPlatformDecoder(PlatformDecoderFactory.createPlatformDecoder(
                pipelineConfig.getPoolFactory(),
                pipelineConfig.getExperiments().isGingerbreadDecoderEnabled()));
        decoderRouter.setPooledByteBufferFactory(pipelineConfig.getPoolFactory().getPooledByteBufferFactory());
        decoderRouter.setPoolFactory(pipelineConfig.getPoolFactory());

        // Runs last, so Fresco starts with the router already filled.
        Fresco.initialize(context, pipelineConfig);
    }

    /**
     * Sets frescoReady and wakes initLock waiters without building any pipeline.
     */
    private static void markFrescoReady() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 68803).isSupported) {
            return;
        }
        frescoReady = true;
        Object lock = initLock;
        if (lock != null) {
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    /**
     * Returns at once when coreReady is set or initLock is gone; otherwise it checks the flag
     * under initLock and waits. Each writer sets its flag before taking the lock to notify, so no
     * wakeup is missed. An interrupt is printed and the wait resumes.
     */
    public static void awaitCoreReady() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 68799).isSupported) {
            return;
        }
        if (coreReady) {
            return;
        }

        Object lock = initLock;
        if (lock == null) {
            return;
        }

        synchronized (lock) {
            while (!coreReady) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Waits for logServiceReady the same way as awaitCoreReady. Every path through the body
     * returns true, including the one where initLock is gone.
     */
    public static boolean awaitLogReady() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 68801);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (logServiceReady) {
            return true;
        }

        Object lock = initLock;
        if (lock == null) {
            return true;
        }

        synchronized (lock) {
            while (!logServiceReady) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Waits for frescoReady the same way as awaitCoreReady.
     */
    public static void awaitFrescoReady() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 68802).isSupported) {
            return;
        }
        if (frescoReady) {
            return;
        }

        Object lock = initLock;
        if (lock == null) {
            return;
        }

        synchronized (lock) {
            while (!frescoReady) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Waits under initLock until all three flags are set, then nulls initLock so later await calls
     * return without locking. If all flags were already set, it skips the wait and keeps initLock.
     * The LogServiceProxy wait list is cleared in both cases.
     */
    public static void awaitAllAndRelease() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 68808).isSupported) {
            return;
        }
        if (!coreReady || !logServiceReady || !frescoReady) {
            Object lock = initLock;
            if (lock != null) {
                synchronized (lock) {
                    while (!coreReady || !logServiceReady || !frescoReady) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    initLock = null;
                }
            }
        }

        LogServiceProxy.get().clearWaitRunnableList();
    }
}
