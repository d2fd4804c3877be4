/*
 * Displays cover images for entries held in a position-keyed map of FollowSimpleCardData,
 * inflating one item layout per entry. Each holder builds a rounded Fresco hierarchy for its cover
 * and hides its tag label once; binding only swaps the image and records the item. A click is
 * packed, with a join point prepared in a static initializer, into a closure for
 * ViewDoubleClickInterceptAspect. The static handleClick reaches the enclosing adapter's listener
 * through the holder and reports the item's link with the value 1.
 */
package com.ss.android.homed.pu_feed_card.follow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.follow.model.FollowSimpleCardData;
import com.evsaria.android.uikit.image.FrescoImageLoader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;

public class SpecialListAdapter4Home extends RecyclerView.Adapter {

    public static ChangeQuickRedirect patchRedirect;

    public Context context;
    public FollowActionListener listener;
    /**
     * Keyed by adapter position, while getItemCount uses the map size, so keys should run from 0
     * to size minus 1. With keys {0, 2}, the count is 2 and position 1 gets null, which bindItem
     * ignores, leaving that holder's earlier content.
     */
    private HashMap<Integer, FollowSimpleCardData<Feed>> items;

    public SpecialListAdapter4Home(Context context, HashMap<Integer, FollowSimpleCardData<Feed>> items, FollowActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public SpecialListViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 67322);
        if (proxyResult.isSupported) {
            return (SpecialListViewHolder) proxyResult.result;
        }

        // Inflated without attaching to parent, as RecyclerView requires; the holder's constructor
        // then looks up its views in this layout.
        View view = LayoutInflater.from(context).inflate(2131493595, parent, false);
        return new SpecialListViewHolder(view);
    }

    public void bindViewHolder(@NonNull SpecialListViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 67323).isSupported) {
            return;
        }

        // A null map means getItemCount reports 0, so this guard only matters if binding happens
        // anyway.
        if (items != null) {
            holder.bindItem(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 67324);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        // Counts map entries rather than the highest key, which is why keys must be contiguous
        // from 0.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SpecialListViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Inner, non-static class, so it can read the adapter's context while building its cover
     * hierarchy and reach the adapter's listener through getAdapter.
     */
    public class SpecialListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public static ChangeQuickRedirect patchRedirect;
        /**
         * Static description of the onClick execution, built once by initJoinPoints when the class
         * loads; onClick combines it with this holder and the clicked view for each click.
         */
        private static JoinPoint.StaticPart onClickJoinPoint;

        private SimpleDraweeView coverView;
        private TextView tagView;
        private FollowSimpleCardData<Feed> feedItem;

        public SpecialListViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(2131296947);

            RoundingParams params = new RoundingParams();
            // A single dimension gives the radius for all four corners, converted to float for
            // RoundingParams.
            float padding = context.getResources().getDimensionPixelOffset(2131165446);
            params.setCornersRadii(padding, padding, padding, padding);
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
            GenericDraweeHierarchy hierarchy = builder.build();
            hierarchy.setRoundingParams(params);
            // The hierarchy is set once per holder and survives recycling, so bindItem only needs
            // to change the image.
            coverView.setHierarchy(hierarchy);

            tagView = itemView.findViewById(2131298885);
            // Hidden once here; bindItem never shows it again.
            tagView.setVisibility(View.GONE);
        }

        public void bindItem(FollowSimpleCardData<Feed> item) {
            if (PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 67321).isSupported) {
                return;
            }

            if (item != null) {
                // Stored before the listener is attached because the click path reads the link
                // from this field; for a null item, neither the field nor the listener changes.
                feedItem = item;
                itemView.setOnClickListener(this);
                FrescoImageLoader.displayImage(coverView, item.getImageUrl());
            }
        }

        @Override
        public void onClick(View view) {
            try {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 67320).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
                // Instead of handling the click inline, the holder, view and join point are packed
                // into a closure that is handed to the aspect's aroundViewClick.
                ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new SpecialListClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // onClick cannot declare checked exceptions, so anything thrown by the aspect call
                // escapes through sneakyThrow unchanged.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable from the click aspect without wrapping it.
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static {
            // Runs when the holder class loads, so onClickJoinPoint is ready before any click.
            initJoinPoints();
        }

        private static void initJoinPoints() {
            if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 67319).isSupported) {
                return;
            }

            Factory factory = new Factory("SpecialListAdapter4Home.java", SpecialListViewHolder.class);
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.adapter.SpecialListAdapter4Home$SpecialListViewHolder", "android.view.View", "v", "", "void"), 103);
        }

        /**
         * Gives the static handleClick a path to the enclosing adapter, since a static method has
         * no outer-instance reference of its own.
         */
        private SpecialListAdapter4Home getAdapter() {
            return SpecialListAdapter4Home.this;
        }

        static final void handleClick(SpecialListViewHolder holder, View view, JoinPoint joinPoint) {
            if (PatchProxy.proxy(new Object[]{holder, view, joinPoint}, null, patchRedirect, true, 67318).isSupported) {
                return;
            }

            // Does nothing when the adapter got no listener. The first argument is null and the
            // third is 1, whereas the topic adapter passes 0.
            if (holder.getAdapter().listener != null) {
                holder.getAdapter().listener.onLinkClick(null, holder.feedItem.getLink(), 1);
            }
        }
    }
}
