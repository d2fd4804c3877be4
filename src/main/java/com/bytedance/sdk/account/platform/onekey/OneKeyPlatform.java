/*
 * Routes one-click phone number and login token requests to a per-carrier provider, chosen by the
 * carrier string from NetworkTypeHelper. Carriers it does not know fall back to a shared provider.
 * The instance serves as ProviderContext and TokenStore.TokenCallback for those providers, handing
 * them the application context, a main-thread Handler, the AuthManager singleton and an event
 * sink. Each request records the chosen provider in currentPlatform, which cancel later resets.
 * onComplete wipes the cached credential and token of every mapped provider.
 */
package com.bytedance.sdk.account.platform.onekey;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.platform.api.OneKeyLoginService;
import com.bytedance.sdk.account.platform.api.AuthListener;
import com.bytedance.sdk.account.platform.onekey.session.MobileAuthProvider;
import com.bytedance.sdk.account.platform.onekey.session.OneClickProvider;
import com.bytedance.sdk.account.platform.onekey.session.ProviderContext;
import com.bytedance.sdk.account.platform.onekey.session.TelecomAuthProvider;
import com.bytedance.sdk.account.platform.onekey.session.TokenStore;
import com.bytedance.sdk.account.platform.onekey.session.UnicomAuthProvider;
import com.bytedance.sdk.account.platform.onekey.session.UnsupportedOperatorProvider;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OneKeyPlatform
    implements OneKeyLoginService, TokenStore.TokenCallback, ProviderContext {
  public static ChangeQuickRedirect quickRedirect;
  /**
   * Keyed by the exact strings "mobile", "telecom" and "unicom"; any other carrier string misses
   * and goes to defaultPlatform.
   */
  private final Map<String, OneClickProvider> platformsByCarrier =
      new HashMap<String, OneClickProvider>();
  private final UnsupportedOperatorProvider defaultPlatform;
  private final Context appContext;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final b_2 callback;
  /**
   * Set by each request through getCarrierPlatform and cleared only by cancel.
   */
  private OneClickProvider currentPlatform;

  OneKeyPlatform(Context context, OneKeyConfig config) {
    appContext = context.getApplicationContext();
    callback = config.getCallback();
    defaultPlatform = new UnsupportedOperatorProvider(this);

    // The carrier configs may be null when the matching with method was never called; they are
    // passed through unchanged.
    platformsByCarrier.put("mobile", new MobileAuthProvider(this, config.getMobile()));
    platformsByCarrier.put("telecom", new TelecomAuthProvider(this, config.getTelecom()));
    platformsByCarrier.put("unicom", new com.bytedance.sdk.account.platform.onekey.session.UnicomAuthProvider(this, config.getUnicom()));
    NetworkTypeHelper.setEventCallback(callback);
    NetworkTypeHelper.init(context);
  }

  public String getCarrier() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 26996);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    // Every call emits an event, so each request that looks up the carrier reports it again.
    String carrier = NetworkTypeHelper.getCarrier(appContext);
    reportEvent("one_click_carrier_response", AuthResults.buildCarrierResult(appContext, carrier));
    return carrier;
  }

  public int getNetworkType() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 26992);
    if (proxy.isSupported) {
      return (Integer) proxy.result;
    }
    int networkType = NetworkTypeHelper.getNetworkTypeCode(appContext);
    reportEvent("one_click_network_response", AuthResults.buildNetworkResult(appContext, networkType));
    return networkType;
  }

  @Override
  public void requestPhoneNumber(AuthListener listener) {
    if (PatchProxy.proxy(new Object[] {listener}, this, quickRedirect, false, 26997).isSupported) {
      return;
    }
    requestPhoneNumber(null, listener);
  }

  public void requestPhoneNumber(String token, final AuthListener listener) {
    if (PatchProxy.proxy(new Object[] {token, listener}, this, quickRedirect, false, 26991)
        .isSupported) {
      return;
    }
    NetworkTypeHelper.NetworkType networkType = NetworkTypeHelper.getNetworkType(getContext());
    // When the network check is on and the network type's value is below WIFI's, a failure result
    // with code "-8" and "weak_network_error" is built and reported as
    // one_click_number_request_response, and no provider is called. With the check off, the same
    // network goes straight to the carrier provider.
    boolean autoAnswerRequest = getAuthManager().isNetworkCheckEnabled();
    String networkTypeValue = NetworkTypeHelper.getNetworkTypeName(networkType);
    // Both lookups run before the weak-network check, so their events are emitted even when the
    // request is rejected.
    String carrier = getCarrier();
    int networkTypeCode = getNetworkType();
    if (autoAnswerRequest && networkType.getValue() < NetworkTypeHelper.NetworkType.WIFI.getValue()) {
      JSONObject result =
          AuthResults.buildResponseEvent(
              getContext(), false, "-8", "weak_network_error", 0L, null,
              carrier, token, networkTypeValue, networkTypeCode, listener);
      reportEvent("one_click_number_request_response", result);
    } else {
      getCarrierPlatform(carrier)
          .requestPhoneNumber(token, networkTypeValue, networkTypeCode, listener);
    }
  }

  @Override
  public void requestLoginToken(AuthListener listener) {
    if (PatchProxy.proxy(new Object[] {listener}, this, quickRedirect, false, 26993).isSupported) {
      return;
    }
    // Unlike requestPhoneNumber, there is no weak-network check and no token; getCarrier runs
    // before getNetworkType by Java's left-to-right evaluation.
    getCarrierPlatform(getCarrier()).requestLoginToken(getNetworkType(), listener);
  }

  @Override
  public void cancel() {
    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 26995).isSupported) {
      return;
    }
    // With no request made yet, currentPlatform is null and cancel does nothing.
    OneClickProvider current = currentPlatform;
    if (current != null) {
      current.reset();
      currentPlatform = null;
    }
  }

  private OneClickProvider getCarrierPlatform(String carrier) {
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[] {carrier}, this, quickRedirect, false, 26999);
    if (proxy.isSupported) {
      return (OneClickProvider) proxy.result;
    }
    currentPlatform = platformsByCarrier.get(carrier);
    // A miss maps the carrier name onto the shared fallback before returning it. A null carrier
    // also misses, since HashMap.get accepts a null key. For example, "xyz" yields defaultPlatform
    // after mapCarrierName("xyz").
    if (currentPlatform == null) {
      defaultPlatform.mapCarrierName(carrier);
      currentPlatform = defaultPlatform;
    }
    return currentPlatform;
  }

  @Override
  public Context getContext() {
    return appContext;
  }

  @Override
  public Handler getHandler() {
    return mainHandler;
  }

  @Override
  public void reportEvent(String event, JSONObject params) {
    if (PatchProxy.proxy(new Object[] {event, params}, this, quickRedirect, false, 26989)
        .isSupported) {
      return;
    }
    // Events are dropped when the config was built with a null callback.
    if (callback != null) {
      callback.a(event, params);
    }
  }

  @Override
  public AuthManager getAuthManager() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 26994);
    if (proxy.isSupported) {
      return (AuthManager) proxy.result;
    }
    return AuthManager.getInstance();
  }

  @Override
  public void onComplete() {
    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 26990).isSupported) {
      return;
    }
    // Only the three mapped providers are cleared; defaultPlatform is not in the map, so its token
    // cache is left as is.
    Collection<OneClickProvider> providers = platformsByCarrier.values();
    for (OneClickProvider provider : providers) {
      if (provider instanceof OneClickProvider) {
        OneClickProvider aProvider = provider;
        aProvider.getTokenCache().clearCredential();
        aProvider.getTokenCache().clearToken();
      }
    }
  }
}
