/*
 * Delivers a WeChat share response to the app's WXEntryActivity and checks that the screen closes.
 * The response is written into a bundle and put in an intent with the message extras that the open
 * SDK's channel reads. That includes a checksum built from the same content, SDK version and
 * package that go in the extras. The activity is then set up through Robolectric's controller, and
 * the test idles until it is finishing.
 */
package com.ss.android.homed.wxapi;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_usercenter.Screens;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * WeChat answers a share by starting the app's exported WXEntryActivity with its response, as the
 * open SDK's channel writes it; the screen hands the answer to the WeChat service and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatAnswerTest {

    @Test
    public void weChatsShareAnswerIsTakenAndTheEntryScreenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch(app, null);
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // ERR_OK makes the answer a successful share.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle answer = new Bundle();
        // toBundle writes the response's fields into the bundle, which the intent carries as
        // extras.
        resp.toBundle(answer);
        String content = "weixin://sendresp";
        int sdkVersion = 0x27000D41;
        Intent intent = new Intent().setClassName(app, WXEntryActivity.class.getName())
                .putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 2);
        // setup takes the activity through create, start and resume, so it handles the intent
        // before the wait begins.
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
        // The message is shown when the ten-second wait ends with the activity still not
        // finishing.
        assertTrue("the entry screen stays open", Screens.idleUntil(entry.get()::isFinishing));
        // Tears the activity down through the same controller once the check has passed.
        entry.pause().stop().destroy();
    }
}
