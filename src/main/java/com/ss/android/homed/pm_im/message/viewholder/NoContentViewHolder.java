/*
 * Binds a single row showing an icon, a title and a numeric badge from one InteractionMessage, and
 * reports taps on the row to the listener. initViews looks up the child views and makes the row
 * its own click listener; bind stores the item that a later click reports. onClick sends each tap
 * through ViewDoubleClickInterceptAspect with a NoContentClickJoinPoint. The closure calls
 * handleClick, which hides the badge, sets messageType to zero and calls onMessageAction.
 */
package com.ss.android.homed.pm_im.message.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.InteractionMessage;
import com.ss.android.homed.pm_im.message.adapter.MessageEntranceListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

/**
 *  无内容栏
 *
 */

public class NoContentViewHolder extends BaseViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private SimpleDraweeView icon;
    private TextView title;
    private TextView  badge;
    private InteractionMessage item;


    public NoContentViewHolder(ViewGroup parent, int layoutId, MessageEntranceListener listener) {
        super(parent, layoutId, listener);
        // Must run before any bind, since bind writes to the views that initViews looks up.
        initViews();
    }

    private void initViews() {
        if(PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48015).isSupported)
        return;
        icon = this.itemView.findViewById(2131298113);
        title = this.itemView.findViewById(2131298921);
        badge = this.itemView.findViewById(2131298423);
        this.itemView.setOnClickListener(this);
    }

    /**
     * A null item changes nothing, including the item a later click would report. An empty icon
     * URL or title keeps the view's existing image or text.
     */
    @Override
    public void bind(InteractionMessage item,List<Object> payLoads){
        if(PatchProxy.proxy(new Object[]{item, payLoads}, this, quickRedirect, false, 48018).isSupported)
        return;
        if(item != null){
            this.item = item;
            String icUrl = item.getTitle();
            String titleStr = item.getTargetId();
            int badgeCount = item.getMessageType();
            if(!TextUtils.isEmpty(icUrl)){
                icon.setImageURI(Uri.parse(icUrl));
            }
            if(!TextUtils.isEmpty(titleStr)){
                title.setText(titleStr);
            }
            // The full messageType is shown with no cap, unlike in MenuItemViewHolder: 150 shows
            // "150"; zero or a negative value hides the badge.
            if(badgeCount > 0 ){
                String content = String.valueOf(badgeCount);
                badge.setText(content);
                badge.setVisibility(View.VISIBLE);
            }else{
                badge.setVisibility(View.GONE);
            }

        }

    }

    //region

    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        // Runs once per class load, so every instance shares one clickJoinPoint and each click
        // makes a fresh JoinPoint from it.
        initJoinPoints();
    }

    private static void initJoinPoints(){
        if(PatchProxy.proxy(new Object[0], null, quickRedirect, true, 48017).isSupported)
        return;
        Factory factory = new Factory("NoContentViewHolder.java", NoContentViewHolder.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick","com.ss.android.homed.pm_im.message.viewholder.NoContentViewHolder","android.view.View","v","","void"), 60);
    }

    @Override
    public void onClick(View v) {
        try{
            if(PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 48019).isSupported)
            return;
            JoinPoint     joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            // Holder, view, then JoinPoint: this order must match the casts in
            // NoContentClickJoinPoint.run.
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = v;
            args[2] = joinPoint;
            aspectOf.aroundViewClick((new NoContentClickJoinPoint(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows the advice's checked exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Acts only for taps on the row itself, when a listener is set and an item is bound; every
     * other case does nothing. The badge is hidden and messageType set to 0 before the listener
     * call, so the item passed on already reads as having no badge.
     */
    static final void handleClick(NoContentViewHolder holder, View v, JoinPoint joinPoint){
        if(PatchProxy.proxy(new Object[]{holder, v, joinPoint}, null, quickRedirect, true, 48016).isSupported)
        return;
        if(v == holder.itemView && holder.listener != null){
            if(holder.item != null){
                holder.badge.setVisibility(View.GONE);
                holder.item.setMessageType(0);
                holder.listener.onMessageAction(holder.item);
            }
        }

    }

    //endregion
}
