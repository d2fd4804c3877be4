/*
 * Binds a list of arbitrary objects to RecyclerView rows by picking, for each object, a registered
 * WinnowHolder class whose declared data class matches it exactly or, failing that, most closely
 * by supertype. getItemViewType resolves that holder, records the object on its HolderInfo and
 * returns a view type, by default the holder class hash. createHolder later looks the same
 * HolderInfo up by that view type, inflates its layout and builds the holder reflectively with the
 * recorded object. Bind, attach, detach and recycle calls go to the holder's own hooks and then to
 * lifecycle listeners filtered by holder type. Objects with no usable holder fall back to
 * HiddenViewHolder, and creation and bind times are logged and optionally sent to a static
 * duration monitor.
 */
package com.bytedance.android.winnow;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only from create, since the constructor is private; more holders may be added
 * later with registerHolder.
 */
@SuppressWarnings("unchecked")
public final class WinnowAdapter extends RecyclerView.Adapter {
    /**
     * Backing list of row items; its size is the item count and its indices are adapter positions.
     */
    private final List<Object> data = new ArrayList<>();
    private Map<String, Object> dataByName;
    /**
     * Created lazily on the first putTypedData; lookups return null until then.
     */
    private Map<Class, Object> dataByType;
    /**
     * Guards the holders array, which is read during view type resolution and holder creation and
     * written by registration and by view type resolvers.
     */
    private final ReentrantLock lock = new ReentrantLock();

    /**
     * Keyed by holder class hashCode, plus any extra view types returned by a ViewTypeResolver, so
     * each view type handed to RecyclerView can be turned back into a HolderInfo.
     */
    private final SparseArray<HolderInfo> holders;
    /**
     * Consulted only for multi-bound holders; while null, multi-bound items go to
     * HiddenViewHolder, or throw in debug mode.
     */
    private Map<Class, MappingPolicy> holderPolicies;
    private Map<Class<? extends WinnowHolder>, ViewTypeResolver> viewTypeResolvers;
    /**
     * Placeholder view reused across layout lookups; held weakly and recreated once collected.
     */
    private WeakReference<View> hiddenViewRef;

    private List<LifecycleListener> lifecycleListeners;
    /**
     * Serialises layout lookups, since they share the one placeholder view and its tag.
     */
    private final Object viewLock = new Object();
    /**
     * Remembers which RecyclerView already carries the detach listener, so it is added once per
     * view.
     */
    private WeakReference<RecyclerView> attachedRecyclerRef = new WeakReference<>(null);

    /**
     * Set while attached; supplies the context name for error reports and duration metrics.
     */
    private RecyclerView recyclerView;
    /**
     * These three are static, so they apply to every adapter in the process.
     */
    private static boolean debugMode = false;
    private static ErrorListener errorListener;
    private static DurationMonitor durationMonitor;

    /**
     * Registering HiddenViewHolder here makes sure the fallback view type returned by
     * getItemViewType has a HolderInfo that createHolder can find.
     */
    private WinnowAdapter(SparseArray<HolderInfo> holders) {
        lock.lock();
        this.holders = holders;
        lock.unlock();
        registerHolder(HiddenViewHolder.class);
    }

    /**
     * Each holder class is stored once; a duplicate is skipped before its data class is counted.
     * When a later holder declares a data class already seen, every holder with that exact class
     * is flagged multi-bound, so two holders for String both need a MappingPolicy at resolution
     * time. Data classes that only share a supertype are not flagged.
     */
    @SafeVarargs
    public static WinnowAdapter create(Class<? extends WinnowHolder>... holders) {
        SparseArray<HolderInfo> holdersMap = new SparseArray<>();

        Set<Class> dataTypes = new HashSet<>();
        for (Class<? extends WinnowHolder> holderWrapper : holders) {
            // 提前创建实例
            HolderInfo holderInfo = HolderFactory.getHolderInfo(holderWrapper);
            Class dataType = holderInfo.getDataClass();
            if (!RecyclerUtils.containsHolder(holdersMap, holderInfo)) {
                // Keyed by the holder class hashCode, the same value resolveViewType returns by
                // default.
                holdersMap.put(holderWrapper.hashCode(), holderInfo);
            } else {
                continue;
            }
            if (dataTypes.contains(dataType)) {
                // 标记多重绑定,点做精准匹配
                for (int i = 0; i < holdersMap.size(); i++) {
                    HolderInfo h = holdersMap.valueAt(i);
                    if (h.getDataClass() == dataType) {
                        h.setMultiBound(true);
                    }
                }
            } else {
                dataTypes.add(dataType);
            }
        }
        return new WinnowAdapter(holdersMap);
    }

