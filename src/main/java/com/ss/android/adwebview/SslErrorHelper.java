/*
 * Handles a WebView SSL error by showing a dialog whose text depends on the primary error. The
 * dialog is built from string resources through the dialog factory returned by the cookie
 * provider. Both dialog buttons cancel the SslErrorHandler, and an exception while building the
 * dialog cancels it too, so the page load never continues from here. A nested TrustedHostChecker
 * matches a URL's host against the ignored URLs from the SSL settings, or a built-in fallback
 * list, either exactly or as a subdomain.
 */
package com.ss.android.adwebview;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.ad.utils.Logger2;
import com.ss.android.adwebview.base.AdWebViewServices;
import com.ss.android.adwebview.base.api.DialogFactory;

import java.util.ArrayList;
import java.util.List;

public class SslErrorHelper {
  private static TrustedHostChecker trustedHostChecker = new TrustedHostChecker();

  public static ChangeQuickRedirect changeQuickRedirect;

  static void handleSslError(final WebView webView, final SslErrorHandler handler,
      SslError sslError) {
    //change quick redirect
    if (PatchProxy.proxy(new Object[]{webView, handler, sslError}, null, changeQuickRedirect, true, 33940).isSupported) {
      return;
    }

    // Logging is wrapped on its own so a failure here cannot stop the dialog from being shown.
    try {
      Logger2.debug("SslErrorHelper", "onReceivedSslError: " + sslError.getUrl());
    } catch (Exception e) {
      // fall through to the default behavior
    }

    //no policy defined or policy default behavior
    try {
      Context context = webView.getContext();
      // This generic text remains for primary errors not listed in the switch.
      String primaryErrorText = context.getString(2131755407);
      switch (sslError.getPrimaryError()) {
        case SslError.SSL_NOTYETVALID:
          primaryErrorText = context.getString(2131755410);
          break;
        case SslError.SSL_EXPIRED:
          primaryErrorText = context.getString(2131755408);
          break;
        case SslError.SSL_IDMISMATCH:
          primaryErrorText = context.getString(2131755409);
          break;
        case SslError.SSL_UNTRUSTED:
          primaryErrorText = context.getString(2131755412);
          break;
      }

      // The specific error text is followed by a common suffix text.
      String message = primaryErrorText + context.getString(2131755406);

      AdWebViewServices.getCookieProvider().createDialog(context, context.getString(2131755413),
          message, context.getString(2131755411),
          context.getString(2131755405), new DialogFactory.DialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
              //change quick redirect
              if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 33936).isSupported) {
                return;
              }

              // Either button cancels, so choosing either one stops the load.
              handler.cancel();
            }

            @Override
            public void onNegative(DialogInterface dialog) {
              //change quick redirect
              if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 33937).isSupported) {
                return;
              }

              handler.cancel();
            }
          }).show();
    } catch (Exception e) {
      // The null check appears only here; the button callbacks call the handler directly.
      if (handler != null) {
        handler.cancel();
      }
    }
  }

  private static class TrustedHostChecker {
    private List<String> cachedHosts;
    private List<String> defaultHosts;

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<String> getHosts() {
      //change quick redirect
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33939);
      if (result.isSupported) {
        return (List<String>) result.result;
      }

      // Read again on every call, so a later change to the settings takes effect; the fallback
      // list is built only once.
      cachedHosts = AdWebViewServices.getSslErrorSettings().getIgnoredUrls();
      if (cachedHosts == null || cachedHosts.isEmpty()) {
        if (defaultHosts == null) {
          defaultHosts = new ArrayList<String>();
          defaultHosts.add("snssdk.com");
          defaultHosts.add("bytecdn.com");
          defaultHosts.add("pstatp.com");
          defaultHosts.add("toutiao.com");
          defaultHosts.add("bytecdn.cn");
        }
        return defaultHosts;
      }
      return cachedHosts;
    }

    boolean isTrustedHost(String urlString) {
      //change quick redirect
      PatchProxyResult result = PatchProxy.proxy(new Object[]{urlString}, this, changeQuickRedirect, false, 33938);
      if (result.isSupported) {
        return (Boolean) result.result;
      }

      if (TextUtils.isEmpty(urlString)) {
        return false;
      }

      Uri url = Uri.parse(urlString);
      String host = url.getHost();
      // A URL without a scheme or authority parses to a null host and is never trusted.
      if (TextUtils.isEmpty(host)) {
        return false;
      }
      List<String> trustedHosts = getHosts();
      if (trustedHosts == null || trustedHosts.isEmpty()) {
        return false;
      }
      for (String trustedHost : trustedHosts) {
        if (TextUtils.isEmpty(trustedHost)) {
          continue;
        }
        // With entry "a.com", host "img.a.com" matches as a subdomain, while "xa.com" does not,
        // because a dot is required before the suffix.
        if (host.equals(trustedHost)) {
          //full match
          return true;
        } else if (host.endsWith(".".concat(trustedHost))) {
          //sub domain
          return true;
        }
      }
      return false;
    }
  }
}
