package com.bytedance.router.rewrite;

import android.content.Context;

import com.bytedance.router.RouteContext;

/**
 * URL 重写
 */
public interface UrlRewriter {

    /**
     * 重写 url
     */
    boolean rewrite(Context context, RouteContext routeContext);

    /**
     * 按重写表替换 url
     */
    boolean rewrite(RouteContext uri);
}
