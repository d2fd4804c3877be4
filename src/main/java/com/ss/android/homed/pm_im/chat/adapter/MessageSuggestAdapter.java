/*
 * Recycler adapter that shows a row of suggestion items, each either a text chip or an edit entry,
 * and reports taps to one SuggestClickListener. The list reference arrives through setSuggestions
 * or through the DataCallback method onData, and neither call notifies the adapter.
 * getItemViewType maps each item to its order value, and onCreateViewHolder turns that into a
 * holder type. onBindViewHolder hands the item at that position to the holder's bind, which fills
 * the view and installs a click listener. The listener given to the constructor is passed into
 * every holder.
 */
package com.ss.android.homed.pm_im.chat.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.bean.SuggestItem;

import java.util.ArrayList;

public class MessageSuggestAdapter extends RecyclerView.Adapter implements DataCallback<ArrayList<SuggestItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until a list is set; getItemCount treats null as an empty list.
     */
    private ArrayList<SuggestItem> suggestions;

    public ArrayList<SuggestItem> getSuggestions() {
        return suggestions;
    }

    /** Replaces the phrases shown; the caller notifies the adapter. */
    public void setSuggestions(ArrayList<SuggestItem> suggestions) {
        this.suggestions = suggestions;
    }
    /**
     * Passed to every holder this adapter creates; it may be null, and both holders check it
     * before calling.
     */
    private final SuggestClickListener listener;

    public interface SuggestClickListener {
        void onTextClick(String text);

        void onEditClick();

        void onEditShown();
    }

    public MessageSuggestAdapter(SuggestClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createSuggestViewHolder only returns TextViewHolder or
        // EditSuggestViewHolder, both BaseViewHolder subclasses.
        bindSuggestViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSuggestViewHolder(parent, viewType);
    }

    public BaseViewHolder createSuggestViewHolder(ViewGroup parent, int viewType) {
        // When the PatchProxy call reports isSupported, its result is returned and the code below
        // does not run; the other PatchProxy checks in this file work the same way.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 44999);
        if (proxy.isSupported) return (BaseViewHolder) proxy.result;

        // The view type is the item's order from getItemViewType: 0 gives a text chip, 1 the edit
        // entry, and any other value is shown as a text chip.
        if (viewType == 0) {
            return new TextViewHolder(parent, R.layout.item_chat_suggest_text, listener);
        } else if (viewType == 1) {
            return new EditSuggestViewHolder(parent, R.layout.item_chat_suggest_edit, listener);
        } else {
            return new TextViewHolder(parent, R.layout.item_chat_suggest_text, listener);
        }
    }

    public void bindSuggestViewHolder(BaseViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 44998).isSupported) return;
        // The holder's own bind decides how the item is shown; a null item is passed through for
        // it to handle.
        holder.bind(suggestions.get(position));
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44997);
        if (proxy.isSupported) return (int) proxy.result;
        if (suggestions == null) {
            return 0;
        }
        return suggestions.size();
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 44996);
        if (proxy.isSupported) return (int) proxy.result;
        if (suggestions.get(position) != null) {
            // An item's order is its view type. For example, order 5 gives type 5, which
            // createSuggestViewHolder shows as a text chip.
            return suggestions.get(position).getOrder();
        } else {
            // A null item gets type 1 and so an edit-entry holder, whose bind returns at once for
            // null.
            return 1;
        }

    }


    public void onData(ArrayList<SuggestItem> data) {
        // Replaces the list reference the same way setSuggestions does.
        this.suggestions = data;

    }

    /**
     * 推荐文本ViewHolder
     */
    public static class TextViewHolder extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView textView;

        public TextViewHolder(ViewGroup parent, int layoutId, SuggestClickListener listener) {
            super(parent, layoutId, listener);
            // itemView is inflated by the super constructor first, so findViewById has a view to
            // search.
            initView();
        }

        private void initView() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44995).isSupported) return;
            textView = itemView.findViewById(R.id.tv_suggest);
        }

        @Override
        public void bind(SuggestItem suggestItem) {
            if (PatchProxy.proxy(new Object[]{suggestItem}, this, changeQuickRedirect, false, 44994).isSupported) return;
            if (suggestItem != null) {
                // An empty label clears whatever text the recycled view already had.
                if (!TextUtils.isEmpty(suggestItem.getLabel())) {
                    textView.setText(suggestItem.getLabel());
                } else {
                    textView.setText("");
                }
                // A new listener per bind ties clicks to the item now shown, since the holder is
                // reused for other positions.
                itemView.setOnClickListener(new MessageSuggestAdapter$TextViewHolder$1(this, suggestItem));
            } else {
                textView.setOnClickListener(null);
            }
        }
    }

    /**
     * 编辑入口ViewHolder
     */
    public static class EditSuggestViewHolder extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView suggestText;
        /**
         * The item last bound; its enabled flag records that onEditShown has already been sent for
         * that item object.
         */
        private SuggestItem suggestion;

        public EditSuggestViewHolder(ViewGroup parent, int layoutId, SuggestClickListener listener) {
            super(parent, layoutId, listener);
            initView();
        }

        private void initView() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44987).isSupported) return;
            suggestText = itemView.findViewById(R.id.tv_edit);
        }

        @Override
        public void bind(SuggestItem suggestItem) {
            if (PatchProxy.proxy(new Object[]{suggestItem}, this, changeQuickRedirect, false, 44986).isSupported) return;
            if (suggestItem == null) return;
            suggestion = suggestItem;
            // Unlike the text holder, an empty label leaves the text already in the view.
            if (!TextUtils.isEmpty(suggestion.getLabel())) {
                suggestText.setText(suggestion.getLabel());
            }
            // A fresh listener is made on each bind; it reads the holder's listener only when
            // clicked.
            itemView.setOnClickListener(new MessageSuggestAdapter$EditSuggestViewHolder$1(this));
            // 仅在首次展示时回调一次
            if (listener != null && suggestion != null && !suggestion.isEnabled()) {
                // The flag is set on the SuggestItem itself before the callback, so rebinding the
                // same item object reports nothing. A new item object with enabled false reports
                // once more.
                suggestion.setEnabled(true);
                listener.onEditShown();
            }
        }

        @Override
        public void onViewAttachedToWindow() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44989).isSupported) return;
            // Adds only the PatchProxy check; the attach work is the base class's.
            super.onViewAttachedToWindow();
        }

        @Override
        public void onViewDetachedFromWindow() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44988).isSupported) return;
            // Same as attach: the PatchProxy check, then the base class behaviour.
            super.onViewDetachedFromWindow();
        }
    }

    public static class BaseViewHolder extends VBaseViewHolder {
        protected SuggestClickListener listener;

        public BaseViewHolder(ViewGroup parent, int layoutId, SuggestClickListener listener) {
            // Inflating against parent without attaching gives the row the parent's layout params,
            // and RecyclerView attaches the view itself.
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            this.listener = listener;

        }

        /**
         * Empty by default; each subclass overrides it to fill its own views.
         */
        public void bind(SuggestItem suggestionItem) {
        }

    }

}
