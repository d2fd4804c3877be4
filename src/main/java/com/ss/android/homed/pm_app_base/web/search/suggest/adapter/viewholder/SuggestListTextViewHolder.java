/*
 * Binds one suggestion row: an optional icon, a highlighted title rendered from font-tag markup, a
 * click handler, and a flow of sub-node tags. Rows with a URL get the URL click listener and may
 * show tags. Rows without a URL get the plain item click listener and never show tags. The tag
 * decision waits for layout through a posted Runnable, which compares currentItem so that a holder
 * rebound in the meantime ignores the stale item. onAttached reports the bound item as shown each
 * time the view is attached.
 */
package com.ss.android.homed.pm_app_base.web.search.suggest.adapter.viewholder;

import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_app_base.R;
import com.ss.android.homed.pm_app_base.web.search.bean.SearchSubNode;
import com.ss.android.homed.pm_app_base.web.search.bean.SearchSubNodeList;
import com.ss.android.homed.pm_app_base.web.search.suggest.adapter.SuggestDataSource;
import com.ss.android.homed.pm_app_base.web.search.suggest.adapter.SuggestItemListener;
import com.ss.android.homed.pm_app_base.web.search.suggest.adapter.SuggestTagAdapter;
import com.evsaria.android.utils.common.UrlUtils2;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 左边icon, 右边文字; 可带tag标签
 */

public class SuggestListTextViewHolder extends SuggestListViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Its measured width, read after layout, decides whether the tags fit.
     */
    public LinearLayout tagContainer;
    private TextView titleView;
    private SimpleDraweeView imageView;
    public TagFlowLayout tagLayout;

    /**
     * The last item bound, or null after binding an empty position. Both the posted tag Runnable
     * and onAttached read it.
     */
    private SuggestDataSource.SuggestItem currentItem;

    public SuggestListTextViewHolder(ViewGroup parent, float maxWidth, SuggestItemListener listener) {
        super(parent, R.layout.pmam_item_suggest_text, maxWidth, listener);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43267).isSupported) {
            return;
        }

        tagContainer = itemView.findViewById(R.id.text_container);
        imageView = itemView.findViewById(R.id.iv_icon);
        titleView = itemView.findViewById(R.id.tv_title);
        tagLayout = itemView.findViewById(R.id.tag_flow_layout);
    }

    @Override
    public void bind(SuggestDataSource dataSource, int position) {
        if (PatchProxy.proxy(new Object[]{dataSource, position}, this, changeQuickRedirect, false, 43268).isSupported) {
            return;
        }

        // The data source may return null for positions it did not build, and the row is then cleared.
        SuggestDataSource.SuggestItem item = dataSource.getItem(position);

        if (item == null) {
            this.currentItem = null;
            imageView.setVisibility(View.GONE);
            titleView.setText("");
            tagLayout.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
            return;
        }

        this.currentItem = item;
        // Hidden up front so a recycled row never shows the previous item's tags while the posted
        // check is pending.
        tagLayout.setVisibility(View.GONE);

        if (item != null) {
            String imageUrl = item.imageUrl;
            if (!TextUtils.isEmpty(imageUrl)) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageURI(Uri.parse(imageUrl));
            } else {
                imageView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.title)) {
                // The title carries font tags from SuggestDataSource, so it is parsed as HTML to
                // show the highlight colour.
                titleView.setText(Html.fromHtml(item.title));
            } else {
                titleView.setText("");
            }

            if (!TextUtils.isEmpty(item.url)) {
                // A new listener per bind captures this item, and this path reports through
                // onTagClick.
                itemView.setOnClickListener(new SuggestListTextViewHolder$1(this, item));

                final SearchSubNodeList subNodes = item.subNodes;
                if (subNodes != null && subNodes.size() > 0) {
                    // Posting defers the check until the container has been laid out with the new
                    // title and has a real width.
                    tagContainer.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43262).isSupported) {
                                return;
                            }
                            // The holder may have been rebound to another item before this runs,
                            // and then the stale tags are not applied.
                            if (currentItem != item) {
                                return;
                            }

                            // Tags show only when the text container is narrower than half of
                            // maxWidth, and the tag area then gets exactly half. Example: with
                            // maxWidth 984, a container of 400 shows tags 492 px wide, while a
                            // container of 600 hides them.
                            if (tagContainer.getWidth() < maxWidth / 2) {
                                tagLayout.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams margin = (LinearLayout.LayoutParams) tagLayout.getLayoutParams();
                                margin.width = (int) (maxWidth / 2);
                                tagLayout.setLayoutParams(margin);
                                SuggestTagAdapter tagAdapter = new SuggestTagAdapter(subNodes, itemView.getContext());
                                tagLayout.setAdapter(tagAdapter);
                                tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, position, parent}, this, changeQuickRedirect, false, 43261);
                                        if (proxy.isSupported) {
                                            return (boolean) proxy.result;
                                        }

                                        // Guards against positions beyond the list and against
                                        // null nodes.
                                        if (subNodes != null && position < subNodes.size() && subNodes.get(position) != null) {
                                            SearchSubNode searchSubNode = subNodes.get(position);
                                            String url = searchSubNode.getUrl();
                                            if (!TextUtils.isEmpty(url)) {
                                                try {
                                                    // Adds the same enter_from parameter as a row click,
                                                    // and the tag's own title becomes the subtitle. Any
                                                    // exception here is dropped without logging.
                                                    url = UrlUtils2.appendParam(url, "enter_from", "click_search_sug");
                                                    if (listener != null) {
                                                        listener.onTagClick(searchSubNode.title, item, url);
                                                    }
                                                } catch (Exception e) {

                                                }

                                            }
                                        }
                                        return false;
                                    }
                                });
                            } else {
                                tagLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            } else {
                // Rows without a URL report onItemClick instead, and their tags stay hidden.
                itemView.setOnClickListener(new SuggestListTextViewHolder$3(this, item));
            }
        } else {
            imageView.setVisibility(View.GONE);
            titleView.setText("");
            tagLayout.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
        }
    }

    @Override
    public void onAttached() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43269).isSupported) {
            return;
        }

        super.onAttached();

        // Nothing is reported for an empty row or when no listener was given.
        if (listener != null && currentItem != null) {
            listener.onItemShow(currentItem);
        }
    }
}
