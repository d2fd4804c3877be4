/*
 * Routes a ShareRequest to a platform sharelet and relays the outcome to a ShareListener. share()
 * picks one of two factories by the request's getShareCount() value: 4 goes through
 * ExtShareletFactory to a WebSharelet, 2 or 3 goes through TypedShareletFactory to an
 * ActionSharelet, and any other value returns false. Both factories are built from a share context
 * for the activity and the static platform-to-creator map filled by initHandlers(). Each path
 * wraps the listener in a ShareCallback that reports start as a positive result, error as a
 * negative one and cancel as a cancel.
 */
package com.evsaria.android.module.baseshare.channel;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.share.core.ShareCallback;
import com.ss.android.share.core.factory.ExtShareletFactory;
import com.ss.android.share.core.factory.TypedShareletFactory;
import com.ss.android.share.core.factory.creator.QqCreator;
import com.ss.android.share.core.factory.creator.QzoneCreator;
import com.ss.android.share.core.factory.creator.ShareletCreator;
import com.ss.android.share.core.factory.creator.WeixinCreator;
import com.ss.android.share.core.factory.creator.WeixinMomentCreator;
import com.ss.android.share.core.sharelet.ActionSharelet;
import com.ss.android.share.core.sharelet.Platform;
import com.ss.android.share.core.sharelet.Sharelet;
import com.ss.android.share.core.sharelet.WebSharelet;
import com.evsaria.android.mi.baseshare.model.ShareRequest;
import com.evsaria.android.module.baseshare.task.ShareListener;

import java.util.HashMap;
import java.util.Map;

public class ShareDispatcher {
    /**
     * Checked by each PatchProxy.proxy call in this class; when the proxy result reports
     * isSupported, the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Static, so it is shared by every dispatcher instance; only initHandlers() fills it.
     */
    private static final Map<Platform, ShareletCreator<? extends Sharelet>> handlers = new HashMap<>();

    /**
     * Puts the four platform creators into the shared map and returns that same map. Repeated
     * calls replace the same four keys, so the map does not grow however often share() runs.
     */
    private static Map<Platform, ShareletCreator<? extends Sharelet>> initHandlers() {
        //初始化 Handler
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, redirect, true, 79439);
        if (result.isSupported) {
            return (Map) result.result;
        }
        handlers.put(Platform.WEIXIN, new WeixinCreator());
        handlers.put(Platform.WEIXIN_MOMENT, new WeixinMomentCreator());
        handlers.put(Platform.QQ, new QqCreator());
        handlers.put(Platform.QZONE, new QzoneCreator());
        return handlers;
    }

    /**
     * Returns false without sharing when the request or activity is null, when getShareCount() is
     * not 2, 3 or 4, or when the factory finds no sharelet for request.getItem(). Otherwise it
     * returns whatever the sharelet's share call returns. shareListener may be null; callbacks are
     * then dropped.
     */
    public boolean share(Activity activity, final ShareRequest request, final ShareListener shareListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, request, shareListener}, this, redirect, false, 79440);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (request == null || activity == null) {
            return false;
        }

        // Only the ActionSharelet path uses shareType; the web path never passes it on.
        int shareType = request.getMode();
        int contentType = request.getShareCount();

        // This test runs before the contentType test, so a count of 4 always takes the web path.
        // Example: a request whose getShareCount() is 4 gets buildDataItem(activity) and a
        // WebSharelet; one whose count is 3 gets buildShareParams(activity) and an ActionSharelet.
        if (request.getShareCount() == 4) {
            ExtShareletFactory factory = new ExtShareletFactory(BaseShareServiceImpl.createShareContext(activity), initHandlers());
            WebSharelet sharelet = factory.getTypedSharelet(request.getItem());
            // A null sharelet means the factory has no match for the request's platform, so
            // nothing is sent and the method returns false.
            if (sharelet == null) {
                return false;
            }
            return sharelet.share(request.buildDataItem(activity), new ShareCallback() {
                public static ChangeQuickRedirect redirect;

                // Left empty because the listener has already been told about success in
                // onStart().
                @Override
                public void onSuccess() {
                }

                // Reports a positive result as soon as the share starts rather than when it
                // completes; onResult(request, true) is the only success signal this path sends.
                @Override
                public void onStart() {
                    if (PatchProxy.proxy(new Object[0], this, redirect, false, 79433).isSupported) {
                        return;
                    }
                    if (shareListener != null) {
                        shareListener.onResult(request, true);
                    }
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, redirect, false, 79434).isSupported) {
                        return;
                    }
                    if (shareListener != null) {
                        shareListener.onCancel();
                    }
                }

                // Every error code and message collapses to onResult(request, false); neither
                // value is passed on.
                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMessage}, this, redirect, false, 79435).isSupported) {
                        return;
                    }
                    if (shareListener != null) {
                        shareListener.onResult(request, false);
                    }
                }
            });
        } else if (contentType == 2 || contentType == 3) {
            // Uses the same callback mapping as the web path, but the ActionSharelet also receives
            // the request mode and the params from buildShareParams(activity).
            TypedShareletFactory factory = new TypedShareletFactory(BaseShareServiceImpl.createShareContext(activity), initHandlers());
            ActionSharelet sharelet = factory.getTypedSharelet(request.getItem());
            if (sharelet == null) {
                return false;
            }
            return sharelet.share(shareType, request.buildShareParams(activity), new ShareCallback() {
                public static ChangeQuickRedirect redirect;

                @Override
                public void onSuccess() {
                }

                @Override
                public void onStart() {
                    if (PatchProxy.proxy(new Object[0], this, redirect, false, 79436).isSupported) {
                        return;
                    }
                    if (shareListener != null) {
                        shareListener.onResult(request, true);
                    }
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, redirect, false, 79437).isSupported) {
                        return;
                    }
                    if (shareListener != null) {
                        shareListener.onCancel();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMessage}, this, redirect, false, 79438).isSupported) {
                        return;
                    }
                    if (shareListener != null) {
                        shareListener.onResult(request, false);
                    }
                }
            });
        }
        // Reached only when getShareCount() matches neither branch.
        return false;
    }
}
