/*
 * Checks that a designer's page, user 10004 shown in OtherActivity, rebuilds its home tab on each
 * change of session and still shows the designer afterwards. The page is built directly with an
 * ActivityController, so the sign-out and sign-in in the middle of the test don't close it.
 * homeView looks for the view of the HomeFragment nested in the page's fragments. Comparing that
 * view by identity shows whether the tab was made again.
 */
package com.ss.android.homed.pm_usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_usercenter.other.view.activity.OtherActivity;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.view.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/** A user's page across a sign-out and sign-in. */
@RunWith(RobolectricTestRunner.class)
public class UserPageReloadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity from;

    @Before
    public void signIn() {
        from = AppStart.launch(app, null);
        Screens.signIn();
    }

    @After
    public void signOut() {
        Screens.signOut();
    }

    /** The view of the designer home tab (a HomeFragment) the page shows, or null. */
    private static View homeView(FragmentActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // getChildFragmentManager throws on a fragment that is not attached, so fragments that
            // are not added give an empty list instead.
            for (Fragment child : f.isAdded() ? f.getChildFragmentManager().getFragments() : java.util.Collections.<Fragment>emptyList()) {
                if (child instanceof HomeFragment && child.getView() != null) {
                    return child.getView();
                }
            }
        }
        // Returns null until the header has built the tabs, so callers poll for it.
        return null;
    }

    @Test
    public void aDesignersPageReloadsOnSignOutAndSignInAndStillShowsTheUser() {
        // Opening the page only fires an intent; it is read back on the next line.
        ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "10004", null, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OtherActivity.class.getName(), intent.getComponent().getClassName());
        // Started here, not through Screens, which closes its screens before a change of session.
        ActivityController<OtherActivity> screen = Robolectric.buildActivity(OtherActivity.class, intent).setup();
        FragmentActivity page = screen.get();
        try {
            assertTrue(Screens.idleUntil(() -> homeView(page) != null && Screens.shows(page, "木白设计工作室")));

            // Each change of session reloads the header, which builds the tabs anew: the home tab's
            // view is made again.
            View before = homeView(page);
            Screens.signOut();
            // A new home view, not the same object as before, shows that the tab was built again
            // after the sign-out.
            assertTrue(Screens.idleUntil(() -> homeView(page) != null && homeView(page) != before));
            View signedOut = homeView(page);
            Screens.signIn();
            assertTrue(Screens.idleUntil(() -> homeView(page) != null && homeView(page) != signedOut));
            assertTrue(Screens.shows(page, "木白设计工作室"));
        } finally {
            // The screen was not opened through Screens, so closeAll never destroys it; it is
            // destroyed here even when an assertion fails.
            screen.pause().stop().destroy();
        }
    }
}
