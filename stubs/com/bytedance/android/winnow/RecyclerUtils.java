// Stand-in for the Winnow list library's RecyclerView helpers (outside code): holder lookups, a holder's RecyclerView and attached/cached holders, and a class's generic argument.
package com.bytedance.android.winnow;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class RecyclerUtils {
    private RecyclerUtils() {
    }

    public static boolean containsHolder(SparseArray<HolderInfo> holders, HolderInfo holder) {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.valueAt(i).getHolderClass() == holder.getHolderClass()) {
                return true;
            }
        }
        return false;
    }

    public static RecyclerView getRecyclerView(RecyclerView.ViewHolder holder) {
        ViewParent parent = holder.itemView.getParent();
        return parent instanceof RecyclerView ? (RecyclerView) parent : null;
    }

    public static List<RecyclerView.ViewHolder> getAttachedHolders(RecyclerView recyclerView) {
        List<RecyclerView.ViewHolder> out = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            if (holder != null) {
                out.add(holder);
            }
        }
        return out;
    }

    /** The holders kept in the recycler's view cache (RecyclerView.Recycler.mCachedViews). */
    @SuppressWarnings("unchecked")
    public static List<RecyclerView.ViewHolder> getCachedHolders(RecyclerView recyclerView) {
        try {
            Field recycler = RecyclerView.class.getDeclaredField("mRecycler");
            recycler.setAccessible(true);
            Object r = recycler.get(recyclerView);
            Field cached = r.getClass().getDeclaredField("mCachedViews");
            cached.setAccessible(true);
            return new ArrayList<>((List<RecyclerView.ViewHolder>) cached.get(r));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /** The first type argument a class (or its nearest generic superclass) gives its parent, or null. */
    public static Class getGenericType(Class cls) {
        for (Class c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class) arg;
                }
                if (arg instanceof ParameterizedType) {
                    return (Class) ((ParameterizedType) arg).getRawType();
                }
                return null;
            }
        }
        return null;
    }
}
