/*
 * Supplies base classes for bridge methods. The fixed-visibility stubs answer with a placeholder
 * result, typed methods parse JSON params into a declared class, a composite routes calls by name
 * to registered sub-methods, and an async adapter turns a callback into a Single. Each getType
 * reports an EnumSet of MethodType flags, and the typed variants add TYPED to their visibility
 * flag. Results come from BridgeResult factories or from the none placeholder, which has code -2
 * and an empty JSON object. Every method first consults PatchProxy and returns its result when one
 * is supported.
 */
package com.bytedance.transbridgefluimpl.models;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeMethod;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.util.BridgeJson;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class BridgeMethods {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Throwing here keeps the class a pure static holder, even if the private constructor is
     * reached through reflection.
     */
    private BridgeMethods() throws IllegalAccessException {
        throw new IllegalAccessException("illegal constructor");
    }

    /**
     * Builds a new result on each call, so no two callers ever share the same empty JsonObject.
     */
    public static IBridgeResult none() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27958);
        if (result.isSupported) {
            return (IBridgeResult) result.result;
        }
        return IBridgeResult.BridgeResultStub.createBridgeResult(-2, "none", new JsonObject());
    }

    /**
     * Single.just takes its value eagerly, so the placeholder is built when noneOf is called
     * rather than on subscribe.
     */
    @SuppressWarnings("unchecked")
    public static Single<IBridgeResult> noneOf() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27957);
        if (result.isSupported) {
            return (Single<IBridgeResult>) result.result;
        }
        return Single.just(none());
    }

    /**
     * Base for private methods; call answers with the placeholder until a subclass overrides it.
     */
    public static class PrivateMethod implements IBridgeMethod {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SuppressWarnings("unchecked")
        @Override
        public Single<IBridgeResult> call(IBridgeContext context, String methodName, JsonObject params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, methodName, params}, this, changeQuickRedirect,
                    false, 27947);
            if (result.isSupported) {
                return (Single<IBridgeResult>) result.result;
            }
            return noneOf();
        }

        @SuppressWarnings("unchecked")
        @Override
        public EnumSet<MethodType> getType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27946);
            if (result.isSupported) {
                return (EnumSet<MethodType>) result.result;
            }
            return EnumSet.of(MethodType.PRIVATE);
        }
    }

    /**
     * Base for public methods; call answers with the placeholder until a subclass overrides it.
     */
    public static class PublicMethod implements IBridgeMethod {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SuppressWarnings("unchecked")
        @Override
        public Single<IBridgeResult> call(IBridgeContext context, String methodName, JsonObject params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, methodName, params}, this, changeQuickRedirect,
                    false, 27951);
            if (result.isSupported) {
                return (Single<IBridgeResult>) result.result;
            }
            return noneOf();
        }

        @SuppressWarnings("unchecked")
        @Override
        public EnumSet<MethodType> getType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27950);
            if (result.isSupported) {
                return (EnumSet<MethodType>) result.result;
            }
            return EnumSet.of(MethodType.PUBLIC);
        }
    }

    /**
     * Base for protected methods; call answers with the placeholder until a subclass overrides it.
     */
    public static class ProtectedMethod implements IBridgeMethod {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SuppressWarnings("unchecked")
        @Override
        public Single<IBridgeResult> call(IBridgeContext context, String methodName, JsonObject params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, methodName, params}, this, changeQuickRedirect,
                    false, 27949);
            if (result.isSupported) {
                return (Single<IBridgeResult>) result.result;
            }
            return noneOf();
        }

        @SuppressWarnings("unchecked")
        @Override
        public EnumSet<MethodType> getType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27948);
            if (result.isSupported) {
                return (EnumSet<MethodType>) result.result;
            }
            return EnumSet.of(MethodType.PROTECTED);
        }
    }

    /**
     * Subclasses implement the typed call. The JSON call parses the params into Params, passes
     * them on, and maps the typed Single back to an IBridgeResult Single.
     */
    public static abstract class TypedMethod<Params, Result> implements IBridgeMethod {
        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract Single<Result> call(IBridgeContext context, String methodName, Params params);

        @SuppressWarnings("unchecked")
        @Override
        public Single<IBridgeResult> call(IBridgeContext context, String methodName, JsonObject params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, methodName, params}, this, changeQuickRedirect,
                    false, 27952);
            if (result.isSupported) {
                return (Single<IBridgeResult>) result.result;
            }
            // getTypedParams returns null for empty params, so typed implementations must accept
            // null Params.
            Single<Result> ySingle = call(context, methodName, getTypedParams(params));
            // When the subclass returns a null Single, the caller gets an error result with the
            // message no typed result rather than a null return.
            if (ySingle != null) {
                return ySingle.map(new Function<Result, IBridgeResult>() {
                    @Override
                    public  IBridgeResult apply(Result result) throws Exception {
                        return null;
                    }
                });
            }
            return BridgeResult.createSingleErrorBridgeResult("no typed result");
        }

        /**
         * Resolves Params from the generic superclass of the runtime class, so the concrete class
         * must directly extend a typed base with its type arguments written out, or the
         * ParameterizedType cast fails. For example, with class Foo extends TypedPublicMethod<Req,
         * Resp>, Req becomes the target type. A further subclass of Foo would break, because its
         * superclass Foo is not parameterized.
         */
        @SuppressWarnings("unchecked")
        private Params getTypedParams(JsonObject params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 27953);
            if (result.isSupported) {
                return (Params) result.result;
            }
            if (!BridgeJson.isEmpty(params)) {
                Type genericSuperclass = getClass().getGenericSuperclass();
                // A null superclass type throws NullPointerException here, before the cast below.
                Objects.requireNonNull(genericSuperclass);
                // Index 0 picks the first type argument of the direct superclass; for
                // TypedPublicMethod<Params, Result> that is Params.
                Type type = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
                // Goes through the JSON string so BridgeJson can deserialise the params into the
                // type resolved above.
                return (Params) BridgeJson.fromJson(params.toString(), type);
            }
            return null;
        }
    }

    /**
     * Typed base whose flags are TYPED plus PRIVATE.
     */
    public static abstract class TypedPrivateMethod<Params, Result> extends TypedMethod<Params, Result> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SuppressWarnings("unchecked")
        @Override
        public EnumSet<MethodType> getType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27954);
            if (result.isSupported) {
                return (EnumSet<MethodType>) result.result;
            }
            return EnumSet.of(MethodType.TYPED, MethodType.PRIVATE);
        }
    }

    /**
     * Typed base whose flags are TYPED plus PUBLIC.
     */
    public static abstract class TypedPublicMethod<Params, Result> extends TypedMethod<Params, Result> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SuppressWarnings("unchecked")
        @Override
        public EnumSet<MethodType> getType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27956);
            if (result.isSupported) {
                return (EnumSet<MethodType>) result.result;
            }
            return EnumSet.of(MethodType.TYPED, MethodType.PUBLIC);
        }
    }

    /**
     * Typed base whose flags are TYPED plus PROTECTED.
     */
    public static abstract class TypedProtectedMethod<Params, Result> extends TypedMethod<Params, Result> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SuppressWarnings("unchecked")
        @Override
        public EnumSet<MethodType> getType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27955);
            if (result.isSupported) {
                return (EnumSet<MethodType>) result.result;
            }
            return EnumSet.of(MethodType.TYPED, MethodType.PROTECTED);
        }
    }

    /**
     * Routes each call by methodName to the sub-method registered under that name. An unknown name
     * gets a method-not-found result wrapped in a Single rather than an error.
     */
    public static abstract class ComposeMethod implements IBridgeMethod {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A plain, unsynchronized HashMap keyed by sub-method name; subclasses and getMethods
         * callers can change it directly.
         */
        protected Map<String, IBridgeMethod> methods = new HashMap<>();

        @SuppressWarnings("unchecked")
        @Override
        public Single<IBridgeResult> call(IBridgeContext jsb, String methodName, JsonObject params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{jsb, methodName, params}, this, changeQuickRedirect,
                    false, 27944);
            if (result.isSupported) {
                return (Single<IBridgeResult>) result.result;
            }
            IBridgeMethod iBridgeMethod = methods.get(methodName);
            if(iBridgeMethod == null) {
                return Single.just(BridgeResult.createMethodNotFoundResult(methodName));
            }
            // The sub-method receives the same methodName, so one instance registered under
            // several names can tell which name was used.
            return iBridgeMethod.call(jsb, methodName, params);
        }

        /**
         * Replaces any method already registered under the name and returns the previous one, or
         * null if there was none.
         */
        public IBridgeMethod registerSubMethod(String methodName, IBridgeMethod iBridgeMethod) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{methodName, iBridgeMethod}, this, changeQuickRedirect, false, 27945);
            if (result.isSupported) {
                return (IBridgeMethod) result.result;
            }
            return methods.put(methodName, iBridgeMethod);
        }

        /**
         * Returns the live map rather than a copy, so changes made through it affect routing.
         */
        public Map<String, IBridgeMethod> getMethods() {
            return methods;
        }

        @SuppressWarnings("unchecked")
        @Override
        public EnumSet<MethodType> getType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27943);
            if (result.isSupported) {
                return (EnumSet<MethodType>) result.result;
            }
            return EnumSet.of(MethodType.PUBLIC);
        }
    }

    /**
     * Adapts a callback-style handler to the Single-based bridge call. onCallAble wraps the
     * abstract callback call in a callable, Calls.callToSingle turns it into a Single, and values
     * and errors become success and error results.
     */
    public static abstract class AsyncBridgeMethod<T> implements IAsyncBridgeMethod<T> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 给上层业务方处理请求
         */
        public abstract void call(IBridgeContext ctx, String name, JsonObject params, Calls.RCallBack<T> call);

        @SuppressWarnings("unchecked")
        @Override
        public Single<IBridgeResult> call(IBridgeContext ctx, String name, JsonObject params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, name, params}, this, changeQuickRedirect,
                    false, 27942);
            if (result.isSupported) {
                return (Single<IBridgeResult>) result.result;
            }
            // Only builds the callable; the abstract call runs when Calls invokes the callable's
            // enqueue.
            Calls.RCallAble<T> callAble = onCallAble(ctx, name, params);
            return Calls.callToSingle(callAble).map(new Function<T, IBridgeResult>() {
                @Override
                public IBridgeResult apply(T t) throws Exception {
                    // JsonElement values go through BridgeJson.toJsonElement first; any other
                    // value is handed to the success factory as it is.
                    if (t instanceof JsonElement) {
                        return BridgeResult.createSuccessBridgeResult(BridgeJson.toJsonElement(t));
                    } else {
                        return BridgeResult.createSuccessBridgeResult(t);
                    }
                }
            }).onErrorReturn(new Function<Throwable, IBridgeResult>() {
                // Errors are turned into an error result, so the returned Single emits a value
                // instead of failing.
                @Override
                public IBridgeResult apply(Throwable throwable) throws Exception {
                    return BridgeResult.createErrorBridgeResult(throwable);
                }
            });
        }

        @SuppressWarnings("unchecked")
        @Override
        public Calls.RCallAble<T> onCallAble(final IBridgeContext ctx, final String name, final JsonObject params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, name, params}, this, changeQuickRedirect,
                    false, 27941);
            if (result.isSupported) {
                return (Calls.RCallAble<T>) result.result;
            }
            // The anonymous callable captures ctx, name and params, which is why they are final,
            // and forwards each enqueue to the abstract call with the given callback.
            return new Calls.RAsyncAbleSimply<T>() {
                @Override
                public void enqueue(Calls.RCallBack<T> call) {
                    AsyncBridgeMethod.this.call(ctx, name, params, call);
                }
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public EnumSet<MethodType> getType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27940);
            if (result.isSupported) {
                return (EnumSet<MethodType>) result.result;
            }
            return EnumSet.of(MethodType.PUBLIC);
        }
    }

    /**
     * 异步桥接方法
     * @param <T>
     */
    public interface IAsyncBridgeMethod<T> extends IBridgeMethod {

        /**
         * Returns the deferred callable that call(ctx, name, params) converts into a Single.
         */
        Calls.RCallAble<T> onCallAble(IBridgeContext ctx, String name, JsonObject params);
    }
}
