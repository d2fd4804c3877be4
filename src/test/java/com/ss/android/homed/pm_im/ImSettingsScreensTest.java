/*
 * Opens the IM settings screens as the IM service or the chat opens them, edits or deletes an
 * entry, and checks that the change survives a reload. The greeting page is reopened from the same
 * intent. The suggestion list is handed RESULT_OK after its add or edit page finishes, which makes
 * it show the new text. The list tests sign in, reach the list through
 * ImEditorsTest.openSuggestListFromChat and pick rows by view-holder type through clickRow.
 * idleUntil steps Robolectric's main looper 50 ms of simulated time at a time for up to 10 seconds
 * of real time; texts collects the text of every TextView in an activity.
 */
package com.ss.android.homed.pm_im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_im.auto.EditAutoActivity;
import com.ss.android.homed.pm_im.greeting.EditGreetingActivity;
import com.ss.android.homed.pm_im.suggest.add.AddSuggestActivity;
import com.ss.android.homed.pm_im.suggest.adapter.viewholder.EditSuggestViewHolder;
import com.ss.android.homed.pm_im.suggest.adapter.viewholder.ReplySettingViewHolder;
import com.ss.android.homed.pm_im.suggest.list.SuggestListActivity;
import com.ss.android.homed.pm_usercenter.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The IM service's settings screens (greeting, auto-reply, common messages), opened as the service
 * opens them, write to the backend and show what it keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class ImSettingsScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * After every test the app is closed and the session dropped, so no state passes to the next
     * test.
     */
    @After
    public void signOut() {
        AppStart.close();
        Screens.signOut();
    }

    @Test
    public void greetingEditorSavesTheGreeting() {
        // A null link starts the app without a deep link; the activity it answers is used only as
        // the context the service opens the greeting page from.
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getIMService().openIMGreetingSetting(from, null);
        // The service starts the page with a plain start; the intent is kept so the page can be
        // opened a second time.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(EditGreetingActivity.class.getName(), intent.getComponent().getClassName());

        Activity page = Screens.start(intent);
        EditText input = page.findViewById(R.id.sgd_message);
        // The expected first text is the greeting the page loads before any save in this test.
        assertTrue(idleUntil(() -> input.getText().toString().equals("您好，欢迎来咨询装修问题")));
        input.setText("周末也在，欢迎来聊");
        page.findViewById(R.id.sgd_submit).performClick();
        assertTrue(idleUntil(page::isFinishing));
        // The first page is closed before reopening, so only the fresh copy is read and its text
        // must come from what was saved.
        Screens.close(page);

        Activity again = Screens.start(intent);
        EditText shown = again.findViewById(R.id.sgd_message);
        assertTrue(idleUntil(() -> shown.getText().toString().equals("周末也在，欢迎来聊")));
        Screens.close(again);
    }

    @Test
    public void commonMessageAddedFromTheListShowsInIt() throws Exception {
        Activity list = openSuggestList();
        // The add entry is the row whose holder is an EditSuggestViewHolder; its tap starts the
        // add page for a result.
        clickRow(list, EditSuggestViewHolder.class);
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(AddSuggestActivity.class.getName(), add.getComponent().getClassName());

        Activity page = Screens.start(add);
        ((EditText) page.findViewById(R.id.add_suggest_input)).setText("可以约时间量房");
        page.findViewById(R.id.add_suggest_submit).performClick();
        assertTrue(idleUntil(page::isFinishing));
        Screens.close(page);

        // receiveResult delivers RESULT_OK under the request code the list used for the add
        // intent; the list shows the new message only after that result arrives.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, new Intent());
        assertTrue(idleUntil(() -> texts(list).contains("可以约时间量房")));
        Screens.close(list);
    }

    @Test
    public void autoReplyEditedFromTheListShowsInIt() throws Exception {
        Activity list = openSuggestList();
        clickRow(list, ReplySettingViewHolder.class);
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(EditAutoActivity.class.getName(), edit.getComponent().getClassName());

        Activity page = Screens.start(edit);
        // The page's input and submit button are looked up by raw resource id.
        EditText input = page.findViewById(2131296696);
        // Any non-empty text means the page has loaded the current reply, so the text set next
        // replaces it.
        assertTrue(idleUntil(() -> input.getText().length() > 0));
        input.setText("您好，工作日九点后回复");
        page.findViewById(2131296511).performClick();
        assertTrue(idleUntil(page::isFinishing));
        Screens.close(page);

        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, new Intent());
        assertTrue(idleUntil(() -> texts(list).contains("您好，工作日九点后回复")));
        Screens.close(list);
    }

    @Test
    public void aCommonMessageDeletedFromItsLongPressMenuLeavesTheList() throws Exception {
        ChatScreenTest.signIn(app);
        // The message is created through the API first, so the row deleted is one this test made.
        String text = ImEditorsTest.createCommonMessage("周日不量房 " + System.nanoTime());
        Activity list = ImEditorsTest.openSuggestListFromChat(app);
        View[] row = new View[1];
        assertTrue(idleUntil(() -> (row[0] = Screens.find(list.getWindow().getDecorView(), text)) != null));
        // A long press opens the confirmation dialog, which Robolectric records as the latest
        // dialog.
        row[0].performLongClick();
        TextView delete = ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        // Polls until no TextView of the list holds the deleted text, which happens once the list
        // has redrawn without that row.
        assertTrue(idleUntil(() -> !texts(list).contains(text)));
        Screens.close(list);
    }

    /** The list as the chat's common-words entry opens it, signed in. */
    private Activity openSuggestList() throws Exception {
        ChatScreenTest.signIn(app);
        return ImEditorsTest.openSuggestListFromChat(app);
    }

    /** Clicks the first row of the list (once loaded) whose holder is of that type. */
    private static void clickRow(Activity list, Class<?> wanted) {
        // Only the RecyclerView's attached children are searched, so the wanted row must be among
        // those laid out.
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        View[] row = new View[1];
        assertTrue(idleUntil(() -> {
            // Stops at the first match; once row[0] is set, later polls skip the loop and the
            // lambda returns true.
            for (int i = 0; i < rows.getChildCount() && row[0] == null; i++) {
                // getChildViewHolder maps each child view back to its holder, whose class tells
                // the row's kind.
                if (wanted.isInstance(rows.getChildViewHolder(rows.getChildAt(i)))) {
                    row[0] = rows.getChildAt(i);
                }
            }
            return row[0] != null;
        }));
        row[0].performClick();
    }

    static boolean idleUntil(BooleanSupplier done) {
        // The deadline is wall-clock time, 10 seconds from the call; the simulated clock moves
        // only inside idleFor.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            // Each turn runs the main looper's tasks due within the next 50 ms of simulated time,
            // so delayed posts and callbacks run before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is read only after a step, so even a condition already true at the
            // call costs one 50 ms step.
            if (done.getAsBoolean()) {
                return true;
            }
        }
        // False means the 10 seconds ran out; callers that need the condition wrap the result in
        // assertTrue.
        return false;
    }

    /**
     * Joins the text of every TextView in the window, one per line; callers search the result with
     * contains, so part of a row's text is enough to match.
     */
    static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * Depth-first walk in child order; EditText and Button are TextViews too, so typed input and
     * button labels are in the result.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            // The newline after each text keeps two neighbouring texts from joining into a match
            // that neither holds alone.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
