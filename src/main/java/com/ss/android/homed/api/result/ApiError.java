/*
 * Pairs a numeric code with a message. Four static factories build fresh instances with preset
 * codes, 992 server, 993 network, 994 parse and 995 unknown, each with its own fixed message;
 * ApiResult's matching factories and its getError fallback rely on them.
 */
package com.ss.android.homed.api.result;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ApiError {
    /**
     * Consulted only by the static factories; getters, setters and constructors are never
     * redirected.
     */
    public static ChangeQuickRedirect quickRedirect;
    private int code;
    private String message;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static ApiError serverError() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 37139);
        // Each call returns a new object, so a caller changing its code or message through the
        // setters does not affect later ones.
        return proxy.isSupported ? (ApiError) proxy.result : new ApiError(992, "服务器数据异常");
    }

    public static ApiError networkError() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 37140);
        return proxy.isSupported ? (ApiError) proxy.result : new ApiError(993, "无网络");
    }

    public static ApiError parseError() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 37137);
        return proxy.isSupported ? (ApiError) proxy.result : new ApiError(994, "解析数据失败");
    }

    public static ApiError unknownError() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 37141);
        return proxy.isSupported ? (ApiError) proxy.result : new ApiError(995, "未知异常");
    }

    public ApiError() {
    }

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
