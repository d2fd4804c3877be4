/*
 * Tests the user's own floor-plan list. Each test launches the app, picks Beijing, starts
 * DiagnosisMyActivity through its launcher and waits for the user's request to show. The texts
 * helper scrolls the recycler list row by row and gathers each visible TextView's text once;
 * reveal scrolls to a given text and returns its view. The tests check the listed answers and
 * expert names, the evaluation round trip through a result delivered back to the page, the
 * appointment button's start, and the good tag on a high-scored answer.
 */
package com.ss.android.homed.pm_operate.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_operate.diagnosis.diagnosismy.DiagnosisMyActivity;
import com.ss.android.homed.pm_operate.diagnosis.interact.comment.create.CreateDiagnosisResultEvaluationActivity;
import com.ss.android.homed.pm_usercenter.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's own floor plans ("我的户型", DiagnosisMyActivity over the diagnosis list), as the
 * house-type page opens it, against the local backend's diagnoses (the session user 10001 asked
 * 7001, which 10002 and 10003 answered; 7002 is another user's).
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisScreensTest {

    private static final String MY_REQUEST = "两室一厅，次卧太小，想改成书房可以吗？";

    /**
     * Returns the built page once MY_REQUEST shows or after a ten-second timeout, whichever comes
     * first.
     */
    private static Activity openMyDiagnoses() {
        Activity from = AppStart.launch(RuntimeEnvironment.getApplication(), null);
        Screens.pickCity(from, "北京");
        DiagnosisMyActivity.start(from, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(DiagnosisMyActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(DiagnosisMyActivity.class, intent).setup().get();
        idleUntil(() -> texts(screen).contains(MY_REQUEST));
        return screen;
    }

    /**
     * Polls the main looper against a ten-second wall-clock deadline; it never fails by itself.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the whole list, as a person scrolling through it reads them (each card once). */
    private static List<String> texts(Activity activity) {
        // Keyed by the view object, so a view met again at a later scroll position keeps the text
        // first read from it; LinkedHashMap keeps first-seen order.
        Map<View, String> seen = new LinkedHashMap<>();
        RecyclerView list = activity.findViewById(com.bytedance.android.homed.decoration.R.id.recycler_list);
        // A missing list or adapter counts as zero rows.
        int rows = list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        // The at == 0 test makes the loop run once even with zero rows, reading the screen as it
        // stands without scrolling; with three rows it visits positions 0, 1 and 2.
        for (int at = 0; at == 0 || at < rows; at++) {
            if (rows > 0) {
                list.scrollToPosition(at);
                shadowOf(Looper.getMainLooper()).idle();
            }
            List<View> shown = new ArrayList<>();
            collectViews(activity.getWindow().getDecorView(), shown);
            shown.forEach(v -> seen.putIfAbsent(v, String.valueOf(((TextView) v).getText())));
        }
        if (rows > 0) {
            // Scrolls back to the top, so later lookups and clicks start from the first row.
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return new ArrayList<>(seen.values());
    }

    /** Scrolls the list until the text is on a shown card, and answers its view. */
    private static TextView reveal(Activity activity, String text) {
        // Screens.showsInList does the scrolling over recycler_list; findText then searches the
        // current tree and gives null if the text is not on a bound view.
        Screens.showsInList(activity, com.bytedance.android.homed.decoration.R.id.recycler_list, text);
        return findText(activity.getWindow().getDecorView(), text);
    }

    private static void collectViews(View view, List<View> out) {
        // Unlike isShown, only the view's own visibility is tested, so a visible text under a
        // hidden parent is collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectViews(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static TextView findText(View view, String text) {
        // Depth-first; the first match is returned, or null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getVisibility() == View.VISIBLE) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void myDiagnosesShowTheUsersOwnRequestWithItsAnswers() {
        List<String> shown = texts(openMyDiagnoses());
        assertTrue(shown.toString(), shown.contains(MY_REQUEST));
        assertTrue(shown.toString(), shown.contains("次卧改书房可行，门洞外移，靠窗做通长书桌。"));
        assertTrue(shown.toString(), shown.contains("阿澄设计"));
        assertFalse(shown.toString(), shown.contains("厨房是暗厨，怎么改善采光？"));
    }

    @Test
    public void evaluatingAnAnswerOpensThePanelAndTheListThenShowsItEvaluated() {
        Activity screen = openMyDiagnoses();
        // Another test may have evaluated 7101 already (the backend keeps what it is sent).
        long evaluated = texts(screen).stream().filter("已评价"::equals).count();
        reveal(screen, "评价").performClick();
        Intent panel = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateDiagnosisResultEvaluationActivity.class.getName(), panel.getComponent().getClassName());
        String answer = panel.getStringExtra("group_id");
        // The expected expert follows the answer the panel was opened for: 7101 maps to 10002, and
        // any other id maps to 10003.
        assertEquals(answer.equals("7101") ? "10002" : "10003", panel.getStringExtra("user_id"));

        // receiveResult delivers RESULT_OK, with the answer's group id, to the page's result
        // handling, as the panel would on closing.
        shadowOf(screen).receiveResult(panel, Activity.RESULT_OK, new Intent().putExtra("group_id", answer));
        // texts scrolls the whole list on each poll, so the count also covers rows that are off
        // screen.
        idleUntil(() -> texts(screen).stream().filter("已评价"::equals).count() > evaluated);
        assertEquals(texts(screen).toString(), evaluated + 1, texts(screen).stream().filter("已评价"::equals).count());
    }

    /** An answer whose expert takes appointments (7101, by 10002) shows the appointment button, which opens the expert's page for it. */
    @Test
    public void anAnswersAppointmentButtonOpensTheExpertsAppointmentPage() {
        Activity from = AppStart.launch(RuntimeEnvironment.getApplication(), null);
        Screens.pickCity(from, "北京");
        DiagnosisMyActivity.start(from, null);
        Activity screen = Screens.start(shadowOf(from).getNextStartedActivity());
        idleUntil(() -> texts(screen).contains(MY_REQUEST));
        assertTrue("no expert certification shown", texts(screen).contains("十年小户型设计经验"));
        View appointment = null;
        RecyclerView list = screen.findViewById(com.bytedance.android.homed.decoration.R.id.recycler_list);
        // Each position is scrolled to and idled, and the touchable views are scanned for the
        // button_appointment id; the outer loop stops after the first position where one is found.
        for (int at = 0; appointment == null && at < list.getAdapter().getItemCount(); at++) {
            list.scrollToPosition(at);
            shadowOf(Looper.getMainLooper()).idle();
            for (View v : screen.getWindow().getDecorView().getTouchables()) {
                appointment = v.getId() == com.bytedance.android.homed.decoration.R.id.button_appointment ? v : appointment;
            }
        }
        assertTrue("no appointment button shown", appointment != null);
        appointment.performClick();
        // The start is read from the application's record, and the string form of its extras must
        // hold the appointment address for expert 10002.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(page), page != null && String.valueOf(page.getExtras()).contains("www.example.com/diagnosis/appointment/10002"));
        Screens.close(screen);
    }

    /** A high-scored answer (7101) shows its good tag on its card. */
    @Test
    public void aHighScoredAnswerShowsItsGoodTag() {
        Activity from = AppStart.launch(RuntimeEnvironment.getApplication(), null);
        Screens.pickCity(from, "北京");
        DiagnosisMyActivity.start(from, null);
        Activity screen = Screens.start(shadowOf(from).getNextStartedActivity());
        idleUntil(() -> texts(screen).contains("次卧改书房可行，门洞外移，靠窗做通长书桌。"));
        // The answer text's direct parent is taken as the card, and view_good is looked up within
        // it.
        View card = (View) reveal(screen, "次卧改书房可行，门洞外移，靠窗做通长书桌。").getParent();
        assertTrue(card.findViewById(com.bytedance.android.homed.decoration.R.id.view_good).isShown());
        Screens.close(screen);
    }
}
