/*
 * Holds a pending loadCommentPermission call. When PatchProxy does not handle it, run passes the
 * String in state slot 2 to the OtherViewModel4Fragment in slot 1.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentStringHandlerAspect extends AroundClosure {

	public static ChangeQuickRedirect patchRedirect;

	public OtherFragmentStringHandlerAspect(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62849);
		if (result.isSupported) {
			return result.result;
		}
		// Replays the original call with the captured target, arguments and join point
		Object[] objects = this.state;
		((OtherViewModel4Fragment) objects[1]).loadCommentPermission((String) objects[2]);
		// The String cast accepts null, so a null in slot 2 reaches loadCommentPermission
		// unchanged.
		return null;
	}
}
