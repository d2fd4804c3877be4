/*
 * Mutable two-value holder whose equality and hash depend on both fields, so it can serve as a map
 * key as long as the fields are not changed while it is stored. equals compares fields through
 * ObjectUtils.isEqual, so null fields compare correctly. hashCode XORs the two field hashes,
 * counting null as 0, and each method consults PatchProxy.proxy first.
 */
package com.bytedance.apm.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Pair2<F, S> {
    public F first;
    public S second;
    public static ChangeQuickRedirect changeQuickRedirect;

    public Pair2(F f, S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 4303);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (!(obj instanceof Pair2)) {
            return false;
        } else {
            Pair2 other = (Pair2) obj;
            if (ObjectUtils.isEqual(other.first, this.first) && ObjectUtils.isEqual(other.second, this.second)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4302);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        F f = this.first;
        int hashCode = f == null ? 0 : f.hashCode();
        S s = this.second;
        // Because XOR is symmetric, swapped fields hash the same: ("a","b") and ("b","a") collide,
        // and a pair of two equal values hashes to 0.
        return (s != null ? s.hashCode() : 0) ^ hashCode;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4304);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // new Pair2("a", 1) prints as Pair{a 1}; null fields print as "null".
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
