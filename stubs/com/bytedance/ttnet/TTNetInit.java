// Stand-in for the TTNet kernel entry (outside code): holds the host dependency the network kernel was set up with.
package com.bytedance.ttnet;

public class TTNetInit {
    private static volatile ITTNetDepend sDepend;
    private static volatile long sFirstRequestWaitTime;
    private static volatile com.bytedance.frameworks.baselib.network.http.e.b<?> sInterceptor;
    private static volatile com.bytedance.frameworks.baselib.network.http.e.i<?> sMonitor;

    /** How long the first request waits for the kernel at start. */
    public static void setFirstRequestWaitTime(long millis) {
        sFirstRequestWaitTime = millis;
    }

    /** Keeps the host's request hook and monitor; there is no Cronet kernel to start, requests go through OkHttp. */
    public static void tryInitTTNet(android.content.Context context, android.app.Application application,
                                    com.bytedance.frameworks.baselib.network.http.e.b<?> interceptor,
                                    com.bytedance.frameworks.baselib.network.http.e.i<?> monitor,
                                    com.bytedance.frameworks.baselib.network.http.e.f httpConfig, boolean isMainProcess) {
        sInterceptor = interceptor;
        sMonitor = monitor;
    }

    /** No Cronet kernel: nothing to pre-load. */
    public static void preInitCronetKernel() {
    }

    public static com.bytedance.frameworks.baselib.network.http.e.b<?> getInterceptor() {
        return sInterceptor;
    }

    public static com.bytedance.frameworks.baselib.network.http.e.i<?> getMonitor() {
        return sMonitor;
    }

    public static void setTTNetDepend(ITTNetDepend depend) {
        sDepend = depend;
    }

    /**
     * Throws IllegalArgumentException while no dependency has been set, that is before TTNet is set up.
     */
    public static ITTNetDepend getTTNetDepend() {
        ITTNetDepend depend = sDepend;
        if (depend == null) {
            throw new IllegalArgumentException("TTNetDepend is not set");
        }
        return depend;
    }
}
