/*
 * Shows one regular card in the horizontal list. Construction looks up the child views and
 * registers this holder as the click listener on both the card root and the consult button.
 * Binding stores the current item and fills the text and up to two images. Clicks pass through the
 * double-click intercept aspect into handleClick: the card root opens the item's jumpUrl with log
 * params, and the consult button sends its itemId to onLinkAction. currentItem is the state shared
 * between bind and click.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.annotation.DoubleClickInterceptView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.bean.Image;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.datahelper.SectionItemList;
import com.ss.android.homed.pm_im.image.ImageDisplayHelper;
import com.evsaria.android.uikit.view.AvatarView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class HorizBusinesstemNormalViewHolder extends HorizBusinessItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Describes onClick as a method-execution join point; built once and reused for every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    /**
     * Set on each bind with a non-null entry and read by handleClick; null until the first such
     * bind.
     */
    private SectionItemList.SectionItem currentItem;
    private LinearLayout imageContainer;
    /**
     * Two fixed slots, so bindImages shows at most two images whatever the list size.
     */
    private SimpleDraweeView[] imageViews = new SimpleDraweeView[2];
    private TextView nameView;
    private TextView subtitleView;
    private TextView titleView;
    private TextView consultView;
    private AvatarView avatarView;
    private ViewGroup rootLayout;

    static {
        initClickJoinPoint();
    }

    private static void initClickJoinPoint() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45816).isSupported) {
            Factory joinPointFactory = new Factory("HorizBusinesstemNormalViewHolder.java", HorizBusinesstemNormalViewHolder.class);
            clickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.viewholder.HorizBusinesstemNormalViewHolder", "android.view.View", "v", "", "void"), 142);
        }
    }

    public HorizBusinesstemNormalViewHolder(ViewGroup viewGroup, ChatMessageListener chatMessageListener) {
        super(viewGroup, 2131493411, chatMessageListener);
        // Must run before any bind, since bindItem and the click handler use these views directly.
        initViews();
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45814).isSupported) {
            // The remaining children are looked up inside this root view, so the layout must nest
            // them under it.
            this.rootLayout = (ViewGroup) this.itemView.findViewById(2131297308);
            this.avatarView = (AvatarView) this.rootLayout.findViewById(2131298106);
            this.nameView = (TextView) this.rootLayout.findViewById(2131298689);
            this.titleView = (TextView) this.rootLayout.findViewById(2131298746);
            this.subtitleView = (TextView) this.rootLayout.findViewById(2131298393);
            this.consultView = (TextView) this.rootLayout.findViewById(2131298413);
            this.imageContainer = (LinearLayout) this.rootLayout.findViewById(2131297467);
            // Hidden until bindImages finds at least one image.
            this.imageContainer.setVisibility(View.GONE);
            this.imageViews[0] = (SimpleDraweeView) this.rootLayout.findViewById(2131298121);
            this.imageViews[1] = (SimpleDraweeView) this.rootLayout.findViewById(2131298123);
            // Both views share this listener; handleClick tells them apart by identity.
            this.rootLayout.setOnClickListener(this);
            this.consultView.setOnClickListener(this);
        }
    }

    @Override // com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.viewholder.HorizBusinessItemViewHolder
    public void bindItem(List<SectionItemList.SectionItem> items, int position) {
        // A null list skips binding, and position must lie within items for get to succeed.
        if (!PatchProxy.proxy(new Object[]{items, new Integer(position)}, this, changeQuickRedirect, false, 45815).isSupported && items != null) {
            SectionItemList.SectionItem sectionItem = items.get(position);
            // A null entry leaves both the views and currentItem from the previous bind.
            if (sectionItem != null) {
                this.currentItem = sectionItem;
                bindItemInfo(sectionItem);
                bindImages(sectionItem);
            }
        }
    }

    private void bindItemInfo(SectionItemList.SectionItem sectionItem) {
        if (!PatchProxy.proxy(new Object[]{sectionItem}, this, changeQuickRedirect, false, 45818).isSupported && sectionItem != null) {
            // itemName feeds the avatar image, itemDesc the VIP badge and itemCover the name text;
            // itemUrl and itemLink feed title and subtitle below.
            this.avatarView.setAvatarImage(sectionItem.itemName);
            this.avatarView.setVipImage(sectionItem.itemDesc);
            this.nameView.setText(sectionItem.itemCover);
            // Title and subtitle are set to GONE when their text is null or empty, so they take no
            // layout space.
            if (!TextUtils.isEmpty(sectionItem.itemUrl)) {
                this.titleView.setText(sectionItem.itemUrl);
                this.titleView.setVisibility(View.VISIBLE);
            } else {
                this.titleView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(sectionItem.itemLink)) {
                this.subtitleView.setVisibility(View.VISIBLE);
                this.subtitleView.setText(sectionItem.itemLink);
            } else {
                this.subtitleView.setVisibility(View.GONE);
            }
            // Without itemTag the consult button shows a fixed default label.
            if (!TextUtils.isEmpty(sectionItem.itemTag)) {
                this.consultView.setText(sectionItem.itemTag);
            } else {
                this.consultView.setText("立即咨询");
            }
        }
    }

    private void bindImages(SectionItemList.SectionItem sectionItem) {
        if (!PatchProxy.proxy(new Object[]{sectionItem}, this, changeQuickRedirect, false, 45817).isSupported && sectionItem != null) {
            for (SimpleDraweeView simpleDraweeView : this.imageViews) {
                // Both slots are reset first so a reused holder never shows images from its
                // previous item.
                simpleDraweeView.setVisibility(View.INVISIBLE);
            }
            List<Image> list = sectionItem.images;
            // A null or empty image list hides the whole container.
            if (list == null || list.size() <= 0) {
                this.imageContainer.setVisibility(View.GONE);
                return;
            }
            this.imageContainer.setVisibility(View.VISIBLE);
            // Example: one image fills slot 0 and leaves slot 1 INVISIBLE, which still takes
            // space; three images fill both slots and the third is not shown.
            for (int i = 0; i < this.imageViews.length; i++) {
                if (i < list.size()) {
                    ImageDisplayHelper.displayImage(this.imageViews[i], list.get(i), null);
                    this.imageViews[i].setVisibility(View.VISIBLE);
                } else {
                    this.imageViews[i].setVisibility(View.INVISIBLE);
                }
            }
            // Lays the container out again after the slot visibility changes.
            this.imageContainer.requestLayout();
        }
    }

    static final void handleClick(HorizBusinesstemNormalViewHolder horizBusinesstemNormalViewHolder, View view, JoinPoint joinPoint) {
        LogParams logParams;
        if (!PatchProxy.proxy(new Object[]{horizBusinesstemNormalViewHolder, view, joinPoint}, null, changeQuickRedirect, true, 45820).isSupported) {
            // Dispatch by view identity: only the root and consult views are registered, and any
            // other view does nothing.
            if (view == horizBusinesstemNormalViewHolder.rootLayout) {
                // A root click needs a listener, a bound item and a non-empty jumpUrl.
                if (horizBusinesstemNormalViewHolder.listener != null && horizBusinesstemNormalViewHolder.currentItem != null && !TextUtils.isEmpty(horizBusinesstemNormalViewHolder.currentItem.jumpUrl)) {
                    // Log params come from itemExtras; a failure in LogParams.create is caught and
                    // null is passed, so the URL callback still fires.
                    try {
                        if (horizBusinesstemNormalViewHolder.currentItem.itemExtras != null) {
                            logParams = LogParams.create(horizBusinesstemNormalViewHolder.currentItem.itemExtras);
                        } else {
                            logParams = null;
                        }
                    } catch (Throwable unused) {
                        logParams = null;
                    }
                    horizBusinesstemNormalViewHolder.listener.onUrlClickWithLog(horizBusinesstemNormalViewHolder.currentItem.jumpUrl, logParams);
                }
            } else if (view == horizBusinesstemNormalViewHolder.consultView && horizBusinesstemNormalViewHolder.listener != null && horizBusinesstemNormalViewHolder.currentItem != null && !TextUtils.isEmpty(horizBusinesstemNormalViewHolder.currentItem.itemId)) {
                horizBusinesstemNormalViewHolder.listener.onLinkAction(horizBusinesstemNormalViewHolder.currentItem.itemId, null);
            }
        }
    }

    @Override // android.view.View.OnClickListener
    @DoubleClickInterceptView
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45819).isSupported) {
                // Packs this holder, the view and the join point in the order
                // HorizBusinessNormalClickClosure.run unpacks them.
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, (Object) this, (Object) this, view);
                ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
                // handleClick runs only when the aspect's around advice proceeds this closure.
                aspectOf.aroundDoubleClickView(new HorizBusinessNormalClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            // Any Throwable escaping the advice is rethrown as is through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    @Override // com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.viewholder.HorizBusinessItemViewHolder
    public void recycle() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45821).isSupported) {
            // Delegates to the base class's empty recycle; images and currentItem stay until the
            // next bind overwrites them.
            super.recycle();
        }
    }

    // Rethrows the advice's Throwable unchecked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
