/*
 * Shows a search tail card whose group item's children become tags in a tag flow layout. bind
 * reads the group item, builds a SearchTagAdapter over its children, and sets a tag click handler
 * that reports the group and the clicked child to the event listener. When a tag view is shown, it
 * calls reportTag, which marks an unselectable tag checked and reports it only while the card is
 * near the screen. The compact flag picks both the card layout and the layout of each tag.
 */
package com.ss.android.homed.pu_feed_card.tail.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.tail.adapter.TailEventListener;
import com.ss.android.homed.pu_feed_card.tail.contract.TailDataSource;
import com.ss.android.homed.pu_feed_card.tail.contract.TailGroupItem;
import com.ss.android.homed.pu_feed_card.tail.contract.TailSelectableItem;
import com.ss.android.homed.uikit.textview.SSTextView;
import com.evsaria.android.uikit.image.FixSimpleDraweeView;
import com.evsaria.android.uikit.view.ShowConstraintLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import kotlin.Unit;

/**
 * Holder for a search tail card showing an item's children as tags in a flow layout; the adapter
 * is set again on every bind.
 */
public class TailCardSearchViewHolder extends BaseTailCardViewHolder {
    public static ChangeQuickRedirect quickRedirect;

    private TagFlowLayout tagLayout;
    private SearchTagAdapter tagAdapter;
    private TailGroupItem data;

    /**
     * Public, and read by the inner SearchTagAdapter to choose each tag's layout, so it is set in
     * the constructor before any tag view is built.
     */
    public boolean compact;
    private boolean logged;

