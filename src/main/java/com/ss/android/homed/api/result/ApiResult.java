/*
 * Carries one API call's outcome: typed data, an optional ApiError, a message and a cancelled
 * flag, all plain mutable fields. The static factories build data-less results preset with one of
 * ApiError's four errors. Because getError substitutes and stores a server error when none was
 * set, checking it for null cannot tell success from failure.
 */
package com.ss.android.homed.api.result;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ApiResult<D> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Separate from the ApiError's own message; nothing here copies one into the other.
     */
    private String message;
    private boolean cancelled;
    private ApiError error;
    private D data;

    // Falls back to a server error when no error was set
    public ApiError getError() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37134);
        if (proxy.isSupported) {
            return (ApiError) proxy.result;
        }
        // E.g. new ApiResult<>().getError() stores and returns code 992; later calls return that
        // same object until setError replaces it.
        if (this.error == null) {
            this.error = ApiError.serverError();
        }
        return this.error;
    }

    /**
     * Passing null resets the field, and the next getError creates a fresh server error.
     */
    public void setError(ApiError apiError) {
        this.error = apiError;
    }

    public D getData() {
        return this.data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void setCancelled(boolean cancelled) {
        // Only a flag; setting it does not touch error or data.
        this.cancelled = cancelled;
    }

    public static <Result> ApiResult<Result> serverError() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 37131);
        if (proxy.isSupported) {
            return (ApiResult) proxy.result;
        }
        // Data stays null in every factory-built result, and cancelled stays false.
        ApiResult<Result> apiResult = new ApiResult<>();
        apiResult.setError(ApiError.serverError());
        return apiResult;
    }

    public static <Result> ApiResult<Result> networkError() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 37135);
        if (proxy.isSupported) {
            return (ApiResult) proxy.result;
        }
        ApiResult<Result> apiResult = new ApiResult<>();
        apiResult.setError(ApiError.networkError());
        return apiResult;
    }

    public static <Result> ApiResult<Result> parseError() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 37133);
        if (proxy.isSupported) {
            return (ApiResult) proxy.result;
        }
        ApiResult<Result> apiResult = new ApiResult<>();
        apiResult.setError(ApiError.parseError());
        return apiResult;
    }

    public static <Result> ApiResult<Result> unknownError() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 37136);
        if (proxy.isSupported) {
            return (ApiResult) proxy.result;
        }
        ApiResult<Result> apiResult = new ApiResult<>();
        apiResult.setError(ApiError.unknownError());
        return apiResult;
    }

    public ApiResult() {
    }

    /**
     * A null error here is still replaced on the first getError call.
     */
    public ApiResult(ApiError error, D data) {
        this.error = error;
        this.data = data;
    }
}
