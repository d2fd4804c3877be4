/*
 * Hands out app-wide service instances looked up from ServiceManager. On the first lookup of each
 * instance, it wires that instance to this module's listeners, callbacks or context before
 * returning it. Every getter goes through obtainService, which records the instance's hash code in
 * a shared set and uses the holder's flag to report whether this call is the first to see it; only
 * that first call runs the getter's setup, and later calls return the looked-up instance
 * untouched. Some setups call other getters: the first share lookup also prepares the WXService,
 * and the first user-center lookup prepares four other services. Each patchable method first
 * offers its call to PatchProxy and returns the proxy's result when it reports support.
 */
package com.ss.android.homed.pm_app_base.service;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.sm.ServiceManager;
import com.ss.android.homed.im.IIMService;
import com.ss.android.homed.pi_actions.IActionsService;
import com.ss.android.homed.pm_app_base.share.DefaultShareInfo;
import com.ss.android.homed.pm_app_base.share.ShareDelegate;
import com.ss.android.homed.pm_app_base.appinfo.AppInfoProvider;
import com.ss.android.homed.pm_app_base.ad.bridge.AppServiceImpl;
import com.ss.android.homed.pm_app_base.bridge.ServiceBridge;
import com.ss.android.homed.pm_app_base.shareconfig.ShareConfig;
import com.ss.android.homed.pm_app_base.web.BridgeMethodRegistry;
import com.ss.android.homed.pm_app_base.wechat.WeChatConfig;
import com.ss.android.homed.pm_app_base.qq.depend.QQCallbackImpl;
import com.ss.android.homed.pm_app_base.bridge.impl.DefaultBridge;
import com.ss.android.homed.pm_app_base.listener.impl.NoopListener;
import com.ss.android.homed.pm_app_base.feed.listener.ModelListenerHolder;
import com.ss.android.homed.pm_app_base.callback.ProjectCallbackHolder;
import com.ss.android.homed.pm_app_base.callback.ProjectCallbackHolderV2;
import com.ss.android.homed.pm_app_base.player.depend.PlayerListenerImpl;
import com.ss.android.homed.pm_app_base.fallback.EmptyDelegate;
import com.ss.android.homed.pm_app_base.comment.depend.CommentHintDependency;
import com.ss.android.homed.pm_app_base.publish.listener.PublishConfigProvider;
import com.ss.android.homed.pm_app_base.account.AccountModel;
import com.ss.android.homed.pm_app_base.guide.depend.GuideListener;
import com.ss.android.homed.pm_app_base.misc.AppBaseBinding;
import com.ss.android.homed.pm_app_base.log.EventLogger;
import com.ss.android.homed.pm_app_base.im.bridge.ImServiceImpl;
import com.ss.android.homed.pm_app_base.kepler.listener.QaItem;
import com.ss.android.homed.pm_app_base.bridge2.BridgeStub;
import com.ss.android.homed.pm_app_base.module.ReportModule;
import com.ss.android.homed.pm_app_base.lifecycle.LifecycleModule;
import com.ss.android.homed.pm_app_base.placeholder.PlaceholderImpl;
import com.ss.android.homed.pm_app_base.imageeditor.impl.PlaceholderShareHandler;
import com.ss.android.homed.pm_app_base.holder.Holder;
import com.ss.android.homed.pm_app_base.schemelog.SchemeLogService;
import com.ss.android.homed.pm_app_base.defaults.DefaultServiceImpl;
import com.ss.android.homed.pm_app_base.panorama.callback.PanoramaCallbackImpl;
import com.ss.android.homed.pm_app_base.weapon.WeaponWebBinder;
import com.ss.android.homed.pm_app_base.housecase.DefaultComponent;
import com.ss.android.homed.pm_app_base.actions.depend.ActionsCallbackImpl;
import com.ss.android.homed.tracking.impression.ChooserService;
import com.ss.android.homed.wechat.WXService;
import com.ss.android.homed.qq.QQService;
import com.ss.android.homed.toutiao.TTService;
import com.ss.android.homed.pi_douyin.DouyinService;
import com.ss.android.homed.favorite.FavoriteService;
import com.ss.android.homed.circle.CircleService;
import com.ss.android.homed.player.PlayerService;
import com.ss.android.homed.pi_gallery.GalleryService;
import com.ss.android.homed.comment.CommentService;
import com.ss.android.homed.publish.PublishService;
import com.ss.android.homed.pi_essay.EssayService;
import com.ss.android.homed.pi_guide.GuideService;
import com.ss.android.homed.message.MessageCenterService;
import com.ss.android.homed.pi_notification.INotificationService;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pi_feed.FeedService;
import com.ss.android.homed.article.ArticleService;
import com.ss.android.homed.webview.WebViewService;
import com.ss.android.homed.splash.SplashManager;
import com.ss.android.homed.mall.MallService;
import com.ss.android.homed.jdkepler.JDKeplerService;
import com.ss.android.homed.imageeditor.ImageEditorService;
import com.ss.android.homed.uploader.UploaderService;
import com.ss.android.homed.task.TaskService;
import com.ss.android.homed.weapon.WeaponService;
import com.ss.android.homed.basicversion.BasicVersionService;
import com.ss.android.homed.housecase.HouseCaseService;
import com.ss.android.homed.panorama.PanoramaService;
import com.ss.android.homed.live.LiveService;
import com.ss.android.homed.f.ADService;
import com.ss.android.homed.inspiration.InspirationService;
import com.ss.android.homed.local.LocalChannelService;
import com.evsaria.android.mi.baseshare.service.IBaseShareService;
import com.evsaria.android.tracking.update.UpdateManager;
import com.evsaria.android.utils.common.AppContext2;

