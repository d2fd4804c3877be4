/*
 * Checks the three expert list pages, and the detail page they open, against the local backend,
 * each opened from a launch activity with Beijing picked. The shared open helper starts a page
 * through its launcher, checks the started class and builds the page from that intent. It then
 * polls until an awaited text shows and returns every visible text. The assertions test which
 * request texts appear and which do not; the rank test also checks order by index and a count of
 * exact matches.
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
import com.ss.android.homed.pm_usercenter.Screens;
import com.ss.android.homed.pm_operate.diagnosis.diagnosisdetail.DiagnosisDetailActivity;
import com.ss.android.homed.pm_operate.diagnosis.expertdiagnosislist.ExpertDiagnosisListActivity;
import com.ss.android.homed.pm_operate.diagnosis.expertranklist.ExpertRankListActivity;
import com.ss.android.homed.pm_operate.diagnosis.waitdiagnosislist.WaitDiagnosisListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The experts' diagnosis lists, opened through their launchers (the home diagnosis page that opens
 * them is not in the build), against the local backend's diagnoses: 7001 (Beijing, answered by
 * 10002 with a level-4 answer and by 10003) and 7002 (Beijing, unanswered).
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisListScreensTest {

    private static final String ANSWERED = "两室一厅，次卧太小，想改成书房可以吗？";
    private static final String WAITING = "厨房是暗厨，怎么改善采光？";

    /**
     * The awaited text only bounds the wait; when the timeout is reached the texts are still
     * returned, so the caller's assertions report what was shown.
     */
    private static <T extends Activity> List<String> open(Class<T> screen, Consumer<Activity> launcher, String awaited) {
        Activity from = AppStart.launch(RuntimeEnvironment.getApplication(), null);
        Screens.pickCity(from, "北京");
        launcher.accept(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
        for (long end = System.currentTimeMillis() + 10_000; !texts(shown).contains(awaited) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return texts(shown);
    }

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Collects the text of each shown TextView depth-first, so the list's order follows the view
     * tree.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void expertListShowsTheAnsweredRequestsOnly() {
        List<String> shown = open(ExpertDiagnosisListActivity.class, from -> ExpertDiagnosisListActivity.start(from, null), ANSWERED);
        assertTrue(shown.toString(), shown.contains("我的诊断"));
        assertTrue(shown.toString(), shown.contains(ANSWERED));
        assertFalse(shown.toString(), shown.contains(WAITING));
    }

    @Test
    public void waitListShowsTheCitysUnansweredRequestsOnly() {
        List<String> shown = open(WaitDiagnosisListActivity.class, from -> WaitDiagnosisListActivity.launch(from, null), WAITING);
        assertTrue(shown.toString(), shown.contains(WAITING));
        assertFalse(shown.toString(), shown.contains(ANSWERED));
    }

    @Test
    public void rankListRanksTheCitysExpertsByTheirAnswers() {
        // The later-ranked name is awaited, so that both rows are bound before reading.
        List<String> shown = open(ExpertRankListActivity.class, from -> ExpertRankListActivity.start(from, null), "老周装修日记");
        assertTrue(shown.toString(), shown.contains("2026年12月榜"));
        // Both answered once; 10002's answer is rated higher, so 10002 comes first.
        int first = shown.indexOf("阿澄设计");
        int second = shown.indexOf("老周装修日记");
        // indexOf gives -1 for a missing name: a missing first name fails first >= 0, and a
        // missing second name fails first < second.
        assertTrue(shown.toString(), first >= 0 && first < second);
        // Exactly two texts must equal "诊断1次", one for each ranked expert.
        assertEquals(shown.toString(), 2, shown.stream().filter("诊断1次"::equals).count());
    }

    @Test
    public void theRankListsRuleEntryOpensTheRulePage() {
        Activity from = AppStart.launch(RuntimeEnvironment.getApplication(), null);
        Screens.pickCity(from, "北京");
        ExpertRankListActivity.start(from, null);
        Activity list = Screens.start(shadowOf(from).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> texts(list).contains("榜单规则")));
        Screens.find(list.getWindow().getDecorView(), "榜单规则").performClick();
        // The rule page's start is read from the application's record, and only the string form of
        // its extras is searched for the rule address.
        Intent rule = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(rule), rule != null && String.valueOf(rule.getExtras()).contains("www.example.com/diagnosis/rank/rule"));
        Screens.close(list);
    }

    @Test
    public void aRequestInTheExpertListOpensItsDetailWithItsAnswers() {
        Activity from = AppStart.launch(RuntimeEnvironment.getApplication(), null);
        Screens.pickCity(from, "北京");
        ExpertDiagnosisListActivity.start(from, null);
        Activity list = Robolectric.buildActivity(ExpertDiagnosisListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertTrue(Screens.idleUntil(() -> texts(list).contains(ANSWERED)));
        // The request's card (the row around its text) opens the floor plan's detail.
        View card = Screens.find(list.getWindow().getDecorView(), ANSWERED);
        // Climbs from the text view through its parents to the nearest one with a click listener,
        // which is taken as the card.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DiagnosisDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity shown = Screens.start(detail);
        // The answer text appears once the detail has loaded, which is when the request and the
        // absence of the other plan are checked.
        assertTrue(Screens.idleUntil(() -> texts(shown).contains("次卧改书房可行，门洞外移，靠窗做通长书桌。")));
        assertTrue(texts(shown).toString(), texts(shown).contains(ANSWERED));
        assertFalse(texts(shown).toString(), texts(shown).contains(WAITING));
    }

}
