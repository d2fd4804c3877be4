/*
 * Tests the evaluation panel for an expert's answer against the local backend. openPanel builds a
 * DiagnosisResult for the given answer and expert, has
 * CreateDiagnosisResultEvaluationActivity.launch record a start on a launched activity, and builds
 * the panel from that intent. One test marks answer 7101 helpful with a comment; it checks the
 * returned result, the follow-on service guide and the backend's is_evaluation flag. The other
 * sends a 301-character comment; the panel must stay open with a toast, and the backend flag for
 * 7102 must stay false.
 */
package com.ss.android.homed.pm_operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bytedance.android.homed.decoration.R;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.localserver.LocalServer;
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisResult;
import com.ss.android.homed.pm_operate.diagnosis.bean.UserInfo;
import com.ss.android.homed.pm_operate.diagnosis.interact.comment.create.CreateDiagnosisResultEvaluationActivity;
import com.ss.android.homed.pm_operate.diagnosis.interact.guide.ServiceGuideActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;


/**
 * Evaluating an expert's answer to a floor-plan diagnosis (the data file's diagnosis 7001, answered
 * by 7101 and 7102), on the evaluation panel the diagnosis list opens, against the local backend.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisEvaluationTest {

    private Activity openPanel(String answerId, String expertId) {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        UserInfo expert = new UserInfo();
        expert.setMUserId(expertId);
        DiagnosisResult answer = new DiagnosisResult();
        answer.setMGroupId(answerId);
        answer.setMUserInfo(expert);
        answer.setMQualityLevel(4);
        // The expert id goes in both as its own argument and inside the answer's UserInfo.
        CreateDiagnosisResultEvaluationActivity.launch(from, 1003, expertId, answerId, answer, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(CreateDiagnosisResultEvaluationActivity.class.getName(), intent.getComponent().getClassName());
        Activity panel = Robolectric.buildActivity(CreateDiagnosisResultEvaluationActivity.class, intent).setup().get();
        // Idled once so that work posted during creation runs before the test touches the panel.
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) {
        // Checks the condition before each idle and stops once it holds or ten seconds pass; it
        // never fails by itself, so callers assert afterwards.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Whether the backend now holds answer index of diagnosis 7001 as evaluated by the user. */
    private static boolean evaluatedOnBackend(int index) throws Exception {
        // The request goes to the detail endpoint for diagnosis 7001 at LocalServer.startForApp's
        // base URL, outside the app's own network stack.
        java.net.URL url = new java.net.URL(LocalServer.startForApp().baseUrl() + "/homed/api/diagnosis/detail/v1/?group_id=7001");
        // NO_PROXY connects straight to the local server, bypassing any proxy the JVM is set up
        // with.
        try (java.io.InputStream in = url.openConnection(java.net.Proxy.NO_PROXY).getInputStream()) {
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // Reads data.list[0].result_list[index].is_evaluation; these tests use index 0 for
            // answer 7101 and 1 for 7102. getBoolean throws JSONException if the flag is absent.
            return answer.getJSONObject("data").getJSONArray("list").getJSONObject(0)
                    .getJSONArray("result_list").getJSONObject(index).getBoolean("is_evaluation");
        }
    }

    @Test
    public void helpfulEvaluationIsSentAndTheAnswerShowsEvaluated() throws Exception {
        Activity panel = openPanel("7101", "10002");
        // Submit must be disabled before any choice is made.
        assertFalse(panel.findViewById(R.id.button_submit).isEnabled());
        panel.findViewById(R.id.btn_help).performClick();
        ((EditText) panel.findViewById(R.id.edit_comment)).setText("门洞外移的办法很实用");
        panel.findViewById(R.id.button_submit).performClick();
        // Sending happens asynchronously, so the looper is idled until the panel finishes or ten
        // seconds pass.
        idleUntil(panel::isFinishing);

        assertTrue(panel.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(panel).getResultCode());
        // The result intent carries the evaluated answer's id under group_id.
        assertEquals("7101", shadowOf(panel).getResultIntent().getStringExtra("group_id"));
        // A first helpful evaluation goes on to the expert's service guide.
        Intent next = shadowOf(panel).getNextStartedActivity();
        assertEquals(ServiceGuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(evaluatedOnBackend(0));
    }

    @Test
    public void overlongCommentIsRefusedWithoutSending() throws Exception {
        Activity panel = openPanel("7102", "10003");
        panel.findViewById(R.id.btn_no_help).performClick();
        ((EditText) panel.findViewById(R.id.edit_comment)).setText(new String(new char[301]).replace('\0', '字'));
        panel.findViewById(R.id.button_submit).performClick();
        // A single idle is enough to show the toast; there is no backend answer to wait for.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(panel.isFinishing());
        assertEquals("文字不能超过300字", ShadowToast.getTextOfLatestToast());
        // Answer 7102 must still be unevaluated on the backend, so nothing was stored.
        assertFalse(evaluatedOnBackend(1));
    }
}
