/*
 * Shows the word items of a feed card, each with a cover image, a title and a subtitle, and turns
 * a click into a URL callback. Items come in a map keyed by position. Clicks are routed through
 * AspectJ: onClick builds a join point and wraps the holder, view and join point in a
 * WordListClickClosure for the double-click intercept aspect, and the click body in
 * handleItemClick runs only when that closure runs. The click body adds an enter_from log pair to
 * the item's URL and passes it to the listener's onUrlClick.
 */
package com.ss.android.homed.pu_feed_card.feed.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.feed.datahelper.SubItemCard;
import com.evsaria.android.uikit.image.FrescoImageLoader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;

/**
 * the feed card word list adapter
 */
public class WordListAdapter4Feed extends RecyclerView.Adapter {
    public static ChangeQuickRedirect patchRedirect;

    private Context context;
    /**
     * Keyed by adapter position, and the count is the map size, so keys must be 0 to size - 1; a
     * missing key yields null for that row.
     */
    private HashMap<Integer, SubItemCard<Feed>> items;
    /**
     * Package-private so holders can reach it through getAdapter; when it is null, clicks do
     * nothing.
     */
    FeedCardActionListener listener;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindWordListViewHolder((WordListViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createWordListViewHolder(parent, viewType);
    }

    /**
     * Keeps the given map itself, so later changes to it show up after the adapter refreshes.
     */
    public WordListAdapter4Feed(Context context, HashMap<Integer, SubItemCard<Feed>> items, FeedCardActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    public WordListViewHolder createWordListViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, patchRedirect, false, 66776);
        if (proxyResult.isSupported) {
            return (WordListViewHolder) proxyResult.result;
        }
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // adds the view itself.
        return new WordListViewHolder(LayoutInflater.from(context).inflate(R.layout.pu_feed_card_recycler_item_word_list_feed, parent, false));
    }

    public void bindWordListViewHolder(WordListViewHolder holder, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{holder, position}, this, patchRedirect, false, 66775);
        if (proxyResult.isSupported) {
            return;
        }
        if (items != null) {
            // The position is boxed to an Integer key. A null item makes bindItem return early, so
            // a recycled holder keeps the previous item's content and click target.
            holder.bindItem(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 66777);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return items != null ? items.size() : 0;
    }

    public class WordListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Static join point metadata built once in the static initializer and reused for every
         * click.
         */
        private static JoinPoint.StaticPart onClickStaticPart;
        private TextView titleView;
        private TextView subtitleView;
        private SimpleDraweeView imageView;
        private SubItemCard<Feed> item;

        static {
            // Runs when the class loads, so onClickStaticPart exists before any click can build a
            // join point from it.
            preClinit();
        }

        // builds the join point metadata used by the click advice
        private static void preClinit() {
            if (PatchProxy.proxy(new Object[]{}, null, patchRedirect, true, 66771).isSupported) {
                return;
            }
            Factory factory = new Factory("WordListAdapter4Feed.java", WordListViewHolder.class);
            // Describes the execution of this holder's onClick(View v) returning void; onClick
            // builds its runtime join point from this static part.
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "com.ss.android.homed.pu_feed_card.feed.adapter.WordListAdapter4Feed$WordListViewHolder",
                            "android.view.View", "v", "", "void"), 100);
        }

        public WordListViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.content_cover);
            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);
        }

        /**
         * Stores the item before setting the click listener, so any click handled afterwards sees
         * a non-null item.
         */
        public void bindItem(SubItemCard<Feed> item) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 66773);
            if (proxyResult.isSupported) {
                return;
            }
            if (item == null) {
                return;
            }
            this.item = item;
            itemView.setOnClickListener(this);
            FrescoImageLoader.displayImage(imageView, item.getImageInfo());
            // Uses the item's type value as the cover width in pixels; requestLayout applies the
            // change.
            imageView.getLayoutParams().width = item.getType();
            imageView.requestLayout();
            // The title text comes from getLink, while handleItemClick uses getTitle as the click
            // URL.
            titleView.setText(this.item.getLink());
            subtitleView.setText(this.item.getSubtitle());
        }

        @Override
        public void onClick(View view) {
            try {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 66772);
                if (proxyResult.isSupported) {
                    return;
                }
                // The holder is both this and the target, and the view is the single argument.
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
                ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
                // Order matters: WordListClickClosure reads index 0 as the holder, 1 as the view
                // and 2 as the join point.
                Object[] state = new Object[]{this, view, joinPoint};
                aspectOf.aroundViewClick(new WordListClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Any throwable, checked ones included, is rethrown unchanged instead of being
                // wrapped.
                throw sneakyThrow(throwable);
            }
        }

        // click body run by the double-click intercept advice
        static final void handleItemClick(@NonNull WordListViewHolder holder, @NonNull View view, @NonNull JoinPoint joinPoint) {
            // Static, so the holder arrives as a parameter; the closure calls it with the values
            // saved in its state array.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{holder, view, joinPoint}, null, patchRedirect, true, 66774);
            if (proxyResult.isSupported) {
                return;
            }
            // Requires a listener and a non-empty URL in the item's title. The item is already set
            // here, because the click listener is only attached in bindItem after the item is
            // stored.
            if (holder.getAdapter().listener != null && !TextUtils.isEmpty(holder.item.getTitle())) {
                String originalUrl = holder.item.getTitle();
                LogParams logParams = LogParams.create();
                logParams.put("enter_from", "click_feed_top");
                // LogParams adds the enter_from pair to the original URL; the listener then
                // receives that URL with a null callback.
                String url = logParams.addToUrl(originalUrl);
                holder.getAdapter().listener.onUrlClick(url, null);
            }
        }

        // rethrows any throwable without wrapping it
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // T is inferred as RuntimeException at the call site, and the erased cast does no
            // runtime check, so the original throwable escapes without a throws clause; the return
            // type is never actually produced.
            throw (T) thrown;
        }

        private WordListAdapter4Feed getAdapter() {
            // Gives the static click body access to the outer adapter's listener.
            return WordListAdapter4Feed.this;
        }

    }
}