import java.util.HashSet;

/**
 * All members are static and no instances are created. Service references are not cached here,
 * only their hash codes, so every getter call asks ServiceManager for the instance again.
 */
public class ServiceLocator {

    /**
     * Passed into every PatchProxy.proxy call below. Each of those calls also passes null as the
     * target, since every patched method here is static, along with its own integer constant.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Result of one obtainService call. A new holder is built on every lookup, so its flag
     * describes only that call and never leaks into another. The getters use the raw type and cast
     * instance themselves.
     */
    private static class ServiceHolder<S> {
        /**
         * Null when ServiceManager has no instance for the requested class. In that case fresh
         * also stays true, so the getters skip their setup and return null to the caller.
         */
        public S instance;
        // Stays true unless this lookup is the first to see the instance, so each instance is set up once.
        public boolean fresh = true;
    }

    /**
     * Hash codes of every service instance already handed out for setup, shared by all getters.
     * Entries are never removed. Access is synchronized on the set itself, so only one of several
     * concurrent first lookups sees the hash as absent and runs setup.
     */
    private static HashSet<Integer> registeredHashes = new HashSet<>();

    /**
     * Returns the IBaseShareService. On its first lookup it gives the service an
     * application-context ShareConfig, a DefaultShareInfo handler and a ShareDelegate callback, in
     * that order, and then triggers the WXService's own first-time setup.
     */
    public static IBaseShareService getShareService() {
        // When the proxy reports the call as supported, its result replaces the whole method,
        // including the setup below. The same pattern opens every patchable method in this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41572);
        if (result.isSupported) {
            return (IBaseShareService) result.result;
        }
        ServiceHolder holder = obtainService(IBaseShareService.class);
        // Reached when the instance was already seen or the lookup came back null. Returning here
        // keeps the three setters from being applied twice to one instance.
        if (holder.fresh) {
            return (IBaseShareService) holder.instance;
        }

        ((IBaseShareService) holder.instance).setShareContext(new ShareConfig(AppContext2.getApplication2()));
        ((IBaseShareService) holder.instance).setShareHandler(new DefaultShareInfo());
        ((IBaseShareService) holder.instance).setShareCallback(new ShareDelegate());

        // The return value is dropped. The call is made only so that getDataService runs
        // initialize on the WXService if that instance has not been seen yet; if it has, this call
        // adds nothing.
        ServiceLocator.getDataService();

        return (IBaseShareService) holder.instance;
    }

