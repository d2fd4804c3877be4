/*
 * Checks the signed-in user's works page: its article list, the award dialog behind the promote
 * button, the web editor behind the edit button, and how the article kind and group id given to
 * the page reach the nested list fragment. Each test launches the app and signs in by itself, then
 * signs out in a finally block, so a failing assertion still ends the session. worksList finds the
 * list fragment for one article kind anywhere in the fragment tree.
 */
package com.ss.android.homed.pm_usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_usercenter.creatorcenter.works.CreatorWorksActivity;
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.CreatorWorksSingleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/**
 * One's works. Nothing in the code opens the works page by name, so it starts as Android would
 * from an explicit intent.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatorListsTest {
    /**
     * The Robolectric application, used to launch the app, build the explicit intents and read the
     * activities that clicks start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theWorksPageListsTheSignedInUsersArticles() {
        AppStart.launch(app, null);
        Screens.signIn();
        try {
            Activity works = Screens.start(new Intent(app, CreatorWorksActivity.class));
            // The articles load after the page starts, so the title is polled for.
            assertTrue(Screens.idleUntil(() -> Screens.shows(works, "北欧风客厅的灯光搭配")));
        } finally {
            Screens.signOut();
        }
    }

    @Test
    public void theWorksPromoteButtonOffersTheUsersUnusedAward() throws Exception {
        AppStart.launch(app, null);
        Screens.signIn();
        try {
            Activity works = Screens.start(new Intent(app, CreatorWorksActivity.class));
            assertTrue(Screens.idleUntil(() -> Screens.find(works.getWindow().getDecorView(), "推广") != null));
            // Past the double-tap guard's half second.
            Thread.sleep(600);
            Screens.find(works.getWindow().getDecorView(), "推广").performClick();
            // The dialog appears some time after the click, so the check waits until it is showing
            // and its texts include the award's offer.
            assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("使用推广礼包")));
            // Dismissed so that it does not stay the latest, still-showing dialog for later
            // checks.
            ShadowDialog.getLatestDialog().dismiss();
        } finally {
            Screens.signOut();
        }
    }

    @Test
    public void theWorksEditButtonOpensTheWorksEditor() throws Exception {
        AppStart.launch(app, null);
        Screens.signIn();
        try {
            Activity works = Screens.start(new Intent(app, CreatorWorksActivity.class));
            assertTrue(Screens.idleUntil(() -> Screens.find(works.getWindow().getDecorView(), "编辑") != null));
            Thread.sleep(600);
            // Drops the starts queued while the page loaded, so the next one read is the edit
            // button's.
            shadowOf(app).clearNextStartedActivities();
            Screens.find(works.getWindow().getDecorView(), "编辑").performClick();
            // Article 7003's edit_button_action (type 0) names its editor, a web page.
            assertEquals("https://p.example/creator/edit/7003", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        } finally {
            Screens.signOut();
        }
    }

    @Test
    public void theWorksPageOpenedOnTheVideoKindHandsTheWorkToFindToTheVideoList() {
        AppStart.launch(app, null);
        Screens.signIn();
        try {
            // As homed://page_my_works?article_type=2&group_id=7003 hands it: the second kind, 视频.
            Intent intent = new Intent(app, CreatorWorksActivity.class)
                    .putExtra("KEY_CREATOR_WORKS_ARTICLE_TYPE", "2")
                    .putExtra("KEY_CREATOR_WORKS_GROUP_ID", "7003");
            FragmentActivity works = Screens.start(intent);
            // Polls, because the list fragment for kind "2" is attached only some time after the
            // page starts.
            assertTrue(Screens.idleUntil(() -> worksList(works.getSupportFragmentManager(), "2") != null));
            // The group id given to the activity under KEY_CREATOR_WORKS_GROUP_ID must reach that
            // list fragment's arguments under the same key.
            assertEquals("7003", worksList(works.getSupportFragmentManager(), "2").getArguments().getString("KEY_CREATOR_WORKS_GROUP_ID"));
        } finally {
            Screens.signOut();
        }
    }

    /**
     * Returns the first CreatorWorksSingleFragment, searching depth-first, whose arguments name
     * the given type under KEY_CREATOR_WORKS_SINGLE_ARTICLE_TYPE, or null when none is attached;
     * fragments without arguments are passed over.
     */
    private static Fragment worksList(FragmentManager manager, String articleType) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof CreatorWorksSingleFragment && fragment.getArguments() != null
                    && articleType.equals(fragment.getArguments().getString("KEY_CREATOR_WORKS_SINGLE_ARTICLE_TYPE"))) {
                return fragment;
            }
            // Descends into each fragment's child manager, since the list can sit inside another
            // fragment rather than directly in the activity.
            Fragment inner = worksList(fragment.getChildFragmentManager(), articleType);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
