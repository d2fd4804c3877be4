/*
 * Keeps the loaded drafts and the item list shown for them, and turns each change into a list diff
 * that is applied only on demand. appendDrafts and removeDraft update the drafts, build a new
 * DraftItem list and pass it to buildDiffResult. buildDiffResult diffs that list against
 * displayItems under lock and stamps it with the next requestSeq. The returned DataResult swaps in
 * the new list from getResult, and only if no newer result was built in between. cursorTime and
 * hasMore track paging.
 */
package com.ss.android.homed.pm_usercenter.draft;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.pi_basemodel.info.SpanHelper;
import com.ss.android.homed.pi_basemodel.publish.PublishDraft;
import com.ss.android.homed.pm_usercenter.draft.adapter.DraftItem;
import com.evsaria.android.uikit.recyclerview.DiffHelper;
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem;
import com.evsaria.android.uikit.recyclerview.diff.ItemCellDiffCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DraftListLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SpanHelper.SpanClickListener callback;
    private long cursorTime;
    private List<PublishDraft> drafts;
    /**
     * Starts true and is only ever cleared, by a null or empty page, so it stays false for the
     * rest of this loader's life.
     */
    private boolean hasMore = true;
    /**
     * Replaced only inside getResult of an accepted result. Until then it still holds the list
     * that earlier diffs were computed against.
     */
    public List<DraftItem> displayItems = new ArrayList();
    /**
     * Guards displayItems and requestSeq, so the sequence check and the list swap in getResult
     * happen together.
     */
    public Object lock = new Object();
    /**
     * Bumped once per non-null diff; each DataResult keeps its own value to tell whether it is
     * still the latest.
     */
    public int requestSeq = 0;
    private int pageSize = 15;

    public DraftListLoader(SpanHelper.SpanClickListener spanClickListener) {
        this.drafts = new ArrayList();
        this.callback = spanClickListener;
    }

    /**
     * With replace true the list is replaced, otherwise the page is appended. Returns null when nothing
     * new arrives.
     */
    public DataResult<RecyclerItem> appendDrafts(List<PublishDraft> list, boolean replace) {
        PublishDraft publishDraft;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, new Byte(replace ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 53720);
        if (proxy.isSupported) {
            return (DataResult) proxy.result;
        }
        // A null or empty page marks the end of the list, so hasMore is cleared before the early
        // return below.
        if (list == null || list.isEmpty()) {
            this.hasMore = false;
        }
        // The equality check also catches the same list object being passed back, which clear()
        // would otherwise empty before addAll. Example: drafts [a,b] and a page equal to [a,b]
        // give null with nothing changed.
        if (Objects.equals(list, this.drafts) || list == null || list.isEmpty()) {
            return null;
        }
        if (replace) {
            this.drafts.clear();
        }
        this.drafts.addAll(list);
        // The cursor follows the last draft. With 15 held and a page of 15 appended, it becomes
        // the 30th draft's create time. A null last entry keeps the old cursor.
        publishDraft = this.drafts.get(this.drafts.size() - 1);
        if (publishDraft != null) {
            this.cursorTime = publishDraft.getCreateTime();
        }
        return createDraftResult();
    }

    /**
     * Removes the draft with this id from drafts, then drops at most one entry from a copy of
     * displayItems and diffs that copy. The two lists are edited separately, so one can match
     * while the other does not.
     */
    public DataResult<RecyclerItem> removeDraft(int draftId) {
        int itemIndex;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(draftId)}, this, changeQuickRedirect, false, 53727);
        if (proxy.isSupported) {
            return (DataResult) proxy.result;
        }
        List<PublishDraft> list = this.drafts;
        if (list != null && !list.isEmpty()) {
            int draftIndex = 0;
            while (true) {
                if (draftIndex >= this.drafts.size()) {
                    break;
                }
                PublishDraft publishDraft = this.drafts.get(draftIndex);
                if (publishDraft != null && draftId == publishDraft.getId()) {
                    this.drafts.remove(draftIndex);
                    break;
                }
                draftIndex++;
            }
        }
        // The copy leaves displayItems untouched until getResult accepts the new list.
        ArrayList arrayList = new ArrayList();
        if (this.displayItems != null) {
            arrayList.addAll(this.displayItems);
            itemIndex = 0;
            while (itemIndex < arrayList.size()) {
                DraftItem draftItem = (DraftItem) arrayList.get(itemIndex);
                if (draftItem == null || draftItem.getDraftType() != draftId) {
                    itemIndex++;
                } else {
                    arrayList.remove(itemIndex);
                    return buildDiffResult(arrayList);
                }
            }
        }
        return buildDiffResult(arrayList);
    }

    private DataResult<RecyclerItem> createDraftResult() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53725);
        if (proxy.isSupported) {
            return (DataResult) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        wrapDrafts(arrayList);
        return buildDiffResult(arrayList);
    }

    private void wrapDrafts(List<DraftItem> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 53723).isSupported && this.drafts != null) {
            for (int i = 0; i < this.drafts.size(); i++) {
                PublishDraft publishDraft = this.drafts.get(i);
                // Null drafts get no item, so the item list can be shorter than drafts.
                if (publishDraft != null) {
                    list.add(new DraftItem(publishDraft, this.callback));
                }
            }
        }
    }

    /**
     * When DiffHelper yields no diff this returns null, requestSeq is not bumped, and earlier
     * results stay valid.
     */
    private DataResult<RecyclerItem> buildDiffResult(final List<DraftItem> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 53719);
        if (proxy.isSupported) {
            return (DataResult) proxy.result;
        }
        synchronized (this.lock) {
            final RecyclerItem diffResult = DiffHelper.calculateDiff(new ItemCellDiffCallback(this.displayItems, list));
            if (diffResult == null) {
                return null;
            }
            final int i = this.requestSeq + 1;
            this.requestSeq = i;
            // Only the most recent diff is applied; an outdated one yields null.
            return new DataResult<RecyclerItem>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public RecyclerItem getResult() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53718);
                    if (proxy.isSupported) {
                        return (RecyclerItem) proxy.result;
                    }
                    synchronized (DraftListLoader.this.lock) {
                        // getResult may be called again; until a newer result is built, it returns
                        // the same diff each time.
                        if (i != DraftListLoader.this.requestSeq) {
                            return null;
                        }
                        DraftListLoader.this.displayItems = list;
                        return diffResult;
                    }
                }
            };
        }
    }

    /**
     * Reads displayItems, so indexes follow the last accepted list; List.get throws for an index
     * out of range.
     */
    public DraftItem getItem(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 53726);
        if (proxy.isSupported) {
            return (DraftItem) proxy.result;
        }
        List<DraftItem> list = this.displayItems;
        if (list != null) {
            return list.get(i);
        }
        return null;
    }

    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53721);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        List<DraftItem> list = this.displayItems;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public long getCursorTime() {
        return this.cursorTime;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public boolean getHasMore() {
        return this.hasMore;
    }

    /**
     * Checks drafts rather than displayItems, so it can disagree with getItemCount until the
     * latest result is applied.
     */
    public boolean isEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53724);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        List<PublishDraft> list = this.drafts;
        if (list != null) {
            return list.isEmpty();
        }
        return true;
    }
}
