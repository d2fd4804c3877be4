/*
 * Static helpers for collections: an emptiness test, copying a string set into an array, joining
 * elements with a separator, and removing every element that a caller-supplied Checker accepts.
 * Each method first passes its arguments to PatchProxy.proxy along with changeQuickRedirect. When
 * the returned result reports isSupported, the method returns that result instead of running its
 * own body.
 */
package com.bytedance.apm.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CollectionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Two-argument predicate used by removeMatching; the first argument is a collection element
     * and the second is the fixed value passed along with every call.
     */
    public interface Checker<A, B> {
        boolean check(A a, B b);
    }

    public static boolean isEmpty(List<?> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 4256);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null list and a zero-size list both count as empty.
        return list == null || list.size() == 0;
    }

    public static String[] toArray(Set<String> set) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{set}, null, changeQuickRedirect, true, 4253);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        // The array is sized from set.size() and filled in the set's iteration order; a null set
        // throws NullPointerException here.
        String[] array = new String[set.size()];
        int index = 0;
        for (String item : set) {
            array[index] = item;
            index++;
        }
        return array;
    }

    public static String join(Collection collection, String separator) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collection, separator}, null, changeQuickRedirect, true, 4257);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (collection == null) {
            // A null collection yields null, unlike the array overload below, which yields an
            // empty string.
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            // The first flag puts the separator only between elements, so ["a","b","c"] with ","
            // becomes "a,b,c", a single element gets no separator, and an empty collection gives
            // "".
            boolean first = true;
            for (Object next : collection) {
                if (first) {
                    first = false;
                } else {
                    sb.append(separator);
                }
                // A null element throws NullPointerException from toString.
                sb.append(next.toString());
            }
            return sb.toString();
        }
    }

    public static String join(Object[] objArr, String separator) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr, separator}, null, changeQuickRedirect, true, 4258);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (objArr == null) {
            // A null array gives "" rather than null.
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object item : objArr) {
            if (first) {
                first = false;
            } else {
                sb.append(separator);
            }
            sb.append(item.toString());
        }
        return sb.toString();
    }

    public static <L, O> boolean removeMatching(Collection<L> collection, O o, Checker<? super L, O> checker) {
        boolean removed;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collection, o, checker}, null, changeQuickRedirect, true, 4254);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Elements are removed through the iterator, so the collection can be changed during the
        // walk without a ConcurrentModificationException.
        Iterator<L> it = collection.iterator();
        boolean anyRemoved = false;
        while (it.hasNext()) {
            if (checker.check(it.next(), o)) {
                it.remove();
                removed = true;
            } else {
                removed = false;
            }
            // anyRemoved stays true once any element has been removed, so the result tells whether
            // the collection changed at all.
            anyRemoved = anyRemoved || removed;
        }
        return anyRemoved;
    }
}
