/*
 * Routes named events arriving as JS messages to Java methods found by reflection on registered
 * objects. register asks SubscriberInfoFinder for the methods of the object's class, adds each
 * event to the set for its privilege and appends a Subscription for that event. infoByClass keeps
 * the per-class metadata that buildArgs reads to map JSON fields onto method parameters. dispatch
 * calls every subscriber of an event and ignores return values, while dispatchForResult turns them
 * into a boolean. unregister removes an object's subscriptions and drops the class metadata once
 * no instance of that class is left.
 */
package com.bytedance.article.common.jsbridge;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JS 消息分发者，Subscriber 注册后，可以由此分发事件。
 */
public class JsEventDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Subscriptions per event in registration order; unregister removes an event key once its list
     * is empty.
     */
    private Map<String, List<Subscription>> subscribersByEvent = new HashMap<>();
    private Map<Class<?>, SubscriberInfo> infoByClass = new HashMap<>();
    /**
     * The three privilege sets are only ever added to; unregister leaves their events in place.
     */
    private Set<String> publicEvents = new HashSet<>();
    private Set<String> protectedEvents = new HashSet<>();
    private Set<String> legacyEvents = new HashSet<>();

    public void register(Object subscriber) {
        if (PatchProxy.proxy(new Object[]{subscriber}, this, changeQuickRedirect, false, 5282).isSupported) {
            return;
        }
        if (subscriber == null) {
            return;
        }
        SystemClock.elapsedRealtime();
        Class<?> klass = subscriber.getClass();
        SubscriberInfo info = SubscriberInfoFinder.findSubscriberInfo(klass);
        infoByClass.put(klass, info);
        for (SubscriberMethod m : info.getSubscriberMethods()) {
            String bridge = m.getPrivilege();
            String event = m.getEvent();
            // A privilege other than these three goes into no set, but the method is still
            // subscribed below.
            switch (bridge) {
                case "public":
                    publicEvents.add(event);
                    break;
                case "protected":
                    protectedEvents.add(event);
                    break;
                case "legacy":
                    legacyEvents.add(event);
                    break;
            }
            if (!subscribersByEvent.containsKey(event)) {
                subscribersByEvent.put(event, new ArrayList<Subscription>());
            }
            // Registering the same object twice adds a second Subscription, so its method then
            // runs twice per dispatch.
            subscribersByEvent.get(event).add(new Subscription(subscriber, m.getMethod()));
        }
    }

    public void unregister(Object subscriber) {
        if (PatchProxy.proxy(new Object[]{subscriber}, this, changeQuickRedirect, false, 5281).isSupported) {
            return;
        }
        if (subscriber == null) {
            return;
        }
        // Explicit iterators let subscriptions and empty event keys be removed while walking the
        // map.
        Iterator<String> iterator = subscribersByEvent.keySet().iterator();
        while (iterator.hasNext()) {
            String event = iterator.next();
            Iterator<Subscription> subIterator = subscribersByEvent.get(event).iterator();
            while (subIterator.hasNext()) {
                Subscription sub = subIterator.next();
                // Matching uses equals, so a distinct but equal object loses its subscriptions
                // too.
                if (subscriber.equals(sub.getSubscriber())) {
                    subIterator.remove();
                }
            }
            if (subscribersByEvent.get(event).isEmpty()) {
                iterator.remove();
            }
        }
        // Info is keyed by class, so it is kept while any other registered instance of that class
        // still has subscriptions.
        boolean classStillRegistered = false;
        // Class metadata stays while any remaining subscription belongs to the same class,
        // compared by identity.
        for (List<Subscription> subs : subscribersByEvent.values()) {
            for (Subscription sub : subs) {
                if (subscriber.getClass() == sub.getSubscriberClass()) {
                    classStillRegistered = true;
                }
            }
        }
        if (!classStillRegistered) {
            infoByClass.remove(subscriber.getClass());
        }
    }

    public void dispatch(String event, JSONObject data, Object extraData) {
        if (PatchProxy.proxy(new Object[]{event, data, extraData}, this, changeQuickRedirect, false, 5278).isSupported) {
            return;
        }
        SystemClock.elapsedRealtime();
        if (!subscribersByEvent.containsKey(event)) {
            return;
        }
        for (Subscription sub : subscribersByEvent.get(event)) {
            Object[] args = buildArgs(sub, event, data, null, extraData);
            // Null args means the subscription has no subscriber; it is skipped.
            if (args == null) {
                continue;
            }
            Method method = sub.getMethod();
            try {
                method.invoke(sub.getSubscriber(), args);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public boolean dispatchForResult(String event, JSONObject data, String callbackID, JSONObject extraData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event, data, callbackID, extraData}, this, changeQuickRedirect, false, 5280);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        SystemClock.elapsedRealtime();
        if (!subscribersByEvent.containsKey(event)) {
            return false;
        }
        // 结果取最后一个成功调用的订阅者的返回值
        boolean result = false;
        for (Subscription sub : subscribersByEvent.get(event)) {
            Object[] args = buildArgs(sub, event, data, callbackID, extraData);
            if (args == null) {
                continue;
            }
            Method method = sub.getMethod();
            try {
                Object value = method.invoke(sub.getSubscriber(), args);
                // A null or non-Boolean return counts as false; returns of true then false give
                // false, while true and then a throw gives true, since a failed call leaves result
                // unchanged.
                if (value instanceof Boolean && (boolean) value) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Builds arguments in declared parameter order: type 1 gets callback (null from dispatch),
     * type 2 gets extraData, and type 0 reads the JSON field named by the key, converted to the
     * parameter class, using the default when data is null or the field is absent. For an int
     * parameter with key x and default 0, data {"x":5} gives 5 and null data gives 0.
     */
    private Object[] buildArgs(Subscription subscription, String event, JSONObject data, Object callback, Object extraData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{subscription, event, data, callback, extraData}, this, changeQuickRedirect, false, 5285);
        if (proxyResult.isSupported) {
            return (Object[]) proxyResult.result;
        }
        if (subscription.getSubscriber() == null) {
            return null;
        }
        // Depends on register having stored this class's info and that info holding the event.
        JsParam2[] params = infoByClass.get(subscription.getSubscriberClass()).getSubscriberMethod(event).getParams();
        Object[] args = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            JsParam2 param = params[i];
            switch (param.getType()) {
                case 1:
                    args[i] = callback;
                    break;
                case 2:
                    args[i] = extraData;
                    break;
                case 0: {
                    String eventName = param.getKey();
                    if (TextUtils.isEmpty(param.getKey())) {
                        // An empty key leaves this slot null, as does an unknown type or an
                        // unlisted class.
                        continue;
                    }
                    Class<?> paramClass = param.getParamClass();
                    Object defaultValue = param.getDefaultValue();
                    if (paramClass == int.class) {
                        args[i] = data == null ? (int) defaultValue : data.optInt(eventName, (int) defaultValue);
                    } else if (paramClass == long.class) {
                        args[i] = data == null ? (long) defaultValue : data.optLong(eventName, (long) defaultValue);
                    } else if (paramClass == boolean.class) {
                        args[i] = data == null ? (boolean) defaultValue : data.optBoolean(eventName, (boolean) defaultValue);
                    } else if (paramClass == double.class) {
                        args[i] = data == null ? (double) defaultValue : data.optDouble(eventName, (double) defaultValue);
                    } else if (paramClass == float.class) {
                        // Floats are read as doubles and then narrowed.
                        args[i] = data == null ? (float) defaultValue : (float) data.optDouble(eventName, (float) defaultValue);
                    } else if (paramClass == String.class) {
                        args[i] = data == null ? (String) defaultValue : data.optString(eventName, (String) defaultValue);
                    } else if (paramClass == JSONObject.class) {
                        // JSON objects and arrays have no default: the slot is null when data is
                        // null or the field is missing or of another type.
                        args[i] = data == null ? null : data.optJSONObject(eventName);
                    } else if (paramClass == JSONArray.class) {
                        args[i] = data == null ? null : data.optJSONArray(eventName);
                    }
                }
            }
        }
        return args;
    }

    /**
     * These getters append to the caller's list rather than replacing it, in HashSet order.
     */
    public void getPublicEvents(List<String> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 5284).isSupported) {
            return;
        }
        result.addAll(publicEvents);
    }

    public void getProtectedEvents(List<String> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 5283).isSupported) {
            return;
        }
        result.addAll(protectedEvents);
    }

    public void getLegacyEvents(List<String> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 5276).isSupported) {
            return;
        }
        result.addAll(legacyEvents);
    }

    public boolean hasEvent(String event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 5277);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // True only while at least one subscription for the event remains.
        return subscribersByEvent.containsKey(event);
    }
}
