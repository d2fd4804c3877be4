/*
 * Tracks created activities per simple class name, as lists of weak references in creation order,
 * and counts started minus stopped activities to tell whether the app is in the background. It is
 * a lazily created singleton and only sees events after being registered as the Application's
 * lifecycle callbacks. onActivityCreated appends to the list for its class and, for the class
 * named PlayActivity, finishes all but the newest. onActivityDestroyed removes the matching entry
 * and drops lists that become empty.
 */
package com.evsaria.android.utils.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keys are simple class names, so same-named classes in different packages share one list.
     */
    private LinkedHashMap<String, LinkedList<ActivityRef>> activityStacks = new LinkedHashMap<>();

    /**
     * Increased on each start and decreased on each stop; zero means no activity is currently
     * started.
     */
    private int startedCount = 0;

    private ActivityStackManager(){

    }

    public static final ActivityStackManager getInstance(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 82248);
        if (proxyResult.isSupported) {
            return (ActivityStackManager) proxyResult.result;
        }
        return SingletonHolder.instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 82247).isSupported) {
            return;
        }
        LinkedList<ActivityRef> activityStack = null;
        String simpleName =  activity.getClass().getSimpleName();
        // Removing the key and putting it back moves it to the end of the LinkedHashMap's
        // insertion order, so the class created most recently is iterated last.
        activityStack = activityStacks.remove(simpleName);
        if(activityStack == null){
            activityStack = new LinkedList<>();
        }
        activityStack.addLast(new ActivityRef(activity));
        activityStacks.put(simpleName, activityStack);

        // Only the newest PlayActivity instance is kept; older ones are finished
        if(TextUtils.equals("PlayActivity", simpleName)){
            // E.g. with three PlayActivity refs, the two oldest are removed and finished if still
            // alive, leaving only the newest; refs whose activity was already collected or
            // destroyed are just dropped.
            while(activityStack.size() > 1){
                ActivityRef first = activityStack.removeFirst();
                if(first != null){
                    Activity confirm = ActivityRef.getActivity(first);
                    if(confirm != null){
                        if(!confirm.isDestroyed()){
                            try {
                                confirm.finish();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 82249).isSupported) {
            return;
        }
        String simpleName =  activity.getClass().getSimpleName();
        LinkedList<ActivityRef> activityStack = activityStacks.get(simpleName);
        if(activityStack != null){
            // indexOf relies on ActivityRef.equals, which compares the referents by identity, so a
            // new wrapper finds the stored entry.
            int index = activityStack.indexOf(new ActivityRef(activity));
            if(index >= 0 && index < activityStack.size()){
                ActivityRef ref = activityStack.remove(index);
                if(ref != null){
                    ActivityRef.clearActivity(ref);
                }
            }
            // Empty lists are removed so that the map keeps only classes that still have entries.
            if(activityStack.size() == 0){
                activityStacks.remove(simpleName);
            }
        }
    }

    /**
     * True both before any activity has started and after every started one has stopped.
     */
    public boolean isInBackground(){
        return startedCount == 0;
    }

    /**
     * Holds an activity weakly so tracking does not keep it alive; the hash and name captured at
     * construction stay after the reference is cleared.
     */
    static class ActivityRef {
        public static ChangeQuickRedirect changeQuickRedirect;

        WeakReference<Activity> activityRef;
        int activityHash;
        String simpleName;
        public ActivityRef(Activity activity){
            activityRef = new WeakReference<>(activity);
            activityHash = activity != null ? activity.hashCode() : 0;
            simpleName = activity != null ? activity.getClass().getSimpleName() : "none";
        }

        @Override
        public boolean equals(Object obj) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 82244);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            if(obj == null){
                return false;
            }
            if(!(obj instanceof ActivityRef)){
                return false;
            }
            // Two refs are equal when they point to the same activity object, and also when both
            // referents have been collected, since both then return null.
            return ((ActivityRef)obj).activityRef.get() == activityRef.get();
        }

        @Override
        public int hashCode() {
            // The hash is fixed at construction from the activity's hashCode, or 0 for null, so it
            // stays stable after collection.
            return activityHash;
        }

        public static Activity getActivity(ActivityRef ref){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ref}, null, changeQuickRedirect, true, 82246);
            if (proxyResult.isSupported) {
                return (Activity) proxyResult.result;
            }
            if(ref != null){
                return ref.activityRef.get();
            }
            return null;
        }

        public static void clearActivity(ActivityRef ref){
            if (PatchProxy.proxy(new Object[]{ref}, null, changeQuickRedirect, true, 82245).isSupported) {
                return;
            }
            if(ref != null){
                // After clearing, getActivity on this ref returns null.
                ref.activityRef.clear();
            }
        }

    }

    private static final class SingletonHolder{
        /**
         * Created when SingletonHolder is first loaded, on the first getInstance call; class
         * initialization makes it a single instance.
         */
        public static ActivityStackManager instance = new ActivityStackManager();
    }

}
