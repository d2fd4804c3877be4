/*
 * Checks that ServiceGuideActivity.start records an intent naming ServiceGuideActivity. The
 * activity built from that intent must show the expert's name and description from the
 * DiagnosisResult it was given. The result reaches the screen only through the intent, so the
 * asserts show its fields survive being put in and read back.
 */
package com.ss.android.homed.pm_operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bytedance.android.homed.decoration.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisResult;
import com.ss.android.homed.pm_operate.diagnosis.bean.UserInfo;
import com.ss.android.homed.pm_operate.diagnosis.interact.guide.ServiceGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The service guide, opened the way the evaluation page opens it, shows the expert who answered.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceGuideScreenTest {

    @Test
    public void evaluationOpensTheServiceGuideOfTheExpert() {
        // The expert's avatar is a Fresco view; the app's start sets Fresco up, the test host does not.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        // A plain Activity acts as the caller, so the started intent is recorded on its shadow and
        // read with getNextStartedActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo expert = new UserInfo();
        expert.setMUserId("42");
        expert.setMName("Expert Wang");
        DiagnosisResult result = new DiagnosisResult();
        result.setMUserInfo(expert);
        result.setMExpertDescription("Ten years of floor plans");
        result.setMQualityLevel(4);

        // Only the result's name and description are checked; the other arguments are passed as
        // they stand.
        ServiceGuideActivity.start(host, true, result, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ServiceGuideActivity.class.getName(), started.getComponent().getClassName());

        ServiceGuideActivity activity = Robolectric.buildActivity(ServiceGuideActivity.class, started).setup().get();
        // Idled so that text bound after creation is in place before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = activity.findViewById(R.id.text_name);
        // The name comes from the result's UserInfo, while the content below comes from the
        // result's own expert description.
        assertEquals("Expert Wang", name.getText().toString());
        TextView content = activity.findViewById(R.id.text_content);
        assertEquals("Ten years of floor plans", content.getText().toString());
    }
}
