/*
 * Turns each incoming list of IM conversations into a list of UI items and a diff against the list
 * on screen, then stores the new state only when that diff is read. diffConversations skips input
 * equal to the stored list, fillList drops null and deprecated conversations, possibly syncs the
 * housekeeper's stick-top flag, and builds one item and one view type per conversation.
 * createDiffResult diffs against the stored uiList under lock and tags the result with a version.
 * The returned DataResult commits the new lists through commitResult only if no newer diff was
 * created since. The getters serve the adapter from the last committed lists by position.
 */
package com.ss.android.homed.pm_im.conversationlist.adapter;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.callback.RequestCallback;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationModel;
import com.bytedance.im.core.model.IMError;
import com.ss.android.homed.pi_basemodel.im.IMFilterConfig;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.pm_im.IMService;
import com.ss.android.homed.pm_im.IMUtils;
import com.ss.android.homed.pm_im.conversationlist.HouseKeeperUtils;
import com.ss.android.homed.pm_im.conversationlist.adapter.uibean.ConversationListItem;
import com.ss.android.homed.pm_im.conversationlist.adapter.uibean.UIConversationList;
import com.ss.android.homed.pm_im.conversationlist.adapter.viewholder.ConversationListViewHolderFactory;
import com.evsaria.android.uikit.recyclerview.DiffCalculator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ConversationDataManager {
    /**
     * Passed to every PatchProxy.proxy call here; when the proxy reports isSupported, the method
     * returns the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Guards the version counter and the swap of uiList, conversations and viewTypes, so a commit
     * can't interleave with a diff that is reading this.uiList.
     */
    private final Object lock = new Object();

    /**
     * Null until the first commit; the diff callback treats a null old list as size 0.
     */
    private UIConversationList uiList;  // current ui list, kept as the old side of the next diff
    /**
     * Kept in step with uiList, one entry per item; getItemCount uses its size.
     */
    private List<Integer> viewTypes; // items' type list
    /**
     * The list last committed by commitResult; diffConversations compares new input against it to
     * skip unchanged lists.
     */
    private List<Conversation> conversations; //origin list

    /**
     * Set before a stick-top request and cleared in both callbacks; while it is true, list
     * rebuilds skip the housekeeper check and don't send another request.
     */
    public volatile boolean housekeeperUpdating = false;

    /**
     * Bumped for every non-null diff; a result commits only if the version still matches. Example:
     * diff A takes 1, diff B takes 2; reading A then finds 2, returns null and leaves state alone,
     * and only B commits.
     */
    private volatile int version; //list's diff version
    private OnAccountSupplementListener listener;

    public void setListener(OnAccountSupplementListener listener) {
        this.listener = listener;
    }

    /**
     * diff data changes to ui
     */
    public DataResult<DiffCalculator.Result> diffConversations(List<Conversation> conversations) {
        // Returns null when the input equals the committed list or when the diff calculator yields
        // no result; otherwise returns a deferred result that commits when read.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{conversations}, this, changeQuickRedirect, false, 47575);
        if (proxy.isSupported) {
            return (DataResult<DiffCalculator.Result>) proxy.result;
        }
        // Compares only with the committed list, so input equal to a pending, uncommitted diff is
        // still diffed again.
        if (IMUtils.conversationListsEqual(this.conversations, conversations)) {
            return null;
        }

        // The list from IMUtils.cloneConversations is the one stored on commit and compared on the
        // next call.
        List<Conversation> conversationsTemp = IMUtils.cloneConversations(conversations);
        UIConversationList uiConversations = new UIConversationList();
        List<Integer> viewTypes = new ArrayList<>();
        fillList(viewTypes, conversationsTemp, uiConversations);
        return createDiffResult(viewTypes, conversationsTemp, uiConversations);
    }

    /**
     * 更新会话list
     */
    private void fillList(List<Integer> viewTypes, List<Conversation> list, UIConversationList uiList) {
        // A null uiList or an empty input leaves both outputs empty, so the diff then removes
        // every item on screen.
        if (PatchProxy.proxy(new Object[]{viewTypes, list, uiList}, this, changeQuickRedirect, false, 47576).isSupported) {
            return;
        }
        if (uiList == null) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        // Each kept conversation adds exactly one item and one view type, keeping positions
        // aligned. Example: [A, null, B marked deprecated, C] gives items A, C and view types
        // [SIMPLE, SIMPLE].
        for (Conversation conversation : list) {
            if (conversation != null) {
                if (isDeprecated(conversation)) {
                    continue;
                }
                // May start an asynchronous request; the item below is built from the conversation
                // as it is at this moment.
                updateHouseKeeperStick(conversation);
                uiList.add(new ConversationListItem(conversation));
                viewTypes.add(ConversationListViewHolderFactory.SIMPLE_TYPE);
            }
        }
    }

    /**
     * 判断ConversationCore是否被标记为废弃
     *
     * @return true:被标记为废弃
     */
    private boolean isDeprecated(Conversation conversation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{conversation}, this, changeQuickRedirect, false, 47578);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        // A null conversation counts as deprecated.
        if (conversation == null) {
            return true;
        }

        Map<String, String> ext = null;
        if (conversation.getCoreInfo() != null) {
            ext = conversation.getCoreInfo().getExt();
        }
        // Deprecated only when the ext value for "a:deprecated" is exactly "true"; no core info,
        // an empty ext, or any other value gives false.
        if (ext != null && !ext.isEmpty()) {
            return TextUtils.equals(ext.get("a:deprecated"), "true");
        }
        return false;
    }


    /**
     * 小管家默认置顶
     *
     * @param conversation 检验的会话
     */
    private void updateHouseKeeperStick(Conversation conversation) {
        if (PatchProxy.proxy(new Object[]{conversation}, this, changeQuickRedirect, false, 47574).isSupported) {
            return;
        }
        if (conversation == null) {
            return;
        }

        if (housekeeperUpdating) {
            return;
        }
        if (!HouseKeeperUtils.isHouseKeeperConversation(conversation)) {
            return;
        }

        // config.isEnabled() is the stick-top state wanted for the housekeeper; when the
        // conversation already matches it, nothing is sent.
        IMFilterConfig config = IMService.getInstance().getHouseKeeperConfig();
        if (config == null) {
            return;
        }

        if (conversation.isStickTop() == config.isEnabled()) {
            return;
        }

        ConversationModel builder = new ConversationModel(conversation.getConversationId());
        // Set before the request is sent so that a rebuild while it is in flight does not send a
        // second one; either callback clears it.
        housekeeperUpdating = true; // make sure not be reentried
        builder.setStickTop(config.isEnabled(), new RequestCallback<Conversation>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Conversation conversation) {
                if (PatchProxy.proxy(new Object[]{conversation}, this, changeQuickRedirect, false, 47565).isSupported) {
                    return;
                }
                housekeeperUpdating = false;
            }

            @Override
            public void onFailure(IMError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 47564).isSupported) {
                    return;
                }

                housekeeperUpdating = false;
            }
        });
    }

    private DataResult<DiffCalculator.Result> createDiffResult(List<Integer> viewTypes,
                                                                   List<Conversation> conversations,
                                                                   UIConversationList uiList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewTypes, conversations, uiList}, this, changeQuickRedirect, false, 47571);
        if (proxy.isSupported) {
            return (DataResult<DiffCalculator.Result>) proxy.result;
        }
        synchronized (lock) {
            // The old side is the committed uiList, the new side the list just built.
            DiffCalculator.Result result = DiffCalculator.create(new ConversationDiffCallback(this.uiList, uiList), true);
            if (result != null) {
                // The version is bumped and captured inside the lock, so each result carries its
                // own number.
                version++;
                int vs = version;
                // Nothing is stored yet; the commit runs when this DataResult is invoked, and it
                // yields null if a newer diff was made in between.
                return () -> (DiffCalculator.Result) commitResult(vs, uiList, conversations, viewTypes, result);
            }

            // A null result leaves the version and the stored lists unchanged.
            return null;
        }
    }

    /**
     * commit changes result
     */
    private Object commitResult(int vs, UIConversationList uiList, List conversations, List viewTypes, DiffCalculator.Result result) {
        synchronized (lock) {
            // Only the newest diff may replace the stored lists; an older one is dropped.
            if (vs == version) {
                this.uiList = uiList;
                this.conversations = conversations;
                this.viewTypes = viewTypes;
                return result;
            }
            return null;
        }
    }

    public int getViewType(int pos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 47577);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Positions index the last committed lists.
        return viewTypes.get(pos).intValue();
    }

    public ConversationListItem getConversation(int pos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 47579);
        if (proxy.isSupported) {
            return (ConversationListItem) proxy.result;
        }
        return uiList.get(pos);
    }

    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47573);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The field is read once into a local; before the first commit the count is 0.
        List<Integer> viewTypes = this.viewTypes;
        return viewTypes == null ? 0 : viewTypes.size();
    }

    public void notifyAccountSupplementChanged(ConversationListItem conversationListItem) {
        if (PatchProxy.proxy(new Object[]{conversationListItem}, this, changeQuickRedirect, false, 47572).isSupported) {
            return;
        }
        // Nothing happens without a listener or a committed list.
        if (listener != null) {
            UIConversationList uiList = this.uiList;
            if (uiList != null) {
                // The position comes from the committed list and goes to the listener with the
                // fixed payload "AccountSupplement".
                int index = uiList.indexOf(conversationListItem);
                listener.onAccountSupplement(index, "AccountSupplement"); //固定Payload
            }
        }
    }

    /**
     * Diff rules: items match by conversation id, contents match by item equality, and matched
     * items whose contents changed get a payload when their user id is the same.
     */
    private static class ConversationDiffCallback extends com.evsaria.android.uikit.recyclerview.diff.DiffCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        private UIConversationList oldList;
        private UIConversationList newList;

        ConversationDiffCallback(UIConversationList oldList, UIConversationList newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47568);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            UIConversationList oldList = this.oldList;
            // A null old list counts as empty, so the first diff reports every new item as
            // inserted.
            return oldList == null ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47566);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            UIConversationList newList = this.newList;
            return newList == null ? 0 : newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(oldPosition), new Integer(newPosition)}, this, changeQuickRedirect, false, 47567);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            String oldConversationId = oldList.get(oldPosition).getConversationId();
            String newConversationId = newList.get(newPosition).getConversationId();
            // Same item when the conversation ids are equal; TextUtils.equals also treats two null
            // ids as equal.
            return TextUtils.equals(oldConversationId, newConversationId);
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(oldPosition), new Integer(newPosition)}, this, changeQuickRedirect, false, 47569);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // Depends on ConversationListItem.equals; two null items count as equal.
            return Objects.equals(oldList.get(oldPosition), newList.get(newPosition));
        }

        @Override
        public Object getChangePayload(int oldPosition, int newPosition) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(oldPosition), new Integer(newPosition)}, this, changeQuickRedirect, false, 47570);
            if (proxy.isSupported) {
                return proxy.result;
            }
            ConversationListItem oldItem = oldList.get(oldPosition);
            ConversationListItem newItem = newList.get(newPosition);
            // Called for matched items whose contents differ: same user id gives the fixed payload
            // "unAccountSupplement", otherwise null means no partial payload.
            if (TextUtils.equals(oldItem.getUserId(), newItem.getUserId())) {
                return "unAccountSupplement"; //固定Payload
            }
            return null;
        }
    }

    /**
     * Receives an item's position in the committed list and the payload to apply to it.
     */
    public interface OnAccountSupplementListener {
        void onAccountSupplement(int index, String payload);
    }
}
