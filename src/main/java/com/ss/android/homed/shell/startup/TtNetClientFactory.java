/*
 * Network client factory on base h: a() builds a TtNetClientWrapper around the stored TTNet
 * bridge, and a(initializer) stores that bridge. super.a is reached only after some initializer of
 * the bridge type has arrived; null ones and other types before that are dropped.
 */
package com.ss.android.homed.shell.startup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.basenetwork_ttnet.core.h;

public class TtNetClientFactory extends h {
    public static ChangeQuickRedirect patchRedirect63;
    // TTNet bridge handed to the wrapper created in a()
    private com.ss.android.socialbase.basenetwork_ttnet.a.a ttNetClient;

    @Override
    public com.ss.android.socialbase.basenetwork.c.a a() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect63, false, 69183);
        if (result.isSupported) {
            return (com.ss.android.socialbase.basenetwork.c.a) result.result;
        } else {
            // If no bridge initializer has been received yet, the wrapper is built with a null
            // bridge.
            return new TtNetClientWrapper(ttNetClient);
        }
    }

    @Override
    public void a(com.ss.android.socialbase.basenetwork.a.a initializer) {
        if (PatchProxy.proxy(new Object[]{initializer}, this, patchRedirect63, false, 69184).isSupported) {
            return;
        }

        if (initializer == null) {
            return;
        }

        // Another type leaves any stored bridge unchanged; once a bridge is stored, later
        // initializers of any type are forwarded to super.
        if (initializer instanceof com.ss.android.socialbase.basenetwork_ttnet.a.a) {
            ttNetClient = (com.ss.android.socialbase.basenetwork_ttnet.a.a) initializer;
        }

        // Only forward once a TTNet bridge has been received
        if (ttNetClient == null) {
            return;
        }

        super.a(initializer);
    }
}
