// Stand-in for the TTNet request client (outside code): runs base-network requests through OkHttp.
package com.ss.android.socialbase.basenetwork_ttnet.core;

import com.ss.android.socialbase.basenetwork.b_2;

public class e implements com.ss.android.socialbase.basenetwork.c.a {
    protected final com.ss.android.socialbase.basenetwork_ttnet.a.a bridge;

    public e(com.ss.android.socialbase.basenetwork_ttnet.a.a bridge) {
        this.bridge = bridge;
    }

    @Override
    public String a(b_2 request) throws Exception {
        return request.performForBody();
    }

    @Override
    public String b(b_2 request) throws Exception {
        return request.performForText();
    }
}
