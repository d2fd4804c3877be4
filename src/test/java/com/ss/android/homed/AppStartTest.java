package com.ss.android.homed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.ss.android.homed.pm_app_base.MainTabActivity;
import com.ss.android.homed.pm_app_base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theAppStartsFromItsManifestAtTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof HomeApplication);
        Activity first = AppStart.launch(app, null);
        assertTrue(first instanceof SplashActivity);
    }

    @Test
    public void theAppsOwnLinkIsTakenByTheSplash() {
        Activity first = AppStart.launch(RuntimeEnvironment.getApplication(), "homed://main");
        assertTrue(first instanceof SplashActivity);
        assertEquals("homed://main", String.valueOf(first.getIntent().getData()));
    }

    @Test
    public void theMainScreenComesUpWithItsTabs() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.fragment_tab_bar_view);
        assertNotNull(tabs);
        assertTrue(tabs.getChildCount() > 0);
    }
}
