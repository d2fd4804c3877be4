/*
 * Contract for sending a platform id and user info JSON, with support and readiness queries and a
 * success-or-failure callback.
 */
package com.ss.android.account.dispatch;

import android.content.Context;

public interface Dispatcher {

    boolean isSupported(Context context);

    boolean isReady();

    void dispatch(int platformId, String userInfoJson, DispatchCallback callback);

    interface DispatchCallback {

        void onSuccess();

        void onFailure();
    }
}
