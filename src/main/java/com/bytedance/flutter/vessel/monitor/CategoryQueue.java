/*
 * Keeps a bounded first-in, first-out list of route-name and category pairs and returns the
 * category of the newest pair that matches a route name. addParams evicts the oldest pair once the
 * size reaches the limit. It also clears the one-entry lookup cache that getCategory fills on each
 * hit, so a cached pair is not served after a later add.
 */
package com.bytedance.flutter.vessel.monitor;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.LinkedList;

import org.json.JSONObject;

public class CategoryQueue {
    public static ChangeQuickRedirect changeQuickRedirect;

    LinkedList<RouteCategory> queue = new LinkedList<>();
    private int limit;

    public CategoryQueue(int limit) {
        this.limit = limit;
    }

    public boolean addParams(RouteCategory category) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{category}, this, changeQuickRedirect, false, 9630);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // With limit 3 and pairs A, B, C stored, adding D first polls A and leaves B, C, D, so the
        // size stays at the limit.
        if (queue.size() >= limit) {
            queue.poll();
        }
        mCacheCategory = null;
        return queue.offer(category);
    }

    protected RouteCategory mCacheCategory;

    public JSONObject getCategory(String routeName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{routeName}, this, changeQuickRedirect, false, 9629);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        if (TextUtils.isEmpty(routeName)) return null;
        // The last hit is checked first, so repeated lookups of one route skip the scan; the cache
        // is cleared whenever an entry is added.
        if (mCacheCategory != null && mCacheCategory.routeName.equals(routeName)) {
            return mCacheCategory.category;
        }
        for (int i = queue.size() - 1; i >= 0; i--) { // 取最新的
            RouteCategory rc = queue.get(i);
            // Because the scan runs from the tail, a route added twice resolves to its later
            // category. Stored route names must be non-null for this equals call.
            if (rc.routeName.equals(routeName)) {
                mCacheCategory = rc;
                return rc.category;
            }
        }
        // Null covers both an empty queue and a route with no stored pair, and the cache is left
        // as it was.
        return null;
    }

    public static class RouteCategory {
        String routeName;
        JSONObject category;

        public RouteCategory(String route, JSONObject category) {
            this.routeName = route;
            this.category = category;
        }
    }

}
