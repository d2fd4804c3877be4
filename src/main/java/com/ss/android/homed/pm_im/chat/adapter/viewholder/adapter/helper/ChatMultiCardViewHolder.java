/*
 * Binds a chat message shown as a card with a title, an optional tag, a subtitle line and a
 * horizontal list of items. bind reads the UIDataMessage at the row's position from the
 * ChatMessageListBuilder. A full bind runs renderItem, which calls bindSupplement, then bindCard,
 * then reports state to the listener; an "AccountSupplement" payload runs only bindSupplement.
 * bindCard picks one of five list adapters from the message's position field and wires the title
 * and subtitle to ChatMultiCardViewHolder$1 and ChatMultiCardViewHolder$2. The holder's listener
 * is passed to each list adapter, and both click listeners read it at click time.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIDataMessage;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.HoriBusinessListAdapter;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.collection.HoriCollectionListAdapter;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.designer.HoriDesignerListAdapter;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.pedia.HoriPediaListAdapter;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.serve.HoriPackageListAdapter;
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder;
import com.ss.android.homed.pm_im.chat.datahelper.CollectionItemList;
import com.ss.android.homed.pm_im.chat.datahelper.DesignerSectionHelper;
import com.ss.android.homed.pm_im.chat.datahelper.PediaSectionHelper;
import com.ss.android.homed.pm_im.chat.datahelper.SectionItemList;
import com.ss.android.homed.pm_im.chat.datahelper.ServeSectionHelper;
import com.evsaria.android.uikit.view.adapter.AdapterItem;
import com.evsaria.android.uikit.view.recyclerview.HorizonRecyclerView;

import java.util.List;

public class ChatMultiCardViewHolder extends BaseChatViewHolder {
    public static ChangeQuickRedirect quickRedirect;

    private TextView titleView;
    private TextView subtitleView;
    private TextView tagView;
    /**
     * Its adapter is replaced on each full bind, according to the card type.
     */
    private HorizonRecyclerView recyclerView;
    private ViewGroup container;
    private LinearLayout actionLayout;
    private int itemSpacing;
    private LinearLayoutManager layoutManager;


    public ChatMultiCardViewHolder(ViewGroup parent, int viewSrc, ChatMessageListener listener) {
        super(parent, R.layout.pm_im_chat_multi_card_layout, viewSrc, listener);
        initViews();
    }

    private void initViews() {
        // When the PatchProxy dispatch reports supported, the method returns before its own body;
        // most methods here start with the same check.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45747).isSupported) {
            return;
        }

        container = itemView.findViewById(R.id.root_container);
        titleView = itemView.findViewById(R.id.tv_title);
        subtitleView = itemView.findViewById(R.id.tv_desc);
        actionLayout = itemView.findViewById(R.id.ll_action);
        tagView = itemView.findViewById(R.id.tv_tag);
        recyclerView = itemView.findViewById(R.id.rv_content);

        itemSpacing = (int) DimenUtils.dipToPx(itemView.getContext(), 8);
        // A horizontal layout with prefetch on: as this row nears the screen, RecyclerView can
        // prepare up to five items of the nested list ahead of time.
        layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void bind(int position, ChatMessageListBuilder builder, List<Object> payloads, AdapterItem data) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), builder, payloads, data}, this, quickRedirect, false, 45748).isSupported) {
            return;
        }
        // Any throwable is swallowed, including a failed cast when the position holds another
        // message type, and the row stays as far as it got bound.
        try {
            UIDataMessage item = (UIDataMessage) builder.getItemGeneric(position);
            // Empty payloads mean a full bind. Otherwise only the first payload is checked: for
            // ["AccountSupplement", "x"] only bindSupplement runs, and any other first value
            // leaves the row unchanged.
            if (payloads.isEmpty()) {
                renderItem(builder, item, data);
            } else {
                Object object = payloads.get(0);
                if ("AccountSupplement".equals(object)) {
                    bindSupplement(builder, item);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    private void renderItem(ChatMessageListBuilder builder, UIDataMessage item, AdapterItem data) {
        if (PatchProxy.proxy(new Object[]{builder, item, data}, this, quickRedirect, false, 45746).isSupported) {
            return;
        }

        // The state report below runs even when bindCard returned early for a null message or a
        // missing list helper.
        bindSupplement(builder, item);
        bindCard(item, data);
        if (listener != null) {
            try {
                LogParams logParams = null;
                // A null ruleJson gives null log parameters. A parse failure skips onToggleState
                // entirely, because both calls sit in one try.
                if (item.ruleJson != null) {
                    logParams = LogParams.create(item.ruleJson);
                }
                listener.onToggleState(false, false, true, logParams);
            } catch (Throwable ignored) {
            }
        }
    }

    private void bindSupplement(ChatMessageListBuilder builder, UIDataMessage item) {
    }

    public void bindCard(UIDataMessage item, final AdapterItem data) {
        if (PatchProxy.proxy(new Object[]{item, data}, this, quickRedirect, false, 45749).isSupported) {
            return;
        }

        // A null message leaves every view as the previous bind set it.
        if (item == null) {
            return;
        }

        String title = item.title;
        // An empty title hides the whole container, not only the title text.
        if (!TextUtils.isEmpty(title)) {
            // Width and height are reset to wrap content and a layout is requested, so a recycled
            // row is measured for the new text.
            if (titleView.getLayoutParams() != null) {
                titleView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                titleView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                titleView.requestLayout();
            }
            titleView.setText(title);
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }

        String titleUrl = item.subtitle;
        // The title is clickable only when subtitle holds a URL. Clearing the listener stops a
        // recycled row from opening an older message's link.
        if (!TextUtils.isEmpty(titleUrl)) {
            titleView.setOnClickListener(new ChatMultiCardViewHolder$1(this, item, titleUrl));
        } else {
            titleView.setOnClickListener(null);
        }

        String tag = item.label;
        if (!TextUtils.isEmpty(tag)) {
            tagView.setText(tag);
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }

        // the card type picks which horizontal list is shown
        int layoutType = item.position;
        // Values 0 to 4 each pick a helper field and an adapter; for example, 3 uses cardHelper
        // with HoriCollectionListAdapter. Any other value keeps whatever adapter the list already
        // had.
        if (layoutType == 0) {
            DesignerSectionHelper helper = item.inputHelper;
            // A missing helper returns from bindCard, so the subtitle text and its click listener
            // below keep their values from the previous bind.
            if (helper == null) {
                return;
            }
            // Each branch passes statJson to its helper, creates a fresh adapter on the holder's
            // listener, gives it the helper and installs it. No adapter is reused between binds.
            helper.setEndExtra(item.statJson);
            HoriDesignerListAdapter adapter = new HoriDesignerListAdapter(listener);
            adapter.setDataProvider(helper);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else if (layoutType == 1) {
            ServeSectionHelper helper = item.richHelper;
            if (helper == null) {
                return;
            }
            helper.setEndExtra(item.statJson);
            HoriPackageListAdapter adapter = new HoriPackageListAdapter(listener);
            adapter.setDataSource(helper);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else if (layoutType == 2) {
            SectionItemList helper = item.loaderHelper;
            if (helper == null) {
                return;
            }
            helper.setLastItemExtras(item.statJson);
            HoriBusinessListAdapter adapter = new HoriBusinessListAdapter(listener);
            adapter.setDataSource(helper);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else if (layoutType == 3) {
            CollectionItemList helper = item.cardHelper;
            if (helper == null) {
                return;
            }
            helper.setLastItemExtras(item.statJson);
            HoriCollectionListAdapter adapter = new HoriCollectionListAdapter(listener);
            adapter.setDataProvider(helper);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else if (layoutType == 4) {
            PediaSectionHelper helper = item.actionHelper;
            if (helper == null) {
                return;
            }
            helper.setEndExtra(item.statJson);
            HoriPediaListAdapter adapter = new HoriPediaListAdapter(listener);
            adapter.setDataHelper(helper);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        String content = item.content;
        // An empty content hides only the subtitle view; the list and title are unaffected.
        if (!TextUtils.isEmpty(content)) {
            if (subtitleView.getLayoutParams() != null) {
                subtitleView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                subtitleView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                subtitleView.requestLayout();
            }
            subtitleView.setText(content);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        String link = item.link;
        // The subtitle's URL comes from link, not subtitle, and ChatMultiCardViewHolder$2 may turn
        // it into a share request.
        if (!TextUtils.isEmpty(link)) {
            subtitleView.setOnClickListener(new ChatMultiCardViewHolder$2(this, item, link));
        } else {
            subtitleView.setOnClickListener(null);
        }
    }
}
