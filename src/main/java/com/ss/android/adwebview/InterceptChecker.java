/*
 * Decides how an ad landing page handles a navigation: let it through, ask the user first, open it
 * after a countdown, or block it. The decision arrives as Handler messages with numbered what
 * codes and delays from InterceptConfig. tryIntercept calls checkIntercept, which runs local
 * rules, then a whitelist, then a remote lookup, and always ends by throwing StopCheckException
 * with a status that tryIntercept turns into messages. Host and scheme lists are built lazily into
 * static collections on first use and then reused. The remote lookup runs on a background executor
 * and can later replace messages already queued on the same Handler.
 */
package com.ss.android.adwebview;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.ad.utils.ToastHelper;
import com.ss.android.adwebview.base.AdWebViewServices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterceptChecker {
  /**
   * Taken from the download provider's block list, and fetched again on every call while it is
   * null or empty.
   */
  private static List<String> configHosts;
  private static Set<String> whitelistHosts;
  /**
   * Seeded once with the built-in official domains; each local check adds the configured allowed
   * domains to it again, and the set drops duplicates.
   */
  private static Set<String> interceptHosts;
  private static Set<String> trustedDomains;
  private static Set<String> schemeSet;

  /**
   * Every method first passes its arguments to PatchProxy.proxy with this field; when the result
   * isSupported, that result is returned in place of the method's own logic.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 是否匹配内置或配置下发的域名
   */
  static boolean isTrustedUrl(String url) {
    //change quick redirect
    PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 33996);
    if (result.isSupported) {
      return (Boolean) result.result;
    }

    if (TextUtils.isEmpty(url)) {
      return false;
    }
    // The whole url string is matched, not its host. The built-in list is checked first, so the
    // configured list is fetched only when that check fails.
    return matchesDomain(url, toutiaoDomains) || matchesDomain(url, getConfigDomains());
  }

  private static List<String> getConfigDomains() {
    //change quick redirect
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34006);
    if (result.isSupported) {
      return (List<String>) result.result;
    }

    // An empty result is not cached as final, so the next call asks the provider again.
    if (configHosts == null || configHosts.isEmpty()) {
      configHosts = AdWebViewServices.getDownloadProvider().getBlockList();
    }
    return configHosts;
  }

  private static boolean matchesDomain(String url, Collection<String> domains) {
    //change quick redirect
    PatchProxyResult result = PatchProxy.proxy(new Object[]{url, domains}, null, changeQuickRedirect, true, 33998);
    if (result.isSupported) {
      return (Boolean) result.result;
    }

    if (TextUtils.isEmpty(url) || domains == null || domains.isEmpty()) {
      return false;
    }
    for (String domain : domains) {
      // A domain matches exactly or as a dot-separated suffix, e.g. with domain "a.com", "m.a.com"
      // matches but "xa.com" does not.
      if (TextUtils.equals(url, domain) || url.endsWith('.' + domain)) {
        return true;
      }
    }
    return false;
  }

  static boolean isLocalScheme(String url, String scheme) {
    //change quick redirect
    PatchProxyResult result = PatchProxy.proxy(new Object[]{url, scheme}, null, changeQuickRedirect, true, 33999);
    if (result.isSupported) {
      return (Boolean) result.result;
    }

    if (TextUtils.isEmpty(url)) {
      return false;
    }
    if (TextUtils.isEmpty(scheme)) {
      // An explicit scheme argument wins; otherwise it is parsed from the url, which gives null
      // when the url has none.
      scheme = Uri.parse(url).getScheme();
    }
    // Built once from the built-in local schemes plus the configured ones; later config changes
    // are not picked up.
    if (schemeSet == null) {
      schemeSet = new HashSet<String>();
      schemeSet.addAll(localSchemes);
      schemeSet.addAll(AdWebViewServices.getUrlConfig().getLocalSchemes());
    }
    // A url without a scheme compares as "", so it can match only through the prefix test below.
    scheme = scheme == null ? "" : scheme.toLowerCase();
    for (String s : schemeSet) {
      if (TextUtils.isEmpty(s)) {
        continue;
      }
      if (TextUtils.equals(scheme, s) || url.startsWith(s)) {
        return true;
      }
    }
    return false;
  }

  static boolean isTrustedHost(String host) {
    //change quick redirect
    PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, null, changeQuickRedirect, true, 33992);
    if (result.isSupported) {
      return (Boolean) result.result;
    }

    if (trustedDomains == null) {
      trustedDomains = new HashSet<String>();
      trustedDomains.addAll(AdWebViewServices.getUrlConfig().getTrustedHosts());
    }
    // Exact, case-insensitive match only; unlike matchesDomain, subdomains of a trusted host are
    // not accepted.
    return !TextUtils.isEmpty(host) && trustedDomains.contains(host.toLowerCase());
  }

  public static boolean tryIntercept(Context context, WebView webView, long adid, String url,
      int landingPageType, String extra, Handler dialogHandler,
      WapStatHelper wapStatHelper) {
    //change quick redirect
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, webView, new Long(adid), url, new Integer(landingPageType), extra, dialogHandler, wapStatHelper}, null, changeQuickRedirect, true, 34001);
    if (result.isSupported) {
      return (Boolean) result.result;
    }

    // Nothing is posted to the handler in these cases, so the navigation proceeds normally.
    if (adid <= 0 || !InterceptConfig.getInstance().isEnabled() || wapStatHelper == null) {
      return false;
    }
    try {
      // In every branch checkIntercept ends by throwing, so the catch below is the normal path.
      checkIntercept(adid, url, webView, landingPageType, extra, dialogHandler, wapStatHelper);
    } catch (StopCheckException e) {
      switch (e.getInterceptStatus()) {
        case -1: { //拦截
          // Status -1 (block): message 3 is posted first, then either the block page is shown via
          // message 5 and message 4 follows after the intercept delay, or, with no block page URL
          // at all, message 4 is sent at once together with a toast.
          sendMessage(dialogHandler, extra, 3);

          String finalUrl = TextUtils.isEmpty(e.getInterceptUrl()) ? InterceptConfig.getInstance().getDefaultInterceptUrl()
              : e.getInterceptUrl();
          if (!TextUtils.isEmpty(finalUrl)) {
            sendMessage(dialogHandler, finalUrl, 5);
            sendMessageDelayed(dialogHandler, extra, 4, InterceptConfig.getInstance().getInterceptDelay());
          } else {
            sendMessage(dialogHandler, extra, 4);
            ToastHelper.showToast(context, 2131755397);
          }

          return true;
        }
        case 0: { //不拦截
          return false;
        }
        case 1: { //弹窗再次确认
          // Status 1 posts message 1 now and message 2 after the dialog delay, and the navigation
          // is not blocked.
          sendMessage(dialogHandler, extra, 1);
          sendMessageDelayed(dialogHandler, extra, 2, InterceptConfig.getInstance().getDialogDelay());
          return false;
        }
        case 2: { //倒计时后打开
          // Status 2 example: with an intercept delay of 1500 ms and a dialog delay of 3000 ms,
          // message 3 fires now, message 1 at 1500 ms and message 2 at 4500 ms.
          sendMessage(dialogHandler, extra, 3);
          sendMessageDelayed(dialogHandler, extra, 1, InterceptConfig.getInstance().getInterceptDelay());
          sendMessageDelayed(dialogHandler, extra, 2, InterceptConfig.getInstance().getInterceptDelay() + InterceptConfig.getInstance().getDialogDelay());
          return false;
        }
      }
    }
    // Reached only when checkIntercept returns without throwing, or throws a status other than the
    // four handled above.
    return false;
  }

  private static void checkIntercept(long adid, String url,
      WebView webView, int landingPageType,
      String extra,
      Handler dialogHandler,
      WapStatHelper wapStatHelper) throws StopCheckException {
    //change quick redirect
    if (PatchProxy.proxy(new Object[]{new Long(adid), url, webView, new Integer(landingPageType), extra, dialogHandler, wapStatHelper}, null, changeQuickRedirect, true, 34003).isSupported) {
      return;
    }

    if (adid <= 0 || wapStatHelper == null) {
      throw new StopCheckException(0);
    }
    final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
    // With no hit-test result, or an unknown hit type, status 0 lets the navigation through
    // without any checks.
    if (hitTestResult == null || hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
      throw new StopCheckException(0);
    }

    // This either throws status 0 or -1, or returns only when neither flag 1 nor local checking is
    // on; only in that last case do the later steps run.
    checkInterceptLocally(landingPageType, extra);
    if (hasFlag8(landingPageType)) {
      throw new StopCheckException(0);
    }

    // A host outside the whitelist on a page without flag 2 yields status 1, a confirmation
    // dialog, and no remote lookup.
    if (!checkWhitelist(landingPageType, extra, wapStatHelper)) {
      throw new StopCheckException(1);
    }
    // The current page URL is stored as referrer before the remote lookup starts.
    wapStatHelper.setReferrer(webView.getUrl());
    if (hasFlag4(landingPageType)) { //有flag4，直接打开
      // The lookup runs in the background, so the status is thrown right after it is scheduled,
      // without waiting for its answer.
      checkInterceptRemotely(adid, url, extra, dialogHandler, wapStatHelper);
      throw new StopCheckException(0);
    } else { //请求服务端确认是否拦截

      checkInterceptRemotely(adid, url, extra, dialogHandler, wapStatHelper);
      throw new StopCheckException(2);
    }
  }

  /**
   * 本地规则是否拦截
   */
  private static void checkInterceptLocally(int landingPageType,
      String extra) throws StopCheckException {
    //change quick redirect
    if (PatchProxy.proxy(new Object[]{new Integer(landingPageType), extra}, null, changeQuickRedirect, true, 34000).isSupported) {
      return;
    }

    // An empty target gives status 0, so later steps may assume a non-empty extra.
    if (TextUtils.isEmpty(extra)) {
      throw new StopCheckException(0);
    }

    if (interceptHosts == null) {
      interceptHosts = new HashSet<String>();
      interceptHosts.addAll(officialDomains);
    }
    if (hasFlag1(landingPageType) || InterceptConfig.getInstance().isLocalCheckEnabled()) {
      Uri uri = Uri.parse(extra);
      String host = uri.getHost();
      // Allowed domains are merged in on every call, so changes to the config are added over time,
      // but entries are never removed.
      interceptHosts.addAll(toList(InterceptConfig.getInstance().getAllowedDomains()));
      // A target whose host is under an allowed or official domain, or that is already the default
      // block page, passes with status 0; any other target is blocked with status -1.
      if (matchesDomain(host, interceptHosts) ||
          extra.startsWith(InterceptConfig.getInstance().getDefaultInterceptUrl())) {
        throw new StopCheckException(0);
      } else {
        throw new StopCheckException(-1);
      }
    }

  }

  /**
   * 白名单判断
   */
  private static boolean checkWhitelist(final int landingPageType, final String url,
      WapStatHelper wapStatHelper) throws StopCheckException {
    //change quick redirect
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(landingPageType), url, wapStatHelper}, null, changeQuickRedirect, true, 33993);
    if (result.isSupported) {
      return (Boolean) result.result;
    }

    // Returns false instead of throwing, which checkIntercept turns into status 1.
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    // Built once from the built-in domains plus the configured whitelist.
    if (whitelistHosts == null) {
      whitelistHosts = new HashSet<String>();
      whitelistHosts.addAll(toutiaoDomains);
      whitelistHosts.addAll(toList(InterceptConfig.getInstance().getWhitelistDomains()));
    }
    Uri uri = Uri.parse(url);
    String host = uri.getHost();
    boolean isInWhitelist = matchesDomain(host, whitelistHosts);
    if (isInWhitelist) {
      // A whitelisted host ends all checking with status 0.
      throw new StopCheckException(0);
    }
    //不在白名单
    if (wapStatHelper != null) {
      wapStatHelper.setJumpUrl(url);
    }
    // Flag 2 lets a non-whitelisted page skip the dialog and go on to the remote lookup.
    return hasFlag2(landingPageType);
  }

  /**
   * 远程拦截检查，拦截则发送消息
   */
  private static void checkInterceptRemotely(final long adid, final String url,
      final String extra,
      final Handler dialogHandler, final WapStatHelper wapStatHelper) {
    //change quick redirect
    if (PatchProxy.proxy(new Object[]{new Long(adid), url, extra, dialogHandler, wapStatHelper}, null, changeQuickRedirect, true, 34005).isSupported) {
      return;
    }

    // At most one lookup runs per helper at a time; a second call made while one is running
    // returns without doing anything.
    if (TextUtils.isEmpty(extra) || wapStatHelper == null || wapStatHelper.isChecking()) {
      return;
    }
    // Set before the task is submitted and cleared in the finally block below, so the flag resets
    // even on failure.
    wapStatHelper.setChecking(true);
    logJumpPlus(adid, url);
    AdWebViewServices.getExecutor().execute(new Runnable() {
      @Override
      public void run() {
        //change quick redirect
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33991).isSupported) {
          return;
        }

        try {
          long time = System.currentTimeMillis();
          Map<String, String> params = new HashMap<String, String>();
          params.put("url", extra);
          String result =
              AdWebViewServices.getNetworkProvider().fetch("GET", "/inspect/intercept/",
                  params);
          // A reply slower than the intercept delay counts as a failure even with a valid body,
          // e.g. a 2500 ms reply against a 2000 ms delay.
          if (System.currentTimeMillis() - time > InterceptConfig.getInstance().getInterceptDelay() ||
              TextUtils.isEmpty(result)) { //接口响应超时或返回失败，上报日志
            reportCheckFail();
            return;
          }
          JSONObject data = new JSONObject(result);
          if ("success".equals(data.optString("message"))) {
            if (data.has("data")) {
              JSONObject ruleData = data.optJSONObject("data");
              if (ruleData != null) {
                boolean isIntercept = ruleData.optBoolean("is_intercept");
                String interceptUrl = ruleData.optString("intercept_url");
                // The rule is stored for the URL whether or not it is blocked.
                wapStatHelper.addRule(extra, isIntercept, interceptUrl);
                if (isIntercept) {
                  String finalUrl = TextUtils.isEmpty(interceptUrl) ? InterceptConfig.getInstance().getDefaultInterceptUrl()
                      : interceptUrl;
                  sendMessage(dialogHandler, finalUrl, 5);
                  // Blocking replaces the dialog (1) and any queued message 4 with the block page,
                  // then schedules message 4 again after the intercept delay; message 2 is not
                  // removed.
                  dialogHandler.removeMessages(1);
                  dialogHandler.removeMessages(4);
                  sendMessageDelayed(dialogHandler, extra, 4, InterceptConfig.getInstance().getInterceptDelay());
                }
              }
            }
          } else {
            // A reply whose message is not "success" is reported as a failure and posts nothing.
            reportCheckFail();
          }
        } catch (Exception e) {
          e.printStackTrace();
          // Parsing or network errors are reported the same way as a slow or empty reply.
          reportCheckFail();
        } finally {
          wapStatHelper.setChecking(false);
        }
      }

      private void reportCheckFail() {
        //change quick redirect
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33990).isSupported) {
          return;
        }

        JSONObject object = new JSONObject();
        try {
          object.put("refer", "landing_page");
          object.put("log_extra", url);
          object.put("is_ad_event", 1);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        // The event carries the navigation URL as log_extra and the ad id as its value.
        AdWebViewServices.getWebViewProvider().reportEvent("umeng", "landing_ad", "check_fail", adid, 0L, object);
      }
    });
  }

  /**
   * Reports a jumpplus event each time a remote lookup actually starts.
   */
  private static void logJumpPlus(long adid, String url) {
    //change quick redirect
    if (PatchProxy.proxy(new Object[]{new Long(adid), url}, null, changeQuickRedirect, true, 34007).isSupported) {
      return;
    }

    JSONObject object = new JSONObject();
    try {
      object.put("refer", "landing_page");
      object.put("log_extra", url);
      object.put("is_ad_event", 1);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    AdWebViewServices.getWebViewProvider().reportEvent("umeng", "landing_ad", "jumpplus", adid, 0L, object);
  }

  private static void sendMessage(Handler dialogHandler, String url, int what) {
    //change quick redirect
    if (PatchProxy.proxy(new Object[]{dialogHandler, url, new Integer(what)}, null, changeQuickRedirect, true, 33995).isSupported) {
      return;
    }

    sendMessageDelayed(dialogHandler, url, what, 0L);
  }

  private static void sendMessageDelayed(Handler dialogHandler, String url, int what, long delay) {
    //change quick redirect
    if (PatchProxy.proxy(new Object[]{dialogHandler, url, new Integer(what), new Long(delay)}, null, changeQuickRedirect, true, 34002).isSupported) {
      return;
    }

    // Removing first means any message with the same what that is still queued on this handler is
    // replaced, not duplicated.
    dialogHandler.removeMessages(what);
    dialogHandler
        .sendMessageDelayed(dialogHandler.obtainMessage(what, url), delay);
  }

  /**
   * A null array gives an empty immutable list, and an element read failure returns the elements
   * gathered so far.
   */
  private static <E> List<E> toList(JSONArray array) {
    //change quick redirect
    PatchProxyResult result = PatchProxy.proxy(new Object[]{array}, null, changeQuickRedirect, true, 33997);
    if (result.isSupported) {
      return (List<E>) result.result;
    }

    if (array == null) {
      return Collections.emptyList();
    }
    final int sz = array.length();
    List<E> list = new ArrayList<E>(sz);
    try {
      for (int i = 0; i < sz; i++) {
        // The cast is unchecked, so an element of another type is only detected where it is used.
        list.add((E) array.get(i));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return list;
  }

  /**
   * landingPageType is a bit set: 1 forces the local check, 2 skips the dialog, 4 lets the page
   * open after the remote lookup, 8 skips everything after the local check.
   */
  private static boolean hasFlag1(int flag) {
    return (flag & 0x1) != 0;
  }

  private static boolean hasFlag2(int flag) {
    return (flag & 0x2) != 0;
  }

  private static boolean hasFlag4(int flag) {
    return (flag & 0x4) != 0;
  }

  private static boolean hasFlag8(int flag) {
    return (flag & 0x8) != 0;
  }

  /**
   * Used both for isTrustedUrl and as the base of the whitelist.
   */
  private static final List<String> toutiaoDomains =
      Arrays.asList("snssdk.com", "toutiao.com", "neihanshequ.com", "youdianyisi.com",
          "huoshanzhibo.com", "huoshan.com", "toutiaopage.com", "365yg.com",
          "chengzijianzhan.com");

  /**
   * Scheme prefixes that isLocalScheme treats as local, together with the configured local
   * schemes.
   */
  private static final List<String> localSchemes = Arrays.asList("sslocal", "snssdk", "localsdk");

  /**
   * Seeds interceptHosts: hosts under these domains pass the local check.
   */
  private static final List<String> officialDomains =
      Arrays.asList("gov.cn", "xinhuanet.com", "cctv.com", "cntv.cn", "cnr.cn", "people.com.cn",
          "qstheory.cn", "81.cn", "gmw.cn", "ce.cn", "chinadaily.com.cn", "stdaily.com",
          "jjjcb.cn", "workercn.cn", "cyol.com", "fnews.cc", "farmer.com.cn",
          "legaldaily.com.cn", "chinanews.com");
}