    /**
     * Register a view holder dynamically.
     *
     * @param holderWrapper Implementation of WinnowHolder.
     */
    public void registerHolder(Class<? extends WinnowHolder> holderWrapper) {
        if (holderWrapper == null) {
            return;
        }
        HolderInfo holder = HolderFactory.getHolderInfo(holderWrapper);
        try {
            lock.lock();

            if (RecyclerUtils.containsHolder(holders, holder)) {
                return;
            }
            for (int i = 0; i < holders.size(); i++) {
                HolderInfo h = holders.valueAt(i);
                if (h.getDataClass() == holder.getDataClass()) {
                    h.setMultiBound(true);
                    holder.setMultiBound(true);
                }
            }
        } finally {
            lock.unlock();
        }
        lock.lock();
        holders.put(holder.getHolderClass().hashCode(), holder);
        lock.unlock();
    }

    /**
     * Keeps one value per class, replacing any earlier value for it; returns this for chaining.
     */
    public <T> WinnowAdapter putTypedData(Class<T> cls, T data) {
        if (dataByType == null) {
            dataByType = new HashMap<>();
        }
        dataByType.put(cls, data);
        return this;
    }

    /**
     * Returns null when nothing was stored for the class or the map was never created; the cast is
     * unchecked.
     */
    public <T> T getTypedData(Class<T> cls) {
        return dataByType != null ? (T) dataByType.get(cls) : null;
    }

    /**
     * Returns null while the name map is null; the cast to the caller's type is unchecked.
     */
    public <T> T getNamedData(String name) {
        return dataByName == null ? null : (T) dataByName.get(name);
    }

    /**
     * Besides choosing a type, this records the item on the chosen HolderInfo, which createHolder
     * reads, so it has to run for a position before a holder of that type is built; RecyclerView
     * calls it first. A null item always throws.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public int getItemViewType(int position) {
        Object obj = data.get(position);
        if (obj == null) {
            throw new RuntimeException("Data at position " + position + " is null!");
        }
        Class objClass = obj.getClass();
        try {
            lock.lock();
            // First pass: an exact class match wins at once, and the finally block still releases
            // the lock on that early return.
            for (int i = 0; i < holders.size(); i++) {
                HolderInfo h = holders.valueAt(i);
                if (h.getDataClass() == objClass) {
                    h.setData(obj);
                    return resolveViewType(h);
                }
            }
        } finally {
            lock.unlock();
        }

        Class dataClass = null;
        HolderInfo target = null;
        lock.lock();
        // Second pass keeps the most specific matching supertype. With holders for Object and
        // CharSequence, a String first matches Object, then CharSequence replaces it because
        // CharSequence is not a supertype of Object, while Object never replaces CharSequence.
        // Between two unrelated matches, the one later in key order wins.
        for (int i = 0; i < holders.size(); i++) {
            HolderInfo h = holders.valueAt(i);
            Class<?> parent = h.getDataClass();
            if (parent.isAssignableFrom(objClass) && (dataClass == null || !parent.isAssignableFrom(dataClass))) {
                dataClass = h.getDataClass();
                target = h;
            }
        }
        lock.unlock();
        if (target != null) {
            target.setData(obj);
            return resolveViewType(target);
        }

        // Nothing matched: debug mode fails fast, otherwise the item is logged, reported to the
        // error listener and shown with HiddenViewHolder.
        if (debugMode) {
            throw new RuntimeException("Type " + objClass.getSimpleName() +
                    " has no preset holder,please add it when create adapter.");
        } else {
            Log.e("WinnowAdapter", "getItemViewType Type " + objClass.getSimpleName() +
                    " has no preset holder,please add it when create adapter.");
            if (errorListener != null) {
                errorListener.onHolderNotFound(position, obj, getContextName());
            }
        }
        return HiddenViewHolder.class.hashCode();
    }

    /**
     * Returns an empty string while the adapter is not attached.
     */
    private String getContextName() {
        if (recyclerView != null && recyclerView.getContext() != null) {
            return recyclerView.getContext().getClass().getName();
        }
        return "";
    }

