/*
 * Static helpers for connectivity checks, query-string building and recording the server clock.
 * updateServerTime stores a server timestamp together with the local time at which it was seen; it
 * parses that timestamp with a ServerTimeParser when one is set, or else from the response JSON.
 * isMobileNetwork and isNetworkAvailable read the active network from ConnectivityManager and turn
 * any failure into false. buildQuery uses encodeValue to turn a map into encoded name=value pairs
 * joined by '&'. Each method first lets PatchProxy supply a result and skips its own body when
 * that result is supported.
 */
package com.ss.android.socialbase.basenetwork.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class NetworkUtils {
	public static ChangeQuickRedirect quickRedirect;

	/**
	 * When non-null, this parser replaces the JSON fallback in updateServerTime.
	 */
	private static volatile ServerTimeParser timeParser;

	/**
	 * Both times are -1 until the first successful update; after that they are written together,
	 * the second being System.currentTimeMillis at the moment the server time was stored.
	 */
	private static volatile long lastServerTime = -1;

	private static volatile long lastLocalTime = -1;

	public enum NetworkType {

		NONE(0),

		MOBILE(1),

		MOBILE_2G(2),

		MOBILE_3G(3),

		WIFI(4),

		MOBILE_4G(5);

		public static ChangeQuickRedirect changeQuickRedirect;
		/**
		 * Returns the int given to the constructor, e.g. WIFI gives 4 and MOBILE_4G gives 5.
		 */
		public int getValue() {
			return this.nativeInt;
		}

		final int nativeInt;

		private NetworkType(int ni) {
			this.nativeInt = ni;
		}

	}

	public enum CompressType {

		NONE(0),

		GZIP(1),

		DEFLATER(2);

		public static ChangeQuickRedirect changeQuickRedirect;
		final int nativeInt;
		private CompressType(int ni) {
			this.nativeInt = ni;
		}

	}

	public static void updateServerTime(String content) {
		if (PatchProxy.proxy(new Object[]{content}, null, quickRedirect, true, 72044).isSupported) {
			return;
		}
		// Null or empty content is ignored, leaving the stored times as they were.
		if (TextUtils.isEmpty(content)) {
			return;
		}

		// With a parser set, only its result counts: values of zero or below are discarded, and
		// the JSON fallback is not tried.
		if (timeParser != null) {
			long serverTime = timeParser.parseServerTime(content);
			if (serverTime > 0) {
				lastServerTime = serverTime;
				lastLocalTime = System.currentTimeMillis();
			}
			return;
		}

		// fall back to the "now" field of the "extra" object in the response
		try {
			// Invalid JSON, or a missing or non-object "extra", throws and is swallowed below.
			// Unlike the parser path, a "now" of 0 is accepted, while the -1 default for a missing
			// "now" is not.
			long now = ((JSONObject) new JSONObject(content).get("extra")).optLong("now", -1);
			if (now >= 0) {
				lastServerTime = now;
				lastLocalTime = System.currentTimeMillis();
			}
		} catch (Exception e) {
			// pass
		}
	}

	public static boolean isMobileNetwork(Context context) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 72035);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}

		// Starts false, so an exception anywhere in the try, such as a null context, returns
		// false.
		boolean isMobile = false;

		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
				isMobile = false;
			} else {
				int netType = activeNetInfo.getType();
				// Gives true only for the mobile connection type; every other type gives false.
				if (ConnectivityManager.TYPE_MOBILE == netType) {
					isMobile = true;
				} else {
					isMobile = false;
				}
			}
		} catch (Exception e) {
			// pass
		}
		return isMobile;
	}

	public static boolean isNetworkAvailable(Context context) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 72038);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}

		boolean isAvailable = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			// True only when an active network exists and reports isAvailable; a thrown exception
			// also gives false.
			if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
				isAvailable = false;
			} else {
				isAvailable = true;
			}
		} catch (Exception e) {
			isAvailable = false;
		}
		return isAvailable;
	}

	public static String buildQuery(Map<String, String> params, String charsetName) {

		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params, charsetName}, null, quickRedirect, true, 72050);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}

		// Pairs follow the key iteration order of the map, each name and value encoded with
		// charsetName, and a null value becomes empty. For example, {q: "a b", x: null} with UTF-8
		// gives "q=a+b&x=" or "x=&q=a+b".
		StringBuilder query = new StringBuilder();
		Set<String> paramNames = params.keySet();
		// An empty map returns "" rather than null.
		if (paramNames != null && paramNames.size() > 0) {
			String paramName = null;
			String paramValue = null;
			for (Iterator<String> nameIter = paramNames.iterator(); nameIter.hasNext(); ) {
				String rawName = nameIter.next();
				paramName = encodeValue(rawName, charsetName);
				paramValue = params.get(rawName);
				if (paramValue != null) {
					paramValue = encodeValue(paramValue, charsetName);
				} else {
					paramValue = "";
				}

				// The separator goes before every pair but the first, so the result has no leading
				// or trailing '&'.
				if (query.length() > 0) {
					query.append("&");
				}
				query.append(paramName).append("=").append(paramValue);
			}
		} else {
			return "";
		}
		return query.toString();
	}

	private static String encodeValue(String value, String charset) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value, charset}, null, quickRedirect, true, 72040);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}

		String result = null;
		try {
			// A null charset falls back to the name "ISO_8859_1", and the special name
			// "null_encoding" returns the text unencoded. Any other name goes to URLEncoder, which
			// turns spaces into '+' and other reserved characters into %XX escapes.
			if (charset == null) {
				result = URLEncoder.encode(value, "ISO_8859_1");
			} else {
				if (charset.equals("null_encoding")) {
					return value;
				} else {
					result = URLEncoder.encode(value, charset);
				}
			}
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name surfaces as an unchecked IllegalArgumentException, so
			// buildQuery needs no checked handling.
			throw new IllegalArgumentException(e);
		}
		return result;
	}

	/**
	 * Extracts a server timestamp from response text; updateServerTime keeps only positive
	 * results.
	 */
	public interface ServerTimeParser {

		long parseServerTime(String server);
	}
}
