// Stand-in for the receiver-registration weave holder (outside code): the hot-patch slot the woven registerReceiver proxies consult.
package com.bytedance.sysoptimizer;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ReceiverRegisterLancet {
    public static ChangeQuickRedirect changeQuickRedirect;
}