    private void reportTag(TailSelectableItem tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, quickRedirect, false, 68566).isSupported) {
            return;
        }
        // Null tags and tags whose isSelectable is true are skipped; only the rest are marked and
        // reported.
        if (tag == null || tag.isSelectable()) {
            return;
        }
        // A tag shown while the card is outside the measured range is not reported and stays
        // unchecked.
        if (!isVisibleOnScreen()) {
            return;
        }
        // The tag is checked before the event listener is called, so the listener sees the new
        // state.
        tag.setChecked(true);
        if (adapter != null) {
            adapter.onSelectableClick(tag);
        }
    }

    public TailCardSearchViewHolder(ViewGroup parent, boolean compact, int position, TailEventListener adapter) {
        super(parent, compact ? R.layout.item_tail_search_compact : R.layout.item_tail_search_full,
                position, adapter);
        this.compact = compact;
        this.logged = false;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 68564).isSupported) {
            return;
        }
        tagLayout = itemView.findViewById(R.id.tagflowlayout);
    }

    /**
     * An inner, non-static class, so it can read the holder's compact flag and call its reportTag.
     */
    public class SearchTagAdapter<D extends TailSelectableItem> extends TagAdapter<D> {
        public static ChangeQuickRedirect quickRedirect;
        private final Context context;

        public SearchTagAdapter(List<D> tags, Context context) {
            super(tags);
            this.context = context;
        }

        @Override
        public View getView(FlowLayout parent, int position, D tag) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(position), tag}, this,
                    quickRedirect, false, 68561);
            if (result.isSupported) {
                return (View) result.result;
            }
            // Declared outside the try so the catch can still return it.
            ShowConstraintLayout item = null;
            try {
                item = (ShowConstraintLayout) LayoutInflater.
                        from(context).inflate(compact ? R.layout.item_tail_tag_compact : R.layout.item_tail_tag_full, parent, false);
                // A null from inflate skips the filling and falls through to the bare placeholder
                // below.
                if (item != null) {
                    SSTextView text = item.findViewById(R.id.tv_text);
                    text.setText(tag.getTitle());
                    // A visible tag gets a fixed width taken from its order, in layout pixels: an
                    // order of 240 gives a 240 px tag whose text sits at the start, stays on one
                    // line and ends with an ellipsis. Any other tag wraps its text and centers it.
                    if (tag.isVisible()) {
                        item.getLayoutParams().width = tag.getOrder();
                        text.setGravity(Gravity.START);
                        text.setSingleLine();
                        text.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        item.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        text.setGravity(Gravity.CENTER);
                    }
                    FixSimpleDraweeView image = item.findViewById(R.id.iv_tag_icon);
                    // The subtitle doubles as the icon URI. A null or empty subtitle removes the
                    // icon with GONE, so it takes no space.
                    if (!TextUtils.isEmpty(tag.getSubtitle())) {
                        image.setVisibility(View.VISIBLE);
                        image.setImageURI(tag.getSubtitle());
                    } else {
                        image.setVisibility(View.GONE);
                    }
                    // Reporting waits until the view signals that it is shown, rather than when it
                    // is built.
                    item.setShowListener(() -> SearchTagAdapter.this.reportShow(tag));
                    return item;
                }
            } catch (Throwable th) {
                // Any failure while inflating or filling returns a bare ShowConstraintLayout; if
                // even that throws, the item is returned as it stands, which may be half filled or
                // null.
                try {
                    return new ShowConstraintLayout(context);
                } catch (Throwable th2) {
                    return item;
                }
            }
            try {
                item = new ShowConstraintLayout(context);
            } catch (Throwable th) {
                // Falls back to returning null when the placeholder cannot be created.
            }
            return item;
        }

        /**
         * Returns null whenever its body runs; the Unit type lets it serve as the body of the
         * show-listener lambda.
         */
        private Unit reportShow(TailSelectableItem tag) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, this, quickRedirect, false, 68562);
            if (result.isSupported) {
                return (Unit) result.result;
            }
            TailCardSearchViewHolder.this.reportTag(tag);
            return null;
        }

        @Override
        public void a(int position, View view) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), view}, this, quickRedirect, false, 68563).isSupported) {
                return;
            }
            // Only passes through to the TagAdapter method of the same name after the proxy check.
            super.a(position, view);
        }

        @Override
        public void b(int position, View view) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), view}, this, quickRedirect, false, 68560).isSupported) {
                return;
            }
            // Only passes through to the TagAdapter method of the same name after the proxy check.
            super.b(position, view);
        }
    }

    @Override
    public void bind(int position, TailDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource}, this, quickRedirect, false, 68567).isSupported) {
            return;
        }
        // The data source must hold a TailGroupItem at this position, or the cast throws
        // ClassCastException.
        TailGroupItem item = (TailGroupItem) dataSource.getItem(position);
        this.data = item;
        // Every bind sets the current item's children and click handler, so a holder that is
        // rebound shows the current tags.
        {
            List children = item.getChildren();
            // The adapter is given the item view's context, which it uses to inflate each tag
            // view.
            tagAdapter = new SearchTagAdapter<TailSelectableItem>(children, itemView.getContext());
            tagLayout.setAdapter(tagAdapter);
            tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(position), flowLayout}, this, quickRedirect, false, 68559);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    if (TailCardSearchViewHolder.this.adapter != null) {
                        // The child comes from the list captured at the latest bind, by the index
                        // of the clicked tag.
                        TailSelectableItem child = (TailSelectableItem) children.get(position);
                        // Reports the group item captured by this bind, together with the clicked
                        // child.
                        TailCardSearchViewHolder.this.adapter.onGroupItemClick(item, child);
                    }
                    // Returns false on every path that runs the body, including when no event
                    // listener is set.
                    return false;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 68570).isSupported) {
            return;
        }
        // Unlike the other tail holders, this attach sends no log; shows are reported per tag
        // instead.
        super.onViewAttachedToWindow();
    }

    // True while the item's top edge lies between the screen top and two screen heights down.
    private boolean isVisibleOnScreen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 68568);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Context context = itemView.getContext();
        int screenHeight = DimenUtils.getScreenHeight(context);
        int[] pos = new int[2];
        // pos[1] is the item's top edge in screen coordinates.
        itemView.getLocationOnScreen(pos);
        // With a screen height of 2000, a top of 500 gives |2000 − 500| = 1500 < 2000, so true. A
        // top of 0 gives 2000, which is not below 2000, so false. A top of −100 gives 2100, so
        // false.
        return Math.abs(screenHeight - pos[1]) < screenHeight;
    }
}
