/*
 * Looks up a fragment by tag in an activity's support fragment manager, after first letting the
 * static redirect field take the call.
 */
package com.bytedance.flutter.vessel.engine;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class FragmentAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 转发接口
     *
     * @param activity activity
     * @param tag 标签
     * @return 片段
     */
    public static Fragment getFragment(AppCompatActivity activity, String tag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, tag}, null, changeQuickRedirect, true, 9421);
        // When the redirect reports the call as supported, its result is cast to Fragment and
        // returned, and the fragment manager is not consulted.
        if (proxyResult.isSupported) {
            return (Fragment) proxyResult.result;
        }
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
