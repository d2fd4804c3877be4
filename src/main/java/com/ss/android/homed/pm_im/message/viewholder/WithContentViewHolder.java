/*
 * Binds a row with an icon, a title, an optional subtitle, an optional time text and a badge that
 * is only shown or hidden, carrying no number. initViews looks up the child views and makes the
 * row its own click listener; bind stores the item that a tap later reports. onClick packs the
 * holder, view and a JoinPoint into a WithContentClickJoinPoint for the around advice of
 * ViewDoubleClickInterceptAspect. When that advice goes ahead, handleClick hides the badge, sets
 * messageType to zero and calls onMessageAction.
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
 *  有内容栏
 *
 */

public class WithContentViewHolder extends BaseViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private SimpleDraweeView icon;
    private TextView title;
    private TextView  subtitle;
    private TextView  time;
    /**
     * A plain View rather than a TextView: the badge here only toggles visibility and never gets
     * text.
     */
    private View  badge;
    private InteractionMessage item;


    public WithContentViewHolder(ViewGroup parent, int layoutId, MessageEntranceListener listener){
        super(parent, layoutId, listener);
        initViews();
    }

    private void initViews() {
        if(PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48021).isSupported)
        return;
        icon = this.itemView.findViewById(2131298113);
        title = this.itemView.findViewById(2131298921);
        subtitle = this.itemView.findViewById(2131298417);
        time = this.itemView.findViewById(2131298913);
        badge = this.itemView.findViewById(2131299362);
        this.itemView.setOnClickListener(this);
    }

    /**
     * A null item changes nothing. The icon and title keep their old content when the new value is
     * empty, while the subtitle and time are hidden instead.
     */
    @Override
    public void bind(InteractionMessage item, List<Object> payLoads){
        if(PatchProxy.proxy(new Object[]{item, payLoads}, this, quickRedirect, false, 48023).isSupported)
        return;

        if(item != null){
            this.item = item;
            String icUrl = item.getTitle();
            if(!TextUtils.isEmpty(icUrl)){
                icon.setImageURI(Uri.parse(icUrl));
            }
            String titleStr = item.getTargetId();
            if(!TextUtils.isEmpty(titleStr)){
                title.setText(titleStr);
            }
            // The subtitle text comes from schemaUrl, which the parser fills from the JSON "text"
            // key.
            String stitle = item.getSchemaUrl();
            if(!TextUtils.isEmpty(stitle)) {
                subtitle.setText(stitle);
                subtitle.setVisibility(View.VISIBLE);
            } else {
                subtitle.setVisibility(View.GONE);
            }
            // The time text comes from avatarUrl, which the parser fills from the JSON "show_time"
            // key.
            String timeStr = item.getAvatarUrl();
            if(!TextUtils.isEmpty(timeStr)) {
                time.setText(timeStr);
                time.setVisibility(View.VISIBLE);
            } else {
                time.setVisibility(View.GONE);
            }
            int badgeStatus = item.getMessageType();
            // Any positive messageType shows the badge, whatever its size; 0 or below hides it.
            if(badgeStatus > 0 ){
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
        if(PatchProxy.proxy(new Object[0], null, quickRedirect, true, 48022).isSupported)
        return;
        Factory factory = new Factory("WithContentViewHolder.java", WithContentViewHolder.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick","com.ss.android.homed.pm_im.message.viewholder.WithContentViewHolder","android.view.View","v","","void"), 77);
    }

    @Override
    public void onClick(View v) {
        try{
            if(PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 48024).isSupported)
            return;
            JoinPoint     joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            // Holder, view, then JoinPoint: this order must match the casts in
            // WithContentClickJoinPoint.run.
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = v;
            args[2] = joinPoint;
            aspectOf.aroundViewClick((new WithContentClickJoinPoint(args)).linkClosureAndJoinPoint(69648));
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
     * Acts only for taps on the row itself, when a listener is set and an item is bound. The badge
     * is hidden and messageType set to 0 before onMessageAction, so rebinding the same item object
     * keeps the badge hidden.
     */
    static final void handleClick(WithContentViewHolder holder, View v, JoinPoint joinPoint){
        if(PatchProxy.proxy(new Object[]{holder, v, joinPoint}, null, quickRedirect, true, 48025).isSupported)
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
