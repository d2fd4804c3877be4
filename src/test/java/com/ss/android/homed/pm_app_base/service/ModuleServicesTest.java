/*
 * Checks, under Robolectric, that every module service ServiceLocator returns is that module's
 * singleton, and that the getter has wired it up. The wiring is confirmed by a host callback,
 * listener, observer, navigator or ready SDK being present, followed by one representative call.
 * Calls that open screens are verified by popping the next activity start that the shadow
 * application or activity recorded. Results from callbacks are captured in atomic holders set from
 * lambdas. The assertions read those holders right after the call, so they rely on the callbacks
 * running before the call returns.
 */
package com.ss.android.homed.pm_app_base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.evsaria.android.module.update.service.UpdateServiceImpl;
import com.ss.android.homed.chooser.ChooserListener;
import com.ss.android.homed.pi_basemodel.IChooserModel;
import com.ss.android.homed.pi_basemodel.ImageModel;
import com.ss.android.homed.pi_basemodel.publish.PublishCallback;
import com.ss.android.homed.pm_actions.ActionsManager;
import com.ss.android.homed.pm_ad.AdManager;
import com.ss.android.homed.pm_app_base.lifecycle.LifecycleModule;
import com.ss.android.homed.pm_article.ArticleManager;
import com.ss.android.homed.pm_basic_version.BasicVersionManager;
import com.ss.android.homed.pm_chooser.choose.bean.ChooserModelImpl;
import com.ss.android.homed.pm_chooser.choose.view.activity.ChooseActivity;
import com.ss.android.homed.pm_chooser.manager.ChooserManager;
import com.ss.android.homed.pm_comment.CommentHelper;
import com.ss.android.homed.pm_comment.CommentServiceManager;
import com.ss.android.homed.pm_douyin.DYManager;
import com.ss.android.homed.pm_essay.EssayManager;
import com.ss.android.homed.pm_gallery.GalleryActivity;
import com.ss.android.homed.pm_gallery.GalleryManager;
import com.ss.android.homed.pm_mall.MallManager;
import com.ss.android.homed.pm_message.MessageCenterManager;
import com.ss.android.homed.pm_player.MediaPlayerEngine;
import com.ss.android.homed.pm_player.PlayerManager;
import com.ss.android.homed.pm_publish.PublishManager;
import com.ss.android.homed.pm_qq.QQManager;
import com.ss.android.homed.pm_task.TaskManager;
import com.ss.android.homed.pm_toutiao.TTManager;
import com.ss.android.homed.pm_wechat.WeChatManager;
import com.ss.android.homed.shell.mediamanager.media.MediaModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each service is asked for through ServiceLocator, as the program asks for it: the registry makes
 * it from the module its interface names, and the getter sets it up.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleServicesTest {

    /**
     * A fixed web address used as the page link by the essay, WeChat share, mall and article
     * tests.
     */
    private static final String WEB_LINK = "https://www.app.example/faas/ugc/business.html";

    /**
     * The Robolectric application, passed to services as their context.
     */
    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Pops the next recorded activity start, or null when there is none. Each call consumes one
     * entry, so each test reads right after its own call.
     */
    private Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void actionsServiceIsSetUpWithTheHostCallbackAndSendsActions() {
        // The getter must return the ActionsManager singleton with a callback already set. The
        // follow call only has to run without throwing.
        assertSame(ActionsManager.getInstance(), ServiceLocator.getActionsService());
        assertNotNull(ActionsManager.getInstance().getCallback());
        ServiceLocator.getActionsService().followAuthor(app(), "42", "test", "page_test");
    }

    @Test
    public void adServiceIsSetUpWithTheHostAndMakesFeedAdViews() {
        assertSame(AdManager.INSTANCE, ServiceLocator.getShareCardService());
        // A null context yields no controller, while the application context yields one.
        assertNull(AdManager.INSTANCE.getAIController(null, null));
        assertNotNull(AdManager.INSTANCE.getAIController(app(), null));
        // The host delegate the getter hands over answers the ad settings' questions.
        assertFalse(AdManager.INSTANCE.shouldClearSplashCache());
    }

    @Test
    public void basicVersionServiceKeepsTheModeItIsStartedIn() {
        // initialize with true starts the service in the open mode, which isOpen then reports.
        assertSame(BasicVersionManager.getInstance(), ServiceLocator.getDownloadService());
        assertNotNull(BasicVersionManager.getInstance().getListener());
        ServiceLocator.getDownloadService().initialize(app(), true);
        assertTrue(BasicVersionManager.getInstance().isOpen(app()));
    }

    @Test
    public void updateServiceIsStartedWithTheAppInfoAndHasNoUpdateBeforeACheck() {
        // Before any check has run, nothing counts as available or downloading.
        assertSame(UpdateServiceImpl.getInstance(), ServiceLocator.getSupService());
        assertNotNull(UpdateServiceImpl.getInstance().getDepend());
        assertFalse(ServiceLocator.getSupService().isUpdateAvailable());
        assertFalse(ServiceLocator.getSupService().isDownloading());
    }

    @Test
    public void douyinServiceSetsUpItsSdk() {
        assertSame(DYManager.getInstance(), ServiceLocator.getLocationService());
        // The SDK is ready as soon as the service has been fetched, so its setup happens in the
        // getter.
        assertTrue(DYManager.getInstance().isSdkReady());
    }

    @Test
    public void essayServiceOpensAnEssayLinkInTheBrowser() {
        AtomicBoolean result = new AtomicBoolean();
        assertSame(EssayManager.getInstance(), ServiceLocator.getMediaService());
        // The callback must have reported success before the assertion reads it. The link is
        // handed on as the url extra of the started activity.
        ServiceLocator.getMediaService().openEssayByUrl(app(), WEB_LINK, null, (ok, code) -> result.set(ok));
        assertTrue(result.get());
        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals(WEB_LINK, started.getStringExtra("url"));
    }

    @Test
    public void weChatServiceAnswersNotInstalledWithoutWeChat() {
        // The value -1 marks that the share callback never ran. With WeChat not installed, as the
        // first assertion shows, the share returns false and the callback must receive status 3.
        AtomicInteger code = new AtomicInteger(-1);
        assertSame(WeChatManager.getInstance(), ServiceLocator.getDataService());
        assertFalse(ServiceLocator.getDataService().isWXInstalled());
        assertFalse(ServiceLocator.getDataService().shareWebPageToWX(app(), 0, "title", "desc", null,
                WEB_LINK, null, null, (status, message, extra) -> code.set(status)));
        assertEquals(3, code.get());
    }

    @Test
    public void galleryServiceOpensTheImagesFullScreen() {
        assertSame(GalleryManager.getInstance(), ServiceLocator.getCouponService());
        ImageModel image = new ImageModel();
        image.setUrl("https://images.example/app_logo.png");
        ArrayList<ImageModel> images = new ArrayList<>();
        images.add(image);
        // One image attached to the application must start GalleryActivity carrying one URL. The
        // activity built from that intent starts at index 0.
        ServiceLocator.getCouponService().createGalleryFromImages(images).attach(app());
        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals(GalleryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getStringArrayListExtra(GalleryActivity.EXTRA_IMAGE_URLS).size());
        Activity gallery = Robolectric.buildActivity(GalleryActivity.class, started).setup().get();
        assertEquals(0, ((GalleryActivity) gallery).getCurrentIndex());
    }

    @Test
    public void mallServiceOpensTheGoodsLink() throws Exception {
        assertSame(MallManager.getInstance(), ServiceLocator.getPanoramaService());
        assertNotNull(MallManager.getInstance().getCallback());
        // An empty action string is not handled. openMallPage given a JSON object with a url
        // starts an activity.
        assertFalse(ServiceLocator.getPanoramaService().handleMallAction(app(), "feed", "", null, null));
        ServiceLocator.getPanoramaService().openMallPage(app(), new JSONObject().put("url", WEB_LINK));
        assertNotNull(nextStarted());
    }

    @Test
    public void messageCenterServiceTellsItsListenersAndHasTheHostNavigator() {
        assertSame(MessageCenterManager.getInstance(), ServiceLocator.getShopService());
        assertNotNull(MessageCenterManager.getInstance().getNavigator());
        AtomicInteger size = new AtomicInteger();
        ServiceLocator.getShopService().addListener((from, to, total) -> size.set(total));
        // The listener receives the third argument as the total, so with the values 0, 2 and 3 the
        // size becomes 3.
        MessageCenterManager.getInstance().notifyRange(0, 2, 3);
        assertEquals(3, size.get());
        ServiceLocator.getShopService().openMessageCenter(app(), null);
        assertNotNull(nextStarted());
    }

    @Test
    public void playerServicePlaysAVideoLink() {
        AtomicBoolean result = new AtomicBoolean();
        assertSame(PlayerManager.getInstance(), ServiceLocator.getRouteService());
        assertTrue(ServiceLocator.getRouteService().getPlayerConfig() instanceof MediaPlayerEngine);
        assertNotNull(ServiceLocator.getRouteService().createFragment("video"));
        ServiceLocator.getRouteService().openPlayer(app(), "https://video.example/a.mp4", "a", null, (ok, code) -> result.set(ok));
        assertTrue(result.get());
        Intent started = nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("video/*", started.getType());
    }

    @Test
    public void publishServiceTellsItsObserversWhenAPublishIsDone() {
        AtomicBoolean refreshed = new AtomicBoolean();
        assertSame(PublishManager.getInstance(), ServiceLocator.getPublishService());
        // Image publishing must be among the supported types. notifyPublished must reach the
        // callback added here, and that callback is removed afterwards so later notifications do
        // not touch this test's flag.
        assertTrue(ServiceLocator.getPublishService().getSupportedTypes().contains(PublishManager.TYPE_IMAGE));
        PublishCallback callback = () -> refreshed.set(true);
        ServiceLocator.getPublishService().addCallback(callback);
        PublishManager.getInstance().notifyPublished();
        assertTrue(refreshed.get());
        ServiceLocator.getPublishService().removeCallback(callback);
    }

    @Test
    public void qqServiceDoesNotSignInWithoutQQ() {
        assertSame(QQManager.getInstance(), ServiceLocator.getAdService());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With an empty id, login returns false while logout still returns true for the same
        // activity.
        assertFalse(ServiceLocator.getAdService().login(activity, "", "all", null));
        assertTrue(ServiceLocator.getAdService().logout(activity, null));
    }

    @Test
    public void toutiaoServiceSetsUpItsSdk() {
        assertSame(TTManager.getInstance(), ServiceLocator.getPayService());
        // As with the Douyin service, fetching the service alone leaves the SDK ready.
        assertTrue(TTManager.getInstance().isSdkReady());
    }

    @Test
    public void articleServiceOpensAnArticleLinkInTheBrowser() {
        AtomicBoolean result = new AtomicBoolean();
        assertSame(ArticleManager.getInstance(), ServiceLocator.getStatService());
        assertNotNull(ArticleManager.getInstance().getObserver());
        // The callback must report success, and the article link must start an activity.
        ServiceLocator.getStatService().openArticleWithCallback(app(), WEB_LINK, null, (ok, code) -> result.set(ok), null);
        assertTrue(result.get());
        assertNotNull(nextStarted());
    }

    @Test
    public void commentServiceGivesEachPageItsCommentHelper() {
        assertSame(CommentServiceManager.getInstance(), ServiceLocator.getCommentService());
        assertNotNull(CommentServiceManager.getInstance().getObserver());
        assertTrue(ServiceLocator.getCommentService().getCommentHelper(app()) instanceof CommentHelper);
        // An application context yields a CommentHelper, while a null context yields none.
        assertNull(ServiceLocator.getCommentService().getCommentHelper(null));
    }

    @Test
    public void taskServiceIsSetUpWithTheHostListener() {
        assertSame(TaskManager.getInstance(), ServiceLocator.getTaskService());
        // The listener installed by the getter is a LifecycleModule.
        assertTrue(TaskManager.getInstance().getListener() instanceof LifecycleModule);
    }

    @Test
    public void chooserServiceOpensTheChooserAndHandsBackTheChosenPictures() {
        AtomicReference<List<IChooserModel>> chosen = new AtomicReference<>();
        ChooserListener listener = new ChooserListener() {
            @Override
            public void onChosen(Activity activity, List<IChooserModel> models) {
                chosen.set(models);
            }

            // Cancelling needs no handling here; only the chosen list is checked.
            @Override
            public void onCancel() {
            }
        };
        assertSame(ChooserManager.getInstance(), ServiceLocator.getCommonService());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The chooser is opened with a maximum of 9 items, which the intent must carry as
        // media_max_select_count.
        ServiceLocator.getCommonService().openChooser(activity, 0, 9, 233, listener, null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(9, started.getIntExtra("media_max_select_count", 0));
        // The call code is read from the started intent's extra bundle rather than reusing the 233
        // passed in, so delivery uses exactly the code the manager put there.
        int callCode = started.getBundleExtra("extra").getInt("params_call_code");
        MediaModel picture = new MediaModel(7L);
        picture.setFilePath("/sdcard/DCIM/a.jpg");
        // A MediaModel with id 7 and a file path, wrapped as a chooser model, is delivered under
        // that code. The listener must receive it with its path unchanged.
        ChooserManager.getInstance().deliverImages(activity, Collections.singletonList(new ChooserModelImpl(picture)), callCode);
        assertEquals("/sdcard/DCIM/a.jpg", chosen.get().get(0).getFilePath());
    }
}
