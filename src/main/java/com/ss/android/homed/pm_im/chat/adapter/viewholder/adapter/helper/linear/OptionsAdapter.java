/*
 * Feeds a RecyclerView with the sections of a linear helper message, one row per section. A caller
 * hands the section list to onData. getItemCount and getItemViewType then read that list.
 * onCreateViewHolder turns each section's type code into one of seven holder classes, all sharing
 * the click listener given at construction, and bindOptions passes the section at a position to
 * that holder's bind. Several methods begin with a PatchProxy call; when it reports support, its
 * result replaces the method's own body.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UILinearMessage;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder.BaseOptionsViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder.FiveOptionsViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder.FourOptionsViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder.OneOptionsViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder.OptionsLineViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder.SevenOptionsViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder.SixOptionsViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder.TwoOptionsViewHolder;

import java.util.List;

public class OptionsAdapter extends RecyclerView.Adapter implements DataCallback<UILinearMessage.UISectionList> {

    public static ChangeQuickRedirect changeRedirect;
    private int screenWidth;
    private ChatMessageListener clickListener;
    /**
     * Section list from the last onData call; it is null until then, and getItemCount reports that
     * as zero rows.
     */
    private UILinearMessage.UISectionList sections;

    public OptionsAdapter(Context context, ChatMessageListener clickListener) {
        this.screenWidth = DimenUtils.getScreenWidth(context);
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeRedirect, false, 45901);
        if (proxy.isSupported) {
            return (int)proxy.result;
        }
        // The type code comes straight from the section. With no list yet it is -1, which
        // onCreateViewHolder does not match, so the row gets the one-option holder.
        if (this.sections != null) {
            return this.sections.get(position).type;
        }
        return -1;
    }

    @Override
    public BaseOptionsViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(type)}, this, changeRedirect, false, 45902);
        if (proxy.isSupported) {
            return (BaseOptionsViewHolder)proxy.result;
        }
        // Codes 0 to 6 each select a holder; for example, code 2 gives the split-line holder and
        // code 6 the seven-option one. Any other code, including -1, falls through to the
        // one-option holder below.
        if (type == 0) {
            return new OneOptionsViewHolder(parent, clickListener);
        } else if (type == 1) {
            return new TwoOptionsViewHolder(parent, clickListener);
        } else if (type == 2) {
            return new OptionsLineViewHolder(parent, clickListener);
        } else if (type == 3) {
            return new FourOptionsViewHolder(parent, clickListener);
        } else if (type == 4) {
            return new FiveOptionsViewHolder(parent, clickListener);
        } else if (type == 5) {
            return new SixOptionsViewHolder(parent, clickListener);
        } else if (type == 6) {
            return new SevenOptionsViewHolder(parent, clickListener);
        }
        return new OneOptionsViewHolder(parent, clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView binds through the three-argument overload, which is overridden below and
        // does not come back here, so binding work belongs in bindOptions.
        onBindItem((BaseOptionsViewHolder)holder, position);
    }

    public void onBindItem(BaseOptionsViewHolder holder, int position) {
        
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindOptions((BaseOptionsViewHolder) holder, position, payloads);
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole section. A position below
     * getItemCount implies that sections is non-null, since the count is zero without a list.
     */
    public void bindOptions(BaseOptionsViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, changeRedirect, false, 45904).isSupported) {
            return;
        }
        holder.bind(sections.get(position));
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 45903);
        if (proxy.isSupported) {
            return (int)proxy.result;
        }
        return sections == null ? 0 : this.sections.size();
    }

    @Override
    public void onData(UILinearMessage.UISectionList uiSectionList) {
        // Only stores the reference and sends no change notice, so the caller must refresh the
        // RecyclerView after this call for new rows to appear.
        this.sections = uiSectionList;
    }
}
