/*
 * Robolectric tests that launch the app through AppStart, call IMService entry points and check
 * which screen starts and what it shows. One signs in, saves house info through saveHouse and
 * opens the clue detail; the other signs out and follows the entry screen on to sign-in. saveHouse
 * is shared with ImCardScreensTest; @After signs out after each test.
 */
package com.ss.android.homed.pm_im;

import static com.ss.android.homed.pm_im.ImSettingsScreensTest.idleUntil;
import static com.ss.android.homed.pm_im.ImSettingsScreensTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_im.clue.detail.ClueDetailActivity;
import com.ss.android.homed.pm_im.clue.parser.DecorationRequests;
import com.ss.android.homed.pm_im.fake_im.FakeImEntryActivity;
import com.ss.android.homed.pm_usercenter.Screens;
import com.ss.android.homed.pm_usercenter.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The IM's detail screens, opened as the IM service opens them, show what the backend keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class ImDetailScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        Screens.signOut();
    }

    /** The clue card of the signed-in user shows the house info the decoration form saved. */
    @Test
    public void clueCardShowsTheSavedHouseInfo() {
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        Map<String, String> form = new HashMap<>();
        form.put("budget", "20");
        form.put("house_city_name", "杭州");
        saveHouse(form);

        // Started intents are only recorded, so the next one is read back and then built into a
        // running activity.
        IMService.getInstance().openClueDetail(from, true, 0L, null, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ClueDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity card = Robolectric.buildActivity(ClueDetailActivity.class, intent).setup().get();
        // The saved budget "20" shows as "总预算20万元"; the text is polled because the screen loads it
        // after start.
        assertTrue(idleUntil(() -> texts(card).contains("总预算20万元")));
        assertTrue(texts(card), texts(card).contains("杭州"));
    }

    /** Signed out, opening a chat goes through the stand-in entry, which hands on to sign-in. */
    @Test
    public void chatOpenedSignedOutAsksToSignIn() {
        Activity from = AppStart.launch(app, null);
        Screens.signOut();
        // Setting the context is what starts the entry screen here.
        IMService.getInstance().openIM().setLongParam(10002L).setContext(from);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FakeImEntryActivity.class.getName(), intent.getComponent().getClassName());
        Activity entry = Robolectric.buildActivity(FakeImEntryActivity.class, intent).setup().get();
        // The entry screen finishes itself and starts the sign-in screen, read next from the
        // application's queue.
        assertTrue(idleUntil(entry::isFinishing));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** Sends the decoration form's answers as the form does; the backend keeps them as the user's house info. */
    static void saveHouse(Map<String, String> form) {
        // A one-element array lets the callback flag the save from inside the anonymous class.
        boolean[] saved = new boolean[1];
        DecorationRequests.setDecorationInfo(form, new ResultCallback<Void>() {
            @Override
            public void onStart(ApiResult<Void> result) {
                // onStart alone sets the flag; onSuccess and onError do nothing, so a failing
                // request still ends the wait.
                saved[0] = true;
            }

            @Override
            public void onSuccess(ApiResult<Void> result) {
            }

            @Override
            public void onError(ApiResult<Void> result) {
            }
        });
        // Returns only once the request has started, so callers read the saved house afterwards.
        assertTrue(idleUntil(() -> saved[0]));
    }
}
