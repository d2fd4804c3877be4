/*
 * Forwards a click on the user name of a collected-work message card to the holder's listener, as
 * onItemAction with the message's user and the message. It does exactly what the avatar listener
 * does. onClick first offers the call to the patch proxy. Otherwise it packs this listener, the
 * view and a per-click join point into a CollectWork3ClickAdvice and hands that to
 * ViewDoubleClickInterceptAspect.aroundViewClick. handleClick takes those same three values, and
 * the static join point part is built once at class load.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageCollectWorkViewHolder4Mc$3 implements View.OnClickListener {

    /**
     * Each PatchProxy.proxy call below reads this; if the result is isSupported, the calling
     * method stops before its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Made once by createJoinPoints for the whole class; onClick derives every click's join point
     * from it, this listener and the view.
     */
    private static JoinPoint.StaticPart joinPoint;

    final MessageCollectWorkViewHolder4Mc holder;
    final MessageItem message;

    static {
        createJoinPoints();
    }

    private static void createJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 49069).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("MessageCollectWorkViewHolder4Mc.java", MessageCollectWorkViewHolder4Mc$3.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_message.viewholder.interaction.MessageCollectWorkViewHolder4Mc$3", "android.view.View", "v", "", "void"), 165);
    }

    MessageCollectWorkViewHolder4Mc$3(MessageCollectWorkViewHolder4Mc holder, MessageItem message) {
        this.holder = holder;
        // A new listener with the current message replaces this one whenever the holder binds
        // another item.
        this.message = message;
    }

    static final void handleClick(MessageCollectWorkViewHolder4Mc$3 this0, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{this0, v, joinPoint}, null, patchRedirect, true, 49071).isSupported) {
            return;
        }
        // A missing listener turns the click into a no-op; the user is fetched only when there is
        // someone to tell.
        if (this0.holder.listener != null) {
            this0.holder.listener.onItemAction(this0.message.getUser(), this0.message);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 49070).isSupported) {
                return;
            }
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new CollectWork3ClickAdvice(new Object[]{this, v, Factory.makeJP(joinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect is thrown again in its original form.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because the cast is erased, the thrown object keeps its real type and no
        // RuntimeException is ever produced.
        throw (T) thrown;
    }
}
