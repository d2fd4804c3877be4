/*
 * Carries the arguments of one APK-button call so that NotNullGetViewModelAspect can run it later.
 * run unpacks the state array in the order holder, model, context, URL, join point and calls
 * ApkInfoViewHolder.downloadApk, returning null because that call is void.
 */
package com.ss.android.homed.project.download.adapter.viewholder;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.project.download.fragment.CIViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DownloadApkClosure extends AroundClosure
{
    public static ChangeQuickRedirect patchRedirect;
    public DownloadApkClosure(Object aobj[])
    {
        super(aobj);
    }

    @Override
    public Object run(Object aobj[])
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aobj}, this, patchRedirect, false, 64680);
        if (result.isSupported) {
            return result.result;
        }
        // The array passed to run is ignored, and the values come from the state captured at
        // construction; the order built in handleClick must match these casts.
        Object[] objs = state;
        ApkInfoViewHolder.downloadApk((ApkInfoViewHolder) objs[0], (CIViewModel) objs[1], (Context) objs[2],
                (String) objs[3], (JoinPoint) objs[4]);
        return null;
    }
}