    /**
     * Returns the UpdateManager. Its first lookup starts the update with the application and
     * AppInfoProvider.INSTANCE, so later lookups of the same instance never start it again.
     */
    public static UpdateManager getSupService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41589);
        if (result.isSupported) {
            return (UpdateManager) result.result;
        }
        ServiceHolder holder = obtainService(UpdateManager.class);
        // Uses the same early-return shape as getShareService. The remaining getters invert the
        // test and wrap their setup in an if block instead.
        if (holder.fresh) {
            return (UpdateManager) holder.instance;
        }
        ((UpdateManager) holder.instance).startUpdate(AppContext2.getApplication2(), AppInfoProvider.INSTANCE);
        return (UpdateManager) holder.instance;
    }

    /**
     * Returns the ChooserService. A new EventLogger is attached as the impression listener only on
     * the first lookup of the instance.
     */
    public static ChooserService getCommonService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41594);
        if (result.isSupported) {
            return (ChooserService) result.result;
        }
        ServiceHolder holder = obtainService(ChooserService.class);
        if (!holder.fresh) {
            ((ChooserService) holder.instance).setImpressionListener(AppContext2.getApplication2(), new EventLogger());
        }
        return (ChooserService) holder.instance;
    }

    /**
     * Returns the WXService, initialized on its first lookup with the application and a
     * WeChatConfig. getShareService and getUserCenterService also call this getter, so whichever
     * of the three runs first performs the initialize.
     */
    public static WXService getDataService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41575);
        if (result.isSupported) {
            return (WXService) result.result;
        }
        ServiceHolder holder = obtainService(WXService.class);
        if (!holder.fresh) {
            ((WXService) holder.instance).initialize(AppContext2.getApplication2(), new WeChatConfig());
        }
        return (WXService) holder.instance;
    }

    /**
     * Returns the QQService, initialized once with the application and a QQCallbackImpl. It is
     * also reached through getUserCenterService.
     */
    public static QQService getAdService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41591);
        if (result.isSupported) {
            return (QQService) result.result;
        }
        ServiceHolder holder = obtainService(QQService.class);
        if (!holder.fresh) {
            ((QQService) holder.instance).initialize(AppContext2.getApplication2(), new QQCallbackImpl());
        }
        return (QQService) holder.instance;
    }

    /**
     * Returns the TTService, initialized once with the application and a DefaultBridge. It is also
     * reached through getUserCenterService.
     */
    public static TTService getPayService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41590);
        if (result.isSupported) {
            return (TTService) result.result;
        }
        ServiceHolder holder = obtainService(TTService.class);
        if (!holder.fresh) {
            ((TTService) holder.instance).initialize(AppContext2.getApplication2(), new DefaultBridge());
        }
        return (TTService) holder.instance;
    }

    /**
     * Returns the DouyinService, with init called once with the application and a NoopListener. It
     * is also reached through getUserCenterService.
     */
    public static DouyinService getLocationService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41562);
        if (result.isSupported) {
            return (DouyinService) result.result;
        }
        ServiceHolder holder = obtainService(DouyinService.class);
        if (!holder.fresh) {
            ((DouyinService) holder.instance).init(AppContext2.getApplication2(), new NoopListener());
        }
        return (DouyinService) holder.instance;
    }

    /**
     * Returns the IUserCenterService. On its first lookup it adds a ServiceBridge, built from four
     * other getters, as its listener.
     */
    public static IUserCenterService getUserCenterService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41574);
        if (result.isSupported) {
            return (IUserCenterService) result.result;
        }
        ServiceHolder holder = obtainService(IUserCenterService.class);
        // Java evaluates the four constructor arguments left to right, so getDataService,
        // getPayService, getAdService and getLocationService each run in that order. Each runs its
        // own first-time setup if its instance has not been seen yet. Any of them returns null
        // when ServiceManager has no instance, and that null goes into the bridge unchanged.
        if (!holder.fresh) {
            ((IUserCenterService) holder.instance).addUserCenterListener(AppContext2.getApplication2(), new ServiceBridge(getDataService(), getPayService(), getAdService(), getLocationService()));
        }
        return (IUserCenterService) holder.instance;
    }

    /**
     * Returns the FeedService and registers a new ModelListenerHolder only on the first lookup, so
     * repeated calls do not stack listeners on the same instance.
     */
    public static FeedService getCollectService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41559);
        if (result.isSupported) {
            return (FeedService) result.result;
        }
        ServiceHolder holder = obtainService(FeedService.class);
        if (!holder.fresh) {
            ((FeedService) holder.instance).registerListener(new ModelListenerHolder());
        }
        return (FeedService) holder.instance;
    }

    /**
     * Returns the FavoriteService, with init called once per instance with a new
     * ProjectCallbackHolderV2.
     */
    public static FavoriteService getFavoriteService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41576);
        if (result.isSupported) {
            return (FavoriteService) result.result;
        }
        ServiceHolder holder = obtainService(FavoriteService.class);
        if (!holder.fresh) {
            ((FavoriteService) holder.instance).init(new ProjectCallbackHolderV2());
        }
        return (FavoriteService) holder.instance;
    }

    /**
     * Returns the CircleService and registers a ProjectCallbackHolder observer once per instance.
     */
    public static CircleService getMemberService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41592);
        if (result.isSupported) {
            return (CircleService) result.result;
        }
        ServiceHolder holder = obtainService(CircleService.class);
        if (!holder.fresh) {
            ((CircleService) holder.instance).registerObserver(new ProjectCallbackHolder());
        }
        return (CircleService) holder.instance;
    }

    /**
     * Returns the PlayerService and registers a PlayerListenerImpl on the first lookup only.
     */
    public static PlayerService getRouteService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41569);
        if (result.isSupported) {
            return (PlayerService) result.result;
        }
        ServiceHolder holder = obtainService(PlayerService.class);
        if (!holder.fresh) {
            ((PlayerService) holder.instance).registerListener(new PlayerListenerImpl());
        }
        return (PlayerService) holder.instance;
    }

    /**
     * Returns the GalleryService and registers an EmptyDelegate listener on the first lookup only.
     */
    public static GalleryService getCouponService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41584);
        if (result.isSupported) {
            return (GalleryService) result.result;
        }
        ServiceHolder holder = obtainService(GalleryService.class);
        if (!holder.fresh) {
            ((GalleryService) holder.instance).registerListener(new EmptyDelegate());
        }
        return (GalleryService) holder.instance;
    }

    /**
     * Example: the first call gets instance X with hash h from ServiceManager. Since h is not in
     * the set, fresh becomes false, h is recorded and a CommentHintDependency is registered. A
     * second call gets X again, finds h already recorded, leaves fresh true and returns X without
     * a second registration.
     */
    public static CommentService getCommentService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41582);
        if (result.isSupported) {
            return (CommentService) result.result;
        }
        ServiceHolder holder = obtainService(CommentService.class);
        if (!holder.fresh) {
            ((CommentService) holder.instance).registerObserver(new CommentHintDependency());
        }
        return (CommentService) holder.instance;
    }

    /**
     * Returns the PublishService and registers a PublishConfigProvider listener on the first
     * lookup only.
     */
    public static PublishService getPublishService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41566);
        if (result.isSupported) {
            return (PublishService) result.result;
        }
        ServiceHolder holder = obtainService(PublishService.class);
        if (!holder.fresh) {
            ((PublishService) holder.instance).registerListener(new PublishConfigProvider());
        }
        return (PublishService) holder.instance;
    }

    /**
     * Returns the EssayService and registers a new AccountModel as its listener on the first
     * lookup only.
     */
    public static EssayService getMediaService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41587);
        if (result.isSupported) {
            return (EssayService) result.result;
        }
        ServiceHolder holder = obtainService(EssayService.class);
        if (!holder.fresh) {
            ((EssayService) holder.instance).registerListener(new AccountModel());
        }
        return (EssayService) holder.instance;
    }

    /**
     * Returns the GuideService and registers a GuideListener on the first lookup only.
     */
    public static GuideService getGuideService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41573);
        if (result.isSupported) {
            return (GuideService) result.result;
        }
        ServiceHolder holder = obtainService(GuideService.class);
        if (!holder.fresh) {
            ((GuideService) holder.instance).registerListener(new GuideListener());
        }
        return (GuideService) holder.instance;
    }

    /**
     * Returns the MessageCenterService. The callback added on first lookup is the service2
     * AppServiceImpl, written fully qualified because the imported AppServiceImpl is a different
     * class from the ad bridge package.
     */
    public static MessageCenterService getShopService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41586);
        if (result.isSupported) {
            return (MessageCenterService) result.result;
        }
        ServiceHolder holder = obtainService(MessageCenterService.class);
        if (!holder.fresh) {
            ((MessageCenterService) holder.instance).addCallback(new com.ss.android.homed.pm_app_base.service2.AppServiceImpl());
        }
        return (MessageCenterService) holder.instance;
    }

    /**
     * Returns the INotificationService, whose router is set once to the notify package's
     * AppServiceImpl. That class is also fully qualified to keep it apart from the imported
     * AppServiceImpl.
     */
    public static INotificationService getNotificationService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41585);
        if (result.isSupported) {
            return (INotificationService) result.result;
        }
        ServiceHolder holder = obtainService(INotificationService.class);
        if (!holder.fresh) {
            ((INotificationService) holder.instance).setRouter(new com.ss.android.homed.pm_app_base.notify.AppServiceImpl());
        }
        return (INotificationService) holder.instance;
    }

    /**
     * Returns the IActionsService, with init called once with an ActionsCallbackImpl.
     */
    public static IActionsService getActionsService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41581);
        if (result.isSupported) {
            return (IActionsService) result.result;
        }
        ServiceHolder holder = obtainService(IActionsService.class);
        if (!holder.fresh) {
            ((IActionsService) holder.instance).init(new ActionsCallbackImpl());
        }
        return (IActionsService) holder.instance;
    }

    /**
     * Returns the IIMService, with init called once with an ImServiceImpl.
     */
    public static IIMService getIMService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41593);
        if (result.isSupported) {
            return (IIMService) result.result;
        }
        ServiceHolder holder = obtainService(IIMService.class);
        if (!holder.fresh) {
            ((IIMService) holder.instance).init(new ImServiceImpl());
        }
        return (IIMService) holder.instance;
    }

    /**
     * Returns the WebViewService. On its first lookup it registers a SchemeLogService listener and
     * then passes the service to BridgeMethodRegistry.
     */
    public static WebViewService getWebService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41560);
        if (result.isSupported) {
            return (WebViewService) result.result;
        }
        ServiceHolder holder = obtainService(WebViewService.class);
        if (!holder.fresh) {
            ((WebViewService) holder.instance).registerListener(new SchemeLogService());
            // Runs under the same guard as the listener registration, so bridge methods are
            // registered once per instance, and only after the listener is in place.
            BridgeMethodRegistry.registerBridgeMethods((WebViewService) holder.instance);
        }
        return (WebViewService) holder.instance;
    }

    /**
     * Returns the ArticleService and registers an AppBaseBinding observer on the first lookup
     * only.
     */
    public static ArticleService getStatService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41565);
        if (result.isSupported) {
            return (ArticleService) result.result;
        }
        ServiceHolder holder = obtainService(ArticleService.class);
        if (!holder.fresh) {
            ((ArticleService) holder.instance).registerObserver(new AppBaseBinding());
        }
        return (ArticleService) holder.instance;
    }

    /**
     * Returns the SplashManager, with init called once with a DefaultServiceImpl.
     */
    public static SplashManager getSearchService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41564);
        if (result.isSupported) {
            return (SplashManager) result.result;
        }
        ServiceHolder holder = obtainService(SplashManager.class);
        if (!holder.fresh) {
            ((SplashManager) holder.instance).init(new DefaultServiceImpl());
        }
        return (SplashManager) holder.instance;
    }

    /**
     * Returns the MallService and registers a BridgeStub callback on the first lookup only.
     */
    public static MallService getPanoramaService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41555);
        if (result.isSupported) {
            return (MallService) result.result;
        }
        ServiceHolder holder = obtainService(MallService.class);
        if (!holder.fresh) {
            ((MallService) holder.instance).registerCallback(new BridgeStub());
        }
        return (MallService) holder.instance;
    }

    /**
     * Returns the JDKeplerService and registers a QaItem on the first lookup only.
     */
    public static JDKeplerService getSettingService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41577);
        if (result.isSupported) {
            return (JDKeplerService) result.result;
        }
        ServiceHolder holder = obtainService(JDKeplerService.class);
        if (!holder.fresh) {
            ((JDKeplerService) holder.instance).register(new QaItem());
        }
        return (JDKeplerService) holder.instance;
    }

    /**
     * Returns the ImageEditorService, whose editor option is set once to a
     * PlaceholderShareHandler.
     */
    public static ImageEditorService getSceneService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41588);
        if (result.isSupported) {
            return (ImageEditorService) result.result;
        }
        ServiceHolder holder = obtainService(ImageEditorService.class);
        if (!holder.fresh) {
            ((ImageEditorService) holder.instance).setEditorOption(new PlaceholderShareHandler());
        }
        return (ImageEditorService) holder.instance;
    }

    /**
     * Returns the UploaderService and adds a PlaceholderImpl listener on the first lookup only.
     */
    public static UploaderService getFeedService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41579);
        if (result.isSupported) {
            return (UploaderService) result.result;
        }
        ServiceHolder holder = obtainService(UploaderService.class);
        if (!holder.fresh) {
            ((UploaderService) holder.instance).addListener(new PlaceholderImpl());
        }
        return (UploaderService) holder.instance;
    }

    /**
     * Returns the TaskService, with init called once with a LifecycleModule.
     */
    public static TaskService getTaskService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41558);
        if (result.isSupported) {
            return (TaskService) result.result;
        }
        ServiceHolder holder = obtainService(TaskService.class);
        if (!holder.fresh) {
            ((TaskService) holder.instance).init(new LifecycleModule());
        }
        return (TaskService) holder.instance;
    }

    /**
     * Returns the WeaponService and adds a WeaponWebBinder listener on the first lookup only.
     */
    public static WeaponService getWeaponService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41568);
        if (result.isSupported) {
            return (WeaponService) result.result;
        }
        ServiceHolder holder = obtainService(WeaponService.class);
        if (!holder.fresh) {
            ((WeaponService) holder.instance).addListener(new WeaponWebBinder());
        }
        return (WeaponService) holder.instance;
    }

    /**
     * Returns the BasicVersionService, whose listener is set once to a new Holder.
     */
    public static BasicVersionService getDownloadService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41570);
        if (result.isSupported) {
            return (BasicVersionService) result.result;
        }
        ServiceHolder holder = obtainService(BasicVersionService.class);
        if (!holder.fresh) {
            ((BasicVersionService) holder.instance).setListener(new Holder());
        }
        return (BasicVersionService) holder.instance;
    }

    /**
     * Returns the HouseCaseService and registers a DefaultComponent callback on the first lookup
     * only.
     */
    public static HouseCaseService getLogService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41561);
        if (result.isSupported) {
            return (HouseCaseService) result.result;
        }
        ServiceHolder holder = obtainService(HouseCaseService.class);
        if (!holder.fresh) {
            ((HouseCaseService) holder.instance).registerCallback(new DefaultComponent());
        }
        return (HouseCaseService) holder.instance;
    }

    /**
     * Returns the PanoramaService, with init called once with a PanoramaCallbackImpl.
     */
    public static PanoramaService getPanoService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41557);
        if (result.isSupported) {
            return (PanoramaService) result.result;
        }
        ServiceHolder holder = obtainService(PanoramaService.class);
        if (!holder.fresh) {
            ((PanoramaService) holder.instance).init(new PanoramaCallbackImpl());
        }
        return (PanoramaService) holder.instance;
    }

    /**
     * Returns the LiveService and registers a ReportModule on the first lookup only.
     */
    public static LiveService getSkinService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41556);
        if (result.isSupported) {
            return (LiveService) result.result;
        }
        ServiceHolder holder = obtainService(LiveService.class);
        if (!holder.fresh) {
            ((LiveService) holder.instance).register(new ReportModule());
        }
        return (LiveService) holder.instance;
    }

    /**
     * Returns the ADService. Its host delegate is set once to the imported ad bridge
     * AppServiceImpl, not the service2 or notify class of the same simple name.
     */
    public static ADService getShareCardService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41554);
        if (result.isSupported) {
            return (ADService) result.result;
        }
        ServiceHolder holder = obtainService(ADService.class);
        if (!holder.fresh) {
            ((ADService) holder.instance).setHostDelegate(new AppServiceImpl());
        }
        return (ADService) holder.instance;
    }

    /**
     * Skips the patch proxy and has no setup step, but still goes through obtainService, so the
     * instance's hash is recorded all the same. Returns null when ServiceManager has no instance.
     */
    public static InspirationService getInspirationService() {
        return obtainService(InspirationService.class).instance;
    }

    /**
     * Same shape as getInspirationService: no proxy, no setup, and the lookup still records the
     * hash in the shared set.
     */
    public static LocalChannelService getLocalChannelService() {
        return obtainService(LocalChannelService.class).instance;
    }

    // Looks the service up and marks it fresh=false only the first time its instance is seen.
    @SuppressWarnings("unchecked")
    private static <S> ServiceHolder<S> obtainService(Class<S> svcClass) {
        // Offers the lookup to the proxy first. A supported result is cast and returned as the
        // holder without consulting ServiceManager or the shared set.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{svcClass}, null, changeQuickRedirect, true, 41563);
        if (result.isSupported) {
            return (ServiceHolder<S>) result.result;
        }
        // fresh starts true, so a null lookup and a repeated instance both come back marked as
        // needing no setup.
        ServiceHolder<S> holder = new ServiceHolder<>();
        // Queried on every call; the object it returns is not stored anywhere in this class.
        Object instance = ServiceManager.getService(svcClass);
        if (instance != null) {
            holder.instance = (S) instance;
            synchronized (registeredHashes) {
                // Entries are keyed by hashCode rather than object identity, so an object whose
                // hash equals one recorded earlier counts as already set up.
                if (!registeredHashes.contains(instance.hashCode())) {
                    holder.fresh = false;
                    // The hash is recorded before the caller runs its setup. If that setup throws,
                    // later lookups still treat the instance as set up and do not run it again.
                    registeredHashes.add(instance.hashCode());
                }
            }
        }
        return holder;
    }


}
