// Stand-in for the account SDK one-key login result handler (outside code): a(response) on success, a(error) on failure; a(response, netType) turns a failed response into an error and c(error) reports one.
package com.bytedance.sdk.account.platform;

import android.content.Context;

import com.bytedance.sdk.account.platform.a.b;

public abstract class j {
    protected final Context context;

    public j(Context context) {
        this.context = context;
    }

    public abstract void a(com.bytedance.sdk.account.api.d.c response);

    public abstract void a(b error);

    public b a(com.bytedance.sdk.account.api.d.c response, String netType) {
        b error = new b(response == null ? null : String.valueOf(response.e), response == null ? null : response.g);
        error.d = netType;
        return error;
    }

    public void c(b error) {
        a(error);
    }
}
