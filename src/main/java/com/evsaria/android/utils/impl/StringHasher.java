/*
 * Implements Hasher by passing the string unchanged to Md5StringUtil.md5Hash and returning its
 * result; the result's format and the handling of null input are left to that utility.
 */
package com.evsaria.android.utils.impl;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.common.Md5StringUtil;
import com.evsaria.android.utils.contract.Hasher;

public class StringHasher implements Hasher {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String gen(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 82168);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return Md5StringUtil.md5Hash(str);
    }
}
