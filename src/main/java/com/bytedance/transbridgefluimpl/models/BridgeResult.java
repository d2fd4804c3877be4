/*
 * Builds the result objects that bridge methods hand back and that the context turns into channel
 * replies. Static factories fix the status codes used across the bridge: 1 for success, 0 for
 * error, -1 for no privilege and -2 for method not found. They also choose between a JSON-typed
 * result and a generic one. The Single wrappers produce the same results for callers that return
 * asynchronously. Each method first calls PatchProxy.proxy, and when that result reports
 * isSupported, it returns that result instead of running its own body.
 */
package com.bytedance.transbridgefluimpl.models;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.util.BridgeJson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public final class BridgeResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Result whose data is a Gson JsonElement; its JSON type makes FlutterBridgeContext reply with
     * toJson() rather than toMap().
     */
    public static class BridgeJsonResult extends BridgeBaseResult<JsonElement> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public BridgeJsonResult(int code, String message, JsonElement data) {
            super(code, message, data);
        }
        @Override
        public int code() {
            return code;
        }

        @Override
        public String message() {
            return message;
        }

        @Override
        public JsonElement data() {
            return data;
        }

        @Override
        public EnumSet<ResultType> type() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27964);
            if (result.isSupported) {
                return (EnumSet<ResultType>) result.result;
            }
            return EnumSet.of(ResultType.JSON);
        }
    }

    /**
     * Result that carries any data type; its STANDARD type makes the context reply with toMap(),
     * so the data goes out as the raw object under the "data" key.
     */
    public static class BridgeGenericResult<T> extends BridgeBaseResult<T> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public BridgeGenericResult(int code, String message, T data) {
            super(code, message, data);
        }
        @Override
        public int code() {
            return code;
        }

        @Override
        public String message() {
            return message;
        }

        @Override
        public T data() {
            return data;
        }

        @Override
        public EnumSet<ResultType> type() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27963);
            if (result.isSupported) {
                return (EnumSet<ResultType>) result.result;
            }
            return EnumSet.of(ResultType.STANDARD);
        }
    }

    /**
     * Chosen for any data whose static type is JsonElement, including a null literal, because this
     * overload is more specific than the generic one; it always yields a JSON-typed result.
     */
    public static IBridgeResult createBridgeResult(int code, String message, JsonElement data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code), message, data}, null,
                changeQuickRedirect, true, 27967);
        if (result.isSupported) {
            return (IBridgeResult) result.result;
        }
        return new BridgeJsonResult(code, message, data);
    }

    public static IBridgeResult createSuccessBridgeResult(JsonElement data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 27966);
        if (result.isSupported) {
            return (IBridgeResult) result.result;
        }
        // Here data is statically a JsonElement, so this resolves to the JSON overload and gives
        // code 1 with message "success".
        return createBridgeResult(1, "success", data);
    }

    /**
     * Generic overload used when the data's static type is not JsonElement; the result is
     * STANDARD-typed even if the runtime object is a JsonElement.
     */
    public static<T> IBridgeResult<T> createBridgeResult(int code, String message, T data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code), message, data}, null,
                changeQuickRedirect, true, 27975);
        if (result.isSupported) {
            return (IBridgeResult<T>) result.result;
        }
        return new BridgeGenericResult<T>(code, message, data);
    }

    public static<T> IBridgeResult<T> createSuccessBridgeResult(T data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 27969);
        if (result.isSupported) {
            return (IBridgeResult<T>) result.result;
        }
        // With data typed as T, only the generic overload applies, so a JsonElement passed through
        // this method still ends up STANDARD-typed.
        return createBridgeResult(1, "success", data);
    }

    /**
     * 创建一个错误状态的返回结果
     * @param message 错误提示信息
     * @return 标准交互返回结构
     */
    public static IBridgeResult createErrorBridgeResult(String message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 27965);
        if (result.isSupported) {
            return (IBridgeResult) result.result;
        }
        // The null literal selects the JsonElement overload, so error results are JSON-typed with
        // no data; the context sends code 0 as an error either way.
        return createBridgeResult(0, message, null);
    }

    public static IBridgeResult createErrorBridgeResult(Throwable e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 27970);
        if (result.isSupported) {
            return (IBridgeResult) result.result;
        }
        // The full stack trace, not just the exception message, becomes the result's message text.
        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter);
        // Reflective invocation wraps whatever the called method throws; printing the target's
        // trace reports the bridge method's own failure instead of the wrapper. For example, a
        // method throwing IllegalStateException yields that exception's trace at the top.
        if (e instanceof InvocationTargetException) {
            ((InvocationTargetException) e).getTargetException().printStackTrace(writer);
        } else {
            e.printStackTrace(writer);
        }

        String stackTrace = stringWriter.toString();
        writer.close();
        return createBridgeResult(0, stackTrace, null);
    }

    /**
     * 生成一个没有相应方法的调用结果
     * @param methodName 方法名
     * @return 一个未实现的调用结果，code返回为 -2
     */
    public static IBridgeResult createMethodNotFoundResult(String methodName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{methodName}, null, changeQuickRedirect, true, 27972);
        if (result.isSupported) {
            return (IBridgeResult) result.result;
        }
        // For example, methodName "getUser" gives code -2 and message "getUser not found", which
        // FlutterBridgeContext maps to notImplemented().
        return createBridgeResult(-2, methodName + " not found", null);
    }

    /**
     * 生成一个没有调用权限的调用结果
     * @param methodName 方法名
     * @return 一个没有权限的调用结果，code返回为 -1
     */
    public static IBridgeResult createNoPrivilegeResult(String methodName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{methodName}, null, changeQuickRedirect, true, 27971);
        if (result.isSupported) {
            return (IBridgeResult) result.result;
        }
        // FlutterBridgeContext reports code -1 as an error on the channel callback.
        return createBridgeResult(-1, "No privilege calling " + methodName, null);
    }

    public static Single<IBridgeResult> createSingleSuccessBridgeResult(JsonElement data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 27973);
        if (result.isSupported) {
            return (Single<IBridgeResult>) result.result;
        }
        // The Single is already complete: it emits this same result on subscription, with no
        // scheduler or deferred work.
        return Single.just(createSuccessBridgeResult(data));
    }

    public static<T> Single<IBridgeResult> createSingleSuccessBridgeResult(T data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 27974);
        if (result.isSupported) {
            return (Single<IBridgeResult>) result.result;
        }
        // Sends a runtime JsonElement to the JSON overload so that it is still replied through
        // toJson(); overload choice alone would make it STANDARD here.
        if (data instanceof JsonElement) {
            return createSingleSuccessBridgeResult((JsonElement) data);
        }
        // The identity map only widens Single<IBridgeResult<T>> to Single<IBridgeResult>, because
        // Single's type argument is invariant; the emitted object is unchanged.
        return Single.just(createSuccessBridgeResult(data)).map(new Function<IBridgeResult<T>, IBridgeResult>() {
            @Override
            public IBridgeResult apply(IBridgeResult<T> tiBridgeResult) throws Exception {
                return tiBridgeResult;
            }
        });
    }

    /**
     * 创建一个异步错误状态的返回结果
     * @param message 错误提示信息
     * @return 标准交互返回结构
     */
    public static Single<IBridgeResult> createSingleErrorBridgeResult(String message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 27968);
        if (result.isSupported) {
            return (Single<IBridgeResult>) result.result;
        }
        return Single.just(createErrorBridgeResult(message));
    }

    /**
     * Shared storage and status checks for both result kinds; subclasses supply only the accessors
     * and type().
     */
    public abstract static class BridgeBaseResult<T> implements IBridgeResult<T> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The SerializedName keys fix the names "code", "message" and "data" when Gson serializes
         * the object, matching the keys that toMap() writes.
         */
        @SerializedName("code")
        protected int code;
        @SerializedName("message")
        protected String message;
        @SerializedName("data")
        protected T data;

        /**
         * Leaves code 0 and message and data null, which isError() reads as an error until the
         * fields are set.
         */
        public BridgeBaseResult() {
        }

        public BridgeBaseResult(int code, String message, T data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        public boolean isError() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27960);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Only code 0 counts here: -1 (no privilege) and -2 (not found) return false, even
            // though the context reports both as failures.
            return this.code() == 0;
        }

        /**
         * 是否未实现的错误
         * @return true 表示未实现， false表示有其他错误或者成功
         */
        public boolean notImplement() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27962);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return this.code() == -2;
        }

        public JsonElement toJson() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27961);
            if (result.isSupported) {
                return (JsonElement) result.result;
            }
            // Serializes this object, so the output keys come from the annotated fields, not from
            // the accessor methods.
            return BridgeJson.toJsonElement(this);
        }

        public Map<String, Object> toMap() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27959);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            // Built through the accessors rather than the fields, so a subclass that overrides
            // code(), message() or data() changes the map; HashMap accepts the null data of error
            // results.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("code", code());
            map.put("message", message());
            map.put("data", data());
            return map;
        }
    }
}
