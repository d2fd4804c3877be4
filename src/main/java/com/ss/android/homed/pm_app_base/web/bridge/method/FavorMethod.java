/*
 * Turns a web favor or unfavor request into a report through WebRouter's user center component.
 * handleRequestAsync ignores messages without params, hands the params to toggleFavor when the
 * context is an Activity, and replies with sendSuccess unless toggleFavor returned false, when
 * sendFailure goes out instead. toggleFavor reports the new state and attaches a ProgressCallback
 * that, on success, opens the user center page after a favor or shows a cancel toast after an
 * unfavor.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.app.Activity;
import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_basemodel.status.ProgressCallback;
import com.ss.android.homed.pm_app_base.web.WebRouter;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

public class FavorMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect quickRedirect28;
    /**
     * Keys read from the params object; favor holds "1" to favor, and any other value means
     * unfavor.
     */
    private static String favorKey = "favor";
    private static String groupIdKey = "group_id";
    private static String feedTypeKey = "feed_type";
    private static String pageIdKey = "page_id";


    @Override
    public void handleRequestAsync(final h originMessage, JSONObject data) throws Exception {

        if (PatchProxy.proxy(new Object[]{originMessage, data}, this, quickRedirect28, false, 42532).isSupported) {
            return;
        }

        Context context = getContext2();

        // A null message or params ends the request with no reply at all.
        if (originMessage == null || originMessage.e == null) {
            return;
        }

        // A non-Activity context skips toggleFavor and still gets sendSuccess.
        if (context != null && context instanceof Activity) {
            if (!this.toggleFavor((Activity) context, originMessage.e, originMessage.c)) {
                this.sendFailure(originMessage.c);
                return;
            }
        }

        this.sendSuccess(originMessage.c);
    }

    private boolean toggleFavor(final Activity activity, JSONObject data, String callbackId) {

        if (PatchProxy.proxy(new Object[]{activity, data, callbackId}, this, quickRedirect28, false, 42533).isSupported) {
            return true;
        }

        // Null arguments count as success; only an exception inside the try below returns false.
        if (activity == null || data == null) {
            return true;
        }
        try {
            final String groupId = data.optString(groupIdKey);
            final String feedType = data.optString(feedTypeKey);
            String favor = data.optString(favorKey);
            final String pageId = data.optString(pageIdKey);
            // Only the exact string "1" counts as favoring; a missing key gives "" and therefore
            // means unfavor.
            final boolean favored = "1".equals(favor);

            ProgressCallback favorWriteBack = new ProgressCallback() {

                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void setLoading(boolean success) {
                    if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 42531).isSupported) {
                        return;
                    }

                    // A false argument does nothing here, and onRetry is empty.
                    if (success) {
                        if (favored) {
                            WebRouter.getInstance().startUserCenterPage(activity, groupId, feedType, pageId);
                        } else {
                            ToastUtils.show(activity, "已取消收藏");
                        }
                    }
                }

                @Override
                public void onRetry() {

                }
            };

            // report receives the new state, groupId, an empty string, feedType and -1. The
            // caller's reply depends only on this method returning true, not on setLoading.
            WebRouter.getInstance().buildUserCenterComponent(activity, favorWriteBack, null).report(favored, groupId, "", feedType, -1);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
