/*
 * Base for a carrier one-click presenter that takes its Android context, handler, carrier settings
 * and event reporting from a ProviderContext, and falls back to fixed defaults when that context
 * is null. Results reach an AuthListener either directly or through a Runnable posted to the
 * provider handler. That Runnable carries an ApiResponse, and its listener and data type are
 * checked only when it runs. The failure helpers build an AuthResponse error, deliver it unless
 * cancelled, and report a response event even when the error was dropped. Subclasses supply
 * getCarrierName, which keys every carrier setting lookup. Most methods first ask PatchProxy, and
 * when it reports isSupported they return its result instead of running their own body.
 */
package com.bytedance.sdk.account.platform.onekey.session;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.platform.api.AuthListener;
import com.bytedance.sdk.account.platform.api.AuthResponse;
import com.bytedance.sdk.account.platform.onekey.ApiResponse;
import com.bytedance.sdk.account.platform.onekey.AuthResults;

import org.json.JSONObject;

public abstract class BaseOneKeyPresenter implements OneClickProvider {
    /**
     * Patch hook passed to PatchProxy at the start of most methods; each anonymous Runnable below
     * declares its own.
     */
    public static ChangeQuickRedirect quickRedirect;

    // When true, posted callbacks are not delivered; cleared by reset()
    protected boolean cancelled;

    /**
     * One store per presenter, handed out by getTokenCache; postBundle may clear its credential on
     * the handler thread.
     */
    private final TokenStore tokenStore = new TokenStore();

    private final ProviderContext providerContext;

    /**
     * Empty by default, yet it is the only target of postDelayed, so a subclass must override it
     * for a delayed message to have any effect.
     */
    public void onResult2(ApiResponse<?> message) {
    }

    public abstract String getCarrierName();

    @Override
    public void reset() {
        // Re-enables postResult, postBundle and the direct error callbacks, which all check this
        // flag before delivering.
        this.cancelled = false;
    }

    @Override
    public TokenStore getTokenCache() {
        return this.tokenStore;
    }

    /**
     * Package-private, so only classes in this package can subclass it; a null ProviderContext is
     * accepted, and the methods below then return their fallbacks.
     */
    BaseOneKeyPresenter(ProviderContext providerContext) {
        this.providerContext = providerContext;
    }

