/*
 * Holds an activity weakly while giving the reference value-style equality, so refs can sit in
 * sets or maps without keeping the activity alive. Equality and hash both come from the activity's
 * hashCode, taken once at construction, and they stay fixed after the referent is cleared or
 * collected.
 */
package com.evsaria.android.utils.activity;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.ref.WeakReference;

public class ActivityRef<A extends Activity> extends WeakReference<A> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Snapshot of the activity's hashCode; it is never updated after construction.
     */
    private final int activityHash;

    public ActivityRef(A activity) {
        super(activity);
        // A null activity throws NullPointerException here, so every ref starts with a live
        // activity.
        this.activityHash = activity.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ActivityRef)) {
            return false;
        } else {
            // Two refs built from the same activity still compare equal after one of them has been
            // cleared.
            return this.activityHash != ((ActivityRef)o).activityHash ? false : true;
        }
    }

    @Override
    public int hashCode() {
        return this.activityHash;
    }

    public void finishAndClear() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 82008).isSupported) {
            Activity activity = (Activity)this.get();
            if (activity != null) {
                activity.finish();
            }

            // After this, get() returns null but equals and hashCode are unchanged, so the ref can
            // still be found and removed from a collection.
            this.clear();
        }
    }
}
