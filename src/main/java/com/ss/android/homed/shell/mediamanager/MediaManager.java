/*
 * Keeps one shared store of media models grouped by a bucket bitmask (1 images, 2 videos, 4
 * audio), plus a path index, a selection list and a separate all-models list. loadMediaAsync
 * queries the loaders off the caller's path and posts the result to the WeakHandler, whose
 * handleMsg calls setBucketModels and then registerObserver, and finally tells load listeners.
 * setBucketModels and insertModel update the path index and tell bucket listeners, while select
 * and deselect tell selection listeners. When a PatchProxy redirect reports the call as supported,
 * every patched method returns early, with the redirected result where it has one.
 */
package com.ss.android.homed.shell.mediamanager;

import android.app.Activity;
import android.content.ContentResolver;
import android.os.Build;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.a.e;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.g;
import com.bytedance.common.utility.io.FileUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.shell.ShellApplication;
import com.ss.android.homed.shell.mediamanager.media.MediaLoader;
import com.ss.android.homed.shell.mediamanager.media.MediaModel;
import com.ss.android.homed.shell.mediamanager.media.MediaObserver;
import com.ss.android.homed.shell.mediamanager.media.MediaPermissions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaManager implements WeakHandler.IHandler {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read each time insertModel or setBucketModels creates a bucket list, so changing it through
     * configure only affects lists created afterwards.
     */
    private static boolean concurrentBucketLists;
    /**
     * Read only in the constructor, so configure must run before the first getInstance for it to
     * pick the allModels list type.
     */
    private static boolean concurrentAllList;
    /**
     * One path index shared by all buckets: cacheModel keeps the first model seen for a path, and
     * setBucketModels drops the paths of the bucket it replaces.
     */
    private final HashMap<String, MediaModel> modelsByPath = new HashMap();
    /**
     * Keyed by bucket mask, for example 3 for images plus videos or 5 for images plus audio;
     * buckets appear lazily on first insert or load.
     */
    private final HashMap<Integer, List<MediaModel>> bucketModels = new HashMap();
    /**
     * Keeps selection order without duplicates, which select enforces with contains.
     */
    private final List<MediaModel> selectedModels = new ArrayList();
    private final Set<MediaManager.OnSelectionChangeListener> selectionListeners = new HashSet();
    private final Set<MediaManager.OnBucketChangeListener> bucketChangeListeners = new HashSet();
    private final Set<MediaManager.OnLoadListener> loadListeners = new HashSet();
    public final WeakHandler handler;
    /**
     * At most one observer per bucket; the map is emptied by unregisterObservers.
     */
    private final Map<Integer, MediaObserver> observers;
    /**
     * Not filled by any load in this class; it only changes through setAllModels and
     * clearAllModels.
     */
    private final List<MediaModel> allModels;
    /**
     * Set by the first successful registerObserver and reset only by unregisterObservers, so at
     * most one bucket's observer is registered between those calls.
     */
    private boolean observerRegistered;

    /**
     * Private; the single instance comes from SingletonHolder, created on the first getInstance.
     */
    private MediaManager() {
        this.handler = new WeakHandler(this);
        this.observers = new HashMap();
        this.observerRegistered = false;
        this.allModels = concurrentAllList ? new CopyOnWriteArrayList() : new ArrayList();
    }

    public static MediaManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, patchRedirect, true, 69056);
        if (result.isSupported) {
            return (MediaManager)result.result;
        }

        return SingletonHolder.INSTANCE;
    }

    // Drops models whose files no longer exist; models with id -1 are kept as they are.
    private static void removeDeletedModels(Collection<? extends MediaModel> models) {
        if (PatchProxy.proxy(new Object[]{models}, (Object)null, patchRedirect, true, 69064).isSupported) {
            return;
        }

        if (models != null) {
            // Locks on the class rather than the instance, so pruning from the loader's run and
            // from getBucketModels is serialized.
            synchronized(MediaManager.class) {
                Iterator iterator = models.iterator();

                while(iterator.hasNext()) {
                    MediaModel mediaModel = (MediaModel)iterator.next();
                    if (mediaModel.getId() != -1L && !FileUtils.a(mediaModel.getFilePath())) {
                        iterator.remove();
                    }
                }
            }

        }
    }

    /**
     * Both flags are static and shared; see the field notes for when each takes effect.
     */
    public static void configure(boolean concurrentBucketLists, boolean concurrentAllList) {
        MediaManager.concurrentBucketLists = concurrentBucketLists;
        MediaManager.concurrentAllList = concurrentAllList;
    }

    // Registers a media store observer once some media has been loaded.
    private void registerObserver(int bucket) {
        if (PatchProxy.proxy(new Object[]{bucket}, this, patchRedirect, false, 69072).isSupported) {
            return;
        }

        // hasAnyMedia runs after setBucketModels in handleMsg, so a load that returned models
        // enables registration, while an empty load leaves the flag unset for a later try.
        if (this.hasAnyMedia() && !this.observerRegistered) {
            Logger.d("MediaManager", "registerContentObserver");
            this.observerRegistered = true;
            ContentResolver resolver = ShellApplication.getAppContext().getContentResolver();
            MediaObserver observer = this.observers.get(bucket);
            if (observer == null) {
                observer = new MediaObserver(this.handler, bucket);
                this.observers.put(bucket, observer);
                // Bucket 2 (videos only) or 3 both reach the else branch and register only the
                // Images URI; bucket 4 registers Audio; bucket 0 registers Images and Video.
                if (!includesVideos(bucket) && !includesImages(bucket)) {
                    if (includesAudio(bucket)) {
                        // The second argument asks for descendant URI changes only on Android Q
                        // and later.
                        resolver.registerContentObserver(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, observer);
                    } else {
                        resolver.registerContentObserver(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, observer);
                        resolver.registerContentObserver(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, observer);
                    }
                } else {
                    resolver.registerContentObserver(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, observer);
                }
            }

        }
    }

    /**
     * Resetting the flag lets the next successful load register again.
     */
    public void unregisterObservers() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69066).isSupported) {
            return;
        }

        Logger.d("MediaManager", "unRegisterContentObserver");
        this.observerRegistered = false;
        ContentResolver resolver = ShellApplication.getAppContext().getContentResolver();
        // The observers map is cleared here, so a later registerObserver for the same bucket
        // creates and registers a new observer.
        Collection registered = this.observers.values();
        if (!registered.isEmpty()) {
            Iterator iterator = registered.iterator();

            while(iterator.hasNext()) {
                MediaObserver observer = (MediaObserver)iterator.next();
                resolver.unregisterContentObserver(observer);
            }
        }
        this.observers.clear();

    }

    /**
     * Listener sets are HashSets, so adding the same listener twice has no effect and notification
     * order is unspecified.
     */
    public void addBucketChangeListener(MediaManager.OnBucketChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 69062).isSupported) {
            return;
        }

        this.bucketChangeListeners.add(listener);
    }

    public void removeBucketChangeListener(MediaManager.OnBucketChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 69054).isSupported) {
            return;
        }

        this.bucketChangeListeners.remove(listener);
    }

    public void addSelectionListener(MediaManager.OnSelectionChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 69070).isSupported) {
            return;
        }

        this.selectionListeners.add(listener);
    }

    public void removeSelectionListener(MediaManager.OnSelectionChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 69051).isSupported) {
            return;
        }

        this.selectionListeners.remove(listener);
    }

    public void addLoadListener(MediaManager.OnLoadListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 69083).isSupported) {
            return;
        }

        this.loadListeners.add(listener);
    }

    public void removeLoadListener(MediaManager.OnLoadListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 69081).isSupported) {
            return;
        }

        this.loadListeners.remove(listener);
    }

    /**
     * Iterates the live set, so a listener that adds or removes selection listeners from inside
     * onSelectionChanged changes the set during iteration.
     */
    private void notifySelectionChanged() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69079).isSupported) {
            return;
        }

        Iterator iterator = this.selectionListeners.iterator();

        while(iterator.hasNext()) {
            MediaManager.OnSelectionChangeListener listener = (MediaManager.OnSelectionChangeListener)iterator.next();
            listener.onSelectionChanged();
        }

    }

    private void notifyBucketChanged(int bucket) {
        if (PatchProxy.proxy(new Object[]{bucket}, this, patchRedirect, false, 69082).isSupported) {
            return;
        }

        Iterator iterator = this.bucketChangeListeners.iterator();

        while(iterator.hasNext()) {
            MediaManager.OnBucketChangeListener listener = (MediaManager.OnBucketChangeListener)iterator.next();
            listener.onBucketChanged(bucket);
        }

    }

    /**
     * Prunes the stored list in place, then returns a new copy, so callers can change the result
     * without touching the store; an unknown bucket gives a new empty list.
     */
    public List<MediaModel> getBucketModels(int bucket) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bucket}, this, patchRedirect, false, 69065);
        if (result.isSupported) {
            return (List)result.result;
        }

        List models = (List)this.bucketModels.get(bucket);
        removeDeletedModels(models);
        return models != null ? new ArrayList(models) : new ArrayList();
    }

    /**
     * Returns the live list, not a copy, so callers see and make changes directly.
     */
    public List<MediaModel> getAllModels() {
        return this.allModels;
    }

    /**
     * Clears first, so passing null empties the list; it always reuses the list object chosen in
     * the constructor.
     */
    public void setAllModels(List<MediaModel> models) {
        if (PatchProxy.proxy(new Object[]{models}, this, patchRedirect, false, 69084).isSupported) {
            return;
        }

        this.allModels.clear();
        if (models != null) {
            this.allModels.addAll(models);
        }

    }

    /**
     * Null is ignored with no callback, but removing a model that is not selected still notifies.
     */
    public void deselect(MediaModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 69060).isSupported) {
            return;
        }

        if (model != null) {
            this.selectedModels.remove(model);
            this.notifySelectionChanged();
        }
    }

    /**
     * Selecting an already selected model leaves the list unchanged yet still notifies listeners.
     */
    public void select(MediaModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 69058).isSupported) {
            return;
        }

        if (model != null) {
            if (!this.selectedModels.contains(model)) {
                this.selectedModels.add(model);
            }

            this.notifySelectionChanged();
        }
    }

    /**
     * Only models passing FileUtils.a on their path are inserted; others are dropped with no
     * callback.
     */
    public void insertModel(int position, int bucket, MediaModel model) {
        if (PatchProxy.proxy(new Object[]{position, bucket, model}, this, patchRedirect, false, 69067).isSupported) {
            return;
        }

        if (model != null && FileUtils.a(model.getFilePath())) {
            List list = (List)this.bucketModels.get(bucket);
            if (list == null) {
                if (concurrentBucketLists) {
                    list = new CopyOnWriteArrayList();
                } else {
                    list = new ArrayList();
                }

                this.bucketModels.put(bucket, list);
            }

            // Out-of-range positions append: with 3 models and position 5 the model lands at index
            // 3, while a negative position reaches list.add as it is.
            if (position <= list.size()) {
                list.add(position, model);
            } else {
                list.add(model);
            }

            // A model whose path is already indexed keeps the older indexed instance, though the
            // new one is still in the list.
            this.cacheModel(model);
            this.notifyBucketChanged(bucket);
        }
    }

    public void clearSelection() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69069).isSupported) {
            return;
        }

        this.selectedModels.clear();
        this.notifySelectionChanged();
    }

    /**
     * Goes through setAllModels(null), which clears without replacing the list.
     */
    public void clearAllModels() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69055).isSupported) {
            return;
        }

        this.setAllModels((List)null);
    }

    /**
     * Returns a copy in selection order.
     */
    public List<MediaModel> getSelectedModels() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69071);
        if (result.isSupported) {
            return (List)result.result;
        }

        return new ArrayList(this.selectedModels);
    }

    public int getSelectedCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69052);
        return result.isSupported ? (Integer) result.result : this.selectedModels.size();
    }

    // Replaces a bucket's models and puts still existing selected models that are not in it at its front.
    private void setBucketModels(int bucket, Collection<? extends MediaModel> models) {
        if (PatchProxy.proxy(new Object[]{bucket, models}, this, patchRedirect, false, 69073).isSupported) {
            return;
        }

        if (models != null) {
            // A null models argument leaves the bucket and selection untouched and sends no
            // callbacks.
            List list = (List)this.bucketModels.get(bucket);
            if (list == null) {
                if (concurrentBucketLists) {
                    list = new CopyOnWriteArrayList();
                } else {
                    list = new ArrayList();
                }

                this.bucketModels.put(bucket, list);
            }

            // Dropping the old paths first means a path that was only in the old list no longer
            // counts as present in the selection check below.
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
                MediaModel oldModel = (MediaModel)iterator.next();
                this.modelsByPath.remove(oldModel.getFilePath());
            }

            list.clear();
            iterator = models.iterator();

            while(iterator.hasNext()) {
                MediaModel newModel = (MediaModel)iterator.next();
                this.cacheModel(newModel);
            }

            // The list keeps every new model, including ones whose path was already indexed.
            list.addAll(models);
            // Bucket listeners run before the selected models are added at the front below.
            this.notifyBucketChanged(bucket);
            // Walks the selection with its own iterator, so unmatched selected models that fail
            // FileUtils.a are removed from the selection itself.
            iterator = this.selectedModels.iterator();

            while(iterator.hasNext()) {
                MediaModel selectedModel = (MediaModel)iterator.next();
                // The path index spans all buckets, so a selected model already held by another
                // bucket is neither added here nor removed.
                if (!this.modelsByPath.containsKey(selectedModel.getFilePath())) {
                    if (FileUtils.a(selectedModel.getFilePath())) {
                        this.modelsByPath.put(selectedModel.getFilePath(), selectedModel);
                        // Each match is put at index 0, so selections [A, B] both missing end up
                        // as [B, A, ...new models].
                        list.add(0, selectedModel);
                    } else {
                        iterator.remove();
                    }
                }
            }

            this.notifySelectionChanged();
        }
    }

    /**
     * Null models and paths already in the index are skipped, so the index never replaces an
     * entry.
     */
    private void cacheModel(MediaModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 69078).isSupported) {
            return;
        }

        if (model != null) {
            String filePath = model.getFilePath();
            if (!this.modelsByPath.containsKey(filePath)) {
                this.modelsByPath.put(filePath, model);
            }

        }
    }

    /**
     * Checks masks 0 to getMaxBucketIndex() through getBucketModels, so each call also prunes and
     * copies every bucket's list.
     */
    private boolean hasAnyMedia() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69076);
        if (result.isSupported) {
            return (Boolean)result.result;
        }

        int maxIndex = getMaxBucketIndex();

        for(int index = 0; index <= maxIndex; ++index) {
            if (!g.a(this.getBucketModels(index))) {
                return true;
            }
        }

        return false;
    }

    /**
     * With permission already held it loads only if g.a passes on the bucket's current models;
     * messageFlag is passed on untouched as message arg2.
     */
    public void loadBucketWithPermission(final Activity activity, final int bucket, final boolean messageFlag) {
        if (PatchProxy.proxy(new Object[]{activity, bucket, new Byte(messageFlag ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 69061).isSupported) {
            return;
        }

        if (MediaPermissions.hasPermission(activity)) {
            if (g.a(this.getBucketModels(bucket))) {
                this.loadMediaAsync(bucket, messageFlag);
            }
        } else {
            // Without permission, loading waits for one of the two callbacks.
            MediaPermissions.requestPermission(activity, new com.ss.android.socialbase.a.b.c() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void a(String... permissions) {
                    if (PatchProxy.proxy(new Object[]{permissions}, this, patchRedirect, false, 69048).isSupported) {
                        return;
                    }

                    // Rechecks the bucket so a load done meanwhile is not repeated.
                    if (g.a(MediaManager.this.getBucketModels(bucket))) {
                        MediaManager.this.loadMediaAsync(bucket, messageFlag);
                    }

                }

                @Override
                public void b(String... permissions) {
                    if (PatchProxy.proxy(new Object[]{permissions}, this, patchRedirect, false, 69049).isSupported) {
                        return;
                    }

                    // Loads only when permission is now held and g.a passes for the bucket;
                    // otherwise a non-null activity is finished.
                    if (MediaPermissions.hasPermission(activity) && g.a(MediaManager.this.getBucketModels(bucket))) {
                        MediaManager.this.loadMediaAsync(bucket, messageFlag);
                    } else if (activity != null) {
                        activity.finish();
                    }

                }
            });
        }

    }

    // Loads the bucket on a worker thread and posts message 10 with the models, or 11 with the error.
    public void loadMediaAsync(final int bucket, final boolean messageFlag) {
        if (PatchProxy.proxy(new Object[]{bucket, new Byte(messageFlag ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 69063).isSupported) {
            return;
        }

        (new e("get image thread") {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69050).isSupported) {
                    return;
                }

                try {
                    Logger.d("MediaManager", "start load media " + System.currentTimeMillis());
                    // Each bit adds its loader's results, so bucket 7 merges images, videos and
                    // audio into one list before sorting.
                    ArrayList models = new ArrayList();
                    if (includesImages(bucket)) {
                        models.addAll(MediaLoader.loadImages(ShellApplication.getAppContext()));
                    }

                    if (includesVideos(bucket)) {
                        models.addAll(MediaLoader.loadVideos(ShellApplication.getAppContext(), false));
                    }

                    if (includesAudio(bucket)) {
                        models.addAll(MediaLoader.loadAudio(ShellApplication.getAppContext()));
                    }

                    // Sorting uses MediaModel's natural ordering, so the merged kinds interleave
                    // by that ordering rather than by kind.
                    Collections.sort(models);
                    android.os.Message message = MediaManager.this.handler.obtainMessage(10);
                    message.arg1 = bucket;
                    message.arg2 = messageFlag ? 1 : 0;
                    // Pruning happens before the models are attached to the message, so handleMsg
                    // receives only models that were kept.
                    MediaManager.removeDeletedModels(models);
                    message.obj = models;
                    message.sendToTarget();
                    Logger.d("MediaManager", "end load media " + System.currentTimeMillis());
                } catch (Exception exception) {
                    // The failure message has no bucket in arg1, so handleMsg can't tell which
                    // bucket failed.
                    android.os.Message message = MediaManager.this.handler.obtainMessage(11);
                    message.arg2 = messageFlag ? 1 : 0;
                    message.obj = exception;
                    message.sendToTarget();
                }

            }
        }).start();
    }

    /**
     * Any what other than 10, such as the error message 11, is treated as a failure and listeners
     * get null models.
     */
    @Override
    public void handleMsg(android.os.Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 69080).isSupported) {
            return;
        }

        boolean success = 10 == message.what;
        List models = null;
        if (success) {
            models = (List)message.obj;
            this.setBucketModels(message.arg1, models);
            // Must follow setBucketModels so that hasAnyMedia can see the new models.
            this.registerObserver(message.arg1);
        }

        // Listeners receive the loaded list itself, not the bucket list, so selected models added
        // at the front by setBucketModels are not in it.
        Iterator iterator = this.loadListeners.iterator();

        while(iterator.hasNext()) {
            MediaManager.OnLoadListener listener = (MediaManager.OnLoadListener)iterator.next();
            listener.onLoaded(success, models);
        }

    }

    /**
     * Each include check tests one bit, so any mask with that bit set matches: 5 includes images
     * and audio.
     */
    public static boolean includesImages(int bucket) {
        return (bucket & 1) == 1;
    }

    /**
     * Highest mask value that hasAnyMedia scans, covering every combination of the three kind
     * bits.
     */
    public static int getMaxBucketIndex() {
        return 7;
    }

    public static boolean includesVideos(int bucket) {
        return (bucket & 2) == 2;
    }

    public static boolean includesAudio(int bucket) {
        return (bucket & 4) == 4;
    }

    /**
     * Holder class so the instance is built lazily, on the first getInstance, and only once by the
     * JVM class initialization rules.
     */
    private static class SingletonHolder {
        public static final MediaManager INSTANCE = new MediaManager();

        private SingletonHolder() {
        }
    }

    /**
     * Called with the mask of the bucket whose list changed, from both insertModel and
     * setBucketModels.
     */
    public interface OnBucketChangeListener {
        void onBucketChanged(int bucket);
    }

    /**
     * success is false and models null for every message other than 10.
     */
    public interface OnLoadListener {
        void onLoaded(boolean success, List<MediaModel> models);
    }

    /**
     * Carries no data; listeners read the state back through getSelectedModels or
     * getSelectedCount.
     */
    public interface OnSelectionChangeListener {
        void onSelectionChanged();
    }
}
