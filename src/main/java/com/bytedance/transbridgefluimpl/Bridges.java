/*
 * Keeps one process-wide registry of named bridge methods and per-name hooks. It resolves an
 * incoming call by name, checks it against every registered authenticator, and delivers the result
 * to the calling IBridgeContext on the main looper. Methods are held either as instances or as
 * classes created on first lookup. Compose methods expand into dotted sub-names such as
 * "user.login", from their method map and from @SubMethod fields and methods found by reflection.
 * A second registry stores module objects per owner, keyed by the bridge id that ViewIDMarker
 * attaches to a View, with -1 as the global slot. Modules bound to a view are dropped when that
 * view detaches.
 */
package com.bytedance.transbridgefluimpl;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridge.core.IBridgeAuth;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeMethod;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.exception.IExceptionHandler;
import com.bytedance.transbridgefluimpl.hooks.IBridgeHook;
import com.bytedance.transbridgefluimpl.hooks.IGhostHook;
import com.bytedance.transbridgefluimpl.models.BridgeMethods;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Bridges {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Bridges sInstance;
    public IExceptionHandler mExceptionHandler;
    private IGhostHook mGlobalHook;
    /**
     * Ready instances by full name. This map also receives instances created from mLazyMethods, so
     * later lookups reuse the created object.
     */
    private ConcurrentHashMap<String, IBridgeMethod> mInstMethods = new ConcurrentHashMap();
    /**
     * Classes registered for lazy creation. An entry stays here after it is instantiated, which is
     * why has() and unregister() consult both maps.
     */
    private ConcurrentHashMap<String, Class<? extends IBridgeMethod>> mLazyMethods = new ConcurrentHashMap();
    /**
     * Per-name hooks. call() prefers a hook over a method registered under the same name.
     */
    private ConcurrentHashMap<String, IBridgeHook> mBridgeHooks = new ConcurrentHashMap();
    /**
     * Maps owner to (bridge id -> module or WeakReference to it). Id -1 is the global slot, and it
     * is also what a null or untagged View maps to.
     */
    private Map<Object, Map<Integer, Object>> mModules = new ConcurrentHashMap();
    /**
     * Authenticators that auth() asks in insertion order; every one of them must approve.
     */
    private List<IBridgeAuth> mAuthenticators = new ArrayList();

    private Bridges() {
    }

    public static Bridges getInstance() {
        // When PatchProxy reports the call as supported, its result is returned and the body below
        // is skipped. The same guard opens most methods in this class.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 27920);
        if (proxy.isSupported) {
            return (Bridges) proxy.result;
        }
        // The unsynchronized test avoids locking once the instance exists. The second test inside
        // the lock stops two racing threads from each building an instance.
        if (sInstance == null) {
            synchronized (Bridges.class) {
                if (sInstance == null) {
                    sInstance = new Bridges();
                }
            }
        }
        return sInstance;
    }

    /**
     * Resolves a name to an instance, and an already registered instance wins. Otherwise the
     * lazily registered class is created through its no-arg constructor and cached. It returns
     * null when the name is unknown or creation throws; in the throwing case the exception first
     * goes to mExceptionHandler if one is set.
     */
    public IBridgeMethod get(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 27901);
        if (proxy.isSupported) {
            return (IBridgeMethod) proxy.result;
        }
        if (!has(name)) {
            return null;
        }
        IBridgeMethod iBridgeMethod = this.mInstMethods.get(name);
        if (iBridgeMethod != null) {
            return iBridgeMethod;
        }
        Class cls = this.mLazyMethods.get(name);
        if (cls == null) {
            return iBridgeMethod;
        }
        try {
            IBridgeMethod created = (IBridgeMethod) cls.newInstance();
            if (created != null) {
                // Caching into mInstMethods makes the next get() return this same object instead
                // of creating another.
                register(name, created);
                return created;
            }
            return iBridgeMethod;
        } catch (Exception e) {
            IExceptionHandler iExceptionHandler = this.mExceptionHandler;
            if (iExceptionHandler != null) {
                iExceptionHandler.handleException(e);
                return iBridgeMethod;
            }
            return iBridgeMethod;
        }
    }

    /**
     * True when the name is in either method map. Hooks are not counted here; see hasHook.
     */
    public boolean has(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 27919);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.mInstMethods.containsKey(name) || this.mLazyMethods.containsKey(name);
    }

    public boolean hasHook(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 27918);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.mBridgeHooks.containsKey(name);
    }

    public boolean hasGlobalHook() {
        return this.mGlobalHook != null;
    }

    /**
     * Empty names and null hooks are ignored. A second hook for the same name replaces the first.
     */
    public void registerHooks(String name, IBridgeHook iBridgeHook) {
        if (PatchProxy.proxy(new Object[]{name, iBridgeHook}, this, changeQuickRedirect, false, 27912).isSupported || TextUtils.isEmpty(name) || iBridgeHook == null) {
            return;
        }
        this.mBridgeHooks.put(name, iBridgeHook);
    }

    /**
     * Only the hook is removed; a method under the same name stays registered.
     */
    public void unregisterHooks(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 27899).isSupported || TextUtils.isEmpty(name)) {
            return;
        }
        this.mBridgeHooks.remove(name);
    }

    public IBridgeHook getHook(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 27900);
        if (proxy.isSupported) {
            return (IBridgeHook) proxy.result;
        }
        return this.mBridgeHooks.get(name);
    }

    /**
     * Replaces any instance already stored under name, and ignores an empty name or null method. A
     * lazy class under the same name stays in mLazyMethods but is shadowed, because get() checks
     * instances first.
     */
    public void register(String name, IBridgeMethod iBridgeMethod) {
        if (PatchProxy.proxy(new Object[]{name, iBridgeMethod}, this, changeQuickRedirect, false, 27914).isSupported || TextUtils.isEmpty(name) || iBridgeMethod == null) {
            return;
        }
        this.mInstMethods.put(name, iBridgeMethod);
    }

    /**
     * Only stores the class; get() instantiates it on first lookup. An instance already registered
     * under name still takes precedence.
     */
    public void register(String name, Class<? extends IBridgeMethod> cls) {
        if (PatchProxy.proxy(new Object[]{name, cls}, this, changeQuickRedirect, false, 27909).isSupported || TextUtils.isEmpty(name) || cls == null) {
            return;
        }
        this.mLazyMethods.put(name, cls);
    }

    public void register(String name, BridgeMethods.ComposeMethod composeMethod) {
        if (PatchProxy.proxy(new Object[]{name, composeMethod}, this, changeQuickRedirect, false, 27913).isSupported) {
            return;
        }
        register(name, (Class<? extends BridgeMethods.ComposeMethod>) null, composeMethod);
    }

    public void register(String name, Class<? extends BridgeMethods.ComposeMethod> cls, BridgeMethods.ComposeMethod composeMethod) {
        if (!PatchProxy.proxy(new Object[]{name, cls, composeMethod}, this, changeQuickRedirect, false, 27902).isSupported && !TextUtils.isEmpty(name) && composeMethod != null) {
            for (Map.Entry entry : composeMethod.getMethods().entrySet()) {
                // The loop registers through the singleton, which is this instance. Fields and
                // then methods registered below replace map entries that have the same full name.
                getInstance().register(name + "." + (String) entry.getKey(), (IBridgeMethod) entry.getValue());
            }
            if (cls == null) {
                return;
            }
            for (Field field : cls.getDeclaredFields()) {
                if (field.getAnnotation(SubMethod.class) != null) {
                    try {
                        // A field holding null is skipped.
                        Object fieldValue = field.get(composeMethod);
                        // The field's runtime value, not its declared type, must implement
                        // IBridgeMethod somewhere in its class chain, or it is skipped silently. A
                        // field that cannot be read throws IllegalAccessException, which is
                        // printed, and the field is skipped.
                        if (fieldValue != null && hasInterfaceInChain(fieldValue.getClass(), IBridgeMethod.class)) {
                            getInstance().register(name + "." + field.getName(), (IBridgeMethod) field.get(composeMethod));
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
            for (Method method : cls.getDeclaredMethods()) {
                SubMethod subMethod = method.getAnnotation(SubMethod.class);
                if (subMethod != null) {
                    // Async sub-methods must take four parameters, and the last must carry exactly
                    // one type argument. For a Calls.RCallBack<Foo> parameter, Foo becomes the T
                    // of the wrapper. Any other shape throws IllegalArgumentException, which ends
                    // the scan for the remaining methods.
                    if (subMethod.isAsync()) {
                        Type[] genericParameterTypes = method.getGenericParameterTypes();
                        if (genericParameterTypes.length != 4) {
                            throw new IllegalArgumentException("register async method error with name: " + name + " types: " + Arrays.toString(genericParameterTypes));
                        }
                        // The fourth parameter must be declared with type arguments, and its
                        // argument must be a plain class for the cast in the next call. A raw or
                        // wildcard type throws ClassCastException instead.
                        Type[] actualTypeArguments = ((ParameterizedType) genericParameterTypes[3]).getActualTypeArguments();
                        if (actualTypeArguments.length != 1) {
                            throw new IllegalArgumentException("register async method error with name: " + name + " types: " + Arrays.toString(actualTypeArguments));
                        }
                        registerAsyncMethod(name, method, composeMethod, (Class) actualTypeArguments[0]);
                    } else {
                        // Sync sub-methods get no shape check here; a mismatch only shows up when
                        // the wrapper invokes them.
                        registerSyncMethod(name, method, composeMethod);
                    }
                }
            }
        }
    }

    private void registerSyncMethod(String name, final Method method, final BridgeMethods.ComposeMethod composeMethod) {
        if (PatchProxy.proxy(new Object[]{name, method, composeMethod}, this, changeQuickRedirect, false, 27903).isSupported) {
            return;
        }
        register(name + "." + method.getName(), new BridgeMethods.PublicMethod() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Single<IBridgeResult> call(IBridgeContext iBridgeContext, String name, JsonObject jsonObject) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iBridgeContext, name, jsonObject}, this, changeQuickRedirect, false, 27891);
                if (proxy.isSupported) {
                    return (Single) proxy.result;
                }
                try {
                    // Here name is the one passed at call time, which shadows the registration
                    // name, so the error result carries the called name.
                    return (Single) method.invoke(composeMethod, iBridgeContext, name, jsonObject);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                    return BridgeResult.createSingleErrorBridgeResult(name);
                }
            }
        });
    }

    /**
     * Does the same wrapping for callback-style sub-methods: the target receives the caller's
     * RCallBack as its fourth argument. Reflection failures are passed to rCallBack.onError
     * instead of returning a result.
     */
    private <T> void registerAsyncMethod(String name, final Method method, final BridgeMethods.ComposeMethod composeMethod, Class<T> cls) {
        if (PatchProxy.proxy(new Object[]{name, method, composeMethod, cls}, this, changeQuickRedirect, false, 27911).isSupported) {
            return;
        }
        register(name + "." + method.getName(), new BridgeMethods.AsyncBridgeMethod<T>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(IBridgeContext iBridgeContext, String name, JsonObject jsonObject, Calls.RCallBack<T> rCallBack) {
                if (PatchProxy.proxy(new Object[]{iBridgeContext, name, jsonObject, rCallBack}, this, changeQuickRedirect, false, 27892).isSupported) {
                    return;
                }
                try {
                    method.invoke(composeMethod, iBridgeContext, name, jsonObject, rCallBack);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                    rCallBack.onError(e);
                }
            }
        });
    }

    /**
     * Walks cls and then each superclass, checking only the interfaces each class lists directly.
     * The recursion ends when getSuperclass() returns null above Object.
     */
    private boolean hasInterfaceInChain(Class cls, Class<IBridgeMethod> interfaceClass) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, interfaceClass}, this, changeQuickRedirect, false, 27904);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (cls == null || interfaceClass == null) {
            return false;
        }
        return Arrays.asList(cls.getInterfaces()).contains(interfaceClass) || hasInterfaceInChain(cls.getSuperclass(), interfaceClass);
    }

    /**
     * Removes the exact name from both method maps. Hooks, and dotted sub-names registered under
     * name + ".", stay.
     */
    public void unregister(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 27917).isSupported || TextUtils.isEmpty(name)) {
            return;
        }
        this.mInstMethods.remove(name);
        this.mLazyMethods.remove(name);
    }

    /**
     * Returns true when no authenticator is registered. Otherwise each one is asked in order, and
     * the first refusal returns false without asking the rest. iBridgeMethod may be null when
     * call() found no target.
     */
    public boolean auth(IBridgeContext iBridgeContext, IBridgeMethod iBridgeMethod) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iBridgeContext, iBridgeMethod}, this, changeQuickRedirect, false, 27897);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        List<IBridgeAuth> list = this.mAuthenticators;
        if (list == null || list.size() < 1) {
            return true;
        }
        for (IBridgeAuth iBridgeAuth : this.mAuthenticators) {
            if (!iBridgeAuth.auth(iBridgeContext, iBridgeMethod)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Duplicates are allowed, and removeAuth removes one occurrence at a time.
     */
    public void addAuth(IBridgeAuth iBridgeAuth) {
        if (PatchProxy.proxy(new Object[]{iBridgeAuth}, this, changeQuickRedirect, false, 27906).isSupported) {
            return;
        }
        this.mAuthenticators.add(iBridgeAuth);
    }

    public void removeAuth(IBridgeAuth iBridgeAuth) {
        if (PatchProxy.proxy(new Object[]{iBridgeAuth}, this, changeQuickRedirect, false, 27916).isSupported) {
            return;
        }
        this.mAuthenticators.remove(iBridgeAuth);
    }

    /**
     * Stores module under owner for this view's bridge id; with weak set, only a WeakReference is
     * held, so the module can be collected.
     */
    public void addModule(View view, final Object owner, Object module, boolean weak) {
        if (PatchProxy.proxy(new Object[]{view, owner, module, new Byte(weak ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27898).isSupported) {
            return;
        }
        // Assigns the view a bridge id on first use. A null view yields -1, the slot
        // addGlobalModule writes, so it replaces the owner's global module.
        int ensureBridgeId = ViewIDMarker.ensureBridgeId(view);
        Map<Integer, Object> map = this.mModules.get(owner);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            this.mModules.put(owner, map);
        }
        // Holds one module per owner and view, so a second call for the same pair replaces the
        // first.
        map.put(Integer.valueOf(ensureBridgeId), weak ? new WeakReference(module) : module);
        if (view != null) {
            // Each call adds a new listener. On detach the listener removes itself and drops the
            // owner's entry for this view. The view keeps its tag and id, so a module added again
            // after reattach lands under the same id.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnAttachStateChangeListener
                public void onViewAttachedToWindow(View v) {
                }

                @Override // android.view.View.OnAttachStateChangeListener
                public void onViewDetachedFromWindow(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27893).isSupported) {
                        return;
                    }
                    v.removeOnAttachStateChangeListener(this);
                    Bridges.this.removeModule(v, owner);
                }
            });
        }
    }

    /**
     * Stores the module in the owner's -1 slot. getModule returns this slot for a null or untagged
     * view, and getModules includes it alongside the view-bound modules.
     */
    public void addGlobalModule(Object owner, Object module, boolean weak) {
        if (PatchProxy.proxy(new Object[]{owner, module, new Byte(weak ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27907).isSupported) {
            return;
        }
        Map<Integer, Object> map = this.mModules.get(owner);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            this.mModules.put(owner, map);
        }
        map.put(-1, weak ? new WeakReference(module) : module);
    }

    /**
     * Uses ensureBridgeId, so a view without a tag is given one even though nothing is stored
     * under the new id. A null view removes the global -1 entry.
     */
    public void removeModule(View view, Object owner) {
        if (PatchProxy.proxy(new Object[]{view, owner}, this, changeQuickRedirect, false, 27915).isSupported) {
            return;
        }
        Map<Integer, Object> map = this.mModules.get(owner);
        Integer bridgeId = Integer.valueOf(ViewIDMarker.ensureBridgeId(view));
        if (map != null) {
            map.remove(bridgeId);
        }
    }

    /**
     * Looks up the id with getBridgeId, which never tags the view, so an untagged or null view
     * gives -1 and finds the owner's global module. It returns null for an unknown owner, a
     * missing slot, a cleared weak reference or a module that is not a cls.
     */
    public <T> T getModule(View view, Object owner, Class<T> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, owner, cls}, this, changeQuickRedirect, false, 27905);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (!this.mModules.containsKey(owner)) {
            return null;
        }
        Map<Integer, Object> map = this.mModules.get(owner);
        Integer bridgeId = Integer.valueOf(ViewIDMarker.getBridgeId(view));
        if (map == null || !map.containsKey(bridgeId)) {
            return null;
        }
        return getTypedObject(map.get(bridgeId), cls);
    }

    /**
     * Collects every module of owner, view-bound and global, that is still reachable and an
     * instance of cls, in unspecified order. An unknown owner gives null, while a known owner with
     * no match gives an empty list.
     */
    public <T> List<T> getModules(Object owner, Class<T> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{owner, cls}, this, changeQuickRedirect, false, 27896);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (!this.mModules.containsKey(owner)) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        Map<Integer, Object> map = this.mModules.get(owner);
        if (map != null) {
            for (Map.Entry<Integer, Object> entry : map.entrySet()) {
                T typedObject = getTypedObject(entry.getValue(), cls);
                if (typedObject != null) {
                    arrayList.add(typedObject);
                }
            }
        }
        return arrayList;
    }

    /**
     * Unwraps a WeakReference first. A cleared reference yields null, which isInstance rejects, so
     * collected modules read as absent.
     */
    private <T> T getTypedObject(Object value, Class<T> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value, cls}, this, changeQuickRedirect, false, 27910);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (value == null) {
            return null;
        }
        if (value instanceof WeakReference) {
            value = ((WeakReference) value).get();
        }
        if (cls.isInstance(value)) {
            return cls.cast(value);
        }
        return null;
    }

    public IExceptionHandler getExceptionHandler() {
        return this.mExceptionHandler;
    }

    public void setExceptionHandler(IExceptionHandler iExceptionHandler) {
        this.mExceptionHandler = iExceptionHandler;
    }

    /**
     * A hook under name wins over a method, and auth runs before anything is invoked, even when no
     * target exists. With a target, that target's Single is used; without one, the global hook
     * handles the name if it is set. A target that could not be resolved, such as a lazy class
     * whose creation failed, gets an error Single instead.
     */
    public void call(final String name, JsonObject jsonObject, final IBridgeContext iBridgeContext) {
        if (PatchProxy.proxy(new Object[]{name, jsonObject, iBridgeContext}, this, changeQuickRedirect, false, 27908).isSupported) {
            return;
        }
        boolean has = has(name);
        boolean hasHook = hasHook(name);
        boolean hasGlobalHook = hasGlobalHook();
        IBridgeMethod iBridgeMethod = null;
        boolean hasTarget = hasHook || has;
        if (hasHook) {
            iBridgeMethod = getHook(name);
        } else if (has) {
            iBridgeMethod = get(name);
        }
        if (!auth(iBridgeContext, iBridgeMethod)) {
            // A refusal answers with a no-privilege result, and nothing is invoked.
            iBridgeContext.callback(BridgeResult.createNoPrivilegeResult(name));
            return;
        }
        Single<IBridgeResult> pendingResult = null;
        if (hasTarget) {
            pendingResult = iBridgeMethod != null ? iBridgeMethod.call(iBridgeContext, name, jsonObject) : BridgeResult.createSingleErrorBridgeResult(name);
        } else if (hasGlobalHook) {
            pendingResult = this.mGlobalHook.onGhostHooks(iBridgeContext, name, jsonObject);
        }
        if (pendingResult != null) {
            // deliver the result on the main thread
            pendingResult.observeOn(AndroidSchedulers.from(Looper.getMainLooper())).subscribe(new Consumer<IBridgeResult>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(IBridgeResult iBridgeResult) {
                    if (PatchProxy.proxy(new Object[]{iBridgeResult}, this, changeQuickRedirect, false, 27894).isSupported) {
                        return;
                    }
                    iBridgeContext.callback(iBridgeResult);
                }
            }, new Consumer<Throwable>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(Throwable th) {
                    if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 27895).isSupported) {
                        return;
                    }
                    // An error from the Single is first turned into an error result for the
                    // caller. It is then also reported to mExceptionHandler when one is set.
                    iBridgeContext.callback(BridgeResult.createErrorBridgeResult(th));
                    IExceptionHandler iExceptionHandler = Bridges.this.mExceptionHandler;
                    if (iExceptionHandler != null) {
                        iExceptionHandler.handleException(th);
                    }
                }
            });
            return;
        }
        // Reached when no Single was obtained. For example, an unknown name with no global hook
        // leaves pendingResult null, and so does a method or global hook that returns null.
        iBridgeContext.callback(BridgeResult.createMethodNotFoundResult("no result"));
    }
}
