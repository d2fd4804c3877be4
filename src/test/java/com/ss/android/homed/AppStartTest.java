package com.ss.android.homed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.ss.android.homed.pm_app_base.MainTabActivity;
import com.ss.android.homed.pm_app_base.R;
import com.ss.android.homed.pm_app_base.mainpage.MainPageActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The launcher start comes first, as on a phone: a fresh app shows the privacy notice.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Name order puts this method before theAppsOwnLink…, since an uppercase S sorts before a
     * lowercase s.
     */
    @Test
    public void theAppStartsFromItsManifestAtTheSplashAndHandsOnToTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof HomeApplication);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // setPackage limits resolution to the app's own activities, so only its manifest can
        // answer.
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        // Once the privacy notice is agreed to, the splash hands on to the main page (the
        // "//main_page" route), which the user-centre service lets it open.
        Activity top = AppStart.launch(app, null);
        assertEquals(MainPageActivity.class.getName(), top.getClass().getName());
    }

    @Test
    public void theAppsOwnLinkIsTakenByTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("homed://main")).setPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // launch follows each activity the splash starts, so top is the last screen reached, not
        // the splash.
        Activity top = AppStart.launch(app, "homed://main");
        assertEquals(MainPageActivity.class.getName(), top.getClass().getName());
    }

    @Test
    public void theMainScreenComesUpWithItsTabs() {
        // Built directly, without the splash or the privacy notice.
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.fragment_tab_bar_view);
        assertNotNull(tabs);
        assertTrue(tabs.getChildCount() > 0);
    }
}