    private Handler getHandler() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 27034);
        if (proxy.isSupported) {
            return (Handler) proxy.result;
        }
        // Reads the field once into a local so the null check and the call use the same reference.
        ProviderContext providerContext = this.providerContext;
        if (providerContext == null) {
            return null;
        }
        return providerContext.getHandler();
    }

    public void cancelPending() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 27030).isSupported) {
            Handler handler = getHandler();
            if (handler != null) {
                // A null token removes every pending callback and message on this handler from any
                // sender, not only the ones this presenter posted.
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Unlike postResult and postBundle, this ignores cancelled and accepts a null message; after
     * delayMillis the message is handed as is to onResult2 on the handler thread.
     */
    public void postDelayed(long delayMillis, final ApiResponse<?> message) {
        if (!PatchProxy.proxy(new Object[]{new Long(delayMillis), message}, this, quickRedirect, false, 27031).isSupported) {
            Handler handler = getHandler();
            if (handler != null) {
                handler.postDelayed(new Runnable() {

                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 27023).isSupported) {
                            BaseOneKeyPresenter.this.onResult2(message);
                        }
                    }
                }, delayMillis);
            }
        }
    }

    public void postResult(final ApiResponse<?> message) {
        // Dropped without posting while cancelled or when message is null; the error is delivered
        // on the provider handler's thread, and only if the data is an AuthResponse and a listener
        // is set.
        if (!PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 27037).isSupported && !this.cancelled && message != null) {
            // The cancelled check happens here, at post time; a Runnable already queued still runs
            // later unless cancelPending removes it first.
            Handler handler = getHandler();
            if (handler != null) {
                handler.post(new Runnable() {

                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void run() {
                        // Data of any other type, such as a Bundle, is ignored here; success data
                        // goes through postBundle instead.
                        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 27024).isSupported && message.listener != null && (message.data instanceof AuthResponse)) {
                            message.listener.onError((AuthResponse) message.data);
                        }
                    }
                });
            }
        }
    }

    /**
     * Success counterpart of postResult with the same cancelled and null-message checks; when
     * clearCredential is true, the token store's credential is cleared on the handler thread just
     * before the listener is called.
     */
    public void postBundle(final boolean clearCredential, final ApiResponse<?> message) {
        if (!PatchProxy.proxy(new Object[]{new Byte(clearCredential ? (byte) 1 : 0), message}, this, quickRedirect, false, 27032).isSupported && !this.cancelled && message != null) {
            Handler handler = getHandler();
            if (handler != null) {
                handler.post(new Runnable() {

                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 27025).isSupported) {
                            if (clearCredential) {
                                // The credential is cleared even if no listener is set or the data
                                // is not a Bundle, so a later TokenStore.isExpired returns true.
                                BaseOneKeyPresenter.this.getTokenCache().clearCredential();
                            }
                            if (message.listener != null && (message.data instanceof Bundle)) {
                                message.listener.onSuccess((Bundle) message.data);
                            }
                        }
                    }
                });
            }
        }
    }

    public Context getContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 27041);
        if (proxy.isSupported) {
            return (Context) proxy.result;
        }
        ProviderContext providerContext = this.providerContext;
        if (providerContext != null) {
            return providerContext.getContext();
        }
        return null;
    }

    /**
     * Defaults to true without a ProviderContext, while setCarrierEnabled and isCarrierAllowed
     * default to false.
     */
    public boolean isCarrierEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 27039);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        ProviderContext providerContext = this.providerContext;
        if (providerContext != null) {
            return providerContext.getAuthManager().isCarrierEnabled(getCarrierName());
        }
        return true;
    }

    public boolean setCarrierEnabled(boolean enabled) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, quickRedirect, false, 27040);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        ProviderContext providerContext = this.providerContext;
        if (providerContext != null) {
            return providerContext.getAuthManager().setCarrierEnabled(getCarrierName(), enabled);
        }
        return false;
    }

    public boolean isCarrierAllowed() {
        boolean allowed = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 27033);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        ProviderContext providerContext = this.providerContext;
        if (providerContext != null) {
            allowed = providerContext.getAuthManager().isCarrierAllowed(getCarrierName());
        }
        return allowed;
    }

    /**
     * The key together with getCarrierName selects the timeout; 4000 ms is used only when there is
     * no ProviderContext.
     */
    public long getTimeoutMillis(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, quickRedirect, false, 27028);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        ProviderContext providerContext = this.providerContext;
        if (providerContext != null) {
            return providerContext.getAuthManager().getTimeout(key, getCarrierName());
        }
        return 4000;
    }

    public void reportEvent(String eventName, JSONObject params) {
        if (!PatchProxy.proxy(new Object[]{eventName, params}, this, quickRedirect, false, 27027).isSupported) {
            ProviderContext providerContext = this.providerContext;
            if (providerContext != null) {
                providerContext.reportEvent(eventName, params);
            }
        }
    }

    /**
     * Builds a fresh AuthResponse with rawData null and the channel stored as networkType; for
     * example, onNoMobileData passes ("-6", "no_mobile_data_error", carrier, channel, 1).
     */
    public AuthResponse createErrorResult(String errorCode, String errorMessage, String carrier, int channel, int requestType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{errorCode, errorMessage, carrier, Integer.valueOf(channel), Integer.valueOf(requestType)}, this, quickRedirect, false, 27036);
        if (proxy.isSupported) {
            return (AuthResponse) proxy.result;
        }
        AuthResponse result = new AuthResponse();
        result.carrier = carrier;
        result.networkType = channel;
        result.errorCode = errorCode;
        result.errorMessage = errorMessage;
        result.requestType = requestType;
        result.rawData = null;
        return result;
    }

    public void onCarrierDisabled(String carrier, String extraInfo, String extraData, int channel, String eventName, int requestType, AuthListener callback) {
        if (!PatchProxy.proxy(new Object[]{carrier, extraInfo, extraData, Integer.valueOf(channel), eventName, Integer.valueOf(requestType), callback}, this, quickRedirect, false, 27035).isSupported) {
            // The error goes to the callback synchronously on the calling thread, not through the
            // handler, and is skipped when the callback is null or cancelled is set.
            if (!(callback == null || this.cancelled)) {
                callback.onError(createErrorResult("-5", "carrier_disable_error", carrier, channel, requestType));
            }
            // The event is reported even when the error was skipped, with duration 0 and no
            // detail.
            reportEvent(eventName, AuthResults.buildResponseEvent(getContext(), false, "-5", "carrier_disable_error", 0, null, carrier, extraInfo, extraData, channel, callback));
        }
    }

    /**
     * Same shape as onCarrierDisabled with code -6, but requestType is fixed at 1 and the event
     * name matches what getResponseEvent gives for type 1.
     */
    public void onNoMobileData(String carrier, String extraInfo, String extraData, int channel, AuthListener callback) {
        if (!PatchProxy.proxy(new Object[]{carrier, extraInfo, extraData, Integer.valueOf(channel), callback}, this, quickRedirect, false, 27029).isSupported) {
            if (!(callback == null || this.cancelled)) {
                callback.onError(createErrorResult("-6", "no_mobile_data_error", carrier, channel, 1));
            }
            reportEvent("one_click_number_request_response", AuthResults.buildResponseEvent(getContext(), false, "-6", "no_mobile_data_error", 0, null, carrier, extraInfo, extraData, channel, callback));
        }
    }

    public void onRequestFailed(String errorCode, String errorMessage, String detail, String carrierKey, String extraInfo, String extraData, int channel, int requestType, long duration, JSONObject response, AuthListener callback) {
        if (!PatchProxy.proxy(new Object[]{errorCode, errorMessage, detail, carrierKey, extraInfo, extraData, Integer.valueOf(channel), Integer.valueOf(requestType), Long.valueOf(duration), response, callback}, this, quickRedirect, false, 27038).isSupported) {
            // The result keeps the raw carrierKey, while the reported event uses the
            // mapCarrierName form; for example, "telecom_v2" becomes "china_telecom" in the event.
            AuthResponse result = AuthResults.buildError(errorCode, errorMessage, carrierKey, channel, requestType, response);
            // Sent through postResult, so the error is dropped while cancelled and reaches the
            // listener only on the handler thread.
            postResult(new ApiResponse(callback, result));
            // Reported whether or not the error was posted; a requestType other than 1, 2 or 3
            // gives an empty event name.
            reportEvent(getResponseEvent(requestType), AuthResults.buildResponseEvent(getContext(), false, errorCode, errorMessage, duration, detail, mapCarrierName(carrierKey), extraInfo, extraData, channel, callback));
        }
    }

    private String mapCarrierName(String carrierKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{carrierKey}, this, quickRedirect, false, 27026);
        String fallback = "";
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A switch on a null String throws NullPointerException, so carrierKey must not be null;
        // "telecom" and "telecom_v2" both map to "china_telecom", and an unknown key maps to the
        // empty fallback.
        switch (carrierKey) {
            case "mobile":
                return "china_mobile";
            case "telecom":
            case "telecom_v2":
                return "china_telecom";
            case "unicom":
                return "china_unicom";
            default:
                return fallback;
        }
    }

    /**
     * Type 1 gives the number request event, types 2 and 3 share the login token event, and any
     * other value, for example 0 or 4, returns "".
     */
    private String getResponseEvent(int requestType) {
        if (requestType == 1) {
            return "one_click_number_request_response";
        }
        if (requestType != 2 && requestType != 3) {
            return "";
        }
        return "one_click_login_token_response";
    }
}
