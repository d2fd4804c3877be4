// Stand-in for the Winnow list library's holder factory (outside code): one HolderInfo per holder class, its item class read from the holder's WinnowHolder<T> argument.
package com.bytedance.android.winnow;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HolderFactory {
    private static final Map<Class<? extends WinnowHolder>, HolderInfo> INFOS = new ConcurrentHashMap<>();

    private HolderFactory() {
    }

    public static HolderInfo getHolderInfo(Class<? extends WinnowHolder> holderClass) {
        HolderInfo info = INFOS.get(holderClass);
        if (info == null) {
            Class dataClass = RecyclerUtils.getGenericType(holderClass);
            info = new HolderInfo(holderClass, dataClass != null ? dataClass : Object.class);
            HolderInfo earlier = INFOS.putIfAbsent(holderClass, info);
            info = earlier != null ? earlier : info;
        }
        return info;
    }

    /** The probe for holder's layout is over: holders built later on a view tagged with it no longer set its layout. */
    public static void endLayoutLookup(HolderInfo holder) {
        holder.setLayoutLookedUp(true);
    }
}
