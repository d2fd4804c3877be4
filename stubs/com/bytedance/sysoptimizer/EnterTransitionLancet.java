// Stand-in for the enter-transition weave holder (outside code): the hot-patch slot the woven onStop hooks consult.
package com.bytedance.sysoptimizer;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class EnterTransitionLancet {
    public static ChangeQuickRedirect changeQuickRedirect;
}
