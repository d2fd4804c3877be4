/*
 * Handles taps on the topic row, which bindFeed wires to a new instance on each full bind. onClick
 * does not act itself. It builds an AspectJ join point and passes the listener, view and join
 * point, the same three arguments onClickBody takes, to the double-click intercept aspect inside a
 * closure. onClickBody holds the actual hand-off to the adapter.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardVideoViewHolder4Follow$1 implements View.OnClickListener {

	/**
	 * The bound card. Its adapter and currentFeedItem are read only when a tap arrives, so a tap
	 * acts on whatever item the card shows at that moment.
	 */
	final FollowCardVideoViewHolder4Follow holder;

	FollowCardVideoViewHolder4Follow$1(FollowCardVideoViewHolder4Follow holder) {
		this.holder = holder;
	}

	private static JoinPoint.StaticPart joinPointSignature;

	/**
	 * Skipped when the patch proxy reports the call as supported. Otherwise it passes the current
	 * item to onTopicUnfollowClick, and does nothing when there is no adapter.
	 */
	static final void onClickBody(FollowCardVideoViewHolder4Follow$1 listener, View view, JoinPoint joinPoint) {
		if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, patchRedirect, true, 68144).isSupported) {
			return;
		}
		if (listener.holder.adapter != null) {
			listener.holder.adapter.onTopicUnfollowClick(listener.holder.currentFeedItem);
		}
	}

	@Override
	public void onClick(final View view) {
		try {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 68145);
			if (result.isSupported) {
				return;
			}
			// makeJP reads joinPointSignature, so initJoinPoint must already have run from the
			// static block.
			final JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, view);
			final FollowCardVideoViewHolder4Follow$1 listener = this;
			ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
			aspect.aroundViewClick(new VideoCardTopicClickClosure(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static void initJoinPoint() {
		if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 68143).isSupported) {
			return;
		}
		Factory factory = new Factory("FollowCardVideoViewHolder4Follow.java", FollowCardVideoViewHolder4Follow$1.class);
		// Describes a public void onClick(View) of this class. If the patch proxy intercepts, the
		// signature stays null.
		joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 265);
	}


	static {
		initJoinPoint();
	}
	public static ChangeQuickRedirect patchRedirect;
}
