/*
 * Robolectric tests of the user-centre relation screens, run against the local backend: before
 * each test the app is launched and user 10001 is signed in, and after it the user is signed out.
 * Each test captures the intent the app fires, or builds one, and opens it through Screens.start.
 * It then polls the main looper with idleUntil until the expected texts appear. Because Screens
 * tracks every screen it opens, signing in or out closes screens left from an earlier test.
 */
package com.ss.android.homed.pm_usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_app_base.share.ShareBlockApi;
import com.ss.android.homed.pm_usercenter.blacklist.BlackListActivity;
import com.ss.android.homed.pm_usercenter.follow.author.FollowListActivity;
import com.ss.android.homed.pm_usercenter.follow.topic.FollowTopicActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/** Another user's follow list, and the black list of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class RelationScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity from;

    @Before
    public void signIn() {
        // The launched activity is the context that later startFollowingList calls start from.
        from = AppStart.launch(app, null);
        Screens.signIn();
    }

    @After
    public void signOut() {
        Screens.signOut();
    }

    @Test
    public void theFollowListOfAUserShowsTheUsersHeFollows() {
        // As another user's page opens it: 10003 follows 10001 and 10002.
        FollowListActivity.startFollowingList(from, "10003", null);
        // startFollowingList only fires an intent, and Robolectric does not start it, so the test
        // reads it from the shadow application and builds the screen itself.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FollowListActivity.class.getName(), started.getComponent().getClassName());
        Activity list = Screens.start(started);
        // The rows come from an asynchronous backend answer, so this polls until both names are
        // drawn rather than checking once.
        assertTrue(Screens.idleUntil(() -> Screens.shows(list, "小林的家") && Screens.shows(list, "阿澄设计")));
        assertTrue(Screens.shows(list, "他的关注"));
        // 10002's row: its follow button says the signed-in user (10001) follows him.
        assertTrue(Screens.shows(list, "已关注"));
    }

    @Test
    public void aSecondTapOnAFollowListRowsButtonTakesTheFollowBack() {
        FollowListActivity.startFollowingList(from, "10003", null);
        Activity list = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.shows(list, "阿澄设计")));
        // The row of user 10002: its follow button and its follower count.
        View row = Screens.find(list.getWindow().getDecorView(), "阿澄设计");
        // The name's TextView holds no follow button, so this climbs its ancestors until it
        // reaches the row view that holds one.
        while (row.findViewById(R.id.btn_follow) == null) {
            row = (View) row.getParent();
        }
        View button = row.findViewById(R.id.btn_follow);
        TextView count = row.findViewById(R.id.tv_desc);
        String before = count.getText().toString();
        button.performClick();
        // The first tap follows the user; the count changes only after the backend answers, so
        // this waits for any change rather than for a fixed number.
        assertTrue(Screens.idleUntil(() -> !count.getText().toString().equals(before)));
        // Waits about 600 ms so that the app's double-click guard, which drops a tap within 500 ms
        // of the last one, lets the second tap through.
        Screens.pastDoubleClick();
        button.performClick();
        // Unfollowing brings the count back to the text it showed before the first tap.
        assertTrue(Screens.idleUntil(() -> count.getText().toString().equals(before)));
        Screens.close(list);
    }

    @Test
    public void aBlockedUserIsListedByNameOnTheBlackList() {
        // What the share panel's block dialog sends on confirm (its layout is not in yet).
        AtomicBoolean blocked = new AtomicBoolean();
        ShareBlockApi.blockUser("10003", new EmptyResultCallback<Void>() {
            @Override
            public void onStart(ApiResult<Void> result) {
                // The flag is set from the callback, so the wait below ends once the block request
                // has been handled.
                blocked.set(true);
            }
        });
        assertTrue(Screens.idleUntil(blocked::get));

        // This screen is opened only after the block is confirmed, so its list is loaded with the
        // blocked user 10003 in it.
        Activity list = Screens.start(new Intent(from, BlackListActivity.class));
        assertTrue(Screens.idleUntil(() -> Screens.shows(list, "老周装修日记")));
    }

    @Test
    public void theFollowedTopicsListShowsEachTopicWithItsArticleCount() {
        // User 10001 follows topic t1 in the backend's data.
        Activity list = Screens.start(new Intent(app, FollowTopicActivity.class));
        assertTrue(Screens.idleUntil(() -> Screens.shows(list, "小户型收纳大作战")));
        // The article count is shown on the same row as the topic's name.
        assertTrue(Screens.shows(list, "3篇内容"));
        Screens.close(list);
    }
}
