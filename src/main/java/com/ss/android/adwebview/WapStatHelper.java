/*
 * Collects per-page statistics for a WebView showing an ad landing page and sends them as events
 * through AdWebViewServices.getWebViewProvider().reportEvent. Page callbacks feed the shared
 * state: onPageStarted times the first start of the tracked main-frame URL, and onUrlClick gathers
 * clicked links and flags redirects. onPageFinished records the finish time, onReceivedError
 * stores the error code, and countPageLoad counts page loads. The report methods turn that state
 * into jump_links, load, stay_page and jump_count events. reportLoadEvent also caches a
 * PreloadResult per ad id, which takePreloadEntry hands out once. A separate table of URL rules,
 * consulted by checkStop, signals a stop or a match by throwing StopCheckException.
 */
package com.ss.android.adwebview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.ad.utils.Logger2;
import com.ss.android.ad.utils.NetworkUtils;
import com.ss.android.ad.utils.UrlUtils;
import com.ss.android.adwebview.base.AdWebViewServices;
import com.ss.android.adwebview.preload.PreloadResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WapStatHelper {

	/**
	 * Static redirect handle given to each PatchProxy.proxy call. When a call reports isSupported,
	 * the method returns before doing any of its own work.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 跳转链接
	 */
	private List<String> links = new ArrayList<String>();
	/**
	 * onPageFinished removes finished URLs from this set. The synchronized wrapper makes each
	 * removal hold the set's lock.
	 */
	private Set<String> loadingUrls = Collections.synchronizedSet(new HashSet<String>());
	/**
	 * Holds the first non-empty URL seen by onPageStarted, until reportJumpLinks sets it back to
	 * null.
	 */
	private String pageUrl;
	/**
	 * Cleared after a jump_links event is sent, so later calls send nothing until setTrackKey
	 * supplies a new key.
	 */
	private String trackKey;
	/**
	 * 开始，结束跳转
	 */
	private long pageStartTime;
	/**
	 * Only onPageFinished sets this, and nothing here resets it, so only the first finish time is
	 * kept.
	 */
	private boolean pageFinished;
	private long pageFinishTime;
	
	/**
	 * True when the last click went to a URL other than the WebView's original URL before the page
	 * finished. While true, onPageFinished records no finish time and reportLoadEvent cannot label
	 * the event load_finish.
	 */
	private boolean clickToRedirect;
	
	/**
	 * Once onReceivedError sets this, it stays set, and every later reportLoadEvent reports
	 * load_fail.
	 */
	private boolean receiveError;
	/**
	 * 请求错误码
	 */
	private int errorCode;
	/**
	 * 页面加载进度
	 */
	private int progress;
	/**
	 * 预加载统计结果
	 */
	private Map<Long, PreloadResult> preloadResults = new HashMap<>(2);
	/**
	 * 总共跳转次数
	 */
	private int jumpCount;
	
	private boolean fileLoaded;

	/**
	 * 是否开启本地检测
	 */
	private boolean checkEnabled = false;
	/**
	 * 是否由规则禁止调用
	 */
	private boolean stopped = false;
	/**
	 * Created lazily by addRule and keyed by exact URL string. Both addRule and checkStop are
	 * synchronized on this instance.
	 */
	private Map<String, StopRule> rules;
	private String checkMessage;
	private String referrer;
	private boolean checking;
	private String jumpUrl;

	WapStatHelper() {
	}

	/**
	 * Sends the collected links as one jump_links event, but only when a track key is set and at
	 * least one link is non-empty. For example, links ["", "a"] produce the array ["a"], stored as
	 * its JSON string rather than a nested array. Once a non-empty list is processed, pageUrl and
	 * links are reset even if no event was sent or the report threw.
	 */
	public void reportJumpLinks(Context context, long adId, String logExtra) {
		if (PatchProxy.proxy(new Object[]{context, new Long(adId), logExtra}, this, changeQuickRedirect, false, 34018).isSupported) {
			return;
		}
		if(links == null || links.isEmpty()) {
			return;
		}
		
		try {
			if(!TextUtils.isEmpty(trackKey)) {
				final JSONObject object = new JSONObject();
				JSONArray array = new JSONArray();
				boolean valid = false;
				for(String link : links) {
					if(!TextUtils.isEmpty(link)) {
						array.put(link);
						valid = true;
					}
				}
				if(valid) {
					object.put("track_key", trackKey);
					object.put("links", array.toString());
					if (!TextUtils.isEmpty(logExtra)) {
						object.put("log_extra", logExtra);
					}
					object.put("is_ad_event", "1");
					// The category argument is empty and the value is 0, so only adId and the
					// extra object identify the ad.
					AdWebViewServices.getWebViewProvider().reportEvent("", "wap_stat", "jump_links", adId, 0, object);
					trackKey = null;
				}
			}
        } catch (Exception e) {
	        e.printStackTrace();
        }
        
        pageUrl = null;
        links.clear();
	}
	
	public void onPageStarted(WebView webView, String url, boolean isMainFrame, String trackKey) {
		if (PatchProxy.proxy(new Object[]{webView, url, new Byte(isMainFrame ? (byte) 1 : (byte) 0), trackKey}, this, changeQuickRedirect, false, 34020).isSupported) {
			return;
		}
        // pageUrl keeps the first URL started in any frame, because later starts find it already
        // set.
        if(webView != null && !TextUtils.isEmpty(url) && pageUrl == null) {
        	pageUrl = url;
        }
        // Only a main-frame start whose URL matches the trackKey argument is timed.
        // UrlUtils.isSameUrl decides the match, and a mismatch returns before the timer is
        // touched.
        if(webView != null && !TextUtils.isEmpty(url) && isMainFrame) {
        	if (!UrlUtils.isSameUrl(trackKey, url)) {
        		return;
        	}
        	// pageStartTime stays at the first matching start. Zero means not started, which makes
        	// reportLoadEvent send nothing.
        	if(pageStartTime == 0) {
	        	pageStartTime = System.currentTimeMillis();
	        	Logger2.debug("WapStatHelper", "pageStarted");
        	}
        }
	}

	public void onPageFinished(WebView webView, String url) {
		if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 34017).isSupported) {
			return;
		}
        if(webView != null && !TextUtils.isEmpty(url)) {
        	// A finish that follows a click-driven redirect is not timed, and only the first
        	// qualifying finish sets pageFinishTime.
        	if(!clickToRedirect && !pageFinished) {
        		pageFinishTime = System.currentTimeMillis();
        		pageFinished = true;
        		Logger2.debug("WapStatHelper", "pageFinished");
        	}
        	loadingUrls.remove(url);
        }
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}
	
	public void setTrackKey(String trackKey) {
		this.trackKey = trackKey;
	}

	public void onUrlClick(WebView webView, String url) {
		if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 34010).isSupported) {
			return;
		}
		if(webView != null && !TextUtils.isEmpty(url)) {
			// Every non-empty clicked URL is kept for reportJumpLinks, duplicates included.
			links.add(url);
			// 原始加载的不是当前URL，则为重定向
			clickToRedirect = !TextUtils.isEmpty(webView.getOriginalUrl()) 
					&& !webView.getOriginalUrl().equals(url) && !pageFinished;
			
			Logger2.debug("WapStatHelper", "click to redirect: " + clickToRedirect);
		}
	}
	
	/**
	 * 从广告落地页链接中解析跟踪参数
	 */
	public static String parseTrackKey(String url) {
		// Static, so the redirect receives null as its target and true as the static flag. Returns
		// the webview_track_key query value; for example, a URL ending in ?webview_track_key=k
		// gives k. It returns null for an empty URL, a missing parameter or a parse exception.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 34009);
		if (result.isSupported) {
			return (String) result.result;
		}
		if(TextUtils.isEmpty(url)) {
			return null;
		}
		
		try {
			return Uri.parse(url).getQueryParameter("webview_track_key");
		} catch (Exception e) {
	    }
		return null;
	}
	
	/**
	 * Each error overwrites the stored code, so reportLoadEvent maps the most recent one.
	 */
	public void onReceivedError(WebView webView, int errorCode, String failingUrl) {
		receiveError = true;
		this.errorCode = errorCode;
	}
	
	/**
	 * Builds and sends one load event for the ad and caches its figures as a PreloadResult.
	 * Nothing is sent when webView is null, the page never started, there is no network, or an
	 * error-free load was too short. The label starts as load_finish only for a finished,
	 * unredirected, error-free page; otherwise it is load, and it becomes load_fail whenever an
	 * error was stored.
	 */
	public void reportLoadEvent(WebView webView, long adId,
			long extValue, String tag, int loadCount, long loadSize, int totalCount, 
			long totalSize, int matchPercent, JSONObject extraObj) {
		if (PatchProxy.proxy(new Object[]{webView, new Long(adId), new Long(extValue), tag, new Integer(loadCount), new Long(loadSize),
				new Integer(totalCount), new Long(totalSize), new Integer(matchPercent), extraObj}, this, changeQuickRedirect, false, 34016).isSupported) {
			return;
		}
		if(webView == null) {
			return;
		}
		
		if(pageStartTime == 0) {
			return;
		}

		try {
			String label;
			if (!clickToRedirect && pageFinished && !receiveError) {
				label = "load_finish";
			} else {
				Logger2.debug("WapStatHelper", "finish: " + pageFinished + " receiveError: " 
						+ receiveError + " clickToRedirect: " 
						+ clickToRedirect);
				label = "load";
			}

			// With no network, the event is dropped before anything is built or cached.
			NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(webView.getContext());
			if (networkType == NetworkUtils.NetworkType.NONE) {
				return;
			}

			// A caller-supplied extraObj is filled in place rather than a fresh object.
			JSONObject extra = extraObj == null ? new JSONObject() : extraObj;
			long loadTime = 0;
			
			extra.put("ac", NetworkUtils.getNetworkAccessType(networkType));
			
			if(receiveError) {
				label = "load_fail";
				// Each listed WebViewClient error constant maps to its own numeric code, and any
				// other code maps to 1. No load_time is added on failure, so loadTime stays 0.
				switch (this.errorCode) {
				case WebViewClient.ERROR_REDIRECT_LOOP:
					extra.put("error", 21);
					break;
				case WebViewClient.ERROR_TIMEOUT:
					extra.put("error", 2);
					break;
				case WebViewClient.ERROR_IO:
					extra.put("error", 4);
					break;
				case WebViewClient.ERROR_CONNECT:
					extra.put("error", 8);
					break;
				case WebViewClient.ERROR_HOST_LOOKUP:
					extra.put("error", 11);
					break;
				default:
					extra.put("error", 1);
					break;
				}
			} else {
				// Without a recorded finish time, the label falls back to load and the duration is
				// measured up to now.
				label = pageFinishTime > 0 ? label : "load";
				long loadEventDuration = (pageFinishTime > 0
						? pageFinishTime : System.currentTimeMillis())
						- pageStartTime;
				long minLoadEventDurationWithPreloadAd = 1; // 有广告时最少1毫秒
				long minLoadEventDurationWithNoneAd = 3000; // 无广告时WIFI网络最少3秒
				long minLoadEventDuration =  adId > 0
								? minLoadEventDurationWithPreloadAd : minLoadEventDurationWithNoneAd;
				long minLoadEventDurationWithNoneWifiNetwork = 5000; // 无广告时其他网络最少5秒
				long minLoadEventDurationNoneWifi = adId > 0
						? minLoadEventDurationWithPreloadAd
								: minLoadEventDurationWithNoneWifiNetwork; 
				// Short loads are dropped. When adId is above 0, any duration of at least 1 ms
				// passes; otherwise the minimum is 3000 ms on Wi-Fi and 5000 ms on other networks.
				// For example, a start at 1000 and a finish at 2500 give 1500 ms, which is kept
				// for an ad but dropped for adId 0 on Wi-Fi.
				if (networkType == NetworkUtils.NetworkType.WIFI
						? loadEventDuration < minLoadEventDuration
								: loadEventDuration < minLoadEventDurationNoneWifi) {
					loadEventDuration = 0;
				}

				if (loadEventDuration <= 0) { // 页面停留时间为0,丢弃页面加载事件
					return;
				}
				// For example, a 120000 ms load is reported as 90000.
				loadEventDuration = Math.min(loadEventDuration, 90 * 1000); // 数据上报上限为1.5分钟
				loadTime = loadEventDuration;
				extra.put("load_time", loadTime);
			}
			
			extra.put("item_id", 0);
			extra.put("aggr_type", 0);

			JSONObject adExtraData = new JSONObject();
			int preload = 0;
			int matchCount = 0;
			// Preload figures are added only when both loadCount and matchPercent are
			// non-negative. In that case preload becomes 1 and matchPercent is capped at 100, so
			// 130 becomes 100.
			if(loadCount >= 0 && matchPercent >= 0) {
				matchCount = Math.min(100, matchPercent);
				preload = 1;
				adExtraData.putOpt("load_count", loadCount);
				adExtraData.putOpt("load_size", loadSize);
				adExtraData.putOpt("total_count", totalCount);
				adExtraData.putOpt("total_size", totalSize);
				adExtraData.putOpt("match_percent", matchCount);
			}
			adExtraData.putOpt("load_time",loadTime);
			adExtraData.putOpt("preload", preload);
			// ad_extra_data is stored in extra as a JSON string, not as a nested object.
			extra.putOpt("ad_extra_data", adExtraData.toString());
			extra.put("is_ad_event", "1");

			// The cache entry below is written only after reportEvent returns, so an exception
			// here leaves no PreloadResult for this ad.
			AdWebViewServices.getWebViewProvider().reportEvent("umeng", tag, label, adId, extValue, extra);
			
			//保存着准备复用
			preloadResults.put(adId, new PreloadResult(adId, preload, loadTime, label,
					loadCount, loadSize, totalCount, totalSize, matchCount));
			
			Logger2.debug("WapStatHelper", "tag: " + tag + " load_time: " + extra.get("load_time"));
			
        } catch (Exception e) {
	        // 上报失败时忽略
        }
	}
	
	/**
	 * Sends a stay_page event under the given tag. It fills the caller's extra object in place, or
	 * a new object when extra is null.
	 */
	public void reportStayPage(Context context, long adId, long extValue, String tag, JSONObject extra) {
		if (PatchProxy.proxy(new Object[]{context, new Long(adId), new Long(extValue), tag, extra}, this, changeQuickRedirect, false, 34011).isSupported) {
			return;
		}
		JSONObject extraData = extra;
		try {
			if (extra == null) {
				extraData = new JSONObject();
			}
			extraData.put("is_ad_event", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AdWebViewServices.getWebViewProvider().reportEvent("umeng", tag, "stay_page", extValue, adId, extraData);
	}
	
	public void countPageLoad(WebView webView, String url, boolean isMainFrame) {
		if (PatchProxy.proxy(new Object[]{webView, url, new Byte(isMainFrame ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34015).isSupported) {
			return;
		}
		if (!TextUtils.isEmpty(url) && url.equals(webView.getUrl()) 
				&& !url.equals("about:blank")) {
			if (url.startsWith("file://") && false == fileLoaded) {
				fileLoaded = true;
			} else if (url.startsWith("file://") && fileLoaded) {
				return;
			}
			jumpCount++;
		}
	}
	
	/**
	 * Sends jumpCount minus one as the value, only when adId is above 0 and more than one load was
	 * counted. For example, three loads report 2 and a single load reports nothing. The counter is
	 * reset to 0 either way.
	 */
	public void reportJumpCount(Context context, long adId, String logExtra) {
		if (PatchProxy.proxy(new Object[]{context, new Long(adId), logExtra}, this, changeQuickRedirect, false, 34008).isSupported) {
			return;
		}
		if(adId > 0 && jumpCount > 1) {
			JSONObject extra = new JSONObject();
			try {
				extra.put("log_extra", logExtra);
				extra.put("is_ad_event", "1");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AdWebViewServices.getWebViewProvider().reportEvent("wap_stat", "jump_count", null, adId, jumpCount - 1, extra);
		}
		jumpCount = 0;
	}
	
	/**
	 * Returns the cached result for adId, or null if none, and clears every entry. Each result can
	 * therefore be taken at most once, and entries for other ads are dropped too.
	 */
	public PreloadResult takePreloadEntry(long adId) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(adId)}, this, changeQuickRedirect, false, 34012);
		if (proxyResult.isSupported) {
			return (PreloadResult) proxyResult.result;
		}
        PreloadResult result = preloadResults.get(adId);
        preloadResults.clear();
        return result;
    }
	
	void setCheckState(boolean enabled, String message) {
		checkEnabled = enabled;
		checkMessage = message;
	}
	
	boolean isChecking() {
		return checking;
	}

	void setChecking(boolean checking) {
		this.checking = checking;
	}

	void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	void setReferrer(String referrer) {
		this.referrer = referrer;
	}
		
    /**
     * A later rule for the same URL replaces the earlier one, and empty URLs are ignored.
     */
    synchronized void addRule(String url, boolean stop, String msg) {
		if (PatchProxy.proxy(new Object[]{url, new Byte(stop ? (byte) 1 : (byte) 0), msg}, this, changeQuickRedirect, false, 34019).isSupported) {
			return;
		}
    	if(TextUtils.isEmpty(url)) {
    		return;
    	}
        if(rules == null) {
        	rules = new HashMap<String, StopRule>();
        }
        rules.put(url, new StopRule(stop, msg));
    }
	
	boolean getStopped() {
		return stopped;
	}
	
	void setStopped(boolean value) {
		stopped = value;
	}
	
	/**
	 * 命中规则时抛出 StopCheckException，规则要求停止时带上规则信息
	 * 
	 * @throws StopCheckException
	 */
	synchronized void checkStop(String url) throws StopCheckException {
		if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 34014).isSupported) {
			return;
		}
		// Matching is by exact URL string, and no matching rule means a normal return. A stopping
		// rule throws code -1 with its message; any other matching rule throws code 1 with no
		// message.
		if(!TextUtils.isEmpty(url) 
				&& rules != null && !rules.isEmpty() && rules.containsKey(url)) {
			StopRule rule = rules.get(url);
			if(rule.stop) {
				throw new StopCheckException(-1, rule.message);
			} else {
				throw new StopCheckException(1);
			}
		}
	}
	
	/**
	 * Holds one entry of rules: whether the URL stops the check, and the message given to the
	 * exception.
	 */
	private static class StopRule {
		boolean stop;
		String message;
		StopRule(boolean stop, String message) {
			this.stop = stop;
			this.message = message;
		}
	}
}
