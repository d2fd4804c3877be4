/*
 * Builds the Intent for a Flutter route link and holds the shared interceptor. The page route is
 * the link's "route" query when it has one, otherwise the link's path, and the dill path is looked
 * up from the link's host.
 */
package com.obrelia.flutterplugin.dynamic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.flutter.dynamicart.DynamicArt;
import com.bytedance.flutter.vessel.route.FlutterRouteIntentBuilder;
import com.obrelia.flutterplugin.SSFlutterActivity;

import java.io.Serializable;

/**
 * Opens routes of the built-in Flutter package ("local-flutter..."/"default-flutter..." links): the
 * link's "route" query (or its path) in SSFlutterActivity, with the package's dill path when one is
 * installed under the link's host.
 */
public class DynamicRouter {
    public interface Interceptor {
        void interceptIntent(Intent intent, Context context, String templateId, String route, Serializable params);
    }

    private static Interceptor sInterceptor = new Interceptor() {
        @Override
        public void interceptIntent(Intent intent, Context context, String templateId, String route, Serializable params) {
            // An existing "viewToken" extra is kept; only a missing one is filled with templateId.
            if (!intent.hasExtra("viewToken")) {
                intent.putExtra("viewToken", templateId);
            }
        }
    };

    public static Interceptor getInterceptor() {
        return sInterceptor;
    }

    public static Intent createIntent(Context context, String route, Serializable params) {
        Uri uri = Uri.parse(route);
        String pageRoute = uri.isHierarchical() ? uri.getQueryParameter("route") : null;
        if (pageRoute == null) {
            pageRoute = uri.getPath();
        }
        return new FlutterRouteIntentBuilder(context, SSFlutterActivity.class)
                .setDynamicDillPath(DynamicArt.getPackagePath(uri.getHost()))
                .setRoute(pageRoute)
                .setParams(params)
                .build();
    }
}
