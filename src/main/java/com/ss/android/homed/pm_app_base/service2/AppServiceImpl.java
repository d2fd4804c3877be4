package com.ss.android.homed.pm_app_base.service2;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.article.ArticleService;
import com.ss.android.homed.comment.CommentService;
import com.ss.android.homed.pi_essay.EssayService;
import com.ss.android.homed.im.IIMService;
import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback;
import com.ss.android.homed.message.MessageCallback;
import com.ss.android.homed.message.MessageCountListener;
import com.ss.android.homed.message.MessageNavigator;
import com.ss.android.homed.pi_actions.IActionsService;
import com.ss.android.homed.pi_basemodel.IAccount;
import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.comment.CommentManager;
import com.ss.android.homed.pi_basemodel.callback2.IndexCallback;
import com.ss.android.homed.pi_basemodel.jsbridge.JsCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;
import com.ss.android.homed.pi_usercenter.ILoginCallback;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.player.PlayerService;
import com.ss.android.homed.pm_app_base.MainTabActivity;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.web.WebRouter;
import com.ss.android.homed.shell.applog.LogServiceProxy;

import org.json.JSONObject;

/**
 * Bridges MessageNavigator calls onto services from ServiceLocator; most methods do nothing, or
 * return null or false, when the target service is absent.
 */
