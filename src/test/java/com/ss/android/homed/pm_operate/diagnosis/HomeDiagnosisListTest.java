/*
 * Checks the home diagnosis list page against the local backend after Beijing has been picked on
 * the city page. The first test polls until an answered request and the header title are both
 * shown, then checks for them and for a bare count of 2. The other tests click header views and
 * read which activity the list started. Texts come from a depth-first walk over shown TextViews
 * and are read fresh on each call.
 */
package com.ss.android.homed.pm_operate.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_favorite.city.CityActivity;
import com.ss.android.homed.pm_operate.diagnosis.homediagnosislist.HomeDiagnosisListActivity;
import com.ss.android.homed.pm_operate.diagnosis.waitdiagnosislist.WaitDiagnosisListActivity;
import com.ss.android.homed.pm_usercenter.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The home diagnosis list (nothing in the app starts it, so it is started as Android starts an
 * activity by name) shows the backend's answered diagnoses and, in its header, the experts who
 * answered plans of the city picked on the city page (Beijing: 7001, answered twice, by 10002 and 10003).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDiagnosisListTest {

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * isShown requires the view and every ancestor to be visible and attached, so hidden header
     * parts are left out.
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
    public void showsTheAnsweredDiagnosesAndTheCitysExperts() {
        // The city is picked on the launch activity first, so that it is in place before the list
        // page is created.
        Screens.pickCity(AppStart.launch(RuntimeEnvironment.getApplication(), null), "北京");
        // Built from a plain explicit intent with no extras; setup runs it up to resumed.
        ActivityController<HomeDiagnosisListActivity> screen = Robolectric.buildActivity(HomeDiagnosisListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeDiagnosisListActivity.class)).setup();
        try {
            Activity shown = screen.get();
            // Ten-second wall-clock deadline; the loop also exits once both texts are shown, and
            // the assertions below decide the outcome.
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                    && !(texts(shown).contains("两室一厅，次卧太小，想改成书房可以吗？") && texts(shown).contains("本地专家免费诊断户型")); ) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            List<String> texts = texts(shown);
            assertTrue(texts.toString(), texts.contains("两室一厅，次卧太小，想改成书房可以吗？"));
            assertTrue(texts.toString(), texts.contains("本地专家免费诊断户型"));
            // Some shown text must be exactly "2", not merely contain it.
            assertTrue(texts.toString(), texts.contains("2"));
        } finally {
            // Torn down in finally, so the page is released even after a failed assertion.
            screen.pause().stop().destroy();
        }
    }

    /** A signed-in user's tap on the header's right button opens the list of plans waiting for a diagnosis. */
    @Test
    public void theHeadersRightButtonOpensTheWaitListForASignedInUser() {
        Activity from = AppStart.launch(RuntimeEnvironment.getApplication(), null);
        // Signs in before picking the city; the finally block signs out, so later tests run signed
        // out.
        Screens.signIn();
        Screens.pickCity(from, "北京");
        try {
            Activity list = Screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeDiagnosisListActivity.class));
            assertTrue(Screens.idleUntil(() -> texts(list).contains("本地专家免费诊断户型")));
            list.findViewById(com.bytedance.android.homed.decoration.R.id.button_right).performClick();
            Intent next = shadowOf(list).getNextStartedActivity();
            // The message carries the whole intent, and a null intent compares as a null class
            // name instead of throwing.
            assertEquals(String.valueOf(next), WaitDiagnosisListActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
            Screens.close(list);
        } finally {
            Screens.signOut();
        }
    }

    /** The header's city tap opens the app's city page, no longer the floor-plan form. */
    @Test
    public void theHeadersCityTapOpensTheCityPage() {
        Screens.pickCity(AppStart.launch(RuntimeEnvironment.getApplication(), null), "北京");
        Activity list = Screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeDiagnosisListActivity.class));
        assertTrue(Screens.idleUntil(() -> texts(list).contains("本地专家免费诊断户型")));
        // layout_location is the header's city area; the next start recorded on the list must be
        // CityActivity.
        list.findViewById(com.bytedance.android.homed.decoration.R.id.layout_location).performClick();
        assertEquals(CityActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        Screens.close(list);
    }
}
