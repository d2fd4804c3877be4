/*
 * TTNet core e subclass whose two request methods a and b run the same steps: wait on
 * LaunchGate.awaitOpen(), call request.b(true), then delegate to super. An Error thrown in that
 * span is rethrown as a checked Exception with a fixed message, and the original Error is not
 * attached as its cause; checked exceptions from super pass through unchanged.
 */
package com.ss.android.homed.shell.startup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.shell.startup.LaunchGate;
import com.ss.android.socialbase.basenetwork.b_2;

public class TtNetClientWrapper extends com.ss.android.socialbase.basenetwork_ttnet.core.e {
    public static ChangeQuickRedirect patchRedirect62;

    public TtNetClientWrapper(com.ss.android.socialbase.basenetwork_ttnet.a.a bridge) {
        super(bridge);
    }

    @Override
    public String b(b_2 request) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, patchRedirect62, false, 69181);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            try {
                // No request reaches super until this wait returns; an exception thrown by the
                // wait propagates without wrapping.
                LaunchGate.awaitOpen();
                request.b(true);

                var ret = super.b(request);
                return ret;
            } catch (Error ex) {
                throw new Exception("TTNetClientWrapper catch Error");
            }
        }
    }

    @Override
    public String a(b_2 request) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, patchRedirect62, false, 69182);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            try {
                // Same order as in b: wait on the gate, set b(true), then call super.a.
                LaunchGate.awaitOpen();
                request.b(true);
                var ret = super.a(request);
                return ret;
            } catch (Error ex) {
                throw new Exception("TTNetClientWrapper catch Error");
            }
        }
    }
}
