/*
 * Describes a bridge call's outcome as a code, message and data that can be exported as a Gson
 * tree or a plain map, using a shared Gson instance for the conversion. BridgeResultStub is the
 * JSON-typed implementation. It can only be built through its factory, serialises its three
 * annotated fields and tags itself with the JSON result type. Each conversion defers to PatchProxy
 * first.
 */
package com.bytedance.transbridge.core;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.EnumSet;
import java.util.Map;

public interface IBridgeResult<T> {
    int code();
    String message();
    T data();
    JsonElement toJson();
    Map<String, Object> toMap();
    EnumSet<ResultType> type();
    /**
     * Interface fields are implicitly public static final, so this single Gson is shared by every
     * implementation.
     */
    Gson gson = new Gson();

    public static enum ResultType {
        JSON,
        STANDARD;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public class BridgeResultStub implements IBridgeResult<JsonElement> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * These names become the keys in toJson and toMap; the static changeQuickRedirect is left
         * out because Gson skips static fields by default.
         */
        @SerializedName("code")
        private int code;
        @SerializedName("message")
        private String message;
        @SerializedName("data")
        private JsonElement data;

        private BridgeResultStub(int code, String message, JsonElement data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        /**
         * The constructor is private, so this factory is the only way to build the stub outside
         * the class.
         */
        public static IBridgeResult createBridgeResult(int code, String message, JsonElement data) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{code, message, data}, null, changeQuickRedirect, true, 27861);
            return proxy.isSupported ? (IBridgeResult) proxy.result : new BridgeResultStub(code, message, data);
        }

        @Override
        public int code() {
            return this.code;
        }

        @Override
        public String message() {
            return this.message;
        }

        @Override
        public JsonElement data() {
            return this.data;
        }

        @Override
        public JsonElement toJson() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27862);
            if (proxy.isSupported) {
                return (JsonElement) proxy.result;
            }
            return this.gson.toJsonTree(this);
        }

        @Override
        public Map<String, Object> toMap() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27859);
            if (proxy.isSupported) {
                return (Map<String, Object>) proxy.result;
            }
            // Round-trips through a JSON string, and Gson reads untyped numbers as Double, so a
            // code of 200 appears in the map as 200.0. A null message or data is dropped because
            // Gson omits nulls by default.
            String json = this.gson.toJson(this);
            return (Map) this.gson.fromJson(json, (new TypeToken<Map<String, Object>>() {
            }).getType());
        }

        @Override
        public EnumSet<ResultType> type() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27860);
            if (proxy.isSupported) {
                return (EnumSet) proxy.result;
            }
            return EnumSet.of(ResultType.JSON);
        }
    }
}
