package com.ss.android.homed.pm_usercenter.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_usercenter.Screens;
import com.ss.android.homed.pm_usercenter.other.subpage.local.LocalRecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens a designer's page opens besides its comments. */
@RunWith(RobolectricTestRunner.class)
public class DesignerScreensTest {

    @Test
    public void theNearbyTipOfADesignersPageOpensTheLocalDesigners() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "10004", null, null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());

        // The backend's tip for a designer shows on the page; tapping it opens the other local
        // designers the backend recommends.
        String tip = "看看同城其他设计师";
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, tip)));
        View tapped = Screens.find(page.getWindow().getDecorView(), tip);
        while (!tapped.hasOnClickListeners()) {
            tapped = (View) tapped.getParent();
        }
        tapped.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LocalRecommendActivity.class.getName(), intent.getComponent().getClassName());
        Activity local = Screens.start(intent);
        assertTrue(Screens.idleUntil(() -> Screens.shows(local, "青禾设计")));
        assertTrue(Screens.shows(local, "为你推荐本地相似设计师"));
    }

}
