// Stand-in for the account SDK network contract (outside code): the host performs the SDK's requests.
package com.bytedance.sdk.account;

import android.content.Context;

import com.ss.android.g;
import com.ss.android.h;

import java.util.List;
import java.util.Map;

public interface h_2 {
    h a(int shouldCookie, String url, Map<String, String> params, List<g> headers) throws Exception;

    h a(int shouldCookie, String url, List<g> headers) throws Exception;

    h a(int shouldCookie, String url, Map<String, String> params, String fileName, String fileContent, List<g> headers) throws Exception;

    int a(Context context, Throwable e);
}
