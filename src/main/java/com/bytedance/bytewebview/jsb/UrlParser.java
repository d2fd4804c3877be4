/*
 * Splits an http URL into a base of scheme, host and any explicit port ending in '/', and a path
 * followed by its query. Construct with the URL, call parseUrl, then read getBaseUrl and getPath;
 * both stay null if parseUrl is not called, UrlUtils.isHttpUrl rejects the URL, or new URL throws.
 */
package com.bytedance.bytewebview.jsb;

import com.bytedance.bytewebview.log.Logger2;
import com.bytedance.bytewebview.util.UrlUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.net.URL;

public class UrlParser {
	public static ChangeQuickRedirect changeQuickRedirect;
	private String baseUrl;
	private String path;
	private String url;

	public UrlParser(String url) {
		this.url = url;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getPath() {
		return path;
	}

	public UrlParser parseUrl() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6079);
		if (result.isSupported) {
			return (UrlParser) result.result;
		}
		if (!UrlUtils.isHttpUrl(url)) {
			return this;
		}
		try {
			URL urlObject = new URL(url);
			String protocol = urlObject.getProtocol();
			String host = urlObject.getHost();
			int port = urlObject.getPort();

			StringBuilder builder = new StringBuilder();
			if (host != null) {
				if (protocol != null) {
					builder.append(protocol);
					builder.append("://");
				}
				builder.append(host);
				if (port > 0) {
					builder.append(':');
					builder.append(port);
				}
				builder.append("/"); // finish base with '/'
			}
			this.baseUrl = builder.toString();

			path = urlObject.getPath() + (urlObject.getQuery() == null ? "" : "?" + urlObject.getQuery());
		} catch (Throwable e) {
			Logger2.errorWithThrowable("ParserUrl", "", e);
		}
		return this;
	}
}
