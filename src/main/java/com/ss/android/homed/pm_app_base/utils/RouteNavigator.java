/*
 * Opens an in-app route chosen by a tag name, then forwards the JSON params as route parameters.
 * navigate maps each known tag to a route URL. The main-tab tags share one route and pass the tag
 * along as the tab to select. fillRouteParams then copies the JSON values, and the route is opened
 * last. Each method first calls PatchProxy with changeQuickRedirect and returns early when that
 * result is supported.
 */
package com.ss.android.homed.pm_app_base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.router.Route;
import com.bytedance.router.RouteBuilder;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 路由跳转工具
 */
public class RouteNavigator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void navigate(Context context, String tagName, JSONObject params) {
        if (PatchProxy.proxy(new Object[]{context, tagName, params}, null, changeQuickRedirect, true, 42066).isSupported) {
            return;
        }
        // The route starts with an empty URL, and each branch below sets the real one before
        // params are added.
        Route routeBuilder = RouteBuilder.buildRoute(context, "");
        if (TextUtils.equals(tagName, "webview")) {
            routeBuilder.withUrl("//browser");
        } else if (TextUtils.equals(tagName, "answerList")) {
            routeBuilder.withUrl("//answerList");
        } else if (TextUtils.equals(tagName, "home") || TextUtils.equals(tagName, "amway")
                || TextUtils.equals(tagName, "orderList") || TextUtils.equals(tagName, "cartlist")
                || TextUtils.equals(tagName, "mine")) {
            routeBuilder.withUrl("//main");
            routeBuilder.withParam("selectTabName", tagName);
        } else if (TextUtils.equals(tagName, "productItem")) {
            routeBuilder.withUrl("//detail");
        } else if (TextUtils.equals(tagName, "videoPlay")) {
            routeBuilder.withUrl("//player");
        } else if (TextUtils.equals(tagName, "videoDetail")) {
            // videoPlay and videoDetail both open the same player route, so they differ only by
            // the params the caller passes.
            routeBuilder.withUrl("//player");
        } else if (TextUtils.equals(tagName, "imageDetail")) {
            routeBuilder.withUrl("//gallery");
        } else if (TextUtils.equals(tagName, "tagList")) {
            routeBuilder.withUrl("//tagFeed");
        } else if (TextUtils.equals(tagName, "userHome")) {
            routeBuilder.withUrl("//otherInfo");
        } else if (TextUtils.equals(tagName, "commentAll")) {
            routeBuilder.withUrl("//articleComment");
        } else if (TextUtils.equals(tagName, "commentReply")) {
            routeBuilder.withUrl("//secondaryComment");
        } else {
            // An unknown or null tag opens nothing, and params are ignored.
            return;
        }
        fillRouteParams(routeBuilder, params);
        routeBuilder.open();
    }

    /**
     * A null route or null params adds nothing, so navigate still opens the route with no extra
     * values.
     */
    private static void fillRouteParams(Route routeBuilder, JSONObject params) {
        if (PatchProxy.proxy(new Object[]{routeBuilder, params}, null, changeQuickRedirect, true, 42065).isSupported) {
            return;
        }
        if (routeBuilder == null || params == null) {
            return;
        }
        // Only String, Integer, Boolean, Long, Float and Double values are copied. Nested
        // JSONObject and JSONArray values, JSONObject.NULL and any other type are skipped without
        // error.
        Iterator<String> iterator = params.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = params.opt(key);
            if (value instanceof String) {
                routeBuilder.withParam(key, (String) value);
            } else if (value instanceof Integer) {
                routeBuilder.withParam(key, (Integer) value);
            } else if (value instanceof Boolean) {
                routeBuilder.withParam(key, (Boolean) value);
            } else if (value instanceof Long) {
                routeBuilder.withParam(key, (Long) value);
            } else if (value instanceof Float) {
                routeBuilder.withParam(key, (Float) value);
            } else if (value instanceof Double) {
                routeBuilder.withParam(key, (Double) value);
            }
        }
    }
}
