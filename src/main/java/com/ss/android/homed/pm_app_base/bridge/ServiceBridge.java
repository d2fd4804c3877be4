/*
 * Implements IUserCenterService as a thin adapter: nearly every method obtains a feature service
 * or helper, through ServiceLocator, a static helper or a settings object, and forwards its
 * arguments, doing nothing or returning null when the lookup yields null. Each method that begins
 * with PatchProxy.proxy passes its arguments and a per-method numeric id, and when the result
 * reports isSupported that result replaces the normal body. Four services given to the constructor
 * sit in final fields, and three getters return them. The only mutable state is two listener
 * lists. The add and remove listener methods create and clear these lists and register one fan-out
 * callback with the message center or IM service. That callback copies the list before it notifies
 * each entry.
 */
package com.ss.android.homed.pm_app_base.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.flutter_api.IFlutterDepend;
import com.ss.android.homed.action.ContextActionService;
import com.ss.android.homed.f.ADService;
import com.ss.android.homed.article.ArticleService;
import com.ss.android.homed.chooser.ChooserListener;
import com.ss.android.homed.tracking.impression.ChooserService;
import com.ss.android.homed.circle.CircleService;
import com.ss.android.homed.comment.CommentService;
import com.ss.android.homed.depend.core.DependManager;
import com.ss.android.homed.pi_douyin.DouyinService;
import com.ss.android.homed.pi_essay.EssayService;
import com.ss.android.homed.favorite.FavoriteService;
import com.ss.android.homed.pi_feed.FeedService;
import com.ss.android.homed.pi_gallery.GalleryService;
import com.ss.android.homed.pi_guide.GuideService;
import com.ss.android.homed.housecase.HouseCaseService;
import com.ss.android.homed.im.IIMService;
import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback;
import com.ss.android.homed.live.LiveService;
import com.ss.android.homed.message.MessageCenterService;
import com.ss.android.homed.pi_actions.IActionsService;
import com.ss.android.homed.pi_basemodel.IChooserModel;
import com.ss.android.homed.pi_basemodel.IFeedImage;
import com.ss.android.homed.pi_basemodel.IImage;
import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.ad.ADLogReporter;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.advisoryinfo.IAdvisoryInfoHelper;
import com.ss.android.homed.pi_basemodel.annualaward.AnnualAwardSource;
import com.ss.android.homed.pi_basemodel.axbPhone.IAXBPhoneHelper;
import com.ss.android.homed.pi_basemodel.callback2.IndexCallback;
import com.ss.android.homed.pi_basemodel.callback2.RangeCallback;
import com.ss.android.homed.pi_basemodel.collection.ItemCollection;
import com.ss.android.homed.pi_basemodel.comment.CommentManager;
import com.ss.android.homed.pi_basemodel.f.LogBuilder;
import com.ss.android.homed.pi_basemodel.guide.GuideController;
import com.ss.android.homed.pi_basemodel.guide.GuideFilter;
import com.ss.android.homed.pi_basemodel.guide.GuideHandler;
import com.ss.android.homed.pi_basemodel.input.InputPanel;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.logging.LogReporter;
import com.ss.android.homed.pi_basemodel.logging.ShareInfo2;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_basemodel.player.PlayerEngine;
import com.ss.android.homed.pi_basemodel.player.PlayerHolder;
import com.ss.android.homed.pi_basemodel.publish.PublishCallback;
import com.ss.android.homed.pi_basemodel.publish.PublishItem;
import com.ss.android.homed.pi_basemodel.publish.PublishResultListener;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;
import com.ss.android.homed.pi_basemodel.upload.UploadInfo;
import com.ss.android.homed.pi_basemodel.upload.UploadInfoList;
import com.ss.android.homed.pi_basemodel.upload.UploadListener;
import com.ss.android.homed.pi_basemodel.ag.StringResolver;
import com.ss.android.homed.pi_basemodel.watermark.WaterMarkFetcher;
import com.ss.android.homed.pi_basemodel.jsbridge.JsCallback;
import com.ss.android.homed.pi_usercenter.IChooserCallback;
import com.ss.android.homed.pi_usercenter.IDateCallback;
import com.ss.android.homed.pi_usercenter.IPictureChooserListener;
import com.ss.android.homed.pi_usercenter.ITabCallback;
import com.ss.android.homed.pi_usercenter.IUserCenterCallback;
import com.ss.android.homed.pi_usercenter.IUserCenterService;
import com.ss.android.homed.player.PlayerService;
import com.ss.android.homed.pm_app_base.ad.adSettings.PrivacyADSettings;
import com.ss.android.homed.pm_app_base.advisoryinfobutton.AdvisoryInfoHelper;
import com.ss.android.homed.pm_app_base.axbphone.AXBPhoneHelper;
import com.ss.android.homed.pm_app_base.picture.PictureChooserHelper;
import com.ss.android.homed.pm_app_base.share.ShareHelper;
import com.ss.android.homed.pm_app_base.fullversion.FullVersionProxy;
import com.ss.android.homed.pm_app_base.guide.GuidePresenter;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.settings.annualawardlottie.AnnualAwardLottieSettings;
import com.ss.android.homed.pm_app_base.tip.TipWindowFactory;
import com.ss.android.homed.pm_app_base.url.UrlConfigSettings;
import com.ss.android.homed.pm_app_base.watermark.WaterMarkSceneSettings;
import com.ss.android.homed.pm_app_base.web.WebRouter;
import com.ss.android.homed.publish.PublishService;
import com.ss.android.homed.qq.QQService;
import com.ss.android.homed.shell.applog.LogServiceProxy;
import com.ss.android.homed.shell.appstate.HomeAppContext;
import com.ss.android.homed.toutiao.TTService;
import com.ss.android.homed.uploader.UploaderService;
import com.ss.android.homed.wechat.WXService;
import com.ss.android.share.watermark.WatermarkFetcher;
import com.evsaria.android.utils.common.AppContext2;
import com.evsaria.android.utils.common.ImageUrlUtil.ImageSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Apart from the constructor's four services and the two listener lists, the class keeps nothing
 * between calls; every forwarding method repeats its ServiceLocator lookup on each invocation
 * rather than holding the service.
 */
