package com.ss.android.homed.pm_usercenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_usercenter.favorpacket.api.FavorPacketApi;
import com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentActivity;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.FavorPacketListActivity;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacketListEntry;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.FavorPacketListDialogActivity;
import com.ss.android.homed.pm_usercenter.follow.topic.FollowTopicActivity;
import com.ss.android.homed.pm_usercenter.history.BrowsingHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The signed-in user's packets, a packet's content, the browsing history and the followed topics.
 * Nothing in the code opens the packet list, a packet's content, the history or the topics by name (the "my" page's links name
 * hosts the scheme router has no linker for), so those start as Android would from an explicit
 * intent; the packet picker opens through its own launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class FavorAndHistoryScreensTest {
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

    /** A packet made on the backend, as the create dialog makes it; answers its id. */
    private String packet(String name) {
        AtomicReference<String> id = new AtomicReference<>();
        FavorPacketApi.createFavorPacket(name, null, null, null, new EmptyResultCallback<FavorPacketListEntry>() {
            @Override
            public void onStart(ApiResult<FavorPacketListEntry> result) {
                id.set(result.getData().getId());
            }
        });
        assertTrue(Screens.idleUntil(() -> id.get() != null));
        return id.get();
    }

    @Test
    public void anArticleAddedThroughThePacketPickerIsInThePacketsContent() {
        String id = packet("灯光灵感");
        FavorPacketListDialogActivity.start(from, "test", "7003", null, null);
        Activity picker = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.shows(picker, "灯光灵感")));
        View row = find(picker.getWindow().getDecorView(), "灯光灵感");
        while (row.getId() != 2131297415) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The backend's answer shows the favour toast (or, the first time, the guide screen).
        assertTrue(Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("收藏成功")
                || shadowOf(app).peekNextStartedActivity() != null));

        Intent content = new Intent(app, FavorContentActivity.class).putExtra("favorites_id", id).putExtra("favorites_name", "灯光灵感");
        Activity page = Screens.start(content);
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "北欧风客厅的灯光搭配")));
    }

    @Test
    public void thePacketListShowsTheUsersPackets() {
        packet("书房灵感");
        Activity list = Screens.start(new Intent(app, FavorPacketListActivity.class));
        assertTrue(Screens.idleUntil(() -> Screens.shows(list, "书房灵感")));
    }

    @Test
    public void theBrowsingHistoryShowsTheArticlesTheUserRead() {
        Activity history = Screens.start(new Intent(app, BrowsingHistoryActivity.class));
        // The data file's history of user 10001: articles 7002 and 7001.
        assertTrue(Screens.idleUntil(() -> Screens.shows(history, "老房翻新第三周：水电改造")
                && Screens.shows(history, "40平小户型的收纳思路")));
    }

    @Test
    public void theFollowedTopicsPageShowsTheTopicsTheUserFollows() {
        Activity topics = Screens.start(new Intent(app, FollowTopicActivity.class));
        // The data file's user 10001 follows topic t1.
        assertTrue(Screens.idleUntil(() -> Screens.shows(topics, "小户型收纳大作战")));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
