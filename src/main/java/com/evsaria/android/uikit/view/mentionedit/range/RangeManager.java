/*
 * Keeps the mention ranges of one edited text in a list sorted by start offset, along with a
 * current range and a pending flag. addRange inserts a range, marks it as the newest and re-sorts;
 * the lookups scan in that order and return the first match. toLinksJson and joinUserIds turn the
 * list into a JSON links payload and a comma-separated id string. Most methods first ask the patch
 * proxy and return its result instead of running their body when it reports support.
 */
package com.evsaria.android.uikit.view.mentionedit.range;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.view.mentionedit.bean.Range;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Records, inserts and sorts mention ranges
 */
public class RangeManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ArrayList<Range> ranges = new ArrayList<>();
    /**
     * Only stored and read here, through isPending and setPending.
     */
    private boolean pending;

    /**
     * isCurrentRange compares against this with endpoint order ignored.
     */
    private Range currentRange;

    public ArrayList<Range> getRanges() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81554);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        ensureRangesInitialized();
        // Returns the internal list itself, so changes made by callers, including the sort in
        // toLinksJson, act on the manager's state.
        return ranges;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setCurrentRange(Range range) {
        currentRange = range;
    }

    public <T extends Range> void addRange(T range) {
        if (PatchProxy.proxy(new Object[]{range}, this, changeQuickRedirect, false, 81561).isSupported) {
            return;
        }
        ensureRangesInitialized();
        // Clearing every flag first leaves the added range as the only flagged one, unless the
        // same object was already in the list.
        for (Range tmpRange : ranges) {
            tmpRange.setNewInsert(false);
        }
        range.setNewInsert(true);
        ranges.add(range);
        // The list is sorted by start after each add; Collections.sort is stable, so ranges with
        // equal starts keep their insertion order. For [0,5] and [12,18], adding [6,10] gives
        // [0,5], [6,10], [12,18].
        Collections.sort(ranges, new Comparator<Range>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int compare(Range lhs, Range rhs) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 81551);
                if (proxy.isSupported) {
                    return (Integer) proxy.result;
                }
                return lhs.getFrom() - rhs.getFrom();
            }
        });
    }

    public void resetNewInserts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81564).isSupported) {
            return;
        }
        ensureRangesInitialized();
        for (Range tmpRange : ranges) {
            tmpRange.setNewInsert(false);
        }
    }

    public void clearRanges() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81558).isSupported) {
            return;
        }
        ensureRangesInitialized();
        ranges.clear();
    }

    public boolean isEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81562);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        ensureRangesInitialized();
        return ranges.isEmpty();
    }

    public Iterator<? extends Range> rangeIterator() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81559);
        if (proxy.isSupported) {
            return (Iterator) proxy.result;
        }
        ensureRangesInitialized();
        // The iterator walks the live list, so removing through it removes ranges from the
        // manager.
        return ranges.iterator();
    }

    private void ensureRangesInitialized() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81565).isSupported) {
            return;
        }
        // Recreates an empty list when the field is null, so the public methods never iterate a
        // null list.
        if (ranges == null) {
            ranges = new ArrayList<>();
        }
    }

    public Range findContaining(int from, int to) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(from), new Integer(to)}, this, changeQuickRedirect, false, 81552);
        if (proxy.isSupported) {
            return (Range) proxy.result;
        }
        // These lookups return null instead of creating the list when it is null.
        if (ranges == null) {
            return null;
        }
        // Returns the first range, in sorted order, that holds the whole span inclusively: with
        // [0,5] and [5,10], (5, 5) returns [0,5].
        for (Range range : ranges) {
            if (range.contains(from, to)) {
                return range;
            }
        }
        return null;
    }

    public Range findWrappedBy(int from, int to) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(from), new Integer(to)}, this, changeQuickRedirect, false, 81555);
        if (proxy.isSupported) {
            return (Range) proxy.result;
        }
        if (ranges == null) {
            return null;
        }
        // Returns the first range that has either end of the given span strictly inside it, or
        // null if none does.
        for (Range range : ranges) {
            if (range.isWrappedBy(from, to)) {
                return range;
            }
        }
        return null;
    }

    public boolean isCurrentRange(int from, int to) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(from), new Integer(to)}, this, changeQuickRedirect, false, 81557);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return currentRange != null && currentRange.isEqual(from, to);
    }

    public String toLinksJson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81563);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        JSONObject obj = new JSONObject();
        JSONArray arr = new JSONArray();
        ArrayList<Range> rangeList = getRanges();
        try {
            // An empty list still yields {"links":[]}.
            if (rangeList == null || rangeList.size() == 0) {
                obj.put("links", arr);
                return obj.toString();
            }
            // Sorts the manager's own list in place by start, through Range.compareTo.
            Collections.sort(rangeList);
            for (Range range : rangeList) {
                JSONObject eachObj = new JSONObject();
                eachObj.put("start", range.getFrom());
                // Writes the stored length as is, not a value derived from the end offset.
                eachObj.put("length", range.getLength());
                eachObj.put("link", String.format("homed://page_user_info?user_id=%s", range.getUserId()));
                eachObj.put("type", 1);
                eachObj.put("text", range.getText());
                JSONObject userObj = new JSONObject();
                userObj.put("user_id", range.getUserId());
                eachObj.put("user_info", userObj);
                arr.put(eachObj);
            }
            obj.put("links", arr);
        } catch (Exception e) {
        }
        return obj.toString();
    }

    public String joinUserIds() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81553);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        ArrayList<Range> rangeList = getRanges();
        StringBuilder userIdsBuilder = new StringBuilder();
        for (Range range : rangeList) {
            // A null user id is appended as the text null.
            userIdsBuilder.append(range.getUserId()+",");
        }
        // Drops the trailing comma: ids a and b build a,b, and return a,b, while an empty list
        // returns an empty string.
        if (userIdsBuilder.length() > 1) {
            userIdsBuilder.deleteCharAt(userIdsBuilder.length() - 1);
        }
        return userIdsBuilder.toString();
    }
}