public class AppServiceImpl implements MessageNavigator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One shared callback instance, so the same object is added and removed with the IM service,
     * and each count goes to whichever listener is current.
     */
    private IndexCallback unReadCountCallback = new IndexCallback() { // from class: com.ss.android.homed.pm_app_base.service2.AppServiceImpl.1
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.ss.android.homed.pi_basemodel.callback2.IndexCallback
        public void onIndex(int count) {
            // Every method first asks PatchProxy; when it reports isSupported, the patched result
            // replaces the body entirely.
            if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 40924).isSupported) {
                return;
            }
            // The listener is read at call time, so counts arriving before addDelegate or after it
            // is cleared are dropped.
            if (AppServiceImpl.this.listener != null) {
                AppServiceImpl.this.listener.onCountChanged(count);
            }
        }
    };
    /**
     * Holds a single listener; a later addDelegate replaces the earlier one.
     */
    public MessageCountListener listener = null;

    @Override
    public Fragment getFragment() {
        // No fragment is provided; callers must handle null.
        return null;
    }

    @Override
    public void openUrl(Context context, String url, ILogParams iLogParams) {
        ArticleService articleService;
        // Silently does nothing when the stat service is unavailable.
        if (PatchProxy.proxy(new Object[]{context, url, iLogParams}, this, changeQuickRedirect, false, 40933).isSupported || (articleService = ServiceLocator.getStatService()) == null) {
            return;
        }
        articleService.openArticle(context, url, iLogParams);
    }

    @Override
    public void openUrlAsync(Context context, String url, ILogParams iLogParams, ResultListener2 resultListener2) {
        IUserCenterService service;
        if (PatchProxy.proxy(new Object[]{context, url, iLogParams, resultListener2}, this, changeQuickRedirect, false, 40928).isSupported || (service = ServiceLocator.getUserCenterService()) == null) {
            return;
        }
        service.openPageWithLogAndCallback(context, url, iLogParams, resultListener2);
    }

    @Override
    public void openWithParams(Context context, IParams iParams, ILogParams iLogParams) {
        CommentService commentService;
        if (PatchProxy.proxy(new Object[]{context, iParams, iLogParams}, this, changeQuickRedirect, false, 40937).isSupported || (commentService = ServiceLocator.getCommentService()) == null) {
            return;
        }
        commentService.openComment(context, iParams, iLogParams);
    }

    @Override
    public void openTarget(Context context, String title, String url, JsCallback jsCallback) {
        if (PatchProxy.proxy(new Object[]{context, title, url, jsCallback}, this, changeQuickRedirect, false, 40926).isSupported) {
            return;
        }
        // Goes straight to WebRouter with no service lookup, so there is no absent-service
        // fallback here.
        WebRouter.getInstance().openWebPageWithCallback(context, title, url, jsCallback);
    }

    @Override
    public void addDelegate(MessageCountListener messageCountListener) {
        IIMService iIMService;
        if (PatchProxy.proxy(new Object[]{messageCountListener}, this, changeQuickRedirect, false, 40939).isSupported) {
            return;
        }
        // The listener is stored before the IM lookup, so it is kept even when the IM service is
        // missing and no callback gets registered.
        this.listener = messageCountListener;
        if ((iIMService = ServiceLocator.getIMService()) == null) {
            return;
        }
        iIMService.addUnReadCountCallback(this.unReadCountCallback);
    }

    @Override
    public void removeDelegate(MessageCountListener messageCountListener) {
        IIMService iIMService;
        if (PatchProxy.proxy(new Object[]{messageCountListener}, this, changeQuickRedirect, false, 40930).isSupported) {
            return;
        }
        // This stores the passed listener rather than clearing it, so onIndex can still reach it
        // if the callback was not removed.
        this.listener = messageCountListener;
        if ((iIMService = ServiceLocator.getIMService()) == null) {
            return;
        }
        // Removal uses the same unReadCountCallback instance that addDelegate registered.
        iIMService.removeUnReadCountCallback(this.unReadCountCallback);
    }

    @Override
    public void reportImpression(String event, JSONObject jSONObject, ImpressionCallback impressionCallback) {
        if (PatchProxy.proxy(new Object[]{event, jSONObject, impressionCallback}, this, changeQuickRedirect, false, 40938).isSupported) {
            return;
        }
        // Forwards the event name, payload and callback unchanged to the log service.
        LogServiceProxy.get().onEventV3(event, jSONObject, impressionCallback);
    }

    @Override
    public void openUrlWithCallback(Context context, String url, ILogParams iLogParams, ResultListener2 resultListener2) {
        if (PatchProxy.proxy(new Object[]{context, url, iLogParams, resultListener2}, this, changeQuickRedirect, false, 40942).isSupported) {
            return;
        }
        // Unlike the other methods, this one looks up the service after the patch check instead of
        // inside the same condition; the effect is the same.
        EssayService mediaService = ServiceLocator.getMediaService();
        if (mediaService != null) {
            mediaService.openEssayByUrl(context, url, iLogParams, resultListener2);
        }
    }

    @Override
    public CommentManager getUserInfo(Context context) {
        CommentService commentService;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40941);
        if (proxy.isSupported) {
            // The patched result is cast directly and may itself be null.
            return (CommentManager) proxy.result;
        }
        if ((commentService = ServiceLocator.getCommentService()) == null) {
            return null;
        }
        return commentService.getCommentHelper(context);
    }

    @Override
    public boolean isEnabled() {
        IUserCenterService iUserCenterService;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40943);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if ((iUserCenterService = ServiceLocator.getUserCenterService()) == null) {
            // Reports false when no user center service is present, the same as logged out.
            return false;
        }
        return iUserCenterService.isLoggedIn();
    }

    @Override
    public String getTag() {
        IAccount account;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40946);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        IUserCenterService iUserCenterService = ServiceLocator.getUserCenterService();
        // Null when either the service or the account is missing.
        if (iUserCenterService == null || (account = iUserCenterService.getAccount()) == null) {
            return null;
        }
        return account.getNickname();
    }

    @Override
    public void openPage(Context context, ILogParams iLogParams, final MessageCallback messageCallback) {
        IUserCenterService iUserCenterService;
        if (PatchProxy.proxy(new Object[]{context, iLogParams, messageCallback}, this, changeQuickRedirect, false, 40925).isSupported || (iUserCenterService = ServiceLocator.getUserCenterService()) == null) {
            return;
        }
        // Each login outcome maps to a different MessageCallback action: success refreshes, logout
        // releases, failure clears.
        iUserCenterService.loginWithCallback(context, iLogParams, new ILoginCallback() { // from class: com.ss.android.homed.pm_app_base.service2.AppServiceImpl.2
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.ss.android.homed.pi_usercenter.ILoginCallback
            public void onLoginSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40921).isSupported) {
                    return;
                }
                // The captured callback may be null, so every branch checks it before use.
                MessageCallback messageCallback2 = messageCallback;
                if (messageCallback2 != null) {
                    messageCallback2.refresh();
                }
            }

            @Override // com.ss.android.homed.pi_usercenter.ILoginCallback
            public void onLogout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40922).isSupported) {
                    return;
                }
                MessageCallback messageCallback2 = messageCallback;
                if (messageCallback2 != null) {
                    messageCallback2.release();
                }
            }

            @Override // com.ss.android.homed.pi_usercenter.ILoginCallback
            public void onLoginFailed(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 40923).isSupported) {
                    return;
                }
                MessageCallback messageCallback2 = messageCallback;
                if (messageCallback2 != null) {
                    messageCallback2.clear();
                }
            }
        });
    }

    @Override
    public void clearCache(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40927).isSupported) {
            return;
        }
        // Launches the home tab with null extras instead of clearing any stored data.
        MainTabActivity.launchHomeTab(context, null);
    }

    @Override
    public void openTargetWithLog(Context context, String url, String title, ILogParams iLogParams, ResultListener2 resultListener2) {
        PlayerService routeService;
        if (PatchProxy.proxy(new Object[]{context, url, title, iLogParams, resultListener2}, this, changeQuickRedirect, false, 40945).isSupported || (routeService = ServiceLocator.getRouteService()) == null) {
            return;
        }
        routeService.openPlayer(context, url, title, iLogParams, resultListener2);
    }

    @Override
    public UriHandler parseUri(Context context, Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 40940);
        // Falls through to SchemeEntry whenever no patch handles the call.
        return proxy.isSupported ? (UriHandler) proxy.result : SchemeEntry.open(context, uri);
    }

    @Override
    public void setValue(String scene, String btnName) {
        IActionsService actionsService;
        if (PatchProxy.proxy(new Object[]{scene, btnName}, this, changeQuickRedirect, false, 40936).isSupported || (actionsService = ServiceLocator.getActionsService()) == null) {
            return;
        }
        // Both strings are passed through in order as the push guide scene action arguments.
        actionsService.sendPushOpenGuideSceneAction(scene, btnName);
    }

    @Override
    public void openLink(Context context, String groupId, String from, String pageType) {
        IActionsService actionsService;
        if (PatchProxy.proxy(new Object[]{context, groupId, from, pageType}, this, changeQuickRedirect, false, 40934).isSupported || (actionsService = ServiceLocator.getActionsService()) == null) {
            return;
        }
        // Arguments are passed in order to followAuthor; openLinkAsync differs only in calling
        // unFollowAuthor.
        actionsService.followAuthor(context, groupId, from, pageType);
    }

    @Override
    public void openLinkAsync(Context context, String groupId, String from, String pageType) {
        IActionsService actionsService;
        if (PatchProxy.proxy(new Object[]{context, groupId, from, pageType}, this, changeQuickRedirect, false, 40935).isSupported || (actionsService = ServiceLocator.getActionsService()) == null) {
            return;
        }
        actionsService.unFollowAuthor(context, groupId, from, pageType);
    }
}
