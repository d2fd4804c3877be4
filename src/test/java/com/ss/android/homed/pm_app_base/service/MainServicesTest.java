/*
 * Checks, under Robolectric, that the services the main screen and the splash use come out of
 * ServiceLocator as the expected implementations and behave as the app needs them to. The feed,
 * favourites, circle, local and inspiration services each build a page fragment. The splash,
 * guide, image editor, panorama and notification services answer their state queries. Tests that
 * change a service's state, such as the scroll flag or the guide state, put it back before
 * returning. The last tests drive the real MainTabActivity through tab selection, saved state, a
 * tap on the bar and tip links.
 */
package com.ss.android.homed.pm_app_base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.ies.sm.ServiceManager;
import com.ss.android.homed.circle.CircleService;
import com.ss.android.homed.favorite.FavoriteService;
import com.ss.android.homed.imageeditor.ImageEditorListener;
import com.ss.android.homed.imageeditor.ImageEditorService;
import com.ss.android.homed.inspiration.InspirationService;
import com.ss.android.homed.local.LocalChannelService;
import com.ss.android.homed.localservice.LocalServiceApi;
import com.ss.android.homed.panorama.PanoramaService;
import com.ss.android.homed.pi_basemodel.IChooserModel;
import com.ss.android.homed.pi_basemodel.page.FragmentContainer;
import com.ss.android.homed.pi_basemodel.page.FragmentProvider;
import com.ss.android.homed.pi_basemodel.tag.TagProvider;
import com.ss.android.homed.pi_feed.FeedPageView;
import com.ss.android.homed.pi_feed.FeedService;
import com.ss.android.homed.pi_guide.GuideService;
import com.ss.android.homed.pi_notification.INotificationService;
import com.ss.android.homed.pm_app_base.MainTabActivity;
import com.ss.android.homed.pm_app_base.MainTabViewModel;
import com.ss.android.homed.pm_app_base.R;
import com.ss.android.homed.pm_app_base.view.MainTabBottomView;
import com.ss.android.homed.pm_circle.CirclePageFragment;
import com.ss.android.homed.pm_favorite.DecorationPageFragment;
import com.ss.android.homed.pm_feed.FeedManager;
import com.ss.android.homed.pm_feed.FeedPageFragment;
import com.ss.android.homed.pm_image_editor.ImageEditorManager;
import com.ss.android.homed.pm_inspiration.InspirationFragment;
import com.ss.android.homed.pm_local.LocalChannelFragment;
import com.ss.android.homed.pm_notification.NotificationFacade;
import com.ss.android.homed.pm_splash.SplashAdManager;
import com.ss.android.homed.splash.SplashManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The services the main screen and the splash look up, each through ServiceLocator as the app
 * calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainServicesTest {

    @Test
    public void feedServiceBuildsTheHomePage() {
        // The getter named getCollectService is the one that yields the feed service, and the
        // instanceof check pins it to FeedManager.
        FeedService service = ServiceLocator.getCollectService();
        assertTrue(service instanceof FeedManager);
        FeedPageView page = service.createFeedPage();
        assertTrue(page.getFragment() instanceof FeedPageFragment);
        // The scroll flag is written and read back, then turned on again afterwards so the flag is
        // not left off for whatever uses the service next.
        service.setFeedScrollEnabled(false);
        assertFalse(service.isFeedScrollEnabled());
        service.setFeedScrollEnabled(true);
    }

    @Test
    public void favoriteServiceBuildsTheDecorationPage() {
        FavoriteService service = ServiceLocator.getFavoriteService();
        assertNotNull(service);
        // The view model class passed in must be the one the fragment later reports as its host,
        // as the final assertion checks.
        FragmentProvider provider = service.createFragmentProvider(MainTabViewModel.class);
        assertTrue(provider.getFragment() instanceof DecorationPageFragment);
        assertEquals(MainTabViewModel.class, ((DecorationPageFragment) provider.getFragment()).getHostViewModelClass());
    }

    @Test
    public void circleServiceBuildsTheCirclePage() {
        CircleService service = ServiceLocator.getMemberService();
        assertNotNull(service);
        // The true argument is expected to show up as the circle fragment's red point being shown.
        Fragment page = service.getCircleHelper(true).getFragment();
        assertTrue(page instanceof CirclePageFragment);
        assertTrue(((CirclePageFragment) page).isRedPointShown());
    }

    @Test
    public void localChannelServiceBuildsTheLocalPage() {
        LocalChannelService service = ServiceLocator.getLocalChannelService();
        assertNotNull(service);
        assertTrue(service.createLocalChannelFragment() instanceof LocalChannelFragment);
        // Both lookups must reach one object: the local channel service is the same instance
        // ServiceManager hands out for LocalServiceApi.
        assertSame(service, ServiceManager.getService(LocalServiceApi.class));
    }

    @Test
    public void inspirationServiceBuildsTheInspirationPage() {
        InspirationService service = ServiceLocator.getInspirationService();
        assertNotNull(service);
        FragmentContainer container = service.createInspirationProvider();
        // The page name is stored before any view exists. The cast below assumes the container
        // holds an InspirationFragment.
        container.updateFragment(false, "灵感", null);
        assertEquals("灵感", ((InspirationFragment) container.getFragment()).getPageName());
    }

    /** A page name handed over before the inspiration page is shown is its title once it shows. */
    @Test
    public void theInspirationPageShowsTheNameHandedOverBeforeItWasShown() {
        FragmentContainer container = ServiceLocator.getInspirationService().createInspirationProvider();
        container.updateFragment(false, "灵感推荐", null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view, and the title inside it,
        // exist by the time the next line looks the title up.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, container.getFragment()).commitNow();
        // The title id comes from the com.ss.android.homed R class, not this module's R.
        TextView title = activity.findViewById(com.ss.android.homed.R.id.pm_inspiration_fragment_inspiration_title);
        assertEquals("灵感推荐", title.getText().toString());
    }

    @Test
    public void splashManagerHasNoAdSplashToShow() {
        SplashManager manager = ServiceLocator.getSearchService();
        assertTrue(manager instanceof SplashAdManager);
        // With prepareNewSplash(false), getSplashType(true) must report SPLASH_NONE and showSplash
        // with null arguments must return null, so no ad splash appears.
        manager.prepareNewSplash(false);
        assertEquals(SplashAdManager.SPLASH_NONE, manager.getSplashType(true));
        assertNull(manager.showSplash(null, 2, null, null));
    }

    @Test
    public void guideServiceFollowsTheSplashState() {
        GuideService service = ServiceLocator.getGuideService();
        assertNotNull(service);
        // The service outlives one app: a start that reached the main page may have shown the guide.
        service.resetGuide();
        // This state is what makes isGuideReady true and lets shouldShowGuide pass for a freshly
        // set-up activity with a null second argument.
        service.setGuideState("1", true, false);
        assertTrue(service.isGuideReady());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(service.shouldShowGuide(activity, null));
        // Showing and then hiding must flip isGuideShowing both ways. The resetGuide at the end
        // leaves the service unshown for later tests.
        service.showHomeGuide(activity);
        assertTrue(service.isGuideShowing());
        service.hideGuide();
        assertFalse(service.isGuideShowing());
        assertNotNull(service.getLocalGuideManager());
        assertNotNull(service.getGuideStatus());
        service.resetGuide();
    }

    @Test
    public void imageEditorServiceHandsThePicturesBack() {
        ImageEditorService service = ServiceLocator.getSceneService();
        assertTrue(service instanceof ImageEditorManager);
        // Editor data is built from a file path alone, with null for the other two arguments.
        TagProvider data = service.createEditorData(null, "/sdcard/a.jpg", null);
        List<IChooserModel> chosen = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener only gathers what onChosen hands back. The assertions right after
        // openEditor expect the call to have happened before openEditor returns, giving one model
        // whose path is unchanged.
        service.openEditor(activity, Collections.singletonList(data), 0, new ImageEditorListener() {
            @Override
            public void onChosen(Activity activity, List<IChooserModel> list, List<TagProvider> handlers) {
                chosen.addAll(list);
            }
        }, null);
        assertEquals(1, chosen.size());
        assertEquals("/sdcard/a.jpg", chosen.get(0).getFilePath());
    }

    @Test
    public void panoramaServiceAnswersNotEnabled() {
        PanoramaService service = ServiceLocator.getPanoService();
        assertNotNull(service);
        // Panorama is expected to be off and not showing.
        assertFalse(service.isPanoramaEnabled());
        assertFalse(service.isPanoramaShowing());
    }

    @Test
    public void notificationServiceIsTheFacade() {
        INotificationService service = ServiceLocator.getNotificationService();
        // The notification service must be the NotificationFacade singleton itself, not a wrapper.
        assertSame(NotificationFacade.getInstance(), service);
    }

    @Test
    public void theMainScreenShowsTheHomePage() {
        // setup() takes the activity through create, start and resume. After that, the home
        // FeedPageFragment is current and registered under the tag home.
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertTrue(activity.currentFragment instanceof FeedPageFragment);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("home"));
        MainTabBottomView tabs = activity.findViewById(R.id.fragment_tab_bar_view);
        // Positions 1, 2 and 0 map to the decoration, circle and home pages. selectTab updates
        // currentFragment without any looper idling.
        tabs.selectTab(1);
        assertTrue(activity.currentFragment instanceof DecorationPageFragment);
        tabs.selectTab(2);
        assertTrue(activity.currentFragment instanceof CirclePageFragment);
        tabs.selectTab(0);
        assertTrue(activity.currentFragment instanceof FeedPageFragment);
    }

    /** A main screen recreated on the local channel comes back on the bar's third tab, where that channel lives. */
    @Test
    public void aRecreatedMainScreenKeepsTheLocalChannelTab() {
        android.os.Bundle saved = new android.os.Bundle();
        // The CurrentFragment key holding local_channel is the saved state the activity restores.
        // The selected position that comes back must be 2.
        saved.putString("CurrentFragment", "local_channel");
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup(saved).get();
        assertEquals(2, activity.bottomTabView.getCurSelectedPosition());
    }

    /** A tap on the bar's third tab (圈子) shows the circle page: the view model lets every tap through. */
    @Test
    public void aTapOnTheCircleTabShowsTheCirclePage() {
        // The click goes to the bar's child at index 2. The looper is then idled so the fragment
        // transaction has run before the lookup by the tag circle.
        MainTabActivity activity = com.ss.android.homed.pm_usercenter.Screens.start(
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainTabActivity.class));
        ((android.view.ViewGroup) activity.findViewById(R.id.fragment_tab_bar_view)).getChildAt(2).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment circle = activity.getSupportFragmentManager().findFragmentByTag("circle");
        assertTrue(circle != null && circle.isVisible());
        // Screens.close tears down the activity Screens.start opened.
        com.ss.android.homed.pm_usercenter.Screens.close(activity);
    }

    /** The topics tip raised while the favourites tip still shows takes the bubble's place and stays. */
    @Test
    public void aTabTipRaisedWhileAnotherShowsIsTheOneLeftShowing() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        activity.onSelect("show://favorite?tip=快去发现\n感兴趣的内容！");
        // The newest popup window is the favourites bubble, and this same object is checked again
        // after the second tip.
        android.widget.PopupWindow tip = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip != null && tip.isShowing());
        activity.onSelect("show://topic?tip=来这里找找\n感兴趣的话题吧！");
        // One second of main-looper time is allowed to pass so that delayed work has run. The same
        // window must still be showing and now carry the topics text.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(tip.isShowing());
        assertEquals("来这里找找\n感兴趣的话题吧！", ((TextView) tip.getContentView().findViewById(R.id.tv_tip)).getText().toString());
    }
}
