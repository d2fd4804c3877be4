// Stand-in for the account SDK platform service lookup (outside code): the one-key login service works through the carrier services the app registers; with none (as in this app) each request fails, and no other platform service is registered.
package com.bytedance.sdk.account.platform.a;

import android.os.Handler;
import android.os.Looper;

public class c {
    private static volatile com.bytedance.sdk.account.platform.onekey.f[] sOneKeyServices = new com.bytedance.sdk.account.platform.onekey.f[0];

    /** The one-key service: the masked phone (a) and the access token (b) come from a carrier service. */
    private static final com.bytedance.sdk.account.platform.api.d ONE_KEY = new com.bytedance.sdk.account.platform.api.d() {
        @Override
        public void a(a callback) {
            fail(callback);
        }

        @Override
        public void b(a callback) {
            fail(callback);
        }
    };

    /** Sets up the platform services with the one-key-login carrier services given (kept as given). */
    public static void a(android.content.Context context, com.bytedance.sdk.account.platform.onekey.f[] services) {
        sOneKeyServices = services != null ? services : new com.bytedance.sdk.account.platform.onekey.f[0];
    }

    public static <T> T a(Class<T> service) {
        return service == com.bytedance.sdk.account.platform.api.d.class ? service.cast(ONE_KEY) : null;
    }

    /** No carrier service is registered, or none can reach a carrier here: the request fails on the main thread. */
    private static void fail(final a callback) {
        final b error = sOneKeyServices.length == 0
                ? new b("-1", "no one-key carrier service registered")
                : new b("-2", "carrier network unavailable");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.c(error);
            }
        });
    }
}
