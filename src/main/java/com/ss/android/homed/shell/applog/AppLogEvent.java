/*
 * Collects an analytics event's name and extra key/value pairs in a mutable Builder, turns them
 * into an AppLogEvent whose params are a JSONObject, and can send that event straight to the
 * logging service returned by LogServiceProxy.get(). Extras are kept in a HashMap, so a repeated
 * key overwrites the earlier value and the JSON need not follow insertion order. Most methods
 * first offer the call to PatchProxy.proxy and, when the returned result reports it is supported,
 * return that result instead of running their own body.
 */
package com.ss.android.homed.shell.applog;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Value produced by Builder.build: name is non-empty and params holds the builder's extras as a
 * JSONObject.
 */
public class AppLogEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public JSONObject params;

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68901);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // For an event named click with one extra pos set to 3 this prints name: click; params:
        // {"pos":3}.
        return "name: " + name + "; params: " + params;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Never handed out directly: cloneMe and getParams both copy its entries, so no caller
         * holds this map itself.
         */
        private final Map<String, Object> mParams = new HashMap();
        private String mEventName;
        /**
         * When false, build returns null and postEvent sends nothing; this test comes before the
         * name check, so an invalid builder never throws.
         */
        private boolean mDataValid = true;

        /**
         * Private, so builders come only from the newInstance factories or cloneMe.
         */
        private Builder(String eventName) {
            this.mEventName = eventName;
        }

        /**
         * Starts with no name, so setEventName must be called before build, which otherwise throws
         * unless the data was marked invalid.
         */
        public static Builder newInstance() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68895);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return new Builder(null);
        }

        public static Builder newInstance(String eventName) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{eventName}, null, changeQuickRedirect, true, 68897);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return new Builder(eventName);
        }

        public Builder setEventName(String eventName) {
            this.mEventName = eventName;
            return this;
        }

        public Builder setExtra(String key, String value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 68890);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            this.mParams.put(key, value);
            return this;
        }

        public Builder setExtra(String key, int value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 68896);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            // The int is autoboxed to Integer, so build writes it into the JSON as a number.
            this.mParams.put(key, value);
            return this;
        }

        public Builder setExtra(String key, long value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 68893);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            this.mParams.put(key, value);
            return this;
        }

        public Builder setExtra(String key, JSONArray value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 68892);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            this.mParams.put(key, value);
            return this;
        }

        /**
         * Returns void, so it ends a call chain; a null map is ignored, and keys already present
         * are overwritten by the map's values.
         */
        public void setExtras(Map<String, Object> map) {
            if (!PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 68898).isSupported && map != null) {
                this.mParams.putAll(map);
            }
        }

        public Builder setDataValid(boolean dataValid) {
            this.mDataValid = dataValid;
            return this;
        }

        public AppLogEvent build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68899);
            if (proxy.isSupported) {
                return (AppLogEvent) proxy.result;
            }
            if (!this.mDataValid) {
                return null;
            } else if (TextUtils.isEmpty(this.mEventName)) {
                throw new IllegalStateException("event name is empty!");
            } else {
                // For newInstance("click").setExtra("pos", 3) this yields name "click" and params
                // {"pos":3}.
                AppLogEvent appLogEvent = new AppLogEvent();
                appLogEvent.name = this.mEventName;
                JSONObject jSONObject = new JSONObject();
                try {
                    for (Map.Entry<String, Object> next : this.mParams.entrySet()) {
                        jSONObject.put(next.getKey(), next.getValue());
                    }
                    appLogEvent.params = jSONObject;
                    return appLogEvent;
                } catch (JSONException e) {
                    return null;
                }
            }
        }

        public void postEvent() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68891).isSupported) {
                AppLogEvent appLogEvent = build();
                // A null event means the data was marked invalid or a JSON put failed, and nothing
                // is sent; an empty name still throws out of build.
                if (appLogEvent != null) {
                    LogServiceProxy.get().onEventV3(appLogEvent.name, appLogEvent.params);
                }
            }
        }

        public Builder cloneMe() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68894);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            // The copy has its own map, so later setExtra calls on either builder leave the other
            // untouched, while values such as a JSONArray are shared by both.
            Builder builder = new Builder(this.mEventName);
            builder.mParams.putAll(this.mParams);
            builder.mDataValid = this.mDataValid;
            return builder;
        }

        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68900);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // A copy, so changes the caller makes do not reach the builder.
            return new HashMap(this.mParams);
        }
    }
}
