/*
 * Drives the IM editors under Robolectric for a signed-in user. In the first test a common message
 * is created through ChatApi and found in the suggestion list that a chat opens. It is then edited
 * in the page its row starts, and the list is handed RESULT_OK so it shows the new text. The
 * second test checks that the add page's submit keeps the page open when nothing is typed. The
 * third saves the chat's intention editor and reopens it to show the chosen labels checked. Waits
 * use ImSettingsScreensTest.idleUntil, createCommonMessage and openSuggestListFromChat are shared
 * with that class, and every test signs in first and is signed out after.
 */
package com.ss.android.homed.pm_im;

import static com.ss.android.homed.pm_im.ImSettingsScreensTest.idleUntil;
import static com.ss.android.homed.pm_im.ImSettingsScreensTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_im.chat.ChatActivity;
import com.ss.android.homed.pm_im.chat.intention.OpptyIntentionActivity;
import com.ss.android.homed.pm_im.chat.oppty.ChatApi;
import com.ss.android.homed.pm_im.suggest.edit.EditSuggestActivity;
import com.ss.android.homed.pm_im.suggest.list.SuggestListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Editors the IM screens open: a common message tapped in the suggestion list, and the intention
 * (labels) of the opportunity behind a chat, each saved to the backend and shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class ImEditorsTest {
    /**
     * Robolectric's application for the running test; it is handed to the sign-in, to AppStart and
     * to the shadow that records started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, pass or fail: AppStart.close and then the sign-out, so no session or
     * launched screen carries into the next test of the class.
     */
    @After
    public void signOut() {
        AppStart.close();
        com.ss.android.homed.pm_usercenter.Screens.signOut();
    }

    @Test
    public void anEditedCommonMessageShowsInTheList() throws Exception {
        ChatScreenTest.signIn(app);
        // The nanoTime suffix makes the text differ on every run, so the row searched for below is
        // the message created here, not one saved earlier with the same words.
        String before = createCommonMessage("量房请提前一天约 " + System.nanoTime());

        Activity list = openSuggestListFromChat(app);
        // A one-element array lets the polling lambda hand back the view it found, since a lambda
        // can only capture effectively final locals.
        View[] row = new View[1];
        // Polls until the list has loaded a row showing the created text; the assignment inside
        // the condition keeps that view for the click.
        assertTrue(idleUntil(() -> (row[0] = find(list, before)) != null));
        row[0].performClick();

        // The list opens the editor for a result, so the start is read from the for-result queue;
        // its intent is kept to answer the list later.
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(EditSuggestActivity.class.getName(), edit.getComponent().getClassName());
        // Robolectric only records the start; Screens.start brings up the editor from that
        // recorded intent.
        Activity page = com.ss.android.homed.pm_usercenter.Screens.start(edit);
        EditText input = page.findViewById(R.id.input_edit);
        // The editor fills its input from the tapped row; waiting for the old text shows the row's
        // message reached it before it is replaced.
        assertTrue(idleUntil(() -> before.equals(input.getText().toString())));
        String after = "量房请提前两天约 " + System.nanoTime();
        input.setText(after);
        page.findViewById(R.id.submit_button).performClick();
        assertTrue(idleUntil(page::isFinishing));

        // receiveResult matches the intent to the request code the list used, so the list's
        // onActivityResult runs with RESULT_OK, which is what brings the edited text into the
        // list.
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, new Intent());
        assertTrue(idleUntil(() -> texts(list).contains(after)));
        // texts joins every TextView of the list, so this also checks that no row still holds the
        // old words anywhere in its text.
        assertFalse(texts(list).contains(before));
    }

    /** The list's add entry opens the add page, whose submit does nothing before anything is typed. */
    @Test
    public void theAddPageSubmitIsInertBeforeAnythingIsTyped() throws Exception {
        ChatScreenTest.signIn(app);
        Activity list = openSuggestListFromChat(app);
        View[] add = new View[1];
        // The add entry is found through its title view; the view that takes the tap is that one
        // or an ancestor of it.
        assertTrue(idleUntil(() -> (add[0] = list.findViewById(R.id.edit_title)) != null));
        View row = add[0];
        // Climbs from the title to the first view with a click listener; the walk expects such an
        // ancestor below the window root.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        // The add page is also started for a result, so its intent comes from the for-result
        // queue.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity page = com.ss.android.homed.pm_usercenter.Screens.start(intent);
        page.findViewById(R.id.add_suggest_submit).performClick();
        // Waits up to the 10-second limit for any toast; the result is not asserted, so the checks
        // below run whether or not one appeared.
        idleUntil(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        // The length-limit toast must not be the one shown, and the page must stay open: an empty
        // input is neither refused as too long nor accepted.
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("不可超过48个字"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void theChatsIntentionEditorKeepsTheOpportunitysLabels() throws Exception {
        ChatScreenTest.signIn(app);
        // A plain chat link to 10002: data.json's oppty 9101 belongs to the conversation it opens.
        Activity chat = AppStart.launch(app, "homedecoration://page_im_chat?user_id=10002");
        // The link must land on the chat screen itself; any other activity class fails here,
        // before the menu is looked for.
        assertEquals(ChatActivity.class, chat.getClass());
        View more = chat.findViewById(R.id.chat_more);
        // Polling rather than a single check lets the chat run its start-up tasks on the main
        // looper before the button is read.
        assertTrue(idleUntil(() -> more.getVisibility() == View.VISIBLE));
        more.performClick();
        // The menu is a PopupWindow, reached through Robolectric's record of the latest one; its
        // intention entry starts the editor.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_intention).performClick();
        Intent[] started = new Intent[1];
        // The start is polled for, so a start posted by the click still counts;
        // getNextStartedActivity also removes the intent it returns from the queue.
        assertTrue(idleUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        Intent intent = started[0];
        assertEquals(OpptyIntentionActivity.class.getName(), intent.getComponent().getClassName());

        // The captured intent is used again below to open a fresh editor, which must load the
        // saved state.
        Activity page = com.ss.android.homed.pm_usercenter.Screens.start(intent);
        // The labels are waited for by text before any are clicked, as they appear only once the
        // editor has loaded them.
        assertTrue(idleUntil(() -> find(page, "已量房") != null));
        ((View) find(page, "中意向").getParent()).performClick();
        ((View) find(page, "已量房").getParent()).performClick();
        // Each clicked label's parent is the Checkable the two clicks above toggle; the save is
        // expected to finish the page.
        page.findViewById(R.id.tvIntensionSave).performClick();
        assertTrue(idleUntil(page::isFinishing));

        // A second editor from the same intent holds none of the first one's view state, so
        // checked labels here come from what was saved.
        Activity again = com.ss.android.homed.pm_usercenter.Screens.start(intent);
        // Waits until the label exists and its parent reports checked.
        assertTrue(idleUntil(() -> find(again, "已量房") != null && ((Checkable) find(again, "已量房").getParent()).isChecked()));
        assertTrue(((Checkable) find(again, "中意向").getParent()).isChecked());
        // A label not clicked in this test must read unchecked after the reload.
        assertFalse(((Checkable) find(again, "待跟进").getParent()).isChecked());
    }

    /** Saves a common message of the signed-in user as the list's add page does; answers its text. */
    static String createCommonMessage(String text) {
        // Set from onStart, so the wait below ends once the request has started; onSuccess and
        // onError leave it unchanged.
        boolean[] created = new boolean[1];
        ChatApi.createCommonMsg(text, new ResultCallback<Void>() {
            @Override
            public void onStart(ApiResult<Void> result) {
                created[0] = true;
            }

            @Override
            public void onSuccess(ApiResult<Void> result) {
            }

            @Override
            public void onError(ApiResult<Void> result) {
            }
        });
        // Polls the main looper so ChatApi's callbacks can run, and fails the calling test if
        // onStart has not come within the limit.
        assertTrue(idleUntil(() -> created[0]));
        // Returns the same text so callers can search the list for it.
        return text;
    }

    /**
     * The common-message list as the chat opens it (signed in): the bar's common-words button opens
     * the panel, whose settings entry starts the list.
     */
    static Activity openSuggestListFromChat(Application app) {
        // Opens the chat by link through AppStart, which answers the activity it brought up; the
        // class check stops a wrong landing early.
        Activity chat = AppStart.launch(app, "homedecoration://page_im_chat?user_id=10002");
        assertEquals(ChatActivity.class, chat.getClass());
        // Waits until the common-words label exists somewhere in the chat's views.
        assertTrue(idleUntil(() -> find(chat, "常用语") != null));
        // The label is tapped only while the view with this id is not shown; when it already
        // shows, the tap is skipped and that view is left as it is.
        if (!chat.findViewById(2131298021).isShown()) {
            find(chat, "常用语").performClick();
        }
        View[] entry = new View[1];
        // Either label is accepted as the settings entry, the || keeping the first one found; on
        // timeout the message lists every text of the chat.
        assertTrue(texts(chat), idleUntil(() -> (entry[0] = find(chat, "设置常用语")) != null || (entry[0] = find(chat, "私信设置")) != null));
        View row = entry[0];
        // Walks up to the nearest view with a click listener, as the label itself may not take
        // taps.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        // The list is started with a plain start, not for a result, so it comes from the ordinary
        // started queue.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SuggestListActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = com.ss.android.homed.pm_usercenter.Screens.start(intent);
        // Drains every for-result start the list made while opening, so a caller's next
        // getNextStartedActivityForResult answers only what its own tap started.
        while (shadowOf(list).getNextStartedActivityForResult() != null) {
            // what was started before the list
        }
        return list;
    }

    /**
     * Searches from the decor view, so views anywhere in the activity's window are covered.
     */
    private static View find(Activity activity, String text) {
        return com.ss.android.homed.pm_usercenter.Screens.find(activity.getWindow().getDecorView(), text);
    }
}
