/*
 * Exercises the expert side of the diagnosis flow with helpers that read whatever TextViews are on
 * screen. One test picks Shanghai, opens the wait list and taps "去诊断". It then finds the create
 * page among the starts the list records, fills in an answer, publishes, and scrolls the expert
 * list for that answer. The other test starts the create page directly with group id 7002 and
 * checks its description and input hint. Waiting is done by idling the main looper in a polling
 * loop, and the assertion after each wait decides pass or fail.
 */
package com.ss.android.homed.pm_operate.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.homed.decoration.R;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_usercenter.Screens;
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscreate.DiagnosisCreateActivity;
import com.ss.android.homed.pm_operate.diagnosis.expertdiagnosislist.ExpertDiagnosisListActivity;
import com.ss.android.homed.pm_operate.diagnosis.waitdiagnosislist.WaitDiagnosisListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Answering a floor plan: the wait list of the expert's city (Shanghai, where the session user
 * 10001 has answered 7014, so is an expert) offers 7013 to diagnose; "去诊断" opens the create
 * page as the list does, the answer is written and published, and "我的诊断" then shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisCreateTest {

    private static final String REQUEST = "客厅朝北，白天也要开灯，怎么改更亮？";

    /**
     * Idles the main looper until the condition holds or about ten seconds of wall time pass; it
     * returns silently on timeout, so each caller asserts the condition afterwards.
     */
    private static void idleUntil(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first walk adding every TextView for which isShown is true, meaning it and all its
     * ancestors are visible; Buttons and EditTexts are TextViews, so they are collected too.
     */
    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add((TextView) view);
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop at once
        // without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static List<String> texts(Activity activity) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        List<String> out = new ArrayList<>();
        views.forEach(v -> out.add(String.valueOf(v.getText())));
        return out;
    }

    /**
     * Returns the first shown TextView in depth-first order whose text equals the given one
     * exactly, or null when none does.
     */
    private static TextView find(Activity activity, String text) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        return views.stream().filter(v -> text.contentEquals(v.getText())).findFirst().orElse(null);
    }

    /**
     * Returns the first RecyclerView in depth-first order, or null; a list nested inside another
     * is never reached, because the outer one is returned first.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether some position of the screen's list shows text (scrolling the list through). */
    private static boolean listShows(Activity screen, String text) {
        RecyclerView list = list(screen.getWindow().getDecorView());
        // Each position is scrolled to and the looper idled so that its row gets bound, since only
        // rows on screen exist as views; a screen without a list or adapter answers false.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            if (texts(screen).contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anExpertAnswersAWaitingFloorPlanAndSeesItInTheirDiagnoses() {
        Activity from = AppStart.launch(RuntimeEnvironment.getApplication(), null);
        Screens.pickCity(from, "上海");
        WaitDiagnosisListActivity.launch(from, null);
        Activity waitList = Robolectric.buildActivity(WaitDiagnosisListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Both the request text and the button must be shown before the click, because find
        // returns null until the row is bound.
        idleUntil(() -> texts(waitList).contains(REQUEST) && find(waitList, "去诊断") != null);
        find(waitList, "去诊断").performClick();

        // The qualification request answers first; then the list starts the create page by name
        // (the started-activity record is shared: earlier starts are passed over).
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        idleUntil(() -> {
            // Each poll pops records until the queue is empty, so a record that is not the create
            // page is discarded for good; found[0] is set from inside the lambda through the
            // one-element array.
            for (ShadowActivity.IntentForResult next; (next = shadowOf(waitList).getNextStartedActivityForResult()) != null; ) {
                if (DiagnosisCreateActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        ShadowActivity.IntentForResult started = found[0];
        assertNotNull("the create page was not started", started);
        assertEquals(DiagnosisCreateActivity.class.getName(), started.intent.getComponent().getClassName());
        // 1001 is the request code the wait list must use when it starts the create page.
        assertEquals(1001, started.requestCode);

        // Built from the recorded intent, so the page gets exactly the extras the list put on it.
        Activity create = Robolectric.buildActivity(DiagnosisCreateActivity.class, started.intent).setup().get();
        TextView shownRequest = create.findViewById(R.id.tv_house_type_content);
        // The request text arrives with the page's load; the assert repeats the check with the
        // shown text as its message, so a timeout reports what was there.
        idleUntil(() -> String.valueOf(shownRequest.getText()).contains("客厅朝北"));
        assertTrue(String.valueOf(shownRequest.getText()), String.valueOf(shownRequest.getText()).contains("客厅朝北"));

        String answer = "北侧窗洞加宽，客厅与阳台之间改玻璃移门，浅色墙面地面。";
        ((EditText) create.findViewById(R.id.et_input_description)).setText(answer);
        create.findViewById(R.id.btn_publish).performClick();
        // Publishing is asynchronous; the assertions below then require the page to be finishing
        // with RESULT_OK.
        idleUntil(create::isFinishing);
        assertTrue("the create page did not finish after publishing", create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        ExpertDiagnosisListActivity.start(from, null);
        // The expert list is started from the launch activity, and that activity's next recorded
        // start is read back and built.
        Intent mine = shadowOf(from).getNextStartedActivity();
        Activity myDiagnoses = Robolectric.buildActivity(ExpertDiagnosisListActivity.class, mine).setup().get();
        // Waits for the title and for a list whose adapter has at least one row, since listShows
        // only scrolls over rows already in the adapter.
        idleUntil(() -> texts(myDiagnoses).contains("我的诊断") && list(myDiagnoses.getWindow().getDecorView()) != null
                && list(myDiagnoses.getWindow().getDecorView()).getAdapter() != null
                && list(myDiagnoses.getWindow().getDecorView()).getAdapter().getItemCount() > 0);
        // The visible texts form the failure message, to show what the page held instead of the
        // answer.
        assertTrue(texts(myDiagnoses).toString(), listShows(myDiagnoses, answer));
    }

    /** The answer page shows the plan's detail description and, for a diagnosis question (type 1), the three-angle hint. */
    @Test
    public void theAnswerPageShowsThePlansDescriptionAndItsQuestionsHint() {
        AppStart.launch(RuntimeEnvironment.getApplication(), null);
        android.os.Bundle request = new android.os.Bundle();
        request.putString("group_id", "7002");
        // The page is built from an intent whose only extra is a bundle under "bundle_extra"
        // holding group id 7002.
        Activity create = Screens.start(new Intent(RuntimeEnvironment.getApplication(), DiagnosisCreateActivity.class).putExtra("bundle_extra", request));
        TextView description = create.findViewById(R.id.tv_house_type_description);
        // contentEquals compares the expected string with the TextView's CharSequence directly.
        idleUntil(() -> "建筑面积68㎡，厨房没有窗，和客厅隔一堵墙".contentEquals(description.getText()));
        assertEquals("建筑面积68㎡，厨房没有窗，和客厅隔一堵墙", String.valueOf(description.getText()));
        // Only the hint's opening is compared.
        assertTrue(String.valueOf(((EditText) create.findViewById(R.id.et_input_description)).getHint()).startsWith("请从户型通透"));
        Screens.close(create);
    }
}
