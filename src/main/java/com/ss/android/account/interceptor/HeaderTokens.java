/*
 * Converts HTTP response headers into TokenHeader objects for the session token code, keeping only
 * headers whose name and value are both non-empty.
 */
package com.ss.android.account.interceptor;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.retrofit2.client.Header;
import com.ss.android.token.TokenHeader;

import java.util.ArrayList;
import java.util.List;

public class HeaderTokens {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<TokenHeader> fromHeaders(List<Header> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 33035);
        if (result.isSupported) {
            return (List) result.result;
        } else if (list == null || list.isEmpty()) {
            return null;
        } else {
            List<TokenHeader> tokens = new ArrayList<>();
            for (Header header : list) {
                if (!(header == null || TextUtils.isEmpty(header.getName()) || TextUtils.isEmpty(header.getValue()))) {
                    tokens.add(new TokenHeader(header.getName(), header.getValue()));
                }
            }
            return tokens;
        }
    }
}
