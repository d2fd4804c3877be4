/*
 * Turns a DisLikeList response into a dense, position-indexed list of display items for the
 * dislike dialog's adapter. setData stores a new response, stamps it with the current time and
 * triggers a rebuild. getCount rebuilds only when that stamp differs from the one last cached, and
 * it fills viewTypes and itemMap together. getViewType and getItem read those by adapter position,
 * so both reflect the last rebuild.
 */
package com.ss.android.homed.pm_app_base.nointerest.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.nointerest.dialog.bean.DisLikeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class DisLikeDataHelper {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Time of the last accepted setData. getCount compares it with cachedTimestamp to decide
     * whether it must rebuild.
     */
    protected long dataTimestamp;
    private long cachedTimestamp;
    private int count;
    private List<Integer> viewTypes;
    private HashMap<Integer, UINoInterest> itemMap;
    private DisLikeList data;
    private int displayType;

    public DisLikeDataHelper(Context context) {
        this.displayType = DimenUtils.getScreenWidth(context);
    }

    public void setData(DisLikeList response) {
        // A null response, or one equal to the stored data by equals, changes nothing. An accepted
        // one gets a fresh stamp, and getCount rebuilds at once.
        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 41041).isSupported) {
            return;
        } else if (response != null && !Objects.equals(this.data, response)) {
            this.data = response;
            this.dataTimestamp = System.currentTimeMillis();
            this.getCount();
        }
    }

    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41040);
        if (proxy.isSupported) {
            return (Integer)proxy.result;
        } else if (this.cachedTimestamp == this.dataTimestamp) {
            // Both stamps start at 0. Before any accepted setData this returns count 0 and leaves
            // viewTypes and itemMap null.
            return this.count;
        } else {
            List<Integer> viewTypes = new ArrayList();
            this.fillPositions(viewTypes);
            this.count = viewTypes.size();
            this.viewTypes = viewTypes;
            this.cachedTimestamp = this.dataTimestamp;
            return this.count;
        }
    }

    /**
     * Each kept item is stored under the list size before it is added, so keys run 0..n-1 with no
     * gaps even when entries are skipped, and every view type is 0. Example: items A, null, B with
     * an empty name, C give itemMap {0: A, 1: C} and viewTypes [0, 0].
     */
    private void fillPositions(List<Integer> viewTypes) {
        if (PatchProxy.proxy(new Object[]{viewTypes}, this, patchRedirect, false, 41038).isSupported) {
            return;
        } else {
            HashMap<Integer, UINoInterest> map = null;
            if (this.data != null && this.data.size() > 0) {
                map = new HashMap();

                for(DisLikeList.Item data : this.data) {
                    if (data != null) {
                        UINoInterest item = createItem(data);
                        if (item != null) {
                            map.put(viewTypes.size(), item);
                            viewTypes.add(0);
                        }
                    }
                }
            }

            this.itemMap = map;
        }
    }

    /**
     * Returns null for a null item or an empty name, which drops it from the list. Otherwise it
     * copies type into id, target id into name, name into tag and title into description;
     * submitDislike later sends id and name.
     */
    private UINoInterest createItem(DisLikeList.Item item) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 41042);
        if (proxy.isSupported) {
            return (UINoInterest)proxy.result;
        } else {
            UINoInterest noInterest = null;
            if (item != null && !TextUtils.isEmpty(item.getName())) {
                noInterest = new UINoInterest();
                noInterest.id = item.getType();
                noInterest.name = item.getTargetId();
                noInterest.tag = item.getName();
                noInterest.description = item.getTitle();
            }

            return noInterest;
        }
    }

    /**
     * Returns -1 before the first rebuild or for a position outside 0..count-1.
     */
    public int getViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 41044);
        if (proxy.isSupported) {
            return (Integer)proxy.result;
        } else if (this.viewTypes != null && position >= 0 && position < this.viewTypes.size()) {
            return this.viewTypes.get(position);
        } else {
            return -1;
        }
    }

    /**
     * Returns null when no map was built or the position has no entry.
     */
    public UINoInterest getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 41043);
        if (proxy.isSupported) {
            return (UINoInterest)proxy.result;
        } else {
            return this.itemMap != null ? this.itemMap.get(position) : null;
        }
    }

    public static class UINoInterest {
        public String id;
        public String name;
        public String tag;
        public String description;

        public UINoInterest() {
        }
    }
}
