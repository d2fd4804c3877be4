/*
 * Robolectric tests that reach the dynamic-package, plug-in update and tab SDK code through the
 * app itself, each after AppStart.launch has started the local backend and the app's services. The
 * helper idleUntil drives the main looper until a condition holds, and qrCode builds the test link
 * whose download address points at that backend. The first two tests follow a package from the
 * link to a file under PathManager's installed folder, the second on to the show-case page. The
 * later two refresh the home page, and click a user page's tabs.
 */
package com.ss.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.alvabex.xg_base_video_player.XgBaseVideoPlayerPlugin;
import com.bytedance.flutter.dynamicart.http.PluginUpdater;
import com.bytedance.flutter.dynamicart.util.PathManager;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostDynamicService;
import com.bytedance.flutter.vessel.impl.dynamic.DynamicShowCaseActivity;
import com.obrelia.flutterplugin.FlutterBootstrap;
import com.ss.android.dynamicart.homepage.HomepageActivity;
import com.ss.android.flutter_api.IFlutterDepend;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.localserver.LocalServer;
import com.ss.android.homed.manager.ServiceLocator;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.ViewGroup;
import com.flyco.tablayout.SlidingTabLayout;

import io.flutter.embedding.android.FlutterActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The SDK pieces as the app reaches them. Dynamic Flutter packages fetched from a test QR code:
 * the socialbase downloader saves the package (served by the local backend) to the device's
 * storage, and the dynamic package home page opens it in the show-case page. The flyco tab layout
 * of a user's page switches its pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {

    /**
     * Each round moves the main looper's clock on by 50 ms, so posted and delayed tasks run, and
     * then checks the condition; the 10 second limit is wall-clock time, not looper time.
     */
    static boolean idleUntil(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
        }
        // Returning false lets the caller's assertTrue fail instead of the test hanging.
        return false;
    }

    private static String qrCode(String packageName) {
        String url = LocalServer.startForApp().baseUrl() + "/homed/decorate/api/usideapplet/common/getShopInfo/";
        return "flutter://qrcodetest?download_url=" + Uri.encode(url) + "&package_name=" + packageName;
    }

    @Test
    public void aTestQrCodeDownloadsThePackageIntoTheInstalledFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Launching first starts the local server and fills ServiceLocator, which getService needs
        // on the next line.
        Activity from = AppStart.launch(app, null);
        IFlutterDepend depend = ServiceLocator.getService(IFlutterDepend.class);
        assertTrue(depend.startQRCodeTest(from, qrCode("QrProbe")));

        // A package not installed before gets the placeholder version 99999.
        File installed = new File(PathManager.getInstalledPath(), PathManager.buildZipName("QrProbe", 99999));
        // Both the success toast and the file must hold at the same check.
        assertTrue(idleUntil(() -> "二维码包下载成功".equals(ShadowToast.getTextOfLatestToast()) && installed.isFile()));
        assertTrue(new String(Files.readAllBytes(installed.toPath()), StandardCharsets.UTF_8).contains("城东体验店"));
        assertFalse(depend.startQRCodeTest(from, "homed://not_a_test_code"));
    }

    @Test
    public void theHomePageDownloadsTheQrPackageAndOpensItInTheShowCase() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        // The bootstrap runs here so that the vessel registry can be asked for the dynamic
        // service.
        FlutterBootstrap.init();
        IHostDynamicService dynamic = VesselServiceRegistry.getService(IHostDynamicService.class);
        assertTrue(dynamic.startQRCodeTest(from, qrCode("HomeProbe")));

        // The dynamic service does not build the home page itself; it starts an intent that is
        // resolved through the manifest below.
        Intent toHome = shadowOf(from).getNextStartedActivity();
        ResolveInfo resolved = app.getPackageManager().resolveActivity(toHome, 0);
        assertNotNull("nothing answers " + toHome.getAction(), resolved);
        assertEquals(HomepageActivity.class.getName(), resolved.activityInfo.name);

        // The intent is made explicit so Robolectric can build the resolved activity from it.
        toHome.setClassName(app, resolved.activityInfo.name);
        HomepageActivity home = Robolectric.buildActivity(HomepageActivity.class, toHome).setup().get();
        // The one-element array lets the lambda store the intent it found, since a lambda may only
        // capture effectively final locals.
        Intent[] show = new Intent[1];
        assertTrue(idleUntil(() -> (show[0] = shadowOf(home).getNextStartedActivity()) != null));
        assertEquals(DynamicShowCaseActivity.class.getName(), show[0].getComponent().getClassName());
        // On this path the zip name is built from the package name and version 1.
        File installed = new File(PathManager.getInstalledPath(), PathManager.buildZipName("HomeProbe", 1));
        assertEquals(installed.getAbsolutePath(), show[0].getStringExtra("package_dill_path"));
        assertTrue(installed.isFile());

        // The app's video plug-in on the show-case engine shows that the app's plug-ins reach
        // dynamic pages as well.
        FlutterActivity showCase = Robolectric.buildActivity(DynamicShowCaseActivity.class, show[0]).setup().get();
        assertTrue(showCase.getFlutterEngine().getPlugins().has(XgBaseVideoPlayerPlugin.class));
    }

    @Test
    public void theHomePagesRefreshGetsThePluginConfigsFromTheBackend() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch(app, null);
        // The home page is built here without an intent and outside launch, so finishing it at the
        // end is up to this test.
        HomepageActivity home = Robolectric.buildActivity(HomepageActivity.class).setup().get();
        // Clearing the log first keeps an earlier answer from satisfying the wait.
        ShadowLog.clear();
        home.onRefresh();
        // The updater logs the answer it takes (a "success" envelope); the backend publishes no plug-in here.
        assertTrue(idleUntil(() -> ShadowLog.getLogsForTag(PluginUpdater.logTag).stream().anyMatch(log -> log.msg.startsWith("SaveuResponse"))));
        home.finish();
    }

    @Test
    public void tappingATabOfAUsersPageTurnsItsPager() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        // The page is opened through the application, so its intent is read from the application's
        // shadow rather than from the launched activity.
        com.ss.android.homed.pm_app_base.service.ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "10002", null, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentActivity page = com.ss.android.homed.pm_usercenter.Screens.start(intent);
        SlidingTabLayout[] tabs = new SlidingTabLayout[1];
        // Waits for at least two tabs, because the test switches between tabs 0 and 1.
        assertTrue(idleUntil(() -> (tabs[0] = page.findViewById(com.ss.android.homed.pm_usercenter.R.id.uc_other_fragment_tab_layout)) != null
                && tabs[0].getTabCount() > 1));
        ViewPager pager = page.findViewById(com.ss.android.homed.pm_usercenter.R.id.uc_other_fragment_view_pager);
        // The target is the tab not shown now: current item 0 gives 1, and any other gives 0.
        int target = pager.getCurrentItem() == 0 ? 1 : 0;

        ((ViewGroup) tabs[0].getChildAt(0)).getChildAt(target).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(target, pager.getCurrentItem());
        assertEquals(target, tabs[0].getCurrentTab());
        // Turning the pager selects its tab.
        pager.setCurrentItem(1 - target);
        shadowOf(Looper.getMainLooper()).idle();
        // The page turned to must be selected and the one left must not be.
        assertTrue(((ViewGroup) tabs[0].getChildAt(0)).getChildAt(1 - target).isSelected());
        assertTrue(!((ViewGroup) tabs[0].getChildAt(0)).getChildAt(target).isSelected());
    }
}
