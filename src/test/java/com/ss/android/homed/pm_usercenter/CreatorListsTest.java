package com.ss.android.homed.pm_usercenter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_usercenter.creatorcenter.works.CreatorWorksActivity;
import com.ss.android.homed.pm_usercenter.draft.DraftListActivity;
import com.ss.android.homed.pm_usercenter.draft.cache.DraftDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * One's works and drafts. Nothing in the code opens the works page or the draft list by name, so
 * they start as Android would from an explicit intent.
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

    @Test
    public void aDraftTheUserSavedIsInTheDraftList() {
        AppStart.launch(app, null);
        Screens.signIn();
        try {
            // A draft as the publisher keeps it: a row of the signed-in user's in the draft table.
            ContentValues draft = new ContentValues();
            draft.put("uid", "10001");
            draft.put("detail", "阳台改成小书房的草稿");
            draft.put("type", 0);
            draft.put("time_stamp", System.currentTimeMillis() - 1000);
            draft.put("draft_key", "draft-balcony");
            new DraftDbHelper(app).getWritableDatabase().insert("table_draft", null, draft);
            Activity list = Screens.start(new Intent(app, DraftListActivity.class));
            assertTrue(Screens.idleUntil(() -> Screens.shows(list, "阳台改成小书房的草稿")));
        } finally {
            Screens.signOut();
        }
    }
}
