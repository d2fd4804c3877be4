/*
 * Wraps a routing Uri and, for non-web links or links flagged as encoded, percent-decodes it
 * repeatedly until it stops changing, then reparses the result; links starting with http are
 * otherwise kept as given. The constructor does all the work once and stores the original Uri, the
 * parsed Uri and a failure flag. The scheme, host, query and string accessors then read only the
 * parsed Uri and return null when it is absent, as after a null input or a failed decode, unless
 * the hotfix proxy supplies a result first.
 */
package com.ss.android.homed.pm_app_base.scheme;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.crash.d_2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;
import com.evsaria.android.utils.common.UrlUtils2;

import java.net.URLDecoder;

/**
 * 路由uri参数信息
 */
public class SchemeParams implements UriHandler {

    /**
     * Hotfix hook checked by PatchProxy.proxy at the top of each patched method; when the proxy
     * reports isSupported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 已经处理后的的uri
     */
    private Uri parsedUri;
    /**
     * 原始uri
     */
    private Uri originalUri;
    /**
     * 是否无法处理的uri,true=无法处理的uri
     */
    private boolean parseFailed;

    public SchemeParams(Uri uri, boolean encoded) {
        // A null uri leaves every field at its default: both Uris null and parseFailed false.
        if (uri == null) {
            return;
        }
        originalUri = uri;
        String path = uri.toString().toLowerCase();
        boolean webUri = path.startsWith("http") || path.startsWith("https");
        // Web links are decoded only when the caller passes encoded as true; any other link is
        // decoded every time.
        if (!webUri || encoded) {
            boolean valid = true;
            String decodedUrl = uri.toString();
            // decode repeatedly until the url no longer changes
            while (true) {
                String tempUrl;
                try {
                    // A % not followed by two hex digits becomes %25 so URLDecoder does not throw
                    // on it, e.g. 50%off becomes 50%25off and decodes back to 50%off.
                    String encodedUrl = decodedUrl.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    // Plus signs become %2B so URLDecoder keeps them as literal plus signs instead
                    // of turning them into spaces.
                    encodedUrl = encodedUrl.replaceAll("\\+", "%2B");
                    tempUrl = URLDecoder.decode(encodedUrl, "UTF-8");
                } catch (Throwable e) {
                    // Any decode error is reported to the crash reporter and stops the loop,
                    // marking the link as failed.
                    valid = false;
                    d_2.a().a(e, "SchemeParams");
                    e.printStackTrace();
                    break;
                }
                // The loop ends once a pass changes nothing, e.g. a%252Fb gives a%2Fb, then a/b,
                // then a/b again.
                if (TextUtils.equals(decodedUrl, tempUrl)) {
                    break;
                }
                decodedUrl = tempUrl;
            }
            if (valid) {
                // A null result from reparsing the decoded string also counts as failure.
                parsedUri = UrlUtils2.parseUri(decodedUrl);
                if (parsedUri == null) {
                    valid = false;
                }
            }
            parseFailed = !valid;
        } else {
            parsedUri = uri;
            parseFailed = false;
        }
    }

    public Uri getParsedUri() {
        return parsedUri;
    }

    public Uri getOriginalUri() {
        return originalUri;
    }

    public String getScheme() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41482);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (parsedUri == null) {
            return null;
        }
        return parsedUri.getScheme();
    }

    public String getHost() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41480);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (parsedUri == null) {
            return null;
        }
        return parsedUri.getHost();
    }

    @Override
    public String transformUrl(String param) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 41478);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (parsedUri == null || TextUtils.isEmpty(param)) {
            return null;
        }
        return parsedUri.getQueryParameter(param);
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41481);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (parsedUri == null) {
            return null;
        }
        return parsedUri.toString();
    }

    @Override
    public boolean isValid() {
        return parseFailed;
    }
}