public class ServiceBridge implements IUserCenterService {
    /**
     * Static redirect target handed to every PatchProxy.proxy call in this class, together with
     * the method's own numeric id and its boxed arguments.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned from the constructor's first argument and returned unchanged by getAppInfo.
     */
    private final WXService userService;
    /**
     * Assigned from the constructor's third argument, not its second, and returned unchanged by
     * getAdService.
     */
    private final QQService adService;
    /**
     * Assigned from the constructor's second argument.
     */
    private final TTService hostService;
    /**
     * Assigned from the constructor's fourth argument and returned unchanged by getLogManager.
     */
    private final DouyinService statService;
    /**
     * Date callbacks. Null until the first addDateListener and set back to null when
     * removeDateListener empties it. The field is replaced under this bridge's monitor, and its
     * contents are guarded by locking the list object itself, the same lock onRange takes when
     * copying.
     */
    public ArrayList<IDateCallback> dataListeners;
    /**
     * Tab callbacks, managed exactly like dataListeners but by addTabListener and
     * removeTabListener. Null means no callback is registered and unReadCountListener returns at
     * once.
     */
    public ArrayList<ITabCallback> unReadCountListeners;
    /**
     * Single bridge registered with the message center service. It forwards each (from, to, size) range
     * event to every IDateCallback as onDateSelected, in registration order.
     */
    private final RangeCallback dataListener = new RangeCallback() { // from class: com.ss.android.homed.pm_app_base.bridge.ServiceBridge.1
        public static ChangeQuickRedirect patchRedirect;

        @Override // com.ss.android.homed.pi_basemodel.callback2.RangeCallback
        public void onRange(int from, int to, int size) {
            ArrayList<IDateCallback> arrayList;
            // Returns early when PatchProxy handled the event or when no list exists, which is the
            // state after the last date callback was removed.
            if (PatchProxy.proxy(new Object[]{new Integer(from), new Integer(to), new Integer(size)}, this, patchRedirect, false, 41971).isSupported || (arrayList = ServiceBridge.this.dataListeners) == null) {
                return;
            }
            // The copy is taken under the list's lock and delivery runs outside it. A callback
            // that adds or removes date listeners during delivery therefore cannot break this
            // loop, and a callback removed mid-delivery still receives the current event.
            ArrayList<IDateCallback> snapshot;
            synchronized (arrayList) {
                snapshot = new ArrayList<>(arrayList);
            }
            Iterator<IDateCallback> it = snapshot.iterator();
            while (it.hasNext()) {
                // Values pass through unchanged and in order: a range event (3, 7, 12) becomes
                // onDateSelected(3, 7, 12) on every copied callback.
                it.next().onDateSelected(from, to, size);
            }
        }
    };
    /**
     * Single bridge registered with the IM service by addTabListener. Each index it receives is
     * forwarded to every ITabCallback's onTabSelected, using the same copy-then-deliver scheme as
     * dataListener.
     */
    private final IndexCallback unReadCountListener = new IndexCallback() { // from class: com.ss.android.homed.pm_app_base.bridge.ServiceBridge.2
        public static ChangeQuickRedirect patchRedirect;

        @Override // com.ss.android.homed.pi_basemodel.callback2.IndexCallback
        public void onIndex(int index) {
            ArrayList<ITabCallback> arrayList;
            // Returns early after a PatchProxy redirect or when unReadCountListeners is null, so
            // no tab callback is called once the last one is removed.
            if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, patchRedirect, false, 41972).isSupported || (arrayList = ServiceBridge.this.unReadCountListeners) == null) {
                return;
            }
            // The snapshot is taken under the list's own lock, the lock addTabListener and
            // removeTabListener hold while they change the contents.
            ArrayList<ITabCallback> snapshot;
            synchronized (arrayList) {
                snapshot = new ArrayList<>(arrayList);
            }
            Iterator<ITabCallback> it = snapshot.iterator();
            while (it.hasNext()) {
                // With callbacks A then B and index 2, A.onTabSelected(2) runs before
                // B.onTabSelected(2). An exception thrown by A ends the loop, so B is not called
                // for that index.
                it.next().onTabSelected(index);
            }
        }
    };

    /**
     * No PatchProxy check and no null checks: each argument is stored as given. The second
     * argument goes to hostService and the third to adService, so argument order and field order
     * differ.
     */
    public ServiceBridge(WXService wXService, TTService tTService, QQService qQService, DouyinService douyinService) {
        this.userService = wXService;
        this.adService = qQService;
        this.hostService = tTService;
        this.statService = douyinService;
    }

    /**
     * Returns the field directly with no PatchProxy step, so it cannot be redirected, and it
     * yields null if the constructor received null.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public WXService getAppInfo() {
        return this.userService;
    }

    /**
     * Same direct read as getAppInfo, returning the value that came in as the constructor's third
     * argument.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public QQService getAdService() {
        return this.adService;
    }

    /**
     * Same direct read, returning the constructor's fourth argument.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public DouyinService getLogManager() {
        return this.statService;
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openItem(Context context, String title, String url, JsCallback jsCallback) {
        // When PatchProxy reports isSupported, the redirect has taken the call and WebRouter is
        // not touched.
        if (PatchProxy.proxy(new Object[]{context, title, url, jsCallback}, this, patchRedirect, false, 41982).isSupported) {
            return;
        }
        // The title and url are passed in this method's own order (title first), and jsCallback is
        // handed to WebRouter unchanged.
        WebRouter.getInstance().openWebPageWithCallback(context, title, url, jsCallback);
    }

    /**
     * Like openItem, but it uses the WebRouter variant that also takes the ad log parameters,
     * placed between url and jsCallback.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openAdItem(Context context, String title, String url, IADLogParams iADLogParams, JsCallback jsCallback) {
        if (PatchProxy.proxy(new Object[]{context, title, url, iADLogParams, jsCallback}, this, patchRedirect, false, 42019).isSupported) {
            return;
        }
        WebRouter.getInstance().openWebPageWithCallbackAndLog(context, title, url, iADLogParams, jsCallback);
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openScheme(Context context, String title, String url) {
        if (PatchProxy.proxy(new Object[]{context, title, url}, this, patchRedirect, false, 42034).isSupported) {
            return;
        }
        // Despite the method name, this opens a web page through WebRouter with only title and
        // url; no scheme parsing happens here.
        WebRouter.getInstance().openWebPage(context, title, url);
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void showChooser(Activity activity, final IChooserCallback iChooserCallback, int tabType) {
        ChooserService chooserService;
        // If the common service lookup returns null, the method returns without calling
        // iChooserCallback, so the caller gets no signal for a missing service.
        if (PatchProxy.proxy(new Object[]{activity, iChooserCallback, new Integer(tabType)}, this, patchRedirect, false, 41994).isSupported || (chooserService = ServiceLocator.getCommonService()) == null) {
            return;
        }
        // The chooser opens with the fixed arguments 9 and 1 ahead of the caller's tabType. Picked items
        // are passed to the callback, and a cancel is silently ignored.
        chooserService.openChooser(activity, 9, 1, tabType, new ChooserListener() { // from class: com.ss.android.homed.pm_app_base.bridge.ServiceBridge.3
            public static ChangeQuickRedirect patchRedirect;

            @Override // com.ss.android.homed.chooser.ChooserListener
            public void onChosen(Activity chooserActivity, List<IChooserModel> list) {
                IChooserCallback callback;
                // A null iChooserCallback is tolerated: the picked items are simply dropped after
                // the chooser closes.
                if (PatchProxy.proxy(new Object[]{chooserActivity, list}, this, patchRedirect, false, 41967).isSupported || (callback = iChooserCallback) == null) {
                    return;
                }
                // The activity passed on is the one the chooser reports, which need not be the
                // activity that opened it.
                callback.onChooserItems(chooserActivity, list);
            }

            @Override // com.ss.android.homed.chooser.ChooserListener
            public void onCancel() {
            }
        }, null);
    }

    /**
     * Mirrors showChooser, but it calls openChooserForResult and sends the caller's requestCode
     * where showChooser sends tabType. The two fixed ints 9 and 1 are the same in both.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void showChooserDialog(Activity activity, final IChooserCallback iChooserCallback, int requestCode) {
        ChooserService chooserService;
        // As in showChooser, a null common service ends the call silently and the callback is
        // never invoked.
        if (PatchProxy.proxy(new Object[]{activity, iChooserCallback, new Integer(requestCode)}, this, patchRedirect, false, 42042).isSupported || (chooserService = ServiceLocator.getCommonService()) == null) {
            return;
        }
        chooserService.openChooserForResult(activity, 9, 1, requestCode, new ChooserListener() { // from class: com.ss.android.homed.pm_app_base.bridge.ServiceBridge.4
            public static ChangeQuickRedirect patchRedirect;

            @Override // com.ss.android.homed.chooser.ChooserListener
            public void onChosen(Activity chooserActivity, List<IChooserModel> list) {
                IChooserCallback callback;
                // Null callback is tolerated here too; the picked list is discarded.
                if (PatchProxy.proxy(new Object[]{chooserActivity, list}, this, patchRedirect, false, 41968).isSupported || (callback = iChooserCallback) == null) {
                    return;
                }
                callback.onChooserItems(chooserActivity, list);
            }

            // Cancellation is ignored, so the caller cannot tell a cancel from a missing service.
            @Override // com.ss.android.homed.chooser.ChooserListener
            public void onCancel() {
            }
        }, null);
    }

    /**
     * The parameter order is url then title, the reverse of openItem, and both go to openPlayer in
     * that same order. When the route service is absent, resultListener2 is never called.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openItemWithLog(Context context, String url, String title, ILogParams iLogParams, ResultListener2 resultListener2) {
        if (PatchProxy.proxy(new Object[]{context, url, title, iLogParams, resultListener2}, this, patchRedirect, false, 42027).isSupported) {
            return;
        }
        PlayerService playerService = ServiceLocator.getRouteService();
        if (playerService != null) {
            playerService.openPlayer(context, url, title, iLogParams, resultListener2);
        }
    }

    /**
     * Same as openItemWithLog with IADLogParams added after iLogParams. A missing route service
     * again means no player and no listener callback.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openAdItemWithLog(Context context, String url, String title, ILogParams iLogParams, IADLogParams iADLogParams, ResultListener2 resultListener2) {
        if (PatchProxy.proxy(new Object[]{context, url, title, iLogParams, iADLogParams, resultListener2}, this, patchRedirect, false, 42043).isSupported) {
            return;
        }
        PlayerService playerService = ServiceLocator.getRouteService();
        if (playerService != null) {
            playerService.openPlayerWithAd(context, url, title, iLogParams, iADLogParams, resultListener2);
        }
    }

    /**
     * Returns null when the gallery lookup fails, so callers must null-check the LogBuilder before
     * using it.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public LogBuilder createImageBrowser(ArrayList<? extends IImage> arrayList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{arrayList}, this, patchRedirect, false, 42047);
        if (proxy.isSupported) {
            return (LogBuilder) proxy.result;
        }
        GalleryService galleryService = ServiceLocator.getCouponService();
        if (galleryService != null) {
            return galleryService.createGalleryFromItems(arrayList);
        }
        return null;
    }

    /**
     * openType and iParams go to openGallery unchanged. As with createImageBrowser, a missing
     * service yields null rather than an exception.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public LogBuilder createImageAdapter(ItemCollection<? extends IFeedImage> itemCollection, String openType, IParams iParams) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{itemCollection, openType, iParams}, this, patchRedirect, false, 41981);
        if (proxy.isSupported) {
            return (LogBuilder) proxy.result;
        }
        GalleryService galleryService = ServiceLocator.getCouponService();
        if (galleryService != null) {
            return galleryService.openGallery(itemCollection, openType, iParams);
        }
        return null;
    }

    /**
     * The int id is forwarded as given, with no range check here. Without the media service,
     * resultListener2 is never invoked.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openPublishPage(Context context, int id, String type, ILogParams iLogParams, ResultListener2 resultListener2) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(id), type, iLogParams, resultListener2}, this, patchRedirect, false, 42022).isSupported) {
            return;
        }
        EssayService essayService = ServiceLocator.getMediaService();
        if (essayService != null) {
            essayService.openEssay(context, id, type, iLogParams, resultListener2);
        }
    }

    /**
     * Differs from openPublishPage only in passing iADLogParams through openEssayWithAdLog.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openPublishPageWithAd(Context context, int id, String type, ILogParams iLogParams, IADLogParams iADLogParams, ResultListener2 resultListener2) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(id), type, iLogParams, iADLogParams, resultListener2}, this, patchRedirect, false, 42023).isSupported) {
            return;
        }
        EssayService essayService = ServiceLocator.getMediaService();
        if (essayService != null) {
            essayService.openEssayWithAdLog(context, id, type, iLogParams, iADLogParams, resultListener2);
        }
    }

    /**
     * Differs from openPublishPage only in passing iParams, placed before iLogParams, through
     * openEssayWithParams.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openPublishPageWithParams(Context context, int id, String type, IParams iParams, ILogParams iLogParams, ResultListener2 resultListener2) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(id), type, iParams, iLogParams, resultListener2}, this, patchRedirect, false, 41986).isSupported) {
            return;
        }
        EssayService essayService = ServiceLocator.getMediaService();
        if (essayService != null) {
            essayService.openEssayWithParams(context, id, type, iParams, iLogParams, resultListener2);
        }
    }

    /**
     * caseId is forwarded to openCase on the service returned by getLogService, together with the
     * log parameters and the listener.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openUrlWithCallback(Context context, String caseId, ILogParams iLogParams, ResultListener2 resultListener2) {
        if (PatchProxy.proxy(new Object[]{context, caseId, iLogParams, resultListener2}, this, patchRedirect, false, 42013).isSupported) {
            return;
        }
        HouseCaseService houseCaseService = ServiceLocator.getLogService();
        if (houseCaseService != null) {
            houseCaseService.openCase(context, caseId, iLogParams, resultListener2);
        }
    }

    /**
     * Forwards iParams and iLogParams to openComment on the comment service; only those two values
     * reach the comment page.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openParamsPage(Context context, IParams iParams, ILogParams iLogParams, ResultListener2 resultListener2) {
        if (PatchProxy.proxy(new Object[]{context, iParams, iLogParams, resultListener2}, this, patchRedirect, false, 42007).isSupported) {
            return;
        }
        CommentService commentService = ServiceLocator.getCommentService();
        if (commentService != null) {
            commentService.openComment(context, iParams, iLogParams);
        }
    }

    /**
     * Calls openArticle with exactly the same arguments as openFeedbackUrl, so the two methods
     * currently behave the same.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openUrl(Context context, String url, ILogParams iLogParams) {
        if (PatchProxy.proxy(new Object[]{context, url, iLogParams}, this, patchRedirect, false, 42046).isSupported) {
            return;
        }
        ArticleService articleService = ServiceLocator.getStatService();
        if (articleService != null) {
            articleService.openArticle(context, url, iLogParams);
        }
    }

    /**
     * Uses openArticleWithCallback with null in the fourth position, so no callback is supplied,
     * and the ad parameters are passed last.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openAdUrl(Context context, String url, ILogParams iLogParams, IADLogParams iADLogParams) {
        if (PatchProxy.proxy(new Object[]{context, url, iLogParams, iADLogParams}, this, patchRedirect, false, 42060).isSupported) {
            return;
        }
        ArticleService articleService = ServiceLocator.getStatService();
        if (articleService != null) {
            articleService.openArticleWithCallback(context, url, iLogParams, null, iADLogParams);
        }
    }

    /**
     * url and iLogParams go to openFeed on the service returned by getCollectService; nothing
     * happens if that lookup is null.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openLogUrl(Context context, String url, ILogParams iLogParams) {
        if (PatchProxy.proxy(new Object[]{context, url, iLogParams}, this, patchRedirect, false, 42059).isSupported) {
            return;
        }
        FeedService feedService = ServiceLocator.getCollectService();
        if (feedService != null) {
            feedService.openFeed(context, url, iLogParams);
        }
    }

    /**
     * The three resolveScheme overloads each pass exactly the arguments they received to the
     * matching SchemeEntry.open overload and return its result with no null check.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public UriHandler resolveScheme(Context context, Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uri}, this, patchRedirect, false, 42024);
        return proxy.isSupported ? (UriHandler) proxy.result : SchemeEntry.open(context, uri);
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public UriHandler resolveScheme(Context context, Uri uri, ILogParams iLogParams) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uri, iLogParams}, this, patchRedirect, false, 42001);
        return proxy.isSupported ? (UriHandler) proxy.result : SchemeEntry.open(context, uri, iLogParams);
    }

    /**
     * The widest overload adds IADLogParams after ILogParams; the order context, uri, log params,
     * ad params is kept.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public UriHandler resolveScheme(Context context, Uri uri, ILogParams iLogParams, IADLogParams iADLogParams) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uri, iLogParams, iADLogParams}, this, patchRedirect, false, 42002);
        return proxy.isSupported ? (UriHandler) proxy.result : SchemeEntry.open(context, uri, iLogParams, iADLogParams);
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void performContextAction(Context context) {
        ContextActionService contextActionService;
        // Unlike the other forwarders, this service is not obtained from ServiceLocator. When this
        // lookup returns null, perform is skipped and the call has no effect.
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 42008).isSupported || (contextActionService = com.bytedance.ies.sm.d.a(ContextActionService.class)) == null) {
            return;
        }
        contextActionService.perform(context);
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public String getAppVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 42028);
        // The version is read from the HomeAppContext singleton on every call; this bridge keeps
        // no copy.
        return proxy.isSupported ? (String) proxy.result : HomeAppContext.getInstance().getVersion();
    }

    /**
     * source is passed last, after the city and log parameters, matching openCity's parameter
     * order.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openCityPage(Context context, ICity iCity, ILogParams iLogParams, String source) {
        if (PatchProxy.proxy(new Object[]{context, iCity, iLogParams, source}, this, patchRedirect, false, 42039).isSupported) {
            return;
        }
        FavoriteService favoriteService = ServiceLocator.getFavoriteService();
        if (favoriteService != null) {
            favoriteService.openCity(context, iCity, iLogParams, source);
        }
    }

    /**
     * isFavor is an int, not a boolean. It is boxed as an Integer for PatchProxy and passed
     * unchanged to sendUserFavorAction, along with seven strings in the same order.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void trackEventDetail(String fromPage, String itemId, String itemType, String groupId, String source, String groupSource, String fromGid, int isFavor) {
        if (PatchProxy.proxy(new Object[]{fromPage, itemId, itemType, groupId, source, groupSource, fromGid, new Integer(isFavor)}, this, patchRedirect, false, 41984).isSupported) {
            return;
        }
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            actionsService.sendUserFavorAction(fromPage, itemId, itemType, groupId, source, groupSource, fromGid, isFavor);
        }
    }

    /**
     * Forwards (type, id, groupId, packetId, from) in that order to sendFavorPacketAction. A
     * missing actions service drops the event.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void trackEvent(String type, String id, String groupId, String packetId, String from) {
        if (PatchProxy.proxy(new Object[]{type, id, groupId, packetId, from}, this, patchRedirect, false, 41996).isSupported) {
            return;
        }
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            actionsService.sendFavorPacketAction(type, id, groupId, packetId, from);
        }
    }

    /**
     * Builds a new AXBPhoneHelper on each call. Unlike createAdvisoryHelper, it does not check the
     * lifecycle for null first.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public IAXBPhoneHelper createAXBPhoneHelper(Lifecycle lifecycle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lifecycle}, this, patchRedirect, false, 42037);
        return proxy.isSupported ? (IAXBPhoneHelper) proxy.result : new AXBPhoneHelper(lifecycle);
    }

    /**
     * Despite the name, this joins a circle through IActionsService.joinCircle.
     * openFeedbackSchemeTag is its counterpart and calls unJoinCircle with the same four
     * arguments.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openSchemeNoticeTag(Context context, String circleId, String from, String categoryId) {
        if (PatchProxy.proxy(new Object[]{context, circleId, from, categoryId}, this, patchRedirect, false, 42057).isSupported) {
            return;
        }
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            actionsService.joinCircle(context, circleId, from, categoryId);
        }
    }

    /**
     * Leaves a circle through unJoinCircle; its arguments are in the same order as
     * openSchemeNoticeTag.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openFeedbackSchemeTag(Context context, String circleId, String from, String categoryId) {
        if (PatchProxy.proxy(new Object[]{context, circleId, from, categoryId}, this, patchRedirect, false, 42003).isSupported) {
            return;
        }
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            actionsService.unJoinCircle(context, circleId, from, categoryId);
        }
    }

    /**
     * url and iLogParams go to openCircle on the service returned by getMemberService.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openNoticeUrl(Context context, String url, ILogParams iLogParams) {
        if (PatchProxy.proxy(new Object[]{context, url, iLogParams}, this, patchRedirect, false, 41999).isSupported) {
            return;
        }
        CircleService circleService = ServiceLocator.getMemberService();
        if (circleService != null) {
            circleService.openCircle(context, url, iLogParams);
        }
    }

    /**
     * Registration is entirely up to the publish service. If it is absent, the callback is not
     * stored anywhere, and the matching removePublishListener call does nothing as well.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void addPublishListener(PublishCallback publishCallback) {
        if (PatchProxy.proxy(new Object[]{publishCallback}, this, patchRedirect, false, 42045).isSupported) {
            return;
        }
        PublishService publishService = ServiceLocator.getPublishService();
        if (publishService != null) {
            publishService.addCallback(publishCallback);
        }
    }

    /**
     * Removes through the same publish service lookup; no list is kept in this bridge, so its
     * success depends on that service alone.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void removePublishListener(PublishCallback publishCallback) {
        if (PatchProxy.proxy(new Object[]{publishCallback}, this, patchRedirect, false, 42041).isSupported) {
            return;
        }
        PublishService publishService = ServiceLocator.getPublishService();
        if (publishService != null) {
            publishService.removeCallback(publishCallback);
        }
    }

    /**
     * Same call and arguments as openUrl: both end in ArticleService.openArticle.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openFeedbackUrl(Context context, String url, ILogParams iLogParams) {
        if (PatchProxy.proxy(new Object[]{context, url, iLogParams}, this, patchRedirect, false, 41990).isSupported) {
            return;
        }
        ArticleService articleService = ServiceLocator.getStatService();
        if (articleService != null) {
            articleService.openArticle(context, url, iLogParams);
        }
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public boolean toggleFlag(boolean defMode) {
        // The boolean is boxed as a Byte 1 or 0 because PatchProxy receives its arguments as
        // Objects.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(defMode ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 42010);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        WaterMarkSceneSettings waterMarkSceneSettings = com.bytedance.news.common.settings.c.a(WaterMarkSceneSettings.class);
        // Walks the chain settings, scene, article style. Any null link returns false whatever
        // defMode is, so defMode only matters when the whole chain exists.
        if (waterMarkSceneSettings == null || waterMarkSceneSettings.getWaterMarkScene() == null || waterMarkSceneSettings.getWaterMarkScene().getArticleStyle() == null) {
            return false;
        }
        // With all three present and defMode true, the answer is whatever resolveShare(true)
        // returns; this method adds no logic of its own.
        return waterMarkSceneSettings.getWaterMarkScene().getArticleStyle().resolveShare(defMode);
    }

    /**
     * Returns isGuideShowing from the guide service, or false when that service is absent. The
     * method does not look at anything else.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public boolean isTeenagerMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 42061);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        GuideService guideService = ServiceLocator.getGuideService();
        if (guideService != null) {
            return guideService.isGuideShowing();
        }
        return false;
    }

    /**
     * forEvent is boxed as a Byte for PatchProxy and passed as a plain boolean to
     * openPublishEditor.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openSchemeFlag(Context context, String editorId, boolean forEvent, ILogParams iLogParams) {
        if (PatchProxy.proxy(new Object[]{context, editorId, new Byte(forEvent ? (byte) 1 : (byte) 0), iLogParams}, this, patchRedirect, false, 42021).isSupported) {
            return;
        }
        PublishService publishService = ServiceLocator.getPublishService();
        if (publishService != null) {
            publishService.openPublishEditor(context, editorId, forEvent, iLogParams);
        }
    }

    /**
     * editShowListJson is passed on as a raw string; this method neither parses nor validates it.
     * publishResultListener is not called when the publish service is missing.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openEditor(Context context, int requestCode, String mediaType, boolean useTemplate, String editShowListJson, ILogParams iLogParams, PublishResultListener publishResultListener) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(requestCode), mediaType, new Byte(useTemplate ? (byte) 1 : (byte) 0), editShowListJson, iLogParams, publishResultListener}, this, patchRedirect, false, 42025).isSupported) {
            return;
        }
        PublishService publishService = ServiceLocator.getPublishService();
        if (publishService != null) {
            publishService.publish(context, requestCode, mediaType, useTemplate, editShowListJson, iLogParams, publishResultListener);
        }
    }

    /**
     * Despite the name, this ends in IActionsService.deleteArticle, with the four strings in the
     * order received.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openSchemeWithParams(Context context, String from, String pageType, String itemId, String categoryId) {
        if (PatchProxy.proxy(new Object[]{context, from, pageType, itemId, categoryId}, this, patchRedirect, false, 41973).isSupported) {
            return;
        }
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            actionsService.deleteArticle(context, from, pageType, itemId, categoryId);
        }
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public Application getApplication() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41992);
        // Comes from AppContext2.getApplication2() rather than from any service, so it does not
        // depend on ServiceLocator.
        return proxy.isSupported ? (Application) proxy.result : AppContext2.getApplication2();
    }

    /**
     * Opens the IM suggestion page through openImSuggest. Only the context and log parameters are
     * passed.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openMain(Context context, ILogParams iLogParams) {
        if (PatchProxy.proxy(new Object[]{context, iLogParams}, this, patchRedirect, false, 42009).isSupported) {
            return;
        }
        IIMService service = ServiceLocator.getIMService();
        if (service != null) {
            service.openImSuggest(context, iLogParams);
        }
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public Set<String> getTagSet() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 42005);
        if (proxy.isSupported) {
            return (Set) proxy.result;
        }
        PublishService publishService = ServiceLocator.getPublishService();
        // When the publish service is absent, a fresh empty HashSet is returned instead of null.
        // Each such call creates a new set, so anything added to it is not kept.
        return publishService != null ? publishService.getSupportedTypes() : new HashSet();
    }

    /**
     * Delegates to submitTask on the service from getFeedService. Without that service the task is
     * not submitted and uploadListener never fires.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void registerCallback(UploadInfoList<? extends UploadInfo> uploadInfoList, UploadListener uploadListener) {
        if (PatchProxy.proxy(new Object[]{uploadInfoList, uploadListener}, this, patchRedirect, false, 42052).isSupported) {
            return;
        }
        UploaderService uploaderService = ServiceLocator.getFeedService();
        if (uploaderService != null) {
            uploaderService.submitTask(uploadInfoList, uploadListener);
        }
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void publishPictures(Activity activity, List<PublishItem> list, int position, IUserCenterCallback iUserCenterCallback, ILogParams iLogParams) {
        if (PatchProxy.proxy(new Object[]{activity, list, new Integer(position), iUserCenterCallback, iLogParams}, this, patchRedirect, false, 42000).isSupported) {
            return;
        }
        // The last two parameters swap places: this method takes the callback before iLogParams,
        // while showPublishPreview receives iLogParams before the callback.
        PictureChooserHelper.showPublishPreview(activity, list, position, iLogParams, iUserCenterCallback);
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openPicturePicker(Context context, int maxCount, String pageId, List<PublishItem> list, ILogParams iLogParams, IPictureChooserListener iPictureChooserListener, boolean isUseEditor) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(maxCount), pageId, list, iLogParams, iPictureChooserListener, new Byte(isUseEditor ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 41974).isSupported) {
            return;
        }
        // Calls PictureChooserHelper.showPicker directly with the same argument order. maxCount is
        // not checked here, and no service lookup can fail.
        PictureChooserHelper.showPicker(context, maxCount, pageId, list, iLogParams, iPictureChooserListener, isUseEditor);
    }

    /**
     * The three strings and the cancelable flag are passed unchanged to showGuide; nothing is
     * shown when the guide service is absent.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void showConfirmDialog(Activity activity, String landingUrl, String guideSchema, String fullSchema, boolean cancelable) {
        if (PatchProxy.proxy(new Object[]{activity, landingUrl, guideSchema, fullSchema, new Byte(cancelable ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 41975).isSupported) {
            return;
        }
        GuideService guideService = ServiceLocator.getGuideService();
        if (guideService != null) {
            guideService.showGuide(activity, landingUrl, guideSchema, fullSchema, cancelable);
        }
    }

    /**
     * Sends sendPushOpenGuideSceneAction(scene, btnName); nothing is written locally despite the
     * method name.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void saveKeyValue(String scene, String btnName) {
        if (PatchProxy.proxy(new Object[]{scene, btnName}, this, patchRedirect, false, 42040).isSupported) {
            return;
        }
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            actionsService.sendPushOpenGuideSceneAction(scene, btnName);
        }
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public IAdvisoryInfoHelper createAdvisoryHelper(Lifecycle lifecycle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lifecycle}, this, patchRedirect, false, 41980);
        if (proxy.isSupported) {
            return (IAdvisoryInfoHelper) proxy.result;
        }
        // A null lifecycle yields null instead of a helper, so a helper is only ever built with a
        // non-null lifecycle.
        if (lifecycle != null) {
            return new AdvisoryInfoHelper(lifecycle);
        }
        return null;
    }

    /**
     * Forwards to requestCommentDelete with the two ids in the order received.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openFeedbackScheme(Context context, String actWithCommentId, String actFromId) {
        if (PatchProxy.proxy(new Object[]{context, actWithCommentId, actFromId}, this, patchRedirect, false, 42011).isSupported) {
            return;
        }
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            actionsService.requestCommentDelete(context, actWithCommentId, actFromId);
        }
    }

    /**
     * Despite the name, this only calls sendCommentCreateAction on the actions service; this
     * bridge keeps no cache to clear.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void clearCache() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 42006).isSupported) {
            return;
        }
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            actionsService.sendCommentCreateAction();
        }
    }

    /**
     * Returns getGuideConfig from the guide service, or null when that service is absent. Callers
     * must handle null.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public GuideController getGuideManager() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 42029);
        if (proxy.isSupported) {
            return (GuideController) proxy.result;
        }
        GuideService guideService = ServiceLocator.getGuideService();
        if (guideService != null) {
            return guideService.getGuideConfig();
        }
        return null;
    }

    /**
     * Calls start on the service returned by getSkinService; no other cleanup happens in this
     * bridge.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void releaseResources() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 42018).isSupported) {
            return;
        }
        LiveService liveService = ServiceLocator.getSkinService();
        if (liveService != null) {
            liveService.start();
        }
    }

    /**
     * The only effect is clearLatestIMMsg on the IM service. The listener lists and the
     * constructor's services stay as they are.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void logout() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 42035).isSupported) {
            return;
        }
        IIMService service = ServiceLocator.getIMService();
        if (service != null) {
            service.clearLatestIMMsg();
        }
    }

    /**
     * The tag is handed to createFragment on the route service. Null comes back when that service
     * is absent.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public Fragment createFragment(String tag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag}, this, patchRedirect, false, 42015);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        PlayerService playerService = ServiceLocator.getRouteService();
        if (playerService != null) {
            return playerService.createFragment(tag);
        }
        return null;
    }

    /**
     * playerEngine and iLogParams go to startPlayer on the route service.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openBrowser(Context context, PlayerEngine playerEngine, ILogParams iLogParams) {
        if (PatchProxy.proxy(new Object[]{context, playerEngine, iLogParams}, this, patchRedirect, false, 42055).isSupported) {
            return;
        }
        PlayerService playerService = ServiceLocator.getRouteService();
        if (playerService != null) {
            playerService.startPlayer(context, playerEngine, iLogParams);
        }
    }

    /**
     * The flag is stored through FullVersionProxy.setFullVersion. No service lookup is involved,
     * so this works even when the other services are missing.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void setLoginRequired(Context context, boolean z) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(z ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 41976).isSupported) {
            return;
        }
        FullVersionProxy.setFullVersion(context, z);
    }

    /**
     * Ends in unFollowAuthor; openSchemeWithTitle is the counterpart that calls followAuthor with
     * the same argument order.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openSchemeWithTag(Context context, String groupId, String from, String pageType) {
        if (PatchProxy.proxy(new Object[]{context, groupId, from, pageType}, this, patchRedirect, false, 41995).isSupported) {
            return;
        }
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            actionsService.unFollowAuthor(context, groupId, from, pageType);
        }
    }

    /**
     * Ends in diggArticle. openSchemeNoticeFull calls unDiggArticle with the same five arguments,
     * isAd being a string in both.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openSchemeWithExtra(Context context, String gid, String cateName, String isAd, String searchId) {
        if (PatchProxy.proxy(new Object[]{context, gid, cateName, isAd, searchId}, this, patchRedirect, false, 42053).isSupported) {
            return;
        }
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            actionsService.diggArticle(context, gid, cateName, isAd, searchId);
        }
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openSchemeNoticeFull(Context context, String gid, String cateName, String isAd, String searchId) {
        if (PatchProxy.proxy(new Object[]{context, gid, cateName, isAd, searchId}, this, patchRedirect, false, 41988).isSupported) {
            return;
        }
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            actionsService.unDiggArticle(context, gid, cateName, isAd, searchId);
        }
    }

    /**
     * The id is forwarded to openCommentWithId together with the log parameters.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openProfileUrl(Context context, String id, ILogParams iLogParams) {
        if (PatchProxy.proxy(new Object[]{context, id, iLogParams}, this, patchRedirect, false, 42056).isSupported) {
            return;
        }
        CommentService commentService = ServiceLocator.getCommentService();
        if (commentService != null) {
            commentService.openCommentWithId(context, id, iLogParams);
        }
    }

    /**
     * Returns the view holder from createPlayerView, or null without the route service.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public PlayerHolder getVideoHelper(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 41989);
        if (proxy.isSupported) {
            return (PlayerHolder) proxy.result;
        }
        PlayerService playerService = ServiceLocator.getRouteService();
        if (playerService != null) {
            return playerService.createPlayerView(context);
        }
        return null;
    }

    /**
     * Returns getCommentHelper from the comment service, or null when that service is absent.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public CommentManager getBottomDialog(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 42004);
        if (proxy.isSupported) {
            return (CommentManager) proxy.result;
        }
        CommentService commentService = ServiceLocator.getCommentService();
        if (commentService != null) {
            return commentService.getCommentHelper(context);
        }
        return null;
    }

    /**
     * Ends in followTopic; openSchemeNotice is its counterpart and calls unFollowTopic.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openSchemeSimple(Context context, String topicId, String from) {
        if (PatchProxy.proxy(new Object[]{context, topicId, from}, this, patchRedirect, false, 42058).isSupported) {
            return;
        }
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            actionsService.followTopic(context, topicId, from);
        }
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openSchemeNotice(Context context, String topicId, String from) {
        if (PatchProxy.proxy(new Object[]{context, topicId, from}, this, patchRedirect, false, 42016).isSupported) {
            return;
        }
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            actionsService.unFollowTopic(context, topicId, from);
        }
    }

    /**
     * isPositive is boxed as a Byte for PatchProxy and passed as a boolean to
     * sendRecommendFeedSwitchAction.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void setBooleanFlag(String fromPage, boolean isPositive) {
        if (PatchProxy.proxy(new Object[]{fromPage, new Byte(isPositive ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 42038).isSupported) {
            return;
        }
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            actionsService.sendRecommendFeedSwitchAction(fromPage, isPositive);
        }
    }

    /**
     * Returns getPlayerConfig from the route service, or null when it is absent.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public PlayerEngine getBrowserConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 42049);
        if (proxy.isSupported) {
            return (PlayerEngine) proxy.result;
        }
        PlayerService playerService = ServiceLocator.getRouteService();
        if (playerService != null) {
            return playerService.getPlayerConfig();
        }
        return null;
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public String getChannel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 42050);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The settings value may be null, in which case the method returns null.
        PrivacyADSettings privacyADSettings = com.bytedance.news.common.settings.c.a(PrivacyADSettings.class);
        if (privacyADSettings != null) {
            // Returns the privacy ad settings JSON as a raw string; it is not parsed here.
            return privacyADSettings.getPrivacyADSettingsJson();
        }
        return null;
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public StringResolver getTaskManager() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 42044);
        // The UrlConfigSettings object's getUrlConfig result is returned directly as the
        // StringResolver.
        return proxy.isSupported ? (StringResolver) proxy.result : com.bytedance.news.common.settings.c.a(UrlConfigSettings.class).getUrlConfig();
    }

    /**
     * Returns getADConfig from the service returned by getShareCardService, or null when that
     * lookup fails.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public ADLogReporter getAdTracker() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41979);
        if (proxy.isSupported) {
            return (ADLogReporter) proxy.result;
        }
        ADService adService = ServiceLocator.getShareCardService();
        if (adService != null) {
            return adService.getADConfig();
        }
        return null;
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public AnnualAwardSource getFeedRepo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 42033);
        // The AnnualAwardLottieSettings object's config is returned directly, with no fallback
        // value.
        return proxy.isSupported ? (AnnualAwardSource) proxy.result : com.bytedance.news.common.settings.c.a(AnnualAwardLottieSettings.class).getAnnualAwardLottieConfig();
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void bindView(ImageSource imageSource, String tpl, WaterMarkFetcher waterMarkFetcher) {
        if (PatchProxy.proxy(new Object[]{imageSource, tpl, waterMarkFetcher}, this, patchRedirect, false, 42054).isSupported) {
            return;
        }
        // Two similarly named types meet here: the WaterMarkFetcher parameter is passed into the
        // static WatermarkFetcher.fetchWatermark together with the image source and template.
        WatermarkFetcher.fetchWatermark(imageSource, tpl, waterMarkFetcher);
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void addDateListener(IDateCallback iDateCallback) {
        // A null callback is ignored before any lock is taken.
        if (PatchProxy.proxy(new Object[]{iDateCallback}, this, patchRedirect, false, 41978).isSupported || iDateCallback == null) {
            return;
        }
        // The lock on this bridge makes creating the list and reading the field atomic with
        // removeDateListener's nulling of it, so two first-time adds cannot create two separate
        // lists.
        synchronized (this) {
            ArrayList<IDateCallback> arrayList = this.dataListeners;
            if (arrayList == null) {
                ArrayList<IDateCallback> arrayList2 = new ArrayList<>();
                this.dataListeners = arrayList2;
                arrayList = arrayList2;
            }
            // The inner lock on the list is the same lock onRange takes when copying, so delivery
            // never sees a half-finished add.
            synchronized (arrayList) {
                if (arrayList != null) {
                    // A callback that is already present is skipped, so adding the same callback
                    // twice registers it once and one remove takes it out.
                    if (!arrayList.contains(iDateCallback)) {
                        arrayList.add(iDateCallback);
                        MessageCenterService messageCenterService = ServiceLocator.getShopService();
                        if (messageCenterService != null) {
                            // The shared dataListener is handed to addListener each time a new
                            // callback is added. For example, three distinct callbacks mean three
                            // addListener calls with the same object.
                            messageCenterService.addListener(this.dataListener);
                        }
                    }
                }
            }
        }
    }

    /**
     * Removing a null or unknown callback changes nothing. Only when the list becomes empty is the
     * field reset and dataListener removed from the message center, with one removeListener call.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void removeDateListener(IDateCallback iDateCallback) {
        if (PatchProxy.proxy(new Object[]{iDateCallback}, this, patchRedirect, false, 42017).isSupported) {
            return;
        }
        synchronized (this) {
            ArrayList<IDateCallback> arrayList = this.dataListeners;
            if (arrayList == null || iDateCallback == null) {
                return;
            }
            synchronized (arrayList) {
                if (arrayList.contains(iDateCallback)) {
                    arrayList.remove(iDateCallback);
                    if (arrayList.isEmpty()) {
                        // Nulling the field makes onRange return early, and the next
                        // addDateListener starts a new list.
                        this.dataListeners = null;
                        MessageCenterService messageCenterService = ServiceLocator.getShopService();
                        if (messageCenterService != null) {
                            messageCenterService.removeListener(this.dataListener);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same scheme as addDateListener, but for tab callbacks, with unReadCountListener registered
     * with the IM service.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void addTabListener(ITabCallback iTabCallback) {
        if (PatchProxy.proxy(new Object[]{iTabCallback}, this, patchRedirect, false, 41983).isSupported || iTabCallback == null) {
            return;
        }
        synchronized (this) {
            ArrayList<ITabCallback> arrayList = this.unReadCountListeners;
            if (arrayList == null) {
                ArrayList<ITabCallback> arrayList2 = new ArrayList<>();
                this.unReadCountListeners = arrayList2;
                arrayList = arrayList2;
            }
            synchronized (arrayList) {
                if (arrayList != null) {
                    // Duplicates are skipped, so each distinct callback appears once in the list.
                    if (!arrayList.contains(iTabCallback)) {
                        arrayList.add(iTabCallback);
                        IIMService iIMService = ServiceLocator.getIMService();
                        if (iIMService != null) {
                            // addUnReadCountCallback receives the same unReadCountListener object
                            // on every new registration, once per distinct tab callback added.
                            iIMService.addUnReadCountCallback(this.unReadCountListener);
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors removeDateListener. A null or unknown callback is ignored, and the IM registration
     * is removed once, only when the last tab callback leaves.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void removeTabListener(ITabCallback iTabCallback) {
        if (PatchProxy.proxy(new Object[]{iTabCallback}, this, patchRedirect, false, 42063).isSupported) {
            return;
        }
        synchronized (this) {
            ArrayList<ITabCallback> arrayList = this.unReadCountListeners;
            if (arrayList == null || iTabCallback == null) {
                return;
            }
            synchronized (arrayList) {
                if (arrayList.contains(iTabCallback)) {
                    arrayList.remove(iTabCallback);
                    if (arrayList.isEmpty()) {
                        // After this, onIndex returns early until addTabListener creates a new
                        // list.
                        this.unReadCountListeners = null;
                        IIMService iIMService = ServiceLocator.getIMService();
                        if (iIMService != null) {
                            iIMService.removeUnReadCountCallback(this.unReadCountListener);
                        }
                    }
                }
            }
        }
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public GuideHandler createGuideView(Context context, GuideFilter guideFilter, String entrance) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, guideFilter, entrance}, this, patchRedirect, false, 42012);
        // Builds a new GuidePresenter from the three arguments on each call; nothing is cached.
        return proxy.isSupported ? (GuideHandler) proxy.result : new GuidePresenter(context, guideFilter, entrance);
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public InputPanel getPickerDialog(Context context, int offset) {
        // The offset is boxed as an Integer only for the PatchProxy argument array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(offset)}, this, patchRedirect, false, 41977);
        // Delegates to the TipWindowFactory singleton. The int is passed through unchanged.
        return proxy.isSupported ? (InputPanel) proxy.result : TipWindowFactory.getInstance().createTopTipPopupWindow(context, offset);
    }

    /**
     * Ends in followAuthor, the counterpart of openSchemeWithTag, with the same argument order.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openSchemeWithTitle(Context context, String groupId, String from, String pageType) {
        if (PatchProxy.proxy(new Object[]{context, groupId, from, pageType}, this, patchRedirect, false, 41991).isSupported) {
            return;
        }
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            actionsService.followAuthor(context, groupId, from, pageType);
        }
    }

    /**
     * Seven arguments go unchanged, in order, to openFavoriteScheme. Nothing opens when the
     * favorite service is absent.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openSchemeFull(Context context, String scheme, String category, String groupId, String from, ILogParams iLogParams, String extra) {
        if (PatchProxy.proxy(new Object[]{context, scheme, category, groupId, from, iLogParams, extra}, this, patchRedirect, false, 42031).isSupported) {
            return;
        }
        FavoriteService favoriteService = ServiceLocator.getFavoriteService();
        if (favoriteService != null) {
            favoriteService.openFavoriteScheme(context, scheme, category, groupId, from, iLogParams, extra);
        }
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void trackImpression(String event, JSONObject jSONObject, ImpressionCallback impressionCallback) {
        if (PatchProxy.proxy(new Object[]{event, jSONObject, impressionCallback}, this, patchRedirect, false, 41998).isSupported) {
            return;
        }
        // The event name, JSON payload and callback go straight to onEventV3 on the
        // LogServiceProxy instance, with no service lookup.
        LogServiceProxy.get().onEventV3(event, jSONObject, impressionCallback);
    }

    /**
     * The answer comes from the user center service found through ServiceLocator, not from any
     * state held in this bridge.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public boolean isLoggedIn() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 42026);
        // ServiceLocator.getUserCenterService() is dereferenced without a null check, unlike the other
        // lookups in this class.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : ServiceLocator.getUserCenterService().isLoggedIn();
    }

    /**
     * Despite its name, this shares through ShareHelper.share. The caller's reporter is wrapped,
     * so a null reporter is tolerated and onShow is never forwarded to it.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openSettings(Context context, ShareInfo2 shareInfo2, final LogReporter logReporter) {
        if (PatchProxy.proxy(new Object[]{context, shareInfo2, logReporter}, this, patchRedirect, false, 41987).isSupported) {
            return;
        }
        ShareHelper.share(context, shareInfo2, new LogReporter() { // from class: com.ss.android.homed.pm_app_base.bridge.ServiceBridge.5
            public static ChangeQuickRedirect patchRedirect;

            @Override // com.ss.android.homed.pi_basemodel.logging.LogReporter
            public void onEvent(String event, ILogParams iLogParams) {
                LogReporter reporter;
                // The wrapper checks the captured reporter for null on each event, so ShareHelper
                // can report events even when the caller passed none.
                if (PatchProxy.proxy(new Object[]{event, iLogParams}, this, patchRedirect, false, 41970).isSupported || (reporter = logReporter) == null) {
                    return;
                }
                reporter.onEvent(event, iLogParams);
            }

            @Override // com.ss.android.homed.pi_basemodel.logging.LogReporter
            public void onEventWithParams(String event, ILogParams iLogParams) {
                LogReporter reporter;
                if (PatchProxy.proxy(new Object[]{event, iLogParams}, this, patchRedirect, false, 41969).isSupported || (reporter = logReporter) == null) {
                    return;
                }
                // onEventWithParams is forwarded separately from onEvent, keeping the two event
                // kinds apart for the caller.
                reporter.onEventWithParams(event, iLogParams);
            }

            // onShow is swallowed here, so the caller's reporter never sees it.
            @Override // com.ss.android.homed.pi_basemodel.logging.LogReporter
            public void onShow() {
            }
        });
    }

    /**
     * The media type, scene and extra info string go to requestPublish unchanged; extraInfoJson is
     * not parsed here.
     */
    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void openSchemeWithLog(Context context, String mediaType, String scene, String extraInfoJson, ILogParams iLogParams) {
        if (PatchProxy.proxy(new Object[]{context, mediaType, scene, extraInfoJson, iLogParams}, this, patchRedirect, false, 42048).isSupported) {
            return;
        }
        PublishService publishService = ServiceLocator.getPublishService();
        if (publishService != null) {
            publishService.requestPublish(context, mediaType, scene, extraInfoJson, iLogParams);
        }
    }

    @Override // com.ss.android.homed.pi_usercenter.IUserCenterService
    public void updateParams(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, patchRedirect, false, 42030).isSupported) {
            return;
        }
        // The dependency is looked up through DependManager rather than ServiceLocator; when it is
        // absent, the map is dropped.
        IFlutterDepend iFlutterDepend = DependManager.getDepend(IFlutterDepend.class);
        if (iFlutterDepend != null) {
            // The whole map is sent over the common channel with the fixed names
            // DecorationFlutterBusiness and onLoginChanged, whatever keys the map holds.
            iFlutterDepend.invokeCommonChannel("DecorationFlutterBusiness", "onLoginChanged", map);
        }
    }
}
