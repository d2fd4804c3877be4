// Stand-in for the bad-parcelable weave holder (outside code): the hot-patch slot the woven getBundleExtra proxies consult.
package com.bytedance.sysoptimizer;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class BadParcelableLancet {
    public static ChangeQuickRedirect changeQuickRedirect;
}
