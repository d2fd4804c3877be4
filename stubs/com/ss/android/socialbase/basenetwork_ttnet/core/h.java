// Stand-in for the TTNet client provider (outside code): TTNetInitializer under its shrunk name (sets TTNet up from the host bridge), which also keeps the initializers and makes the request client.
package com.ss.android.socialbase.basenetwork_ttnet.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class h extends TTNetInitializer {
    private final List<com.ss.android.socialbase.basenetwork.a.a> initializers = new CopyOnWriteArrayList<>();
    private com.ss.android.socialbase.basenetwork_ttnet.a.a bridge;

    /** The request client. */
    public com.ss.android.socialbase.basenetwork.c.a a() {
        return new e(bridge);
    }

    /** Adds an initializer; a TTNet bridge becomes the client's bridge. */
    public void a(com.ss.android.socialbase.basenetwork.a.a initializer) {
        if (initializer == null) return;
        initializers.add(initializer);
        if (initializer instanceof com.ss.android.socialbase.basenetwork_ttnet.a.a) {
            bridge = (com.ss.android.socialbase.basenetwork_ttnet.a.a) initializer;
        }
    }

    public List<com.ss.android.socialbase.basenetwork.a.a> getInitializers() {
        return initializers;
    }
}
