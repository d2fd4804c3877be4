package com.ss.android.homed.pm_usercenter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_usercenter.creatorcenter.works.CreatorWorksActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * One's works. Nothing in the code opens the works page by name, so it starts as Android would
 * from an explicit intent.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatorListsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theWorksPageListsTheSignedInUsersArticles() {
        AppStart.launch(app, null);
        Screens.signIn();
        try {
            Activity works = Screens.start(new Intent(app, CreatorWorksActivity.class));
            assertTrue(Screens.idleUntil(() -> Screens.shows(works, "北欧风客厅的灯光搭配")));
        } finally {
            Screens.signOut();
        }
    }
}
