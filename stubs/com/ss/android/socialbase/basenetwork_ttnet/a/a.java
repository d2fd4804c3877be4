// Stand-in for the TTNet bridge (outside code): the initializer the TTNet client is built from; it needs no setup here.
package com.ss.android.socialbase.basenetwork_ttnet.a;

import android.content.Context;

public class a implements com.ss.android.socialbase.basenetwork.a.a {
    private volatile Context context;

    @Override
    public void a(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