    /**
     * The default view type is the hash of the resolved holder class. A registered
     * ViewTypeResolver may return another value, which is then also mapped to this HolderInfo; a
     * resolver returning 42 stores the entry under key 42 so createHolder can find it.
     */
    @SuppressWarnings("rawtypes")
    private int resolveViewType(HolderInfo h) {
        Class<? extends WinnowHolder> holderClass = resolveHolderClass(h);
        if (viewTypeResolvers != null && viewTypeResolvers.containsKey(holderClass)) {
            ViewTypeResolver resolver = viewTypeResolvers.get(holderClass);
            if (resolver != null) {
                int viewType = resolver.getViewType(holderClass.hashCode(), h.getData());
                lock.lock();
                holders.put(viewType, h);
                lock.unlock();
                return viewType;
            }
        }
        return holderClass.hashCode();
    }

    /**
     * Holders with a unique data class resolve to themselves; multi-bound ones ask a
     * MappingPolicy, and with no policy answer they throw in debug mode or fall back to
     * HiddenViewHolder after reporting.
     */
    private Class<? extends WinnowHolder> resolveHolderClass(HolderInfo holderInfo) {
        if (holderInfo.isMultiBound()) {
            Class<? extends WinnowHolder> replaceCls = resolvePolicyClass(holderInfo);
            if (replaceCls != null) {
                return replaceCls;
            } else if (debugMode) {
                throw new RuntimeException("Type " + holderInfo.getData().getClass().getSimpleName() +
                        " has multi holders,please add a PolicyMap when create adapter.");
            } else {
                Log.e("WinnowAdapter", "getHolderClass Type " + holderInfo.getData().getClass()
                        .getSimpleName() +
                        " has multi holders,please add a PolicyMap when create adapter.");
                if (errorListener != null) {
                    errorListener.onMultipleHolders(holderInfo.getData(), getContextName());
                }
                return HiddenViewHolder.class;
            }
        } else {
            return holderInfo.getHolderClass();
        }
    }

