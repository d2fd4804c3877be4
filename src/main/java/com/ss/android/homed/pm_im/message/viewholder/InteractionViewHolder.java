/*
 * Binds one row of three tappable menu items, each showing an icon, a title and a count badge
 * taken from one of three preview messages. The constructor creates the three MenuItemViewHolder
 * slots from fixed child views, and bind hands preview i to slot i. A tap goes to the slot's
 * onClick, which wraps the call in a JoinPoint and an InteractionClickJoinPoint so that the around
 * advice of ViewDoubleClickInterceptAspect decides whether handleClick runs. handleClick then
 * hides the badge, sets the item's messageType to zero and reports the item to the row's listener.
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
import com.ss.android.homed.pi_basemodel.NewInteractionMessageList;
import com.ss.android.homed.pm_im.message.adapter.MessageEntranceListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

/**
 *  分了三个MENU item
 *
 */

public class InteractionViewHolder extends BaseViewHolder {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Inner, non-static class, so each slot reaches the row's listener through outer(); it keeps
     * the last bound item so a click can report it.
     */
    class MenuItemViewHolder implements View.OnClickListener{
        public static ChangeQuickRedirect quickRedirect;

        private InteractionMessage item;
        private SimpleDraweeView icon;
        private TextView title;
        private TextView  badge;

        public MenuItemViewHolder(View menuView){
            // The whole menu view is the click target, so a tap anywhere on the slot reaches
            // onClick.
            menuView.setOnClickListener(this);
            icon = menuView.findViewById(2131297006);
            title = menuView.findViewById(2131298689);
            badge = menuView.findViewById(2131298423);
        }

        /**
         * A null item leaves the views and the stored item unchanged. An empty icon URL or title
         * keeps whatever image or text the view already has.
         */
        public void bind(InteractionMessage item) {
            if(PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 48009).isSupported){
                return;
            }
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
                // The badge shows the messageType count, capped in text: 5 shows "5", 99 shows
                // "99", and 100 or more shows "99+"; zero or a negative value hides the badge.
                if(badgeCount > 0 ){
                    String content = "";
                    if(badgeCount < 100) {
                        content = String.valueOf(badgeCount);
                    }else{
                        content = "99+";
                    }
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
            // Runs once when the class loads, so clickJoinPoint exists before any onClick builds a
            // per-click JoinPoint from it.
            initJoinPoints();
        }

        private static void initJoinPoints(){
            if(PatchProxy.proxy(new Object[0], null, quickRedirect, true, 48008).isSupported){
                return;
            }
            Factory factory = new Factory("InteractionViewHolder.java", MenuItemViewHolder.class);
            // Static description of the onClick(View) method of MenuItemViewHolder, shared by
            // every click.
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick","com.ss.android.homed.pm_im.message.viewholder.InteractionViewHolder$MenuItemViewHolder","android.view.View","v","","void"), 89);

        }

        @Override
        public void onClick(View v) {
            try{
                if(PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 48010).isSupported)
                return;
                // Each tap builds a new JoinPoint for this holder and view. The holder, view and
                // JoinPoint are packed in the order InteractionClickJoinPoint.run casts them, and
                // aroundViewClick decides whether to go on into handleClick.
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
                Object[] args = new Object[3];
                args[0] = this;
                args[1] = v;
                args[2] = joinPoint;
                aspectOf.aroundViewClick((new InteractionClickJoinPoint(args)).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // rethrows the advice's checked exceptions unchanged
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Reached only through the closure. Nothing happens when the row has no listener or the
         * slot was never bound. Otherwise the badge is hidden and messageType is set to 0 before
         * onMessageAction, so the reported item already reads as having no badge, and a later bind
         * of the same object keeps the badge hidden.
         */
        static final void handleClick(InteractionViewHolder.MenuItemViewHolder holder, View v, JoinPoint joinPoint){
            if(PatchProxy.proxy(new Object[]{holder, v, joinPoint}, null, quickRedirect, true, 48011).isSupported){
                return;
            }

            if(holder.outer().listener != null && holder.item != null){
                holder.badge.setVisibility(View.GONE);
                holder.item.setMessageType(0);
                holder.outer().listener.onMessageAction(holder.item);
            }

        }




        //endregion

        private InteractionViewHolder outer(){
            return InteractionViewHolder.this;
        }

    }



    /**
     * Three slots, indexed in the same order as the preview list given to bind.
     */
    private MenuItemViewHolder[] menuItems;

    public InteractionViewHolder(ViewGroup parent, int layoutId, MessageEntranceListener listener) {
        super(parent, layoutId, listener);
        // The array must exist before initMenuItems fills it.
        menuItems = new MenuItemViewHolder[3];
        initMenuItems();


    }

    private void initMenuItems() {
        if(PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48012).isSupported){
            return;
        }
        menuItems[0] =  new MenuItemViewHolder(this.itemView.findViewById(2131297335));
        menuItems[1] =  new MenuItemViewHolder(this.itemView.findViewById(2131297385));
        menuItems[2] =  new MenuItemViewHolder(this.itemView.findViewById(2131297404));
    }

    @Override
    public void bind(InteractionMessage item, List<Object> payLoads) {
        if(PatchProxy.proxy(new Object[]{item,payLoads}, this, quickRedirect, false, 48013).isSupported){
            return;
        }
        if(item != null){
            NewInteractionMessageList previewList = item.getMessages();
            // Only a list of exactly three previews is bound, and any other size leaves all three
            // slots as they were; the size check also keeps index inside the three-slot array.
            if(previewList != null && previewList.size() ==3){
                for(int index=0; index< previewList.size();index++){
                    InteractionMessage menu = previewList.get(index);
                    menuItems[index].bind(menu);

                }
            }

        }

    }
}
