/*
 * Contract for Flutter integration calls, which implementations also provide as router mapping
 * initializers because the interface extends IMappingInitializer. It covers pre-creating engines,
 * building Flutter fragments, their argument bundles, intents and views, sending channel calls,
 * events and global values into Flutter, returning a result for a numeric callback id, handling
 * native routes, QR-code tests and a package-availability check. Every member is abstract, so
 * behaviour and call order depend entirely on the implementing class.
 */
package com.ss.android.flutter_api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.router.IMappingInitializer;

import java.io.Serializable;
import java.util.Map;

public interface IFlutterDepend extends IMappingInitializer {
    void preCreateFlutterEngine(String str, String str2);

    Fragment createFlutterFragment(Context context, String str, String str2, Serializable serializable, String str3);

    Bundle createFragmentArgs(String str, String str2, Serializable serializable, String str3);

    void openDynamicHomepage(Context context);

    void invokeCommonChannel(String str, String str2, Object obj);

    /**
     * Delivers a result object for the call identified by callbackId.
     */
    void invokeResultSuccess(long callbackId, Object res);

    void postEventToFlutter(String str, Object obj);

    void updateFlutterGlobalObj(String key, Object obj);

    boolean startQRCodeTest(Context context, String url);

    void dealNativeRoute(Context context, String str, Map<String, Object> map);

    Class<?> getFlutterFragmentClass();

    Intent createFlutterIntent(Context context, String str, String str2, String str3, Serializable serializable, String str4);

    View getFlutterView(Context context, String str, ViewGroup viewGroup);

    boolean isDynamicartPackageAvaliable(String str, int i);
}
