/*
 * Base for route handlers: init stores the RouteContext, its URL string, that URL parsed once into
 * a Uri, and a UrlResolver; getResolvedUrl later runs the resolver on the stored string. Concrete
 * subclasses must supply attach from ContextAware.
 */
package com.bytedance.router.opener;

import android.net.Uri;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.router.RouteContext;
import com.bytedance.router.UrlResolver;

public abstract class AbstractRouteHandler implements ContextAware {

    public static ChangeQuickRedirect changeQuickRedirect;
    private RouteContext intent;
    private Uri uri;
    private String urlString;
    private UrlResolver resolver;

    public void init(RouteContext intent, UrlResolver resolver) {
        if (PatchProxy.proxy(new Object[]{intent, resolver}, this, changeQuickRedirect, false, 24873).isSupported) {
            return;
        }
        this.intent = intent;
        // The URL is copied out once here, so a later setUrl on the RouteContext does not change
        // urlString or uri.
        this.urlString = intent.getUrl();
        this.uri = Uri.parse(urlString);
        this.resolver = resolver;
    }

    public RouteContext getIntent() {
        return intent;
    }

    public String getResolvedUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24877);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Works on the URL captured in init, so init must run first or resolver is still null.
        return resolver.resolve(urlString);
    }


}
