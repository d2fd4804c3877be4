// Stand-in for the ad web view SDK's jump control (outside code): decides from the redirect settings whether a page may open a scheme url (black list swallows, white list passes, otherwise only right after a user tap).
package com.ss.android.adwebview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ss.android.adwebview.base.AdWebViewServices;
import com.ss.android.adwebview.base.api.RedirectSettings;
import com.ss.android.adwebview.base.helper.TouchTracker;

import java.util.List;

public class UserInfoEnterClickAdvice {

    /** Whether url is on the black list and must be swallowed without opening. */
    public static boolean isInterceptable(String url) {
        return matches(url, AdWebViewServices.getClientProvider().getBlacklist());
    }

    /** Whether the scheme url may be opened now; shows the settings' message when it may not. */
    public static boolean handleScheme(Context context, TouchTracker touchTracker, String url, String scheme) {
        RedirectSettings settings = AdWebViewServices.getClientProvider();
        if (!settings.isRedirectAllowed() || matches(url, settings.getWhitelist())) {
            return true;
        }
        long lastClick = touchTracker != null ? touchTracker.getLastClickTime() : 0;
        if (lastClick > 0 && System.currentTimeMillis() - lastClick <= settings.getDelay()) {
            return true;
        }
        String message = settings.getUnsupportedMessage();
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    private static boolean matches(String url, List<String> prefixes) {
        if (TextUtils.isEmpty(url) || prefixes == null) {
            return false;
        }
        for (String prefix : prefixes) {
            if (!TextUtils.isEmpty(prefix) && url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
