/*
 * Replaces a route's URL by exact lookup in a map keyed by URLs without their query.
 * rewrite(RouteContext) reads the original URL and strips its query. If the map holds a non-empty
 * entry for that key, the entry becomes the route's URL and the method returns true; every other
 * path returns false and leaves the route unchanged. The Context overload logs the original and
 * current URLs and returns false.
 */
package com.bytedance.router.rewrite;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.router.RouteContext;
import com.bytedance.router.util.LogUtil;
import com.bytedance.router.util.UriUtils;

import java.util.Map;

/*
 * Url 重写管理类
 */
public class RewriteManager implements UrlRewriter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Map<String, String> rewriteMap;
    private Object lock = new Object();

    @Override
    public boolean rewrite(Context activity, RouteContext routeContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, routeContext}, this, changeQuickRedirect, false, 24861);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        LogUtil.debug("RewriteManager#RouteIntent-originUrl: " + routeContext.getOriginUrl());
        LogUtil.debug("RewriteManager#RouteIntent-outputUrl: " + routeContext.getUrl());
        new RouteContext.Builder(routeContext.getUrl()).build();
        return false;
    }

    @Override
    public boolean rewrite(RouteContext routeContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{routeContext}, this, changeQuickRedirect, false, 24864);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 首先判断 url 是否有效
        String url = routeContext.getOriginUrl();
        // The lookup starts from getOriginUrl rather than getUrl; an empty original URL ends with
        // false.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // 仅使用不带 query params 的 url 去匹配
        String urlNoQuery = UriUtils.getUrlWithoutQuery(url);
        if (TextUtils.isEmpty(urlNoQuery)) {
            return false;
        }

        if (rewriteMap != null && rewriteMap.size() != 0) {
            // 命中重写则使用重写 url
            String rewriteUrl = rewriteMap.get(urlNoQuery);
            if (!TextUtils.isEmpty(rewriteUrl)) {
                // The replacement is stored as it is, without the original query, so "?id=7" is
                // lost unless the mapped URL carries it.
                routeContext.setUrl(rewriteUrl);
                return true;
            }
        }
        return false;
    }

}