    /**
     * Looks for a policy keyed by the exact data class first, then by its most specific supertype
     * using the same replacement rule as getItemViewType. Returns null when there are no policies
     * or none applies.
     */
    @SuppressWarnings("rawtypes")
    private Class<? extends WinnowHolder> resolvePolicyClass(HolderInfo holderInfo) {
        if (holderPolicies == null) {
            return null;
        }
        if (holderPolicies.containsKey(holderInfo.getDataClass())) {
            return holderPolicies.get(holderInfo.getDataClass()).getHolderClass(holderInfo.getData());
        }
        Class strongestCls = null;
        for (Iterator<Map.Entry<Class, MappingPolicy>> it = holderPolicies.entrySet().iterator();
             it.hasNext(); ) {
            Map.Entry<Class, MappingPolicy> next = it.next();
            Class k = next.getKey();
            if (k.isAssignableFrom(holderInfo.getDataClass()) && (strongestCls == null || !k
                    .isAssignableFrom(strongestCls))) {
                strongestCls = k;
            }
        }
        if (strongestCls != null && holderPolicies.get(strongestCls) != null) {
            return holderPolicies.get(strongestCls).getHolderClass(holderInfo.getData());
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The view type must map to a HolderInfo, either a registered holder class hash or a
     * resolver-stored type, so a MappingPolicy returning an unregistered class ends in the
     * exception below. Any failure while building the holder is rethrown unchecked; timing is
     * reported only for holders with a monitor name, and CREATE listeners run after that.
     */
    @SuppressWarnings("rawtypes")
    public WinnowHolder createHolder(ViewGroup parent, int viewType) {
        lock.lock();
        HolderInfo holder = holders.get(viewType);
        lock.unlock();
        if (holder == null) {
            throw new RuntimeException(
                    "Can not find holder class when create ViewHolder,make sure that you have return "
                            +
                            "a registered ViewHolder within MappingPolicy's map.");
        }
        try {
            long start = System.currentTimeMillis();
            JSONObject metrics = new JSONObject();
            WinnowHolder holderInstance = instantiateHolder(parent, holder, metrics);
            String monitorName = holderInstance.getMonitorName();
            if (!TextUtils.isEmpty(monitorName)) {
                reportDuration("onCreateViewHolder", System.currentTimeMillis() - start,
                        monitorName, metrics, holderInstance);
            }
            dispatchLifecycle(holderInstance, LifecycleListener.LIFECYCLE_CREATE);
            return holderInstance;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds one holder: finds a constructor, makes sure the layout resource is known, inflates it
     * and calls the constructor with the view and the item recorded by getItemViewType. Each
     * step's time in milliseconds goes into metrics.
     */
    @SuppressWarnings("rawtypes")
    private WinnowHolder instantiateHolder(ViewGroup parent, HolderInfo holder,
                                           JSONObject metrics) throws NoSuchMethodException
            , IllegalAccessException, InvocationTargetException, InstantiationException {
        long start = System.currentTimeMillis();
        Constructor constructor;
        boolean hasData;
        Context context = parent.getContext();
        try {
            // A constructor taking the view and the exact data class is preferred; any failure to
            // find it falls back to a view-only constructor, whose absence propagates.
            constructor = holder.getHolderClass().getDeclaredConstructor(View.class, holder
                    .getDataClass());
            hasData = true;
        } catch (Throwable t) {
            constructor = holder.getHolderClass().getDeclaredConstructor(View.class);
            hasData = false;
        }
        // A zero layout means it is not known yet. A throwaway instance is built around the shared
        // placeholder view, which carries this HolderInfo as its tag and gets null as data; its
        // exceptions are swallowed and endLayoutLookup runs whatever happens.
        if (holder.getLayoutRes() == 0) {
            // call getLayoutRes to find layout
            synchronized (viewLock) {
                View view = hiddenViewRef == null ? null : hiddenViewRef.get();
                if (view == null) {
                    view = new View(context);
                    hiddenViewRef = new WeakReference<>(view);
                }
                view.setTag(holder);
                try {
                    if (hasData) {
                        constructor.newInstance(view, null);
                    } else {
                        constructor.newInstance(view);
                    }
                } catch (Exception ignored) {
                } finally {
                    HolderFactory.endLayoutLookup(holder);
                }
            }
        }
        // If the lookup still left the layout at zero, creation stops here.
        if (holder.getLayoutRes() == 0) {
            throw new RuntimeException("The getLayoutRes of " + holder.getHolderClass().getSimpleName() + " should not return 0");
        }
        // findGrain covers the constructor search plus any layout lookup.
        putMetric(metrics, "findGrain", (System.currentTimeMillis() - start));

        long inflateStart = System.currentTimeMillis();
        // With attachToRoot false the parent only supplies layout params, and RecyclerView adds
        // the view itself.
        View itemView = LayoutInflater.from(context)
                .inflate(holder.getLayoutRes(), parent, false);
        putMetric(metrics, "inflate", (System.currentTimeMillis() - inflateStart));

        long newInstanceStart = System.currentTimeMillis();
        WinnowHolder holderInstance = null;
        if (hasData) {
            holderInstance = (WinnowHolder) constructor.newInstance(itemView, holder.getData());
        } else {
            holderInstance = (WinnowHolder) constructor.newInstance(itemView);
        }
        putMetric(metrics, "newInstance", (System.currentTimeMillis() - newInstanceStart));

        // The holder gets the adapter reference before its first setData, which receives the item
        // recorded on the HolderInfo.
        holderInstance.setAdapter(this);
        long setDataStart = System.currentTimeMillis();
        holderInstance.setData(holder.getData());
        // Measured from setDataStart, so this value covers only the setData call.
        putMetric(metrics, "setData", (System.currentTimeMillis() - setDataStart));
        return holderInstance;
    }

    /**
     * Holders that are not WinnowHolder are left unbound. The bind order is onPreBind, PRE_BIND
     * listeners, setData, onBindData, BIND listeners, onAfterBind, AFTER_BIND listeners, then the
     * optional timing report.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Object _data = data.get(position);
        if (holder instanceof WinnowHolder) {
            long start = System.currentTimeMillis();
            WinnowHolder winnowHolder = (WinnowHolder) holder;
            // HiddenViewHolder casts its bind data to DataWrapper, so the raw item is wrapped
            // here.
            if (holder instanceof HiddenViewHolder) {
                _data = new HiddenViewHolder.DataWrapper(_data);
            }
            winnowHolder.onPreBind(_data);
            dispatchLifecycle(winnowHolder, LifecycleListener.LIFECYCLE_PRE_BIND);

            winnowHolder.setData(_data);
            winnowHolder.onBindData(_data);
            dispatchLifecycle(winnowHolder, LifecycleListener.LIFECYCLE_BIND);

            winnowHolder.onAfterBind(_data);

            dispatchLifecycle(winnowHolder, LifecycleListener.LIFECYCLE_AFTER_BIND);
            String monitorName = winnowHolder.getMonitorName();
            if (!TextUtils.isEmpty(monitorName)) {
                reportDuration("onBindViewHolder", System.currentTimeMillis() - start, monitorName,
                        null, winnowHolder);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The RecyclerView listener is installed on the first holder attach, so a detach of the whole
     * list also reaches holders.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // 当WinnowHolder滑入屏幕,回调该方法
        observeRecyclerView(holder);

        if (holder instanceof WinnowHolder) {
            WinnowHolder winnowHolder = (WinnowHolder) holder;
            winnowHolder.onHolderAttached();
            dispatchLifecycle(winnowHolder, LifecycleListener.LIFECYCLE_ATTACHED);
        }
    }

    /**
     * Adds one attach-state listener to each RecyclerView not seen before. When that view leaves
     * the window, each attached holder gets detach and recycle callbacks and each cached holder
     * gets recycle. Moving to another RecyclerView adds a new listener and replaces the reference;
     * the earlier listener stays on the old view.
     */
    private void observeRecyclerView(final RecyclerView.ViewHolder holder) {
        // listen recyclerview
        RecyclerView attachedRecyclerView = attachedRecyclerRef.get();
        RecyclerView recyclerView = RecyclerUtils.getRecyclerView(holder);

        // already observed
        if (recyclerView == null || recyclerView == attachedRecyclerView) {
            return;
        }

        recyclerView.addOnAttachStateChangeListener(
                new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // will not process when recyclerview reattach
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // Errors from the holder lists or callbacks are printed instead of
                        // escaping the window detach.
                        try {
                            // current viewholder
                            for (RecyclerView.ViewHolder vh : RecyclerUtils.getAttachedHolders(recyclerView)) {
                                WinnowAdapter.this.onViewDetachedFromWindow(vh);
                                WinnowAdapter.this.onViewRecycled(vh);
                            }
                            for (RecyclerView.ViewHolder vh : RecyclerUtils.getCachedHolders(recyclerView)) {
                                WinnowAdapter.this.onViewRecycled(vh);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        attachedRecyclerRef = new WeakReference<>(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // WinnowHolder滑出屏幕,回调该方法
        if (holder instanceof WinnowHolder) {
            WinnowHolder winnowHolder = (WinnowHolder) holder;
            winnowHolder.onHolderDetached();
            dispatchLifecycle(winnowHolder, LifecycleListener.LIFECYCLE_DETACHED);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // WinnowHolder 被从RecyclerView移出,回调该方法
        if (holder instanceof WinnowHolder) {
            WinnowHolder winnowHolder = (WinnowHolder) holder;
            winnowHolder.onHolderRecycled();
            dispatchLifecycle(winnowHolder, LifecycleListener.LIFECYCLE_RECYCLED);
        }
    }

    /**
     * Listeners receive only holders that are instances of their holderClass; the int picks the
     * hook and unknown values do nothing. A null list means no listeners.
     */
    @SuppressWarnings("rawtypes")
    private void dispatchLifecycle(WinnowHolder holderWrapper, int lifecycle) {
        if (lifecycleListeners == null) {
            return;
        }
        for (LifecycleListener listener : lifecycleListeners) {
            if (!listener.holderClass.isInstance(holderWrapper)) {
                continue;
            }
            switch (lifecycle) {
                case LifecycleListener.LIFECYCLE_CREATE:
                    listener.onHolderCreated(holderWrapper);
                    break;
                case LifecycleListener.LIFECYCLE_PRE_BIND:
                    listener.onPreBind(holderWrapper);
                    break;
                case LifecycleListener.LIFECYCLE_BIND:
                    listener.onBind(holderWrapper);
                    break;
                case LifecycleListener.LIFECYCLE_AFTER_BIND:
                    listener.onAfterBind(holderWrapper);
                    break;
                case LifecycleListener.LIFECYCLE_ATTACHED:
                    listener.onHolderAttached(holderWrapper);
                    break;
                case LifecycleListener.LIFECYCLE_DETACHED:
                    listener.onHolderDetached(holderWrapper);
                    break;
                case LifecycleListener.LIFECYCLE_RECYCLED:
                    listener.onHolderRecycled(holderWrapper);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Picks a holder class per item for data classes bound to several holders; the returned class
     * must be registered, or createHolder throws.
     */
    public abstract static class MappingPolicy<T> {
        public abstract Class<? extends WinnowHolder> getHolderClass(T data);
    }

    /**
     * holderClass is taken from RecyclerUtils.getGenericType of the subclass and filters dispatch
     * by isInstance, so subclasses of that holder type are included. Hooks do nothing by default,
     * and the private codes stay reachable from the enclosing adapter.
     */
    @SuppressWarnings("rawtypes")
    public abstract static class LifecycleListener<H extends WinnowHolder> {
        private static final int LIFECYCLE_CREATE = 1;
        private static final int LIFECYCLE_PRE_BIND = 2;
        private static final int LIFECYCLE_BIND = 3;
        private static final int LIFECYCLE_AFTER_BIND = 4;
        private static final int LIFECYCLE_ATTACHED = 5;
        private static final int LIFECYCLE_DETACHED = 6;
        private static final int LIFECYCLE_RECYCLED = 7;

        public Class holderClass;

        public LifecycleListener() {
            holderClass = RecyclerUtils.getGenericType(getClass());
        }

        protected void onHolderCreated(H holder) {

        }

        @SuppressWarnings("rawtypes")
        protected void onPreBind(H holder) {

        }

        @SuppressWarnings("rawtypes")
        protected void onBind(H holder) {

        }

        @SuppressWarnings("rawtypes")
        protected void onAfterBind(H holder) {

        }

        @SuppressWarnings("rawtypes")
        protected void onHolderAttached(H holder) {

        }

        @SuppressWarnings("rawtypes")
        protected void onHolderDetached(H holder) {

        }

        @SuppressWarnings("rawtypes")
        protected void onHolderRecycled(H holder) {

        }
    }

    /**
     * Returns the live list; changes made directly through it skip the notify calls made by the
     * methods below.
     */
    public final List<Object> getData() {
        return data;
    }

    public final void addItem(Object item) {
        insertItem(getData().size(), item);
    }

    /**
     * Positions outside 0..size are ignored silently; with 3 items, position 3 appends and 4 does
     * nothing.
     */
    public final void insertItem(int position, Object item) {
        if (position > -1 && position <= getData().size()) {
            getData().add(position, item);
            notifyItemInserted(position);
        }
    }

    public final void addItems(List items) {
        insertItems(getData().size(), items);
    }

    /**
     * Same range rule as insertItem; a null list is ignored, and the notified range starts at
     * position and spans the list's size.
     */
    public final void insertItems(int position, List items) {
        if (position > -1 && position <= getData().size() && items != null) {
            getData().addAll(position, items);
            notifyItemRangeInserted(position, items.size());
        }
    }

    /**
     * notifyDataSetChanged is used because every row disappears at once.
     */
    public final void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only the latest RecyclerView is kept, and any detach clears it.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * putOpt skips null keys or values; JSON errors are printed, not thrown.
     */
    private void putMetric(JSONObject metrics, String key, Object value) {
        try {
            metrics.putOpt(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always writes a debug log line; the monitor gets data only when set and enabled. The metric
     * object holds duration plus the per-step metrics, and the category names holder, method and
     * monitor and, while attached, the context and extra monitor parameters, which never overwrite
     * keys already set.
     */
    public void reportDuration(String method, long duration, String monitorName, JSONObject metrics,
                               WinnowHolder<?> holder) {
        Log.d("WinnowAdapter ", " holder:" + monitorName + " " + holder.hashCode() + " " + method +
                " :duration:" + duration + " thread:" + Thread.currentThread().getName());

        DurationMonitor monitor = durationMonitor;
        if (monitor == null || !monitor.isEnabled()) {
            return;
        }

        try {
            JSONObject metric = new JSONObject();
            metric.put("duration", duration);
            if (metrics != null) {
                Iterator<String> iterator = metrics.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    metric.put(key, metrics.opt(key));
                }
            }

            JSONObject category = new JSONObject();
            category.put("holderName", holder.getClass().getSimpleName());
            category.put("methodName", method);
            category.put("monitorName", monitorName);

            if (recyclerView != null && recyclerView.getContext() != null) {
                category.put("context", recyclerView.getContext().getClass().getName());
                JSONObject extra = monitor.getExtraParams(recyclerView);
                if (extra != null) {
                    Iterator<String> iterator = extra.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (!category.has(key)) {
                            category.put(key, extra.get(key));
                        }
                    }
                }
            }
            monitor.monitorDuration("WinnowAdapterDurationMonitor", category, metric, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
