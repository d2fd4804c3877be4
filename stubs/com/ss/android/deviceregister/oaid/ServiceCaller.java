// Stand-in for the device-register SDK's bound-service caller (outside code): no vendor ID service runs here, so nothing is
// bound and call() answers null.
package com.ss.android.deviceregister.oaid;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class ServiceCaller<S, T> {
    public interface ServiceCallback<S, T> {
        T asInterface(IBinder service);

        S fetch(T service) throws Exception;
    }

    public ServiceCaller(Context context, Intent intent, ServiceCallback<S, T> callback) {
    }

    public S call() {
        return null;
    }
}
