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
import com.ss.android.homed.pi_basemodel.location.CityService;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pm_operate.diagnosis.homediagnosislist.HomeDiagnosisListActivity;
import com.ss.android.homed.pm_operate.diagnosis.waitdiagnosislist.WaitDiagnosisListActivity;
import com.ss.android.homed.pm_usercenter.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The home diagnosis list (nothing in the app starts it, so it is started as Android starts an
 * activity by name) shows the backend's answered diagnoses and, in its header, the experts who
 * answered plans of the home city (Beijing: 7001, answered twice, by 10002 and 10003).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDiagnosisListTest {

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The host's location service is not in the build: Beijing is the home city; answers the service it replaced. */
    private static CityService beijingAsHomeCity() {
        CityService before = com.bytedance.news.common.service.manager.d.a(CityService.class);
        ICity city = (ICity) Proxy.newProxyInstance(ICity.class.getClassLoader(), new Class<?>[]{ICity.class},
                (p, m, a) -> m.getName().equals("getCityCode") ? "110000" : m.getReturnType() == long.class ? 0L
                        : m.getReturnType() == double.class ? 0d : m.getReturnType() == boolean.class ? false : null);
        com.bytedance.news.common.service.manager.d.a(CityService.class, (CityService) Proxy.newProxyInstance(CityService.class.getClassLoader(),
                new Class<?>[]{CityService.class}, (p, m, a) -> m.getName().equals("getCachedHomeLocation") ? city : null));
        return before;
    }

    @Test
    public void showsTheAnsweredDiagnosesAndTheCitysExperts() {
        AppStart.launch(RuntimeEnvironment.getApplication(), null);
        CityService before = beijingAsHomeCity();
        ActivityController<HomeDiagnosisListActivity> screen = Robolectric.buildActivity(HomeDiagnosisListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeDiagnosisListActivity.class)).setup();
        try {
            Activity shown = screen.get();
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                    && !(texts(shown).contains("两室一厅，次卧太小，想改成书房可以吗？") && texts(shown).contains("本地专家免费诊断户型")); ) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            List<String> texts = texts(shown);
            assertTrue(texts.toString(), texts.contains("两室一厅，次卧太小，想改成书房可以吗？"));
            assertTrue(texts.toString(), texts.contains("本地专家免费诊断户型"));
            assertTrue(texts.toString(), texts.contains("2"));
        } finally {
            screen.pause().stop().destroy();
            com.bytedance.news.common.service.manager.d.a(CityService.class, before);
        }
    }

    /** A signed-in user's tap on the header's right button opens the list of plans waiting for a diagnosis. */
    @Test
    public void theHeadersRightButtonOpensTheWaitListForASignedInUser() {
        AppStart.launch(RuntimeEnvironment.getApplication(), null);
        Screens.signIn();
        CityService before = beijingAsHomeCity();
        try {
            Activity list = Screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeDiagnosisListActivity.class));
            assertTrue(Screens.idleUntil(() -> texts(list).contains("本地专家免费诊断户型")));
            list.findViewById(com.bytedance.android.homed.decoration.R.id.button_right).performClick();
            Intent next = shadowOf(list).getNextStartedActivity();
            assertEquals(String.valueOf(next), WaitDiagnosisListActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
            Screens.close(list);
        } finally {
            Screens.signOut();
            com.bytedance.news.common.service.manager.d.a(CityService.class, before);
        }
    }

    /** The header's city tap goes to the app's city page (none in the tree), no longer to the floor-plan form. */
    @Test
    public void theHeadersCityTapOpensNoFloorPlanForm() {
        AppStart.launch(RuntimeEnvironment.getApplication(), null);
        CityService before = beijingAsHomeCity();
        try {
            Activity list = Screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeDiagnosisListActivity.class));
            assertTrue(Screens.idleUntil(() -> texts(list).contains("本地专家免费诊断户型")));
            list.findViewById(com.bytedance.android.homed.decoration.R.id.layout_location).performClick();
            assertEquals(null, shadowOf(list).getNextStartedActivity());
            Screens.close(list);
        } finally {
            com.bytedance.news.common.service.manager.d.a(CityService.class, before);
        }
    }
}
